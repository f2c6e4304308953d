/*
 * Runs paged searches of the distribution range for the logged-in session and delivers results to
 * an IDistributeRangeView. Both methods build the same JSON body and post it to
 * DistributeRangeApi.getDistributeRangeInfo. They differ only in how the view is cast for
 * lifecycle binding and in which consumer and error handler receive the reply. Both reply paths
 * end in view.getSearchCorphbList or view.error.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.DistributeRangeApi;
import com.talromex.iview.IDistributeRangeView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class DistributeRangePresenter {
    /**
     * Read by the consumers and error handlers when they run; it must also be a lifecycle provider
     * for the casts below to succeed.
     */
    IDistributeRangeView view;
    public DistributeRangePresenter(IDistributeRangeView view) {
        this.view=view;
    }

    /**
     * The body is built from keyword, code, start and range in that order, followed by an empty
     * string and 1; for example, start=0 and range=20 are passed through unchanged for the server
     * to page on.
     */
    public void loadSearchCorphb(String startCode,String code, String keyword,int start,int range){
        DistributeRangeApi distributeRangeApi=RetrofitClient.getInstance().create(DistributeRangeApi.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildSearchCorphbList(Global.getGlobal().getLoginUser().getSessionId(),keyword,code,start, range, "", 1));
        } catch (JSONException e) {
            // When building the JSON fails, the trace is printed and body stays null, and that
            // null is still passed to the API.
            e.printStackTrace();
        }
        distributeRangeApi.getDistributeRangeInfo(body)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new DistributeRangeConsumer(this),
                        new DistributeRangeErrorHandler(this));
    }

    /**
     * This method has the same request as loadSearchCorphb, but the LifecycleProvider cast accepts
     * any lifecycle provider, not only an RxAppCompatActivity, and replies go to the Retry
     * consumer and handler.
     */
    public void loadSearchCorphbWithLifecycle(String startCode,String code, String keyword,int start,int range){
        DistributeRangeApi distributeRangeApi=RetrofitClient.getInstance().create(DistributeRangeApi.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildSearchCorphbList(Global.getGlobal().getLoginUser().getSessionId(),keyword,code,start, range, "", 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        distributeRangeApi.getDistributeRangeInfo(body)
                .compose(((com.trello.rxlifecycle2.LifecycleProvider<?>)view).bindToLifecycle())
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new DistributeRangeRetryConsumer(this),
                        new DistributeRangeRetryErrorHandler(this));
    }
}
