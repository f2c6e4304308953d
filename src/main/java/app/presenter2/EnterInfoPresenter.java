/*
 * Submits the enterprise info and name for the logged-in session through ConfigApi.submitConfig.
 * It reports the outcome to an IEnterInfoView via EnterInfoModifyConsumer or
 * EnterInfoErrorConsumer.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.ConfigApi;
import com.talromex.iview.IEnterInfoView;
import com.trello.rxlifecycle2.LifecycleProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class EnterInfoPresenter {
    IEnterInfoView view;

    public EnterInfoPresenter(IEnterInfoView view) {
        this.view = view;
    }

    public void modifyEnterpriseInfo(String info, String enterpriseName) {
        RequestBody requestBody = null;
        ConfigApi create = RetrofitClient.getInstance().create(ConfigApi.class);
        try {
            // A JSONException from the builder is printed, and requestBody stays null for the
            // submit call.
            requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildModifyEnterpriseInfo(Global.getGlobal().getLoginUser().getSessionId(), info, enterpriseName));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Here the lifecycle binding is composed after the two RxSchedulers transformers, not
        // before them. The view must implement LifecycleProvider, or the cast throws
        // ClassCastException.
        create.submitConfig(requestBody).compose(RxSchedulers.subscribeScheduler()).compose(RxSchedulers.observeScheduler()).compose(((LifecycleProvider<?>)this.view).bindToLifecycle()).subscribe(new EnterInfoModifyConsumer(this), new EnterInfoErrorConsumer(this));
    }
}
