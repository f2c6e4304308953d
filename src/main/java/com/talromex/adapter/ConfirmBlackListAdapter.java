/*
 * Shows blacklist entries in a RecyclerView, one row per BlacklistInfo with the submitter's name
 * and phone. Each bind attaches two listeners built from this adapter and that row's entry: one on
 * the unblock button and one on the call-history area. submitRequest sends a SingleFieldRequest
 * whose results go to a BlackListCallback that holds this adapter.
 */
package com.talromex.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.listener.BlacklistActionListener;
import app.request.SingleFieldRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talromex.R;
import com.talromex.entity.BlacklistInfo;
import com.talromex.global.Global;
import com.talromex.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ConfirmBlackListAdapter extends RecyclerView.Adapter<ConfirmBlackListAdapter.ConfirmdViewHolder> {
    Activity activity;
    /**
     * Starts empty. setBlacklist may replace it with null, which getItemCount treats as zero rows.
     */
    private List<BlacklistInfo> blacklist = new ArrayList<>();
    private BlacklistActionListener listener;

    public ConfirmBlackListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        LogUtil.log("getItemCount", (blacklist != null ? blacklist.size() : 0) + "");
        return blacklist != null ? blacklist.size() : 0;
    }

    /**
     * Swaps the list without notifying the RecyclerView, so the caller must call a notify method
     * for rows to update.
     */
    public void setBlacklist(List<BlacklistInfo> blacklist) {
        this.blacklist = blacklist;
    }

    @Override
    public ConfirmdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Passing the parent with false applies the parent's layout params without attaching the
        // view; RecyclerView attaches it itself.
        View v = inflater.inflate(R.layout.item_confirmed_black, parent, false);
        return new ConfirmdViewHolder(v);
    }

    public void setListener(BlacklistActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ConfirmdViewHolder holder, int position) {
        BlacklistInfo blacklistInfo = blacklist.get(position);
        String phone = blacklistInfo.getPhone();
        String userName = blacklistInfo.getSubmitterUserName();
        holder.tvBlackListApplyName.setText(userName);
        holder.tvBlackListApplyPhone.setText(phone);
        holder.btnConfirmBlack.setOnClickListener(new UnblockClickListener(this, blacklistInfo));
        holder.rlCallHistory.setOnClickListener(new BlacklistDetailClickListener(this, blacklistInfo));

    }

    /**
     * 解除单个号码的屏蔽
     */
    public void submitRequest(String sessionId, String phoneLalal) {
        // execute gets three values: the logged-in user's session id from Global, then the
        // sessionId argument, then the phone.
        SingleFieldRequest request = new SingleFieldRequest(new BlackListCallback(
                ConfirmBlackListAdapter.this), activity);
        request.execute(Global.getGlobal().getLoginUser().getSessionId(), sessionId, phoneLalal);

    }


    public class ConfirmdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_confirm_black_name)
        TextView tvBlackListApplyName;

        @BindView(R.id.tv_confirm_black_phone)
        TextView tvBlackListApplyPhone;

        @BindView(R.id.btn_confirm_cancel_black)
        Button btnConfirmBlack;

        @BindView(R.id.rl_confirm_black_call)
        RelativeLayout rlCallHistory;

        public ConfirmdViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields through the generated
            // ConfirmBlackListAdapter$ConfirmdViewHolder_ViewBinding, so these fields must not be
            // private.
            ButterKnife.bind(this, itemView);
        }
    }
}
