/*
 * Handles the reply to a delete-department request sent through the OkHttp callback library.
 * parseNetworkResponse reads the body as JSON, and its respCode decides between refreshing through
 * the adapter's listener, showing a message, or showing a failure toast. Transport errors show the
 * same toast. onResponse does nothing, since parsing returns null.
 */
package com.talromex.adapter;

import android.widget.Toast;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

class DeleteDepartmentCallback extends Callback {
    final CorpMemberAdapter adapter;

    DeleteDepartmentCallback(CorpMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        String resultStr = response.body().string();
        org.json.JSONObject result = new org.json.JSONObject(resultStr);
        // respCode is parsed as an integer, so "0" and "000" both count as success; a non-numeric
        // code makes Integer.valueOf throw out of this method.
        if(Integer.valueOf(result.getString("respCode")) == 0) {
            adapter.listener.onRefresh();
        } else if(Integer.valueOf(result.getString("respCode")) == 999) {
            adapter.listener.showMessage("该部门下有成员,不能删除");
        } else {
            Toast.makeText(adapter.context, "删除部门请求失败", Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Toast.makeText(adapter.context, "删除部门请求失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Object o, int id) {

    }
}
