/*
 * Issues two independent BlackListApi2 queries: one for extension-phone allocation info and one
 * for the audit blacklist. Each query's body is built from the logged-in user's session id.
 * Replies go to ExtPhoneAllocationConsumer or BlackListConsumer2, and failures go to
 * HostFailHandler or HostErrorHandler. All four call back into the view held here.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.BlackListApi2;
import com.talromex.iview.IHostFirstView;
import com.trello.rxlifecycle2.LifecycleProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class HostFirstPresenter {

    IHostFirstView view;

    public HostFirstPresenter(IHostFirstView view) {
        this.view = view;
    }

    public void queryExtPhoneAllocation() {

        BlackListApi2 blackListApi = RetrofitClient.getInstance().create(BlackListApi2.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildExtPhoneAllocationInfo(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request is subscribed on the IO scheduler and observed on the main thread. The
        // lifecycle binding is applied after those thread switches and requires the view to
        // implement LifecycleProvider.
        blackListApi.getExtPhoneAllocationInfo(body)
                .compose(RxSchedulers.subscribeOnIo())
                .compose(RxSchedulers.observeOnMain())
                .compose(((LifecycleProvider<?>) view).bindToLifecycle())
                .subscribe(new ExtPhoneAllocationConsumer(this), new HostFailHandler(this));
    }

    public void queryWaitBlackList() {

        BlackListApi2 blackListApi = RetrofitClient.getInstance().create(BlackListApi2.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildGetAuditBlacklist(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike the allocation query, this one subscribes on a new thread rather than the IO
        // scheduler. The lifecycle binding is still applied last, again through the
        // LifecycleProvider cast.
        blackListApi.getAuditBlacklist(body)
                .compose(RxSchedulers.subscribeOnNewThread())
                .compose(RxSchedulers.observeOnMain())
                .compose(((LifecycleProvider<?>) view).bindToLifecycle())
                .subscribe(new BlackListConsumer2(this), new HostErrorHandler(this));
    }
}
