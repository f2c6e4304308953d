/*
 * Builds a list-search request body with one of two PampJsonRequests builders, chosen by how many
 * arguments the caller passed, then logs it and passes it to the base task. Exactly eight
 * arguments select buildSearchCorphbListWithOrder; any other count uses buildSearchCorphbList,
 * which reads seven.
 */
package app.request;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampJsonRequests;
import com.talromex.util.LogUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class SearchListRequest extends BaseRequestTask {


    private Activity activity8;

    public SearchListRequest(HttpCallback callback, Activity activity, boolean isShow) {
        super(callback, activity, isShow);
        activity8 = activity;
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        String param = "";
        try {
            // an eighth parameter selects the longer overload
            if (params.length == 8) {
                // params[3] and params[4] go through Integer.parseInt, and params[6] and params[7]
                // through Integer.valueOf. Both parse decimal text the same way, so "0" becomes 0.
                param = PampJsonRequests.buildSearchCorphbListWithOrder(params[0], params[1], params[2], Integer.parseInt(params[3]), Integer.parseInt(params[4]), params[5], Integer.valueOf(params[6]), Integer.valueOf(params[7]));
            } else {
                // Any length other than eight lands here, so at least seven params are required. A
                // nine-element array also takes this path, and params[7] and later are ignored.
                param = PampJsonRequests.buildSearchCorphbList(params[0], params[1], params[2], Integer.parseInt(params[3]), Integer.parseInt(params[4]), params[5], Integer.valueOf(params[6]));
            }
        } catch (NumberFormatException e) {
            // Parse failures are caught here too, along with encoding and JSON errors. In each
            // case param stays empty and the request still proceeds.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the built body under a fixed tag before it is passed on; after a caught exception,
        // the logged value is the empty string.
        LogUtil.log("SearchCorphbListRequest", "请求  " + param);
        return super.doInBackground(param);
    }

    @Override
    protected void onPostExecute(BaseResponse response) {
        super.onPostExecute(response);
    }
}
