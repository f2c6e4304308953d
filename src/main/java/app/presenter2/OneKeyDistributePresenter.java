/*
 * Sends one SettingsApi.saveSettings request that assigns extension numbers in bulk, with the body
 * built from the session id, the admin JSON array and the dept, user and number strings. Replies
 * go to OneKeyBindConsumer and failures to OneKeyBindErrorConsumer.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.JsonBuilder;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.SettingsApi;
import com.talromex.iview.IOneKeyDistributeView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class OneKeyDistributePresenter {
    /**
     * Cast to RxLifecycle's LifecycleProvider when the request is made, so the view must implement
     * it.
     */
    IOneKeyDistributeView view;

    public OneKeyDistributePresenter(IOneKeyDistributeView view) {
        this.view = view;
    }

    /**
     * 分配分机号（一键配置）
     */
    public void distribute(org.json.JSONArray admin, String depts, String users, String mssNos, String mediaNos, String gateNos) {
        SettingsApi settingsApi = RetrofitClient.getInstance().create(SettingsApi.class);
        RequestBody body = null;
        try {
            // A JSONException is printed and body stays null; the request is still sent.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , JsonBuilder.buildOneKeyDistribute(Global.getGlobal().getLoginUser().getSessionId(), admin, depts, users, mssNos, mediaNos, gateNos));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        settingsApi
                .saveSettings(body)
                .compose(((com.trello.rxlifecycle2.LifecycleProvider<?>) view).bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new OneKeyBindConsumer(this), new OneKeyBindErrorConsumer(this));
    }
}
