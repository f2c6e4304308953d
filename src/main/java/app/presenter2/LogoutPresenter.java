/*
 * Sends a logout request for the current session through NotifyApi and reports the outcome to an
 * ILogoutView via LogoutSuccessAction or LogoutErrorAction. The view must be an
 * RxAppCompatActivity, because it is cast to one to bind the request to its lifecycle.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.NotifyApi;
import com.talromex.iview.ILogoutView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class LogoutPresenter {

    ILogoutView view;

    public LogoutPresenter(ILogoutView view) {
        this.view = view;
    }

    public void logout() {

        // The session id is read from Global when logout runs, so the body carries the session
        // that is active at that moment.
        NotifyApi api = RetrofitClient.getInstance().create(NotifyApi.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildLogout(
                    Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            // If the body cannot be built, body stays null and the logout request is still made
            // with it.
            e.printStackTrace();
        }


        api.logout(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .subscribe(new LogoutSuccessAction(this),new LogoutErrorAction(this));
    }



}
