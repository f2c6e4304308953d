/*
 * Builds an address-book search body from four strings with
 * PampJsonRequests.buildSearchAllAddrBook, logs it, and then passes it to the base task's
 * doInBackground.
 */
package app.request;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampJsonRequests;
import com.talromex.util.LogUtil;

import org.json.JSONException;

public class ConfirmRequest extends BaseRequestTask {
    private Activity activity7;

    /**
     * This two-argument constructor calls the base constructor without an isShow flag. The
     * three-argument constructor below passes that flag through.
     */
    public ConfirmRequest(HttpCallback callback, Activity activity) {
        super(callback, activity);
        activity7 = activity;
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        String param = "";
        try {
            // Needs params[0] to params[3]. On JSONException, param stays empty and is still
            // logged and passed on.
            param = PampJsonRequests.buildSearchAllAddrBook(params[0], params[1], params[2], params[3]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the built body before it is passed on, using this class's simple name as the tag.
        LogUtil.log(ConfirmRequest.class.getSimpleName(), "param   " + param);
        return super.doInBackground(param);
    }

    public ConfirmRequest(HttpCallback callback, Activity activity, boolean isShow) {
        super(callback, activity, isShow);
        activity7 = activity;
    }

    @Override
    protected void onPostExecute(BaseResponse response) {
        super.onPostExecute(response);
    }
}
