/*
 * Builds a read-message request body from two strings and an integer with
 * PampJsonRequests.buildReadMessage and passes it to the base task.
 */
package app.request;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampJsonRequests;

import org.json.JSONException;

public class CountRequest extends BaseRequestTask {

    public CountRequest(HttpCallback callback, Activity activity) {
        super(callback, activity);
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        String param = "";
        try {
            // params[2] is parsed as an int. A non-numeric value throws NumberFormatException,
            // which the JSONException catch below does not handle, so it propagates out of
            // doInBackground.
            param = PampJsonRequests.buildReadMessage(params[0], params[1], Integer.parseInt(params[2]));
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
