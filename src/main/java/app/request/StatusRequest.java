/*
 * Builds a login request body with PampJsonRequests.buildLogin and passes it to the base task; the
 * constructor forwards the isShow flag to the base constructor.
 */
package app.request;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampJsonRequests;

import org.json.JSONException;

public class StatusRequest extends BaseRequestTask {
    private Activity activity4;

    public StatusRequest(HttpCallback callback, Activity activity, boolean isShow) {
        super(callback, activity, isShow);
        activity4 = activity;
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        String param = "";
        try {
            // The builder receives params[1] through params[5], so callers must pass at least six
            // strings, and params[0] is not read here. A JSONException leaves param empty.
            param = PampJsonRequests.buildLogin(params[1], params[2], params[3], params[4], params[5]);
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
