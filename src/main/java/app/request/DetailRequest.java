/*
 * Builds a video-conference hold request body from seven strings with
 * PampJsonRequests.buildHoldVideoConference and forwards it to the base task's doInBackground.
 */
package app.request;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampJsonRequests;

import org.json.JSONException;

public class DetailRequest extends BaseRequestTask {
    public DetailRequest(HttpCallback callback, Activity activity) {
        super(callback, activity);
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        String param = "";
        try {
            // Expects at least seven params, in the builder's order. A JSONException leaves param
            // at its empty initial value, which is still passed on.
            param = PampJsonRequests.buildHoldVideoConference(params[0], params[1], params[2], params[3], params[4], params[5], params[6]);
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
