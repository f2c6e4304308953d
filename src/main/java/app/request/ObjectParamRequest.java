/*
 * Builds a delete-blacklist request body with PampJsonRequests.buildDeleteBlacklist from one
 * string argument plus a JSONArray given at construction, then passes it to the base task.
 */
package app.request;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampJsonRequests;

import org.json.JSONException;
import org.json.JSONArray;

public class ObjectParamRequest extends BaseRequestTask {

    /**
     * Set by the constructor and read in doInBackground. Because it is public, it can be replaced
     * before the task runs, and doInBackground uses whatever value it holds at that moment.
     */
    public JSONArray parameters;

    public ObjectParamRequest(HttpCallback callback, Activity activity, JSONArray parameters) {
        super(callback, activity);
        this.parameters = parameters;
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        String param = "";
        try {
            // params[0] comes from the call's arguments, while the array comes from the field. On
            // JSONException, param stays empty.
            param = PampJsonRequests.buildDeleteBlacklist(params[0], parameters);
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
