/*
 * Handles the server reply to a department delete request for DepartmentAdapter. The reply body is
 * parsed in parseNetworkResponse, and respCode selects which runnable is posted to the activity's
 * UI thread. onError posts the error toast.
 */
package com.talromex.cloud.contacts.adapter;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

class DepartmentDeleteCallback extends com.zhy.http.okhttp.callback.Callback {
    final DepartmentAdapter adapter;


    DepartmentDeleteCallback(DepartmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Object o, int id) {

    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        // The body can be read only once, so it is kept in a string before parsing.
        String string = response.body().string();
        JSONObject deleteResp = new JSONObject(string);
        // Return value unused, but this throws JSONException before branching if respCode is
        // missing.
        deleteResp.getString("respCode");
        // respCode is a string in the JSON; a non-numeric value makes Integer.valueOf throw
        // NumberFormatException out of this method.
        if (Integer.valueOf(deleteResp.getString("respCode")) == 0) {
            adapter.activity.runOnUiThread(new DeleteSuccessRunnable(this));
        } else if (Integer.valueOf(deleteResp.getString("respCode")) == 999) {
            adapter.activity.runOnUiThread(new DeleteHasMembersRunnable(this));
        } else {
            adapter.activity.runOnUiThread(new DeleteFailToastRunnable(this));
        }
        // All UI work is done above, so null is returned and onResponse has nothing to do.
        return null;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        adapter.activity.runOnUiThread(new DeleteErrorRunnable(this));
    }
}
