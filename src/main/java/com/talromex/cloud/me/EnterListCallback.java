/*
 * OkHttp callback for the enterprise list request. On a successful HTTP response it parses the
 * body with Gson into CompanyInfo and appends each entry to EnterChooseActivity's enterList as an
 * unselected EnterListInfo. It then marks entries whose id equals the activity's entId as selected
 * and posts EnterListUpdateTask to the UI thread to show the list. Failures and unsuccessful
 * responses are only logged.
 */
package com.talromex.cloud.me;

import com.google.gson.Gson;
import com.talromex.bean.CompanyInfo;
import com.talromex.entity.EnterListInfo;
import com.talromex.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class EnterListCallback implements Callback {
    final EnterChooseActivity activity;

    EnterListCallback(EnterChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtil.log("times", "");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            LogUtil.log("times", "");
            Gson gson = new Gson();
            // string() reads the whole body into memory, and a response body can be read only
            // once.
            CompanyInfo companyInfo = gson.fromJson(response.body().string(), CompanyInfo.class);
            List<CompanyInfo.EnterListBean> enterList = companyInfo.getEnterList();
            if (enterList != null && enterList.size() > 0) {
                for (CompanyInfo.EnterListBean eInfo : enterList) {
                    // Created only when absent, so new entries are appended to any list the
                    // activity already holds.
                    if (activity.enterList == null) {
                        activity.enterList = new ArrayList<>();
                    }
                    activity.enterList.add(new EnterListInfo(eInfo.getAddr(),
                            eInfo.getAreaCode(), eInfo.getBillPhone(),
                            eInfo.getCertify(), eInfo.getEmailActive(), eInfo.getEntCode(),
                            eInfo.getEntId(), eInfo.getEntName(),
                            eInfo.getLinkPhone(), eInfo.getLinkman(), eInfo.getPbxPhone(),
                            eInfo.getPrefixCode(), eInfo.getScale(),false));
                }
            }
            // Matching and redisplay also run when the response held no entries, as long as the
            // activity already has a list.
            if (activity.enterList!=null) {
                for (EnterListInfo enterInfo : activity.enterList) {
                    if (activity.entId.equals(enterInfo.getEntId())) {
                        int index = activity.enterList.indexOf(enterInfo);
                        activity.enterList.get(index).setClick(true);
                    }
                }
                activity.runOnUiThread(new EnterListUpdateTask(this));
            }
        } else {
            LogUtil.log("times", "");
            response.body().string();
            response.body().toString();
        }
    }


}
