/*
 * Shows blocked phone numbers in a RecyclerView, one row per BlacklistInfo. Each row has a remove
 * action whose click goes to BlacklistPhoneClickListener along with this adapter and that entry.
 * setBlacklist must supply the list before the RecyclerView asks for a count or binds rows.
 * requestBlacklist sends a JSON array through ObjectParamRequest using the logged-in user's
 * session id, and BlacklistRequestCallback receives the result.
 */
package com.talromex.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.listener.BlacklistActionListener;
import app.request.ObjectParamRequest;

import com.talromex.R;
import com.talromex.entity.BlacklistInfo;
import com.talromex.global.Global;
import com.talromex.util.ScreenUtils;

import java.util.List;

public class BlacklistAdapter extends RecyclerView.Adapter<BlacklistAdapter.BlacklistViewHolder> {

    Activity activity;
    private List<BlacklistInfo> blacklist;
    /**
     * Set through setListener; no method in this class invokes it.
     */
    BlacklistActionListener listener;

    public BlacklistAdapter(Activity activity) {
        this.activity = activity;
    }
    @Override
    public int getItemCount(){
        // There is no null check, so the list must be set with setBlacklist before this is called.
        return blacklist.size();
    }


    public void setBlacklist(List<BlacklistInfo> blacklist) {
        this.blacklist = blacklist;
    }

    @Override
    public BlacklistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout params from the XML are not applied;
        // onBindViewHolder sets the row widths explicitly.
        View convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_blacklist, null);
        BlacklistViewHolder holder = new BlacklistViewHolder(convertView);
        return holder;
    }

    public void setListener(BlacklistActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BlacklistViewHolder holder, int position) {
        final BlacklistInfo at = blacklist.get(position);
        holder.phoneView.setText(at.getPhone());

        // The width is the screen width in pixels, and a height of -1 is MATCH_PARENT.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity), -1);
        holder.layout.setLayoutParams(params);

        holder.actionView.setOnClickListener(new BlacklistPhoneClickListener(this,at));

        // Only the last row's separator is stretched to the full screen width. Other rows reapply
        // the separator's current params, which requests a new layout pass without changing its
        // size.
        if (position == blacklist.size() - 1) {
            holder.rowView.getLayoutParams().width = ScreenUtils.getScreenWidth(activity);
        } else {
            holder.rowView.setLayoutParams(holder.rowView.getLayoutParams());
        }
    }

    public void requestBlacklist(org.json.JSONArray param) {
        ObjectParamRequest request = new ObjectParamRequest(
                new BlacklistRequestCallback(this),
                activity, param);
        // Requires a logged-in user in Global, because the session id is read from it with no
        // check.
        request.execute(Global.getGlobal().getLoginUser().getSessionId());
    }


    /**
     * Caches the four views each row uses, so binding does not repeat the lookups.
     */
    public class BlacklistViewHolder extends RecyclerView.ViewHolder {
        private TextView phoneView;
        private LinearLayout layout;
        private TextView actionView;
        View rowView;
        public BlacklistViewHolder(View view) {
            super(view);
            phoneView = view.findViewById(R.id.tv_blacklist_phone);
            layout = view.findViewById(R.id.ll_main_blacklist);
            actionView = view.findViewById(R.id.tv_remove_blacklist);
            rowView = view.findViewById(R.id.v_blacklist_vertical_separator);
        }
    }


}
