/*
 * Queries app statistics for a given date and the current session through FeedbackApi, then passes
 * the result to an IStasticView. Both methods send the same request built by buildAppStatistic,
 * bind it to the view's lifecycle first, and apply the scheduler and exception transformers. They
 * differ in the lifecycle type the view must implement and in the consumers they subscribe.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.FeedbackApi;
import com.talromex.iview.IStasticView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.LifecycleProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class StasticPresenter {

    IStasticView view;

    public StasticPresenter(IStasticView view) {
        this.view = view;
    }

    /**
     * Requires an RxAppCompatActivity view; the reply goes to StasticSuccessAction and errors to
     * StasticErrorAction.
     */
    public void queryStastic(String date) {
        FeedbackApi api = RetrofitClient.getInstance().create(FeedbackApi.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildAppStatistic(
                    Global.getGlobal().getLoginUser().getSessionId(), date));
        } catch (JSONException e) {
            // If the JSON cannot be built, body stays null and the request is still sent.
            e.printStackTrace();
        }


        api.getAppStatistic(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .subscribe(new StasticSuccessAction(this),new StasticErrorAction(this));
    }

    /**
     * Same request as queryStastic, but it only needs a LifecycleProvider view and reports to
     * StasticConsumer and StasticErrorHandler.
     */
    public void queryStasticDetail(String date) {
        FeedbackApi api = RetrofitClient.getInstance().create(FeedbackApi.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildAppStatistic(
                    Global.getGlobal().getLoginUser().getSessionId(), date));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        api.getAppStatistic(body)
                .compose(((LifecycleProvider<?>) view).bindToLifecycle())  // 和Activity/Fragment的生命周期绑定
        .compose(RxTransformers.schedulersTransformer()).compose(RxTransformers.exceptionTransformer())
                .subscribe(new StasticConsumer(this), new StasticErrorHandler(this));
    }

}
