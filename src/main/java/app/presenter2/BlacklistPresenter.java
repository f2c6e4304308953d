/*
 * Sends blacklist requests for the signed-in session to the BlackListApi2 service and hands each
 * reply to the view through small consumer objects that hold this presenter. Every public method
 * follows the same path. It builds a JSON body from the current session id with PampJsonRequests
 * and wraps it as a UTF-8 JSON RequestBody. It then composes the call with the scheduler
 * transformer, the exception transformer and a lifecycle binding taken from the view, and
 * subscribes a success and an error consumer. The view must therefore also be an
 * RxAppCompatActivity or a LifecycleProvider, depending on the method, or the cast throws
 * ClassCastException. Each call creates a fresh API proxy and reads the session id from Global at
 * call time.
 */
package app.presenter2;

import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.BlackListApi2;
import com.talromex.iview.IBlackView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.LifecycleProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class BlacklistPresenter {

    /**
     * Package-visible so the consumer classes in this package can reach the view through the
     * presenter; every request method also casts it to a lifecycle type.
     */
    IBlackView view;
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    public BlacklistPresenter(IBlackView view) {
        this.view = view;
    }

    /**
     * Fetches the audit blacklist. The view must be an RxAppCompatActivity because of the cast
     * below, and replies go to WaitBlackListConsumer or WaitNewWorkFailHandler.
     */
    public void loadBlacklist() {
        BlackListApi2 api = RetrofitClient.getInstance().create(BlackListApi2.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildGetAuditBlacklist(
                    Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            // If the JSON cannot be built, the stack trace is printed and body stays null, and the
            // request below is still issued with that null body.
            e.printStackTrace();
        }

        // Here the lifecycle binding is composed after the scheduler and exception transformers,
        // unlike in the other presenters of this package, which bind first.
        api.getAuditBlacklist(body)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .compose(((RxAppCompatActivity) view).bindToLifecycle())   // 和Activity/Fragment的生命周期绑定
                .subscribe(new WaitBlackListConsumer(this), new WaitNewWorkFailHandler(this));
    }

    /**
     * Issues the same audit-blacklist request as loadBlacklist, but only needs the view to be a
     * LifecycleProvider and routes the reply to WaitBlackConsumer and WaitNewWorkErrorHandler
     * instead.
     */
    public void loadBlacklistDetail() {
        BlackListApi2 api = RetrofitClient.getInstance().create(BlackListApi2.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildGetAuditBlacklist(
                    Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        api.getAuditBlacklist(body)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .compose(((LifecycleProvider<?>) view).bindToLifecycle())  // 和Activity/Fragment的生命周期绑定
                .subscribe(new WaitBlackConsumer(this), new WaitNewWorkErrorHandler(this));
    }

    /**
     * 查询所有的黑名单
     */
    public void loadBlacklistAll() {
        // buildGetBlacklist receives an empty string as its second argument, so this body carries
        // only the session id plus that empty value.
        BlackListApi2 api = RetrofitClient.getInstance().create(BlackListApi2.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildGetBlacklist(
                    Global.getGlobal().getLoginUser().getSessionId(), ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        api.getBlacklist(body)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .compose(((LifecycleProvider<?>) view).bindToLifecycle())   // 和Activity/Fragment的生命周期绑定
                .subscribe(new BlackListConsumer(this), new BlackListErrorConsumer(this));
    }


    /**
     * Sends the given JSON array to addBlacklist; a null or empty array is handed straight to the
     * request builder without any check here.
     */
    public void addBlacklist(org.json.JSONArray list) {
        BlackListApi2 api = RetrofitClient.getInstance().create(BlackListApi2.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildAddBlacklist(
                    Global.getGlobal().getLoginUser().getSessionId(), list));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        api.addBlacklist(body)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .compose(((LifecycleProvider<?>) view).bindToLifecycle())   // 和Activity/Fragment的生命周期绑定
                .subscribe(new AddBlackResultConsumer(this), new BlackListErrorHandler(this));
    }


    /**
     * Builds a delete body from the array and calls deleteBlacklist; the reply goes to
     * BlackListDeleteConsumer and any failure to BlackListErrorCallback.
     */
    public void removeBlacklist(org.json.JSONArray list) {
        BlackListApi2 api = RetrofitClient.getInstance().create(BlackListApi2.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildDeleteBlacklist(
                    Global.getGlobal().getLoginUser().getSessionId(), list));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        api.deleteBlacklist(body)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .compose(((LifecycleProvider<?>) view).bindToLifecycle())// 和Activity/Fragment的生命周期绑定
                .subscribe(new BlackListDeleteConsumer(this), new BlackListErrorCallback(this));
    }

    /**
     * Uses the same add request builder and endpoint as addBlacklist, so it differs only in
     * requiring an RxAppCompatActivity view and in its consumers, AddBlackConsumer and
     * BlackErrorHandler.
     */
    public void updateBlacklist(org.json.JSONArray obj) {
        BlackListApi2 api = RetrofitClient.getInstance().create(BlackListApi2.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildAddBlacklist(
                    Global.getGlobal().getLoginUser().getSessionId(), obj));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        api.addBlacklist(body)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .compose(((RxAppCompatActivity) view).bindToLifecycle())// 和Activity/Fragment的生命周期绑定
                .subscribe(new AddBlackConsumer(this), new BlackErrorHandler(this));
    }


    /**
     * @param phone 搜索的号码
     */
    public void searchBlacklist(String phone) {
        // phone is forwarded unchanged to buildBlacklistPhone, with no trimming or empty check
        // before the request is sent.
        BlackListApi2 api = RetrofitClient.getInstance().create(BlackListApi2.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildBlacklistPhone(
                    Global.getGlobal().getLoginUser().getSessionId(), phone));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        api.getBlacklistByPhone(body)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .compose(((LifecycleProvider<?>) view).bindToLifecycle())  // 和Activity/Fragment的生命周期绑定
                .subscribe(new BlackPhoneCallback(this), new BlackListErrorReceiver(this));
    }

    /**
     * @param phone 搜索的号码
     */
    public void queryBlacklistByPhone(String phone) {
        // Same request as searchBlacklist, but the view must be an RxAppCompatActivity, and
        // replies go to BlackPhoneConsumer and BlackListErrorListener.
        BlackListApi2 api = RetrofitClient.getInstance().create(BlackListApi2.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildBlacklistPhone(
                    Global.getGlobal().getLoginUser().getSessionId(), phone));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        api.getBlacklistByPhone(body)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .compose(((RxAppCompatActivity) view).bindToLifecycle())   // 和Activity/Fragment的生命周期绑定
                .subscribe(new BlackPhoneConsumer(this), new BlackListErrorListener(this));
    }
}
