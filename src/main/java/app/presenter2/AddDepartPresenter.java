/*
 * Sends an add-department request and routes its outcome to the view. addDepart builds a JSON body
 * from the logged-in user's session id plus the given name and code, and posts it through
 * ContactApi. The reply goes to DeptAddConsumer and failures go to DeptErrorHandler.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.ContactApi;
import com.talromex.iview.IAddDepartView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class AddDepartPresenter {

    IAddDepartView view;

    public AddDepartPresenter(IAddDepartView view) {
        this.view = view;
    }

    public void addDepart(String name, String code) {

        ContactApi contactApi = RetrofitClient.getInstance().create(ContactApi.class);

        RequestBody addDep_body = null;

        try {
            addDep_body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildAddDepartment(Global.getGlobal().getLoginUser().getSessionId(), name, code));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The view is cast to RxAppCompatActivity to bind the call to its lifecycle, so it must be
        // one. The request is subscribed on the IO scheduler, and results are observed on the main
        // thread.
        contactApi.addDepartment(addDep_body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxSchedulers.subscribeOnIo())
                .compose(RxSchedulers.observeOnMain())
                .subscribe(new DeptAddConsumer(this), new DeptErrorHandler(this));

    }
}
