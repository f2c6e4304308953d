/*
 * Backs a list view of an organisation's directory with one header row, then a row per department,
 * then a row per member. getItemViewType maps a flat position onto these three ranges, and getItem
 * and getView use the same offsets: position - 1 for departments and position - depts.size() - 1
 * for members. Member rows whose type is 0 show only a name. Other member rows show an avatar, a
 * phone number, a card status icon and a swipe-to-delete control. Taps go to listener classes
 * built with this adapter. removeMember and deleteDepartment post JSON requests whose callbacks
 * receive this adapter.
 */
package com.talromex.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.library.widget.SlidingDeleteView;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.http.PampJsonRequests;
import com.talromex.util.ScreenUtils;
import com.talromex.view.ContactItemListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;

public class CorpMemberAdapter extends BaseAdapter {
    /**
     * Row type ids returned by getItemViewType. ListView uses them as indexes into its recycling
     * bins, so they must stay within 0 to getViewTypeCount() - 1, here 0 to 3.
     */
    private static int TYPE_HEADER = 0;
    private static int TYPE_DEPT = 1;
    private static int TYPE_NAME_ONLY = 2;
    private static int TYPE_MEMBER = 3;

    Context context;
    private List<CorphbInfo> members;
    List<CorpFrameWork> depts;
    ContactItemListener listener;
    /**
     * The header shows this member total followed by 人. The value -1 makes getView return a blank
     * View instead of the header.
     */
    private int totalCount;
    private URL url = null;
    /**
     * Taken from the global session when the adapter is created. getView reads its CorphbInfo user
     * type to decide whether rows may be swiped to delete, so a logged-in user must exist by then.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    /**
     * @param totalCount 为了处理空组织的情况，当totalCount=-1，表示处于空组织。
     */
    public CorpMemberAdapter(Context context, List<CorphbInfo> members, List<CorpFrameWork> depts, int totalCount) {
        this.context = context;
        this.members = members;
        this.depts = depts;
        this.totalCount = totalCount;
    }

