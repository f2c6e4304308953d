/*
 * RecyclerView adapter listing CorpFrameWork entries. Each bind sets the row's name text and
 * widens the row to the screen width. It enables the SlidingDeleteView only for one user/entry
 * type pair and attaches new click and delete listeners. deleteDepartment posts a JSON delete
 * request for a department code, and DepartmentDeleteCallback handles the reply.
 */
package com.talromex.cloud.contacts.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.SlidingDeleteView;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.http.PampJsonRequests;
import com.talromex.util.ScreenUtils;
import com.talromex.view.ContactItemListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;

public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.DepartmentViewHolder> {
    boolean selectable;
    List<CorpFrameWork> items;
    Activity activity;
    ContactItemListener listener;
    private boolean sortByName;
    /**
     * Read from Global once at construction; its user type decides whether deleting is enabled,
     * and its session id goes into delete requests.
     */
    private LoginUser loginUser;

    public DepartmentAdapter(final Activity activity, final boolean selectable) {
        this.items = new ArrayList<CorpFrameWork>();
        this.sortByName = false;
        this.loginUser = Global.getGlobal().getLoginUser();
        this.activity = activity;
        this.selectable = selectable;
    }

    @Override
    public int getItemCount() {
        // setItems may store null, which counts as an empty list here.
        return (this.items != null) ? this.items.size() : 0;
    }

    @Override
    public DepartmentViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(this.activity).inflate(2131362016, null);
        return new DepartmentViewHolder(view);
    }

    public void setItems(final List<CorpFrameWork> items) {
        this.items = items;
    }

    public void setListener(final ContactItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final DepartmentViewHolder holder, final int position) {
        final CorpFrameWork frameWorkBean = this.items.get(position);
        // Type 0 entries show their user count. For example, a department named Sales with 12
        // users shows "Sales  (12)", while other types show only the name.
        if (frameWorkBean.getCorpFrameWorkType() == 0) {
            holder.name.setText(frameWorkBean.getDeptName() + "  (" + frameWorkBean.getUserCount() + ")");
        }
        else {
            holder.name.setText(frameWorkBean.getDeptName());
        }
        holder.rootView.getLayoutParams().width = ScreenUtils.getScreenWidth(this.activity);
        // The sliding view is enabled only when both the login user's type and the entry's type
        // are 0. Any other pair disables it, so a recycled holder never keeps the setting of an
        // earlier row.
        if (this.loginUser.getCorphbInfo().getUserType() == 0 && frameWorkBean.getCorpFrameWorkType() == 0) {
            holder.slidingview.setEnable(true);
        }
        else {
            holder.slidingview.setEnable(false);
        }
        // New listener objects are made on each bind, each holding this row's entry, so clicks act
        // on the item currently bound.
        holder.rootView.setOnClickListener(new DepartmentItemClickListener(this, frameWorkBean));
        holder.tvDelete.setOnClickListener(new DepartmentDeleteListener(this, holder, frameWorkBean));
        // Only the last row's divider gets new params, with a height of 0.5 dp converted to
        // pixels.
        if (position == this.items.size() - 1) {
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, ScreenUtils.dpToPx(this.activity, 0.5f));
            params.addRule(12);
            holder.line.setLayoutParams(params);
        }
        else {
            holder.line.setLayoutParams(holder.line.getLayoutParams());
        }
    }

    /**
     * Builds the request from the login session id and deptCode, and the reply goes to
     * DepartmentDeleteCallback with this adapter. If building the JSON throws, the error is only
     * printed and no request is sent.
     */
    void deleteDepartment(final String deptCode) {
        try {
            final String json = PampJsonRequests.buildDeleteDepartment(this.loginUser.getSessionId(), deptCode);
            final com.zhy.http.okhttp.builder.OkHttpRequestBuilder builder = com.zhy.http.okhttp.OkHttpUtils.postString();
            builder.url(ApiConfig.SERVER_URL);
            final com.zhy.http.okhttp.builder.PostStringBuilder postBuilder = (com.zhy.http.okhttp.builder.PostStringBuilder) builder;
            postBuilder.content(json);
            postBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));
            postBuilder.build().execute(new DepartmentDeleteCallback(this));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Its constructor calls ButterKnife.bind, which fills all six view fields from itemView before
     * the adapter uses them.
     */
    class DepartmentViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        TextView name;
        RelativeLayout rootView;
        SlidingDeleteView slidingview;
        TextView tvDelete;
        View line;

        public DepartmentViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
