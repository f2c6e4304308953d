/*
 * Builds a confirm-audit-blacklist request body from three strings with
 * PampJsonRequests.buildConfirmAuditBlacklist and returns the base task's response to it.
 */
package app.request;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampJsonRequests;

import org.json.JSONException;

public class SingleFieldRequest extends BaseRequestTask {
    public SingleFieldRequest(HttpCallback callback, Activity activity) {
        super(callback, activity);
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        String param = "";
        try {
            // Requires params[0] to params[2]. A JSONException is printed and swallowed, so the
            // empty initial param is passed on.
            param = PampJsonRequests.buildConfirmAuditBlacklist(params[0], params[1], params[2]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.doInBackground(param);
    }

    @Override
    protected void onPostExecute(BaseResponse response) {
        super.onPostExecute(response);
    }
}
