package app.core.request;

import android.app.Activity;

import com.talromex.entity.BaseResponse;
import com.talromex.http.BaseRequestTask;
import com.talromex.http.HttpCallback;
import com.talromex.http.PampJsonRequests;
import com.talromex.util.LogUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

/**
 * 客户通讯录查询（searchCorpinhbList）：参数依次为 sessionId、分组、查询类型、客户类型、页码、每页条数、模糊查询词。
 */
public class SearchPeopleTask extends BaseRequestTask {

    public SearchPeopleTask(HttpCallback callback, Activity activity) {
        super(callback, activity);
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        String param = "";
        try {
            param = PampJsonRequests.buildSearchCorpinhbList(params[0], params[1], params[2], Integer.parseInt(params[3]),
                    Integer.parseInt(params[4]), Integer.parseInt(params[5]), params[6]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.log(SearchPeopleTask.class.getSimpleName(), "param   " + param);
        return super.doInBackground(param);
    }
}
