/*
 * Fetches the manager department list for the logged-in user's session and delivers the outcome to
 * an IManagerDeptView through success and error callback objects. Both load methods build the same
 * JSON body and run the same chain: lifecycle binding, scheduler switching, then result
 * unwrapping. They differ only in the type the view is cast to for binding and in which callback
 * pair gets the result.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.ApiClient;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.DeptManagerApi;
import com.talromex.iview.IManagerDeptView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class ManagerDeptLoader {
    IManagerDeptView view;

    public ManagerDeptLoader(IManagerDeptView view) {
        this.view = view;
    }

    public void loadManagerDepts() {
        DeptManagerApi api = ApiClient.getInstance().create(DeptManagerApi.class);
        RequestBody body = null;

        try {
            // A JSONException is only printed; body then stays null and the request below is still
            // built.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildGetManagerDept(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The view must be an RxAppCompatActivity, or this cast throws ClassCastException before
        // anything is subscribed.
        api.getManagerDeptList(body).compose(((RxAppCompatActivity) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult()).subscribe(new ManagerDeptListSuccessAction(this), new ManagerListErrorAction(this));
    }

    // Same request, bound through the other lifecycle-aware base type of the view.
    public void loadManagerDeptsBound() {
        DeptManagerApi api = ApiClient.getInstance().create(DeptManagerApi.class);
        RequestBody body = null;

        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildGetManagerDept(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        api.getManagerDeptList(body).compose(((com.trello.rxlifecycle2.LifecycleProvider<?>) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult()).subscribe(new ManagerDeptListSuccessAltAction(this), new ManagerDeptErrorAction(this));
    }
}
