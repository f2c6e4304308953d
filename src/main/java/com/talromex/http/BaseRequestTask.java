/*
 * AsyncTask that posts one JSON string to ApiConfig.requestUrl, parses the reply with Gson into a
 * BaseResponse and reports back on the UI thread. onPreExecute shows the loading dialog.
 * doInBackground posts and parses. onPostExecute routes the result to onFailure, to the
 * session-expiry redirect or to onResponse, and then dismisses the dialog. Network and parse
 * failures never escape; they give an empty BaseResponse whose blank respCode counts as failure.
 */
package com.talromex.http;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talromex.cloud.LoginActivity;
import com.talromex.entity.BaseResponse;
import com.talromex.util.LoadingDialogUtils;
import com.talromex.util.LogUtil;
import com.talromex.util.ToastUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequestTask extends AsyncTask<String, String, BaseResponse> {

    HttpCallback callback;
    Activity activity;
    Dialog progressDialog;
    boolean skipDialog = true;

    public BaseRequestTask(HttpCallback callBack, Activity activity) {
        this.callback = callBack;
        this.activity = activity;
        // The two-argument form always creates the loading dialog.
        progressDialog = LoadingDialogUtils.createLoadingDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        String responseString = null;
        try {
            // params[0] is the request body; execute must be given it or params[0] throws.
            responseString = HttpHelper.post(ApiConfig.requestUrl, params[0]);
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogUtil.info("sender", "sender:" + params[0] + ", response:" + responseString);
        String timestamp = "";
        try {
            JSONObject json = new JSONObject(params[0]);
            // getString throws when the key is missing or the body is not JSON; timestamp then
            // stays "".
            timestamp = json.getString("timestamp");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseResponse response = null;

        Gson gson = new Gson();
        // responseString is null when the post threw, and parsing is then skipped.
        if (responseString != null) {
            try {
                if (responseString.length() > 3000) {
                    LogUtil.debug("BaseResponse", responseString);
                } else {
                    LogUtil.debug("BaseResponse", responseString);
                }
                // Any Gson error is swallowed and leaves response null, which is replaced by an
                // empty BaseResponse below.
                response = gson.fromJson(responseString, BaseResponse.class);

            } catch (Exception e) {

            }
        }

        if (response == null) {
            response = new BaseResponse();
        }

        // The request timestamp and the raw reply text are copied onto the response so callbacks
        // can read both.
        response.timestamp = timestamp;
        response.result = responseString;

        return response;
    }

    @Override
    protected void onPreExecute() {
        // progressDialog is null only when the three-argument constructor was called with skip
        // true.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public BaseRequestTask(HttpCallback callBack, Activity activity, boolean skip) {
        this.callback = callBack;
        this.activity = activity;
        // skip true means no dialog is created, so onPreExecute and onPostExecute leave the screen
        // alone.
        skipDialog = !skip;
        if (!skip) {
            progressDialog = LoadingDialogUtils.createLoadingDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * 判断指定Activity是否在栈顶
     *
     * @param context 上下文
     * @param cmdName 指定Activity的类名
     * @return true代表是,false代表不是
     */
    private boolean isTopActivity(Context context, String cmdName) {
        if (context == null || TextUtils.isEmpty(cmdName)) {
            return false;
        }
        String topActivityClassName;
        if (Build.VERSION.SDK_INT >= 21) {
            topActivityClassName = getTopPackageName(context);
        } else {
            // Below API 21, getRunningTasks(1) gives the front task; the result is true only when
            // its top activity class name equals cmdName exactly.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
            if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
                ComponentName topActivity = runningTaskInfos.get(0).topActivity;
                topActivityClassName = topActivity.getClassName();
                if (cmdName.equals(topActivityClassName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 通过时间差来获取栈顶应用包名。
     *
     * @return 包名
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private String getTopPackageName(Context context) {
        long time = System.currentTimeMillis();
        RecentUsageComparator mRecentComp = new RecentUsageComparator();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // The query window is the last 10 seconds (1000 * 10 ms) up to now.
        List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, time - 1000 * 10, time);
        if (usageStatsList == null)
            return "";
        if (usageStatsList.size() == 0) {
            return "";
        }
        // Sorted with the most recent first, so index 0 is the last-used package.
        Collections.sort(usageStatsList, mRecentComp);

        return usageStatsList.get(0).getPackageName();
    }

    @Override
    protected void onPostExecute(BaseResponse result) {
        // A blank respCode, including the empty response made after a network or parse failure,
        // goes to onFailure.
        if (TextUtils.isEmpty(result.respCode) && null != callback) {
            callback.onFailure();
        } else if ("006".equals(result.respCode)) {
            if (null != activity && !isTopActivity(activity, "com.talromex.cloud.LoginActivity")) {
                ToastUtil.show(activity, "会话过期，请重新登录");
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        } else if (null != callback) {
            try {
                callback.onResponse(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after every branch, so the dialog closes whatever the outcome.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    static class RecentUsageComparator implements Comparator<UsageStats> {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public int compare(UsageStats lhs, UsageStats rhs) {
            // Orders newest first: lastTimeUsed values 500 and 300 give -1, so 500 sorts ahead.
            // Comparing instead of subtracting avoids truncating a long difference to an int.
            return (lhs.getLastTimeUsed() > rhs.getLastTimeUsed()) ? -1 : (lhs.getLastTimeUsed() == rhs.getLastTimeUsed()) ? 0 : 1;
        }
    }

}
