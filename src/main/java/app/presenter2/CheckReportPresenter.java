/*
 * Requests bill reports for the current session from BillApi and forwards each reply to a consumer
 * that holds this presenter. Every method builds a UTF-8 JSON body from the session id, binds the
 * call to the view's lifecycle first, then applies the scheduler and exception transformers and
 * subscribes. loadReports and loadReportList hit the same current-month endpoint with the same
 * body and differ only in the view cast and their consumers. loadReportDetail asks for the last 30
 * days, and loadReportByKeyword asks for current-month duration info for a keyword.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.BillApi;
import com.talromex.iview.ICheckReportView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.LifecycleProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class CheckReportPresenter {

    ICheckReportView view;

    public CheckReportPresenter(ICheckReportView view){
        this.view = view;
    }

    /**
     * Requires the view to be an RxAppCompatActivity; results go to CurrentMonthBillConsumer2 or
     * BillErrorHandler.
     */
    public void loadReports(){
        BillApi api = RetrofitClient.getInstance().create(BillApi.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildCurrentMonthBillList(
                    Global.getGlobal().getLoginUser().getSessionId())
            );
        } catch (JSONException e) {
            // If the body cannot be built, the trace is printed, body stays null, and the request
            // is still sent with it.
            e.printStackTrace();
        }

        api.getCurrentMonthBillList(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .subscribe(new CurrentMonthBillConsumer2(this), new BillErrorHandler(this));
    }

    /**
     * Same request as loadReports, but it only needs a LifecycleProvider view and reports to
     * CurrentMonthBillConsumer and MonthBillErrorHandler.
     */
    public void loadReportList(){
        BillApi api = RetrofitClient.getInstance().create(BillApi.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildCurrentMonthBillList(
                    Global.getGlobal().getLoginUser().getSessionId())
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        api.getCurrentMonthBillList(body)
                .compose(((LifecycleProvider<?>) view).bindToLifecycle())   // 和Activity/Fragment的生命周期绑定
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .subscribe(new CurrentMonthBillConsumer(this), new MonthBillErrorHandler(this));
    }


    /**
     * Fetches the last-30-day bill list; replies go to Last30DayBillConsumer and failures to
     * BillFailHandler.
     */
    public void loadReportDetail(){
        BillApi api = RetrofitClient.getInstance().create(BillApi.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildLast30DayBillList(
                    Global.getGlobal().getLoginUser().getSessionId())
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        api.getLast30DayBillList(body)
                .compose(((LifecycleProvider<?>) view).bindToLifecycle())  // 和Activity/Fragment的生命周期绑定
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .subscribe(new Last30DayBillConsumer(this), new BillFailHandler(this));
    }


    /**
     * keyword is passed as is to buildCurrentMonthDurationInfo; results go to
     * CurrentMonthDurationConsumer or BillFaultHandler.
     */
    public void loadReportByKeyword(String keyword){
        BillApi api = RetrofitClient.getInstance().create(BillApi.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildCurrentMonthDurationInfo(
                    Global.getGlobal().getLoginUser().getSessionId(),keyword)
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        api.getCurrentMonthDurationInfo(body)
                .compose(((LifecycleProvider<?>) view).bindToLifecycle())   // 和Activity/Fragment的生命周期绑定
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .subscribe(new CurrentMonthDurationConsumer(this), new BillFaultHandler(this));
    }

}
