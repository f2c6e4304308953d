/*
 * Lists departments as RecyclerView rows, each with a name, a divider and a download area that is
 * either a download button or a progress ring. A full bind picks between the two by counting
 * contacts already stored in the local greenDAO table for this user and enterprise. A partial bind
 * with a CorpFrameWork payload only updates the progress state. Progress, status and download
 * checks all post the same user-count JSON request to ApiConfig.USER_COUNT_URL, and
 * ProgressCallback, CountCheckCallback or CountCallback receive the adapter back to update the UI.
 * The popup and the callbacks cast context to Activity, so a view holder must have been created
 * before any of them run.
 */
package com.talromex.cloud.contacts.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.cloud.MyApplication;
import com.talromex.cloud.R;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.http.PampJsonRequests;
import com.talromex.util.LogUtil;
import com.talromex.util.WindowUtil;
import com.talromex.widget.CircleProgressBar;

import app.core.listener.UnitDownloadCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;

public class DepartmentAdapter2 extends RecyclerView.Adapter<DepartmentAdapter2.DepartmentViewHolder> {
    /**
     * Backing rows; both setters replace the reference without notifying the adapter.
     */
    private List<CorpFrameWork> corpFrameWorks;
    /**
     * Read by the holder's click handler with no null check, so it must be set before any row is
     * tapped.
     */
    OnItemClickListener itemClickListener;
    /**
     * Called by PopupDownloadListener when the popup's download button is pressed.
     */
    OnDownloadClickListener downloadListener;
    /**
     * Captured from the parent in onCreateViewHolder; it stays null until the first holder is
     * created.
     */
    Context context;
    private UnitDownloadCallback progressListener;
    //显示下载按钮---默认显示
    boolean showDownloadButtons = true;
    /**
     * 登录用户对象
     */
    LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * Checked after showDownloadButtons during a full bind, so when true it hides both layouts
     * whatever the earlier steps chose.
     */
    private boolean hideDownloadButtons;
    /**
     * Overwritten on every bind from the row being bound, so it holds the flag of the row bound
     * most recently.
     */
    boolean autoLoadContact;


    /**
     * Leaves showDownloadButtons at its default of true.
     */
    public DepartmentAdapter2(List<CorpFrameWork> corpFrameWorks) {
        this.corpFrameWorks = corpFrameWorks;
    }

    public DepartmentAdapter2(List<CorpFrameWork> corpFrameWorks, boolean showDownloadButtons) {
        this.corpFrameWorks = corpFrameWorks;
        this.showDownloadButtons = showDownloadButtons;
    }

