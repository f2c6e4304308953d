/*
 * Handles the reply to the department delete request that CorpMemberAdapter.deleteDepartment
 * sends. The body is parsed as JSON in parseNetworkResponse. A respCode of 0 triggers the adapter
 * listener's refresh, and any other code or a transport error shows a failure toast. onResponse
 * does nothing, because all the work happens during parsing.
 */
package com.talromex.adapter;

import android.widget.Toast;

import com.talromex.util.LogUtil;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

class DeleteDeptCallback extends Callback {
    final CorpMemberAdapter owner;

    DeleteDeptCallback(CorpMemberAdapter adapter) {
        owner = adapter;
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        String json = response.body().string();
        JSONObject jobj = new JSONObject(json);
        Integer respCode = Integer.valueOf(jobj.getString("respCode"));
        if (respCode == 0) {
            owner.listener.onRefresh();
        } else {
            Toast.makeText(owner.context, "删除部门请求失败", Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    @Override
    public void onResponse(Object response, int id) {
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LogUtil.error(DeleteDeptCallback.class.getSimpleName(), e.toString() + "");
        Toast.makeText(owner.context, "删除部门请求失败", Toast.LENGTH_SHORT).show();
    }
}