    @Override
    public int getCount() {
        // The extra 1 is the header row. With 2 departments and 3 members there are 6 rows: 0 is
        // the header, 1 and 2 are departments, and 3 to 5 are members.
        return members.size() + depts.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Uses the same offsets as getItemViewType. The header has no item and returns null, and
        // both member types read from members; for example, position 3 with 2 departments gives
        // members.get(0).
        if (getItemViewType(position) == TYPE_HEADER) {
            return null;
        } else if (getItemViewType(position) == TYPE_DEPT) {
            return depts.get(position - 1);
        } else if (getItemViewType(position) == TYPE_NAME_ONLY) {
            return members.get(position - depts.size() - 1);
        } else {
            return members.get(position - depts.size() - 1);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Four types let ListView keep header, department, name-only and full member rows in
        // separate bins. A convertView handed to getView therefore always comes from a row of the
        // same type, which keeps the holder casts valid.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, positions 1 to depts.size() are departments, and the rest
        // index members. For example, with 2 departments, position 2 is a department and position
        // 3 reads members.get(0); a member whose type is 0 becomes a name-only row.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position < depts.size() + 1) {
            return TYPE_DEPT;
        } else {
            if (members.get(position - depts.size() - 1).getType() == 0) {
                return TYPE_NAME_ONLY;
            }
            return TYPE_MEMBER;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (getItemViewType(position) == TYPE_HEADER) {
            // -1 marks an empty organisation, and a bare View takes the header's place.
            if (totalCount == -1) {
                view = new View(context);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_contact_header, null);
                View deleteContainer = view.findViewById(R.id.container_delete);
                deleteContainer.getLayoutParams().width = ScreenUtils.getScreenWidth(context);

                TextView deptName = (TextView) view.findViewById(R.id.dept_name);
                TextView deptNum = view.findViewById(R.id.dept_num);
                deptName.setText("全部成员");
                deptNum.setText(totalCount + "人");
                // The header row gets 0 width and 1 pixel height, so its filled-in views take no
                // visible space in the list.
                view.setLayoutParams(new AbsListView.LayoutParams(0, 1));
            }
        } else if (getItemViewType(position) == TYPE_DEPT) {
            //部门
            DeptViewHolder holder = null;
            // A fresh department row gets its holder, swipe state and listeners here. A recycled
            // row only rebinds its name and divider below and keeps the listeners it was created
            // with.
            if (convertView == null) {
                holder = new DeptViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_contact_header, null);
                View openContainer = view.findViewById(R.id.container_dept_open);
                openContainer.getLayoutParams().width = ScreenUtils.getScreenWidth(context);
                holder.nameText = (TextView) view.findViewById(R.id.dept_name);
                holder.arrowIcon = (ImageView) view.findViewById(R.id.item_icon);
                holder.divider = view.findViewById(R.id.item_divider);
                view.setTag(holder);

                SlidingDeleteView slideView = view.findViewById(R.id.container_delete);
                CorphbInfo corphbInfo = loginUser.getCorphbInfo();
                // Swipe-to-delete is switched on only when the logged-in user's type is 0; nothing
                // in this branch switches it off.
                if (corphbInfo.getUserType() == 0) {
                    slideView.setEnable(true);
                }
                View text = view.findViewById(R.id.btn_delete);
                // The delete and open listeners receive the adapter and the row's position at the
                // moment the row is inflated.
                text.setOnClickListener(new CorpDeleteClickListener(this, slideView, position));
                View container = view.findViewById(R.id.container_dept_open);
                container.setOnClickListener(new EnterpriseOpenClickListener(this, position));

            } else {
                view = convertView;
                holder = (DeptViewHolder) view.getTag();
            }

            if (depts != null) {
                holder.nameText.setText(depts.get(position - 1).getDeptName());
            }


            // Only the list's last row gets a half-dp divider pinned to the parent's bottom. Other
            // rows reassign their current layout params.
            if (position == getCount() - 1) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dpToPx(context, 0.5f)
                );
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                holder.divider.setLayoutParams(layoutParams);
            } else {
                holder.divider.setLayoutParams(holder.divider.getLayoutParams());
            }
        } else if (getItemViewType(position) == TYPE_NAME_ONLY) {
            LabelViewHolder holder = null;
            //类型为0时，仅显示userName
            final CorphbInfo corphbInfo = members.get(position - depts.size() - 1);

            if (convertView == null) {
                holder = new LabelViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_contact_phone_only, null);

                holder.nameText = (TextView) view.findViewById(R.id.contact_name);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (LabelViewHolder) view.getTag();
            }

            holder.nameText.setText(corphbInfo.getUserName());
        } else {
            // Full member rows are inflated on every call and convertView is not reused, so this
            // holder only groups the lookups for this one call.
            final CorphbInfo corphbInfo = members.get(position - depts.size() - 1);
            UserViewHolder holder = new UserViewHolder();
            //联系人
            view = LayoutInflater.from(context).inflate(R.layout.item_contact_child, null);

            holder.avatar = (ImageView) view.findViewById(R.id.item_icon);
            holder.nameText = (TextView) view.findViewById(R.id.dept_name);
            holder.phoneText = (TextView) view.findViewById(R.id.contact_phone);

            holder.titleText = (TextView) view.findViewById(R.id.contact_title);
            holder.roleText = (TextView) view.findViewById(R.id.contact_role);

            holder.cardStatusIcon = view.findViewById(R.id.contact_card_status_icon);

            holder.itemLayout = view.findViewById(R.id.container_open);
            holder.divider = view.findViewById(R.id.item_divider);
            // The avatar loads only when a picture path is set. Its URI is the API base URL
            // followed by static/ and that path.
            if (null != corphbInfo.getUserPic()) {
                Uri uri = Uri.parse(ApiConfig.baseUrl + "static/" + corphbInfo.getUserPic());
                Glide.with(context).load(uri).into(holder.avatar);
            }

            holder.nameText.setText(corphbInfo.getUserName());
            holder.phoneText.setText(corphbInfo.getBindingPhone());
            // The divider becomes a half-dp bottom line on the last row, or when the next row is
            // name-only. The position + 1 check stays in range because that branch runs only
            // before the last row.
            if (position == getCount() - 1) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dpToPx(context, 0.5f)
                );
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                holder.divider.setLayoutParams(layoutParams);
            } else {
                if (getItemViewType(position + 1) == TYPE_NAME_ONLY) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ScreenUtils.dpToPx(context, 0.5f)
                    );
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    holder.divider.setLayoutParams(layoutParams);
                } else {
                    holder.divider.setLayoutParams(holder.divider.getLayoutParams());
                }
            }

            // Status 1 shows the card icon and 0 hides it. Any other value keeps the visibility
            // the layout is inflated with.
            if (corphbInfo.getCardStatus() == 1) {
                holder.cardStatusIcon.setVisibility(View.VISIBLE);
            } else if (corphbInfo.getCardStatus() == 0) {
                holder.cardStatusIcon.setVisibility(View.GONE);
            }

            View clickLayout = view.findViewById(R.id.container_open);
            clickLayout.getLayoutParams().width = ScreenUtils.getScreenWidth(context);

            SlidingDeleteView slideView = view.findViewById(R.id.container_delete);
            CorphbInfo corphbInfo1 = loginUser.getCorphbInfo();
            // Unlike department rows, this branch explicitly disables the swipe for users whose
            // type is not 0.
            if (corphbInfo1.getUserType() == 0) {
                slideView.setEnable(true);
            } else {
                slideView.setEnable(false);
            }
            // The open and delete listeners capture this row's member object rather than its
            // position.
            holder.itemLayout.setOnClickListener(new ContactOpenClickListener(this, corphbInfo));
            View text = view.findViewById(R.id.btn_delete);
            text.setOnClickListener(new ContactDeleteClickListener(this, slideView, corphbInfo));
        }

        return view;
    }

    /**
     * 删除人员
     */
    void removeMember(String sessionId) {
        // Posts a JSON body built from the logged-in user's session id and the given id to
        // ApiConfig.requestUrl, and DeleteDepartmentCallback handles the reply. If the body cannot
        // be built, the exception is printed and no request is sent.
        try {
            String content = PampJsonRequests.buildDeleteDepartment(loginUser.getSessionId(), sessionId);
            OkHttpRequestBuilder builder = OkHttpUtils.postString();
            builder.url(ApiConfig.requestUrl);
            PostStringBuilder postBuilder = (PostStringBuilder) builder;
            postBuilder.content(content);
            postBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));
            postBuilder.build().execute(new DeleteDepartmentCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除部门
     */
    final void deleteDepartment(String sessionId) {
        // Sends the same kind of JSON POST as removeMember, but builds the body with
        // buildBatchDeleteUser. DeleteDeptCallback handles the reply and calls
        // listener.onRefresh() on respCode 0.
        String content = PampJsonRequests.buildBatchDeleteUser(loginUser.getSessionId(), sessionId);
        OkHttpRequestBuilder builder = OkHttpUtils.postString();
        builder.url(ApiConfig.requestUrl);
        PostStringBuilder postBuilder = (PostStringBuilder) builder;
        postBuilder.content(content);
        postBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));
        postBuilder.build().execute(new DeleteDeptCallback(this));
    }

    /**
     * Tagged onto department rows so that a recycled row skips the findViewById lookups.
     */
    private class DeptViewHolder {
        TextView nameText;
        ImageView arrowIcon;
        View divider;
    }

    private class LabelViewHolder {
        private TextView nameText;
    }

    private class UserViewHolder {
        private ImageView avatar;
        private TextView nameText;
        private TextView phoneText;

        private TextView titleText;
        private TextView roleText;

        private ImageView cardStatusIcon;

        private RelativeLayout itemLayout;
        private View divider;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it appear after
     * notifyDataSetChanged.
     */
    public List<CorphbInfo> getMembers() {
        return members;
    }

    /**
     * DeleteDeptCallback calls this listener without a null check, so it must be set before any
     * department delete succeeds.
     */
    public void setListener(ContactItemListener listener) {
        this.listener = listener;
    }
}