    /**
     * Stores the parent's context for later use by the popup, the click listeners and the network
     * callbacks.
     */
    @Override
    public DepartmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_work_node, parent, false);
        return new DepartmentViewHolder(view);
    }

    /**
     * Partial-bind entry point, used by notifyItemChanged calls that carry a payload.
     */
    @Override
    public void onBindViewHolder(DepartmentViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            // With no payload, the base class falls through to the full onBindViewHolder(holder,
            // position).
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is examined; payloads of any other type are ignored.
            Object payload = payloads.get(0);
            if (payload instanceof CorpFrameWork) {
                CorpFrameWork info = (CorpFrameWork) payload;
                holder.statusView.setText(info.getRate() + "%");
                holder.progressBar.setProgress(info.getRate());
                LogUtil.log(DepartmentAdapter2.class.getSimpleName(), "下载进度  " + info.getRate());
                // A rate of 1 to 100 switches the row to the progress ring. A rate of 0 leaves
                // both layouts as they were.
                if (info.getRate() > 0 && info.getRate() <= 100) {
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    holder.downloadLayout.setVisibility(View.INVISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress(info.getRate());
                }
                // Checked after the rate, so a failure brings back the download button even when a
                // rate was reported, and it replaces the percentage text with an update-error
                // message.
                if (info.isDownloadFailure()) {
                    holder.downloadLayout.setVisibility(View.VISIBLE);
                    holder.progressLayout.setVisibility(View.INVISIBLE);
                    holder.statusView.setText("更新出错");
                }
                autoLoadContact = info.isAutoLoadContact();
                if (autoLoadContact) {
                    // Asks the server for the enterprise status; CountCheckCallback decides which
                    // layout to show.
                    requestDepartmentStatus(info.getEntId(), info.getDeptCode(), position, holder.downloadLayout, holder.progressLayout, info.isDownloading());
                }
                // When the row is not downloading, the locally reported rate is replaced by a
                // ratio recomputed from the server total and the local count.
                if (!info.isDownloading()) {
                    requestDownloadProgress(holder.progressBar, holder.statusView, info.getEntId(), info.getDeptCode(), position);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return corpFrameWorks.size();
    }

    /**
     * Full bind: sets the name, divider, click listeners and the download area for the row.
     */
    @Override
    public void onBindViewHolder(DepartmentViewHolder holder, int position) {
        CorpFrameWork work = corpFrameWorks.get(position);
        // Stored so the holder's own click handler can report this position to itemClickListener.
        holder.position = position;
        holder.deptNameView.setText(work.getDeptName());
        // The last row hides its divider. For example, with 5 rows, position 4 gets GONE and
        // positions 0 to 3 get VISIBLE.
        if (position == corpFrameWorks.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // New listeners are built on every bind, so each one captures this row's CorpFrameWork,
        // holder and position.
        holder.progressLayout.setOnClickListener(new ContactItemClickListener(this, work, holder, position));
        holder.downloadLayout.setOnClickListener(new CorpContactClickListener(this, holder, work, position));
        // Shows the download button again after a failed download, before the button flags are
        // applied.
        if (work.isDownloadFailure()) {
            holder.downloadLayout.setVisibility(View.VISIBLE);
            holder.progressLayout.setVisibility(View.INVISIBLE);
        }
        // With buttons disabled, both layouts are GONE and no local count or progress request is
        // made.
        if (!showDownloadButtons) {
            holder.progressLayout.setVisibility(View.GONE);
            holder.downloadLayout.setVisibility(View.GONE);
        } else {
            AbstractDao dao = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao();
            long localUpdateNumber = 0;
            // Without a logged-in CorphbInfo the count stays 0, so the download button is left as
            // it is.
            if (loginUser.getCorphbInfo() != null) {
                localUpdateNumber = dao.queryBuilder().
                        where(CorphInfoBeanDao.Properties.localUserId.eq(loginUser.getCorphbInfo().getUserId()),
                                CorphInfoBeanDao.Properties.entId.eq(work.getEntId())).count();
            }
            if (localUpdateNumber > 0) {//如果已经下载过，显示进度条
                holder.downloadLayout.setVisibility(View.INVISIBLE);
                holder.progressLayout.setVisibility(View.VISIBLE);
                // The ring first shows whatever the holder already had; ProgressCallback then sets
                // the value from the server total.
                requestDownloadProgress(holder.progressBar, holder.statusView, work.getEntId(), work.getDeptCode(), position);
            }
        }
        // Runs after the branches above, so this flag wins over showDownloadButtons and over the
        // stored-contacts check.
        if (hideDownloadButtons) {
            holder.downloadLayout.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.GONE);
        }
        autoLoadContact = work.isAutoLoadContact();
        // The status request also runs when the buttons are hidden, because this step comes after
        // the visibility checks.
        if (autoLoadContact) {
            LogUtil.log("请求了比较代码", "请求了比较代码");
            requestDepartmentStatus(work.getEntId(), work.getDeptCode(), position, holder.downloadLayout, holder.progressLayout, work.isDownloading());
        }

    }

    /**
     * Starts the download check for a department by posting the user-count request for entId.
     * CountCallback gets the tapped view, department code, position and name to continue the flow.
     * If the JSON cannot be built, the error is only printed and no request is sent.
     */
    void requestDownload(View v, String entId, String deptCode, int position, String deptName) {
        String json = null;
        try {
            json = PampJsonRequests.buildExtAddrBookUserCount(loginUser.getSessionId(), entId);
            OkHttpClient client = new OkHttpClient();
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            Request request = new Request.Builder()
                    .url(ApiConfig.USER_COUNT_URL)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new CountCallback(this, entId, v, deptCode, position, deptName));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //判断企业状态
    private void requestDepartmentStatus(String entId, String deptCode, int position, ConstraintLayout unDownloadLayout, ConstraintLayout downloadLayout, boolean isDownloading) {
        // Callers pass holder.downloadLayout as unDownloadLayout and holder.progressLayout as
        // downloadLayout. CountCheckCallback receives both together with the isDownloading flag.
        String json = null;
        try {
            json = PampJsonRequests.buildExtAddrBookUserCount(loginUser.getSessionId(), entId);
            // Each request builds its own OkHttpClient; the calls are enqueued, so the callbacks
            // run on OkHttp's worker threads.
            OkHttpClient client = new OkHttpClient();
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            Request request = new Request.Builder()
                    .url(ApiConfig.USER_COUNT_URL)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new CountCheckCallback(this, entId, unDownloadLayout, downloadLayout, isDownloading, deptCode, position));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取下载进度
    private void requestDownloadProgress(CircleProgressBar progressBar, TextView countView, String entId, String deptCode, int position) {
        // Fetches the server's total user count for entId. ProgressCallback compares it with the
        // local count and fills progressBar and countView.
        String json = null;
        try {
            json = PampJsonRequests.buildExtAddrBookUserCount(loginUser.getSessionId(), entId);
            OkHttpClient client = new OkHttpClient();
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            Request request = null;
            request = new Request.Builder()
                    .url(ApiConfig.USER_COUNT_URL)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new ProgressCallback(this, entId, progressBar, countView, position));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Inner class, so its click handler can read the adapter's itemClickListener directly.
     */
    public class DepartmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView deptNameView;
        /**
         * Position from the last full bind, not the holder's adapter position.
         */
        int position;
        View divider;
        public CircleProgressBar progressBar;
        public ConstraintLayout progressLayout;
        View arrowView;
        public ConstraintLayout downloadLayout;
        public TextView statusView;

        public DepartmentViewHolder(View view) {
            super(view);
            deptNameView = view.findViewById(R.id.item_work_node_tv_dept_name);
            divider = view.findViewById(R.id.v_department_contact_item_divider);
            progressBar = view.findViewById(R.id.item_work_node_cp_progress);
            progressLayout = view.findViewById(R.id.item_work_node_cl_progress);
            downloadLayout = view.findViewById(R.id.item_work_node_cl_download);
            statusView = view.findViewById(R.id.item_work_node_tv_status);
            arrowView = view.findViewById(R.id.item_contact_dept_iv_next);
            // The whole row view is clickable and forwards to onItemClick.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(position);
        }
    }

    public void setOnDownLoadClickListener(OnDownloadClickListener downloadClickListener) {
        this.downloadListener = downloadClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only swaps the list reference; the caller must call a notify method for the rows to redraw.
     */
    public void refreshCorpFrameWorks(List<CorpFrameWork> corpFrameWorks) {
        this.corpFrameWorks = corpFrameWorks;
    }

    /**
     * Same effect as refreshCorpFrameWorks.
     */
    public void setCorpFrameWorks(List<CorpFrameWork> corpFrameWorks) {
        this.corpFrameWorks = corpFrameWorks;
    }

    public interface OnDownloadClickListener {
        void onDownloadClick(String entId, String deptCode, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    /**
     * Shows a centered, focusable confirmation popup for downloading one department. contactCount
     * is used directly as a percentage for both the ring and its label. Cancel only dismisses the
     * popup. Download first reports entId, deptCode and position to downloadListener, then
     * dismisses. Any dismissal restores the dimmed background.
     */
    public void showDownloadPopup(View v, String deptCode, String entId, int contactCount, int position, String deptName) {
        final View dirLayout = LayoutInflater.from(context).inflate(R.layout.pop_catalog_bottom_layout, null);
        final PopupWindow popupWindow = new PopupWindow(dirLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        CircleProgressBar progressBar = dirLayout.findViewById(R.id.pop_contact_download_progress);
        progressBar.setProgress(contactCount);
        TextView deptNameText = dirLayout.findViewById(R.id.pop_contact_download_tv_dept_name);
        TextView progressText = dirLayout.findViewById(R.id.pop_contact_download_tv_progress);
        progressText.setText(contactCount + "%");
        deptNameText.setText(deptName);
        dirLayout.findViewById(R.id.pop_contact_download_tv_cancel).setOnClickListener(new PopupCancelListener(this, popupWindow));
        dirLayout.findViewById(R.id.pop_contact_download_tv_download).setOnClickListener(new PopupDownloadListener(this, entId, deptCode, position, popupWindow));
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        // Dims the activity to 40% while the popup is open; PopupDismissListener sets it back to
        // 1.
        WindowUtil.setBackgroundAlpha(0.4f, (Activity) context);
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    public void setProgressListener(UnitDownloadCallback unitDownloadCallback) {
        this.progressListener = unitDownloadCallback;
    }

    /**
     * Takes effect on the next bind, since it does not notify the adapter.
     */
    public void setHideDownloadButtons(boolean hideDownloadButtons) {
        this.hideDownloadButtons = hideDownloadButtons;
    }
}
