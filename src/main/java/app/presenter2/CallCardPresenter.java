/*
 * Loads the SMS template list for the current session and delivers it to an ICallCardView through
 * SmsTemplateSuccessAction, with failures going to CallCardErrorAction. The view must also be a
 * LifecycleProvider, since it is cast to one so the request is bound to its lifecycle.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.SmsTemplateApi;
import com.talromex.iview.ICallCardView;
import com.trello.rxlifecycle2.LifecycleProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class CallCardPresenter {

    ICallCardView view;

    public CallCardPresenter(ICallCardView view) {
        this.view = view;
    }

    public void loadCallCards() {
        SmsTemplateApi api = RetrofitClient.getInstance().create(SmsTemplateApi.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildSmsTemplateList(
                    Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            // On a JSON error, body stays null and the call below still runs with it.
            e.printStackTrace();
        }


        // The lifecycle binding is composed first, before the scheduler and exception
        // transformers.
        api.getSmsTemplateList(body)
                .compose(((LifecycleProvider<?>) view).bindToLifecycle())  // 和Activity/Fragment的生命周期绑定
        .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .subscribe(new SmsTemplateSuccessAction(this), new CallCardErrorAction(this));
    }

}
