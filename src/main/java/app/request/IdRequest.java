/*
 * Builds a request body from a single string with PampJsonRequests.buildGetCorphbTransinfo, passes
 * it to the base task's doInBackground and returns that method's response.
 */
package app.request;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampJsonRequests;

import org.json.JSONException;

public class IdRequest extends BaseRequestTask {

    private Activity activity3;

    public IdRequest(HttpCallback callback, Activity activity) {
        super(callback, activity);
        activity3 = activity;
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        String param = "";
        try {
            // Uses only params[0] and ignores any extra arguments. A JSONException leaves param as
            // the empty string it started with.
            param = PampJsonRequests.buildGetCorphbTransinfo(params[0]);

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
