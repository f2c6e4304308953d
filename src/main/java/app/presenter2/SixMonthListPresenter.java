/*
 * Fetches the historical monthly bill list for the given number through BillApi, using the
 * logged-in user's session id. Replies go to HistoryMonthBillConsumer and failures go to
 * SixMonthErrorHandler.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.BillApi;
import com.talromex.iview.ISixMonthListView;
import com.trello.rxlifecycle2.LifecycleProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class SixMonthListPresenter {

    ISixMonthListView view;

    public SixMonthListPresenter(ISixMonthListView view) {
        this.view = view;
    }

    public void querySixMonthList(String bunldNum) {

        BillApi billApi = RetrofitClient.getInstance().create(BillApi.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildMonthBillList(Global.getGlobal().getLoginUser().getSessionId(), bunldNum));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The lifecycle binding requires the view to implement LifecycleProvider. The request is
        // subscribed on the IO scheduler, and results are observed on the main thread.
        billApi.getHistoryMonthBillList(body)
                .compose(((LifecycleProvider<?>) view).bindToLifecycle())
                .compose(RxSchedulers.subscribeOnIo())
                .compose(RxSchedulers.observeOnMain())
                .subscribe(new HistoryMonthBillConsumer(this), new SixMonthErrorHandler(this));
    }
}
