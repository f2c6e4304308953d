/*
 * Builds a conference-history-detail request body from two strings with
 * PampJsonRequests.buildConferenceHistoryDetail and returns whatever the base task's
 * doInBackground produces for it.
 */
package app.request;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampJsonRequests;

import org.json.JSONException;

public class NameRequest extends BaseRequestTask {

    private Activity activity5;

    public NameRequest(HttpCallback callback, Activity activity) {
        super(callback, activity);
        activity5 = activity;
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        String param = "";
        try {
            // params[0] and params[1] must be present. A JSONException is printed and swallowed,
            // so the base class still runs with param left empty.
            param = PampJsonRequests.buildConferenceHistoryDetail(params[0], params[1]);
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
