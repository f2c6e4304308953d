package com.talromex.cloud;

import com.talromex.entity.BaseResponse;
import com.talromex.http.HttpCallback;
import com.talromex.util.ToastUtil;

/**
 * 话机转接信息的回复：显示三个转接号码、转接方式与外呼显示
 */
class TransInfoCallback implements HttpCallback {
    final ExtensionTransActivity activity;

    TransInfoCallback(ExtensionTransActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response) {
        if ("000".equals(response.respCode)) {
            if (response.corphbTransInfo != null) {
                activity.transInfo = response.corphbTransInfo;
                activity.showTransInfo(activity.transInfo);
            }
        } else {
            ToastUtil.show(activity, response.respDesc);
        }
    }
}
