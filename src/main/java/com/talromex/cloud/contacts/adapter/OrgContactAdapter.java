/*
 * Shows an organisation's departments followed by its contacts in one RecyclerView list, with
 * letter section headers mixed into the contact list. Positions below deptList.size() map to
 * departments. Later positions map into contactList, where an entry with an empty user id is drawn
 * as a header. Department and contact rows have sliding delete buttons whose listeners call the
 * static access methods, and those methods post delete requests to the server. The setters replace
 * the backing lists without notifying the view, so callers must refresh it themselves.
 */
package com.talromex.cloud.contacts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.library.widget.SlidingDeleteView;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.http.PampJsonRequests;
import com.talromex.util.LogUtil;
import com.talromex.util.ScreenUtils;
import com.talromex.view.ContactItemListener;
import com.talromex.widget.RoundedImageView;
import com.app.listener.LoadMoreListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;

public class OrgContactAdapter extends RecyclerView.Adapter {
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; any view type other than
     * the department and header codes gets a contact row.
     */
    public static int TYPE_DEPT = 0;
    public static int TYPE_HEADER = 1;
    public static int TYPE_CONTACT = 2;
    Context context;
    List<CorpFrameWork> deptList = new ArrayList<>();
    List<CorphbInfo> contactList = new ArrayList<>();
    /**
     * When true, every department and contact row can slide open its delete button; when false,
     * only departments whose isCanManager is true can, and contacts cannot.
     */
    private boolean manageable;
    ContactItemListener listener;
    LoadMoreListener loadMoreListener;
    boolean deletable;
    /**
     * Captured from the global state once, when the adapter is constructed; its session id goes
     * into both delete request bodies.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    public OrgContactAdapter(Context context) {
        this.context = context;
    }

    // Entry points used by the item listeners of this package to reach the private requests.
    static void access$3700(OrgContactAdapter adapter, String id) {
        adapter.requestContacts(id);
    }

    static void access$3800(OrgContactAdapter adapter, String id) {
        adapter.requestDepts(id);
    }

    @Override
    public int getItemCount() {
        // Departments and contact entries, headers included, share one position space: with 3
        // departments and 5 contact entries the count is 8.
        return deptList.size() + contactList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 departments, position 2 is a department and position 3 is contactList
        // index 0, which is a header if its user id is null or empty.
        if (position < deptList.size())
            return TYPE_DEPT;
        else {
            if (TextUtils.isEmpty(contactList.get(position - deptList.size()).getUserId()))
                return TYPE_HEADER;
            else
                return TYPE_CONTACT;
        }
    }

    /**
     * Holder for a department row; during binding contentLayout is set to the full screen width
     * inside the sliding view.
     */
    class DeptViewHolder extends RecyclerView.ViewHolder {
        SlidingDeleteView slidingView;
        TextView nameView;
        RelativeLayout contentLayout;
        TextView deleteButton;
        View divider;

