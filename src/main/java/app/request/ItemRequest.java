/*
 * Builds a meeting-password request body from one string with
 * PampJsonRequests.buildMeetingPassword and passes it to the base task. onPostExecute adds nothing
 * to the base handling.
 */
package app.request;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampJsonRequests;

import org.json.JSONException;

public class ItemRequest extends BaseRequestTask {

    private Activity activity6;

    public ItemRequest(HttpCallback callback, Activity activity, boolean isShow) {
        super(callback, activity, isShow);
        activity6 = activity;
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        String param = "";
        try {
            // Reads only params[0]. If building throws JSONException, the stack trace is printed
            // and the empty initial param is passed on instead.
            param = PampJsonRequests.buildMeetingPassword(params[0]);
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
