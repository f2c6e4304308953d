/*
 * Fetches the menu list for the logged-in session through MenuApi and hands it to an
 * IPbxSettingView. PbxSettingMenuConsumer receives the reply, and PbxSettingErrorConsumer turns
 * failures into view.error calls.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.MenuApi;
import com.talromex.iview.IPbxSettingView;
import com.trello.rxlifecycle2.LifecycleProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class PbxSettingPresenter {
    IPbxSettingView view;

    public PbxSettingPresenter(IPbxSettingView view) {
        this.view = view;
    }

    public void loadPbxSettings() {
        RequestBody requestBody = null;
        MenuApi create = RetrofitClient.getInstance().create(MenuApi.class);
        try {
            requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildMenuList(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The view is cast to LifecycleProvider, so it must implement that type. bindToLifecycle
        // stops delivery once the view's lifecycle ends, which keeps the consumers away from a
        // torn-down view.
        create.getMenuList(requestBody).compose(((LifecycleProvider<?>)this.view).bindToLifecycle()).compose(RxSchedulers.subscribeScheduler()).compose(RxSchedulers.observeScheduler()).subscribe(new PbxSettingMenuConsumer(this), new PbxSettingErrorConsumer(this));
    }
}