        public DeptViewHolder(View itemView) {
            super(itemView);
            slidingView = itemView.findViewById(R.id.slidingView);
            nameView = itemView.findViewById(R.id.nameView);
            contentLayout = itemView.findViewById(R.id.contentLayout);
            deleteButton = itemView.findViewById(R.id.deleteButton);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Holder for a contact row; taps are taken on clickArea, and deleteButton is reached by
     * sliding the row.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder {
        SlidingDeleteView slidingView;
        TextView nameView;
        TextView positionView;
        ImageView statusIcon;
        View divider;
        RoundedImageView avatarView;
        LinearLayout contentLayout;
        TextView deleteButton;
        RelativeLayout clickArea;

        public ContactViewHolder(View itemView) {
            super(itemView);
            slidingView = itemView.findViewById(R.id.slidingView);
            nameView = itemView.findViewById(R.id.nameView);
            positionView = itemView.findViewById(R.id.positionView);
            statusIcon = itemView.findViewById(R.id.statusIcon);
            divider = itemView.findViewById(R.id.divider);
            avatarView = itemView.findViewById(R.id.avatarView);
            contentLayout = itemView.findViewById(R.id.contentLayout);
            deleteButton = itemView.findViewById(R.id.deleteButton);
            clickArea = itemView.findViewById(R.id.clickArea);
        }
    }

    /**
     * Holder for a section header, showing the first character stored on a contact entry whose
     * user id is empty.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView letterView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            letterView = itemView.findViewById(R.id.letterView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, which onCreateViewHolder chose from the view type, decides which list
        // and which branch supply the data.
        if (holder instanceof DeptViewHolder) {

            DeptViewHolder dh = (DeptViewHolder) holder;
            CorpFrameWork serviceBean = deptList.get(position);
            // Type 0 departments show their total in parentheses, so a name of "Sales" with a
            // total of 12 shows "Sales  (12)"; other types show only the name.
            if (serviceBean.getCorpFrameWorkType() == 0) {
                dh.nameView.setText(serviceBean.getDeptName() + "  (" + serviceBean.getTotalCorpFrame() + ")");
            } else {
                dh.nameView.setText(serviceBean.getDeptName());
            }
            dh.contentLayout.getLayoutParams().width = ScreenUtils.getScreenWidth(dh.deleteButton.getContext());
            if (manageable) {
                dh.slidingView.setEnable(true);
            } else {
                if (serviceBean.isCanManager()) {
                    dh.slidingView.setEnable(true);
                } else {
                    dh.slidingView.setEnable(false);
                }
            }
            // New listeners are created on each bind so that a recycled row acts on the department
            // it currently shows.
            dh.contentLayout.setOnClickListener(new SubDepartmentItemClickListener(this, serviceBean));
            dh.deleteButton.setOnClickListener(new SubDepartmentDeleteListener(this, dh, serviceBean));
            // The last department's divider becomes a full-width 0.5dp line pinned to the bottom
            // of its parent; other rows reassign their current params.
            if (position == deptList.size() - 1) {
                RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(context, 0.5f));
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                dh.divider.setLayoutParams(layoutParam);
            } else {
                dh.divider.setLayoutParams(dh.divider.getLayoutParams());
            }
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder hh = (HeaderViewHolder) holder;
            // Header entries live in contactList too, so the index is offset by the department
            // count.
            CorphbInfo corphbInfo = contactList.get(position - deptList.size());
            hh.letterView.setText(corphbInfo.getFirstChar());
        } else {
            ContactViewHolder ch = (ContactViewHolder) holder;
            final CorphbInfo corphbInfo = contactList.get(position - deptList.size());
            ch.avatarView.setCornerRadius(4.0f);
            ch.nameView.setText(ScreenUtils.safeText(corphbInfo.getUserName()));
            ch.contentLayout.getLayoutParams().width = ScreenUtils.getScreenWidth(context);
            if (manageable) {
                ch.slidingView.setEnable(true);
            } else {
                ch.slidingView.setEnable(false);
            }
            if (corphbInfo.getPosition() != null) {
                ch.positionView.setVisibility(View.VISIBLE);
                ch.positionView.setText(corphbInfo.getPosition());
            } else {
                ch.positionView.setVisibility(View.GONE);
            }
            // Any nonzero card status shows the status icon.
            if (corphbInfo.getCardStatus() != 0) {
                ch.statusIcon.setVisibility(View.VISIBLE);
            } else {
                ch.statusIcon.setVisibility(View.GONE);
            }
            // The avatar URL is the server address plus "static/" plus the picture name. The
            // default head image is used as placeholder and on error, and both original and
            // resized images are cached on disk.
            if (corphbInfo.getUserPic() != null) {
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.user_default_head)
                        .error(R.drawable.user_default_head).
                                diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context)
                        .load(ApiConfig.SERVER_URL + "static/" + corphbInfo.getUserPic())
                        .apply(options)
                        .into(ch.avatarView);
            } else {
                ch.avatarView.setImageResource(R.drawable.user_default_head);
            }

            // Before the last two positions, the divider is hidden when the next entry is a
            // header. Example: with 2 departments and 6 entries, position 4 checks contactList
            // index 3. The last two positions skip this check and get full-width 0.5dp params
            // instead.
            if (position < getItemCount() - 2) {
                if (TextUtils.isEmpty(contactList.get(position - deptList.size() + 1).getUserId())) {
                    ch.divider.setVisibility(View.GONE);
                } else
                    ch.divider.setVisibility(View.VISIBLE);
            } else {
                ch.divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(context, 0.5f)));
            }

            // Both listeners are rebuilt on each bind, so they hold this row's contact and holder.
            ch.clickArea.setOnClickListener(new ContactInfoClickListener(this, corphbInfo));
            ch.deleteButton.setOnClickListener(new UserDeleteClickListener(this, ch, corphbInfo));
        }

        // Reaching the last item of a list with at least 21 entries asks for the next page.
        if (position == getItemCount() - 1 && loadMoreListener != null && position >= 20) {
            LogUtil.log("reloadMoreSearchData", "继续加载");
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the root view's own layout attributes; any view type
        // other than department or header falls through to a contact row.
        if (viewType == TYPE_DEPT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dept, null);
            return new DeptViewHolder(view);
        }

        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pinyin_section_header, null);
            return new HeaderViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pinyin_contact, null);
        return new ContactViewHolder(view);
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setManageable(boolean manageable) {
        this.manageable = manageable;
    }

    /**
     * Replaces the list reference without notifying the view; the positions of all contact entries
     * shift by the new department count.
     */
    public void setDepts(List<CorpFrameWork> depts) {
        deptList = depts;
    }

    /**
     * Reached through access$3800. Builds a body with buildBatchDeleteUser from the session id and
     * the given id, posts it to ApiConfig.API_URL as UTF-8 JSON, and passes the reply to
     * MemberDeleteCallback.
     */
    private void requestDepts(String deptId) {
        String jsonBody = PampJsonRequests.buildBatchDeleteUser(loginUser.getSessionId(), deptId);
        com.zhy.http.okhttp.builder.OkHttpRequestBuilder requestBuilder = com.zhy.http.okhttp.OkHttpUtils.postString();
        requestBuilder.url(ApiConfig.API_URL);
        // The builder was held as its base type, so it is cast back to reach content and
        // mediaType.
        com.zhy.http.okhttp.builder.PostStringBuilder builder = (com.zhy.http.okhttp.builder.PostStringBuilder) requestBuilder;
        builder.content(jsonBody);
        builder.mediaType(MediaType.parse("application/json; charset=utf-8"));
        builder.build().execute(new MemberDeleteCallback(this));
    }

    public void setContacts(List<CorphbInfo> contacts) {
        contactList = contacts;
    }

    public void setListener(ContactItemListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Reached through access$3700. Follows the same request flow as requestDepts, but the body
     * comes from buildDeleteDepartment and the reply goes to UserDeleteCallback. If building the
     * body throws a JSON or encoding exception, the stack trace is printed and no request is sent.
     */
    private void requestContacts(String userId) {
        try {
            String jsonBody = PampJsonRequests.buildDeleteDepartment(loginUser.getSessionId(), userId);

            com.zhy.http.okhttp.builder.OkHttpRequestBuilder requestBuilder = com.zhy.http.okhttp.OkHttpUtils.postString();
            requestBuilder.url(ApiConfig.API_URL);
            com.zhy.http.okhttp.builder.PostStringBuilder builder = (com.zhy.http.okhttp.builder.PostStringBuilder) requestBuilder;
            builder.content(jsonBody);
            builder.mediaType(MediaType.parse("application/json; charset=utf-8"));
            builder.build().execute(new UserDeleteCallback(this));

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
