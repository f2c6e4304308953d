/*
 * Adds an SMS template with a title and content for the current session, sending the reply to
 * AddResultConsumer and any error to CallCardTemplateErrorAction. The view must be an
 * RxAppCompatActivity, because it is cast to one for lifecycle binding.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.SmsTemplateApi;
import com.talromex.iview.ICallCardTemplateView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class CallCardTemplatePresenter {

    ICallCardTemplateView view;

    public CallCardTemplatePresenter(ICallCardTemplateView view) {
        this.view = view;
    }

    /**
     * tempTitle and content go unchecked into buildAddSmsTemplate, together with the session id
     * read from Global at call time.
     */
    public void loadCallCardTemplate(String tempTitle, String content) {
        SmsTemplateApi api = RetrofitClient.getInstance().create(SmsTemplateApi.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildAddSmsTemplate(
                    Global.getGlobal().getLoginUser().getSessionId(), tempTitle, content));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        api.addSmsTemplate(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .subscribe(new AddResultConsumer(this), new CallCardTemplateErrorAction(this));
    }

}
