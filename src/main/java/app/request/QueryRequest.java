/*
 * Builds a hang-up-callback request body from two strings with
 * PampJsonRequests.buildHangUpCallback, passes it to the base task and returns the base response.
 */
package app.request;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampJsonRequests;

import org.json.JSONException;

public class QueryRequest extends BaseRequestTask {
    public QueryRequest(HttpCallback callback, Activity activity, boolean isShow) {
        super(callback, activity, isShow);
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        String param = "";
        try {
            // Needs params[0] and params[1]. A JSONException is only printed, so the base class
            // receives the empty initial param.
            param = PampJsonRequests.buildHangUpCallback(params[0], params[1]);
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
