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
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildGetManagerDept(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        api.getManagerDeptList(body).a(((RxAppCompatActivity) this.view).l()).a(RxSchedulers.applySchedulers()).a(RxSchedulers.handleResult()).a(new ManagerDeptListSuccessAction(this), new ManagerListErrorAction(this));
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

        api.getManagerDeptList(body).a(((com.trello.rxlifecycle2.components.support.a_2) this.view).i()).a(RxSchedulers.applySchedulers()).a(RxSchedulers.handleResult()).a(new ManagerDeptListSuccessAltAction(this), new ManagerDeptErrorAction(this));
    }
}
