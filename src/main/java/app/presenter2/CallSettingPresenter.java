/*
 * Sends call-setting requests for the logged-in user and routes each reply to an ICallSettingView.
 * Every public method follows the same path. It reads the session id from Global and builds a JSON
 * body with PampJsonRequests. It then posts that body through a CallBackApi proxy, ties the stream
 * to the view's lifecycle, and applies the RxSchedulers transformers. Finally, it subscribes a
 * small consumer and an error handler that both call back into the view through the shared view
 * field. No other state is kept, so the methods can be called in any order.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.CallBackApi;
import com.talromex.iview.ICallSettingView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class CallSettingPresenter {
    /**
     * Read by every consumer and error handler created here when its accept runs, so it must be an
     * object that also provides a lifecycle.
     */
    ICallSettingView view;

    public CallSettingPresenter(ICallSettingView view) {
        this.view=view;
    }

    public void getCallBackStatus(){
        // The session id is read fresh on each call; if getLoginUser() returned null, this would
        // throw NullPointerException before any request is built.
        CallBackApi presenter=RetrofitClient.getInstance().create(CallBackApi.class);
        RequestBody requestBody= null;
        try {
            requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildGetUserStatus(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            // When building the JSON fails, the stack trace is printed and requestBody stays null,
            // and that null is still handed to the API call below.
            e.printStackTrace();
        }
        // This method casts the view to LifecycleProvider, so any lifecycle provider works;
        // bindToLifecycle ends the stream when the provider's lifecycle closes, so no callback
        // reaches a destroyed view.
        presenter.getCallBackStatus(requestBody)
                .compose(((com.trello.rxlifecycle2.LifecycleProvider<?>)view).bindToLifecycle())
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new CallSettingStatusConsumer(this),
                        new CallSettingErrorHandler(this));
    }

    public void getCorphbTransinfo(){
        CallBackApi presenter=RetrofitClient.getInstance().create(CallBackApi.class);
        RequestBody requestBody= null;
        try {
            requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildCorphbTransInfo(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The RxAppCompatActivity cast throws ClassCastException unless the view is such an
        // activity; the same cast is used in the three methods below.
        presenter.getCorphbTransInfo(requestBody)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose( RxSchedulers.subscribeScheduler())
                .compose( RxSchedulers.observeScheduler())
                .subscribe(new CorphbTransInfoConsumer(this),
                        new CallSettingCorphbErrorHandler(this));
    }

    /**
     * All five strings go into the JSON body after the session id, and the body is posted to the
     * cancelCallBack endpoint.
     */
    public void changeUserStatus(String address,String defaultCorphbCode, String defaultCorphbName, String defaultUserName, String defaultUserPhone){
        CallBackApi presenter=RetrofitClient.getInstance().create(CallBackApi.class);

        RequestBody requestBody= null;
        try {
            requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildChangeUserStatus(Global.getGlobal().getLoginUser().getSessionId(),
                            address, defaultCorphbCode, defaultCorphbName, defaultUserName, defaultUserPhone));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply goes to ChangeUserStatusConsumer, which calls view.changeUserStatus; failures
        // go to CallSettingTransferErrorHandler.
        presenter.cancelCallBack(requestBody)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose( RxSchedulers.subscribeScheduler())
                .compose( RxSchedulers.observeScheduler())
                .subscribe(new ChangeUserStatusConsumer(this),
                        new CallSettingTransferErrorHandler(this));
    }

    /**
     * The caller's JSONArray is passed as-is to buildTransferNumber together with the session id;
     * on success, view.setTransferNumber receives the BaseBean.
     */
    public void setTransferNumber(org.json.JSONArray jsonObject){
        CallBackApi presenter=RetrofitClient.getInstance().create(CallBackApi.class);
        RequestBody requestBody=null;
        try {
            requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildTransferNumber( Global.getGlobal().getLoginUser().getSessionId(),jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenter.submitCallBack(requestBody)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new TransferNumberConsumer(this),
                        new TransferErrorHandler(this));
    }

    /**
     * The integer code goes into the body next to the session id, which is posted to
     * confirmCallBack; the result is handled by TransferTypeConsumer and errors by
     * RecordErrorHandler.
     */
    public void getDefaultConfig(int code){
        CallBackApi presenter=RetrofitClient.getInstance().create(CallBackApi.class);

        RequestBody requestBody=null;
        try {
            requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildDefaultConfig(Global.getGlobal().getLoginUser().getSessionId(),
                    code));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenter.confirmCallBack(requestBody)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new TransferTypeConsumer(this),
                        new RecordErrorHandler(this));
    }
}
