package com.talromex.adapter;

import com.annotation.base.BaseBean;
import com.google.gson.Gson;
import com.talromex.util.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** 删除名片的回应：成功则让名片夹重新载入，否则提示。 */
class DeleteResponseCallback implements Callback {

    final CardBoxAdapter adapter;

    DeleteResponseCallback(CardBoxAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        adapter.activity.runOnUiThread(() -> ToastUtil.show(adapter.activity, "删除失败"));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        BaseBean bean = new Gson().fromJson(response.body().string(), BaseBean.class);
        if (bean != null && "000".equals(bean.getRespCode())) {
            adapter.activity.runOnUiThread(() -> {
                if (adapter.callback != null) {
                    adapter.callback.onRefresh();
                }
            });
        } else {
            adapter.activity.runOnUiThread(() -> ToastUtil.show(adapter.activity,
                    bean == null ? "删除失败" : bean.getRespDesc()));
        }
    }
}
