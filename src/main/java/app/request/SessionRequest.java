/*
 * Builds an app-statistic request body from two strings with PampJsonRequests.buildAppStatistic
 * and passes it to the base task. It does not override onPostExecute, so the base version runs
 * directly.
 */
package app.request;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampJsonRequests;

import org.json.JSONException;

public class SessionRequest extends BaseRequestTask {

    public SessionRequest(HttpCallback callback, Activity activity, boolean isShow) {
        super(callback, activity, isShow);
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        String param = "";
        try {
            // On JSONException, the stack trace is printed and the empty initial param is passed
            // on.
            param = PampJsonRequests.buildAppStatistic(params[0], params[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.doInBackground(param);
    }
}
