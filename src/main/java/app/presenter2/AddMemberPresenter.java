/*
 * Handles the two server calls made by the add-member view: fetching a random password and
 * creating a user. Each method builds a JSON body carrying the logged-in user's session id and
 * posts it through ContactApi. The reply goes to a success consumer, and failures go to a handler
 * that shows the message on the view. The two calls are independent, and nothing here requires the
 * password to be fetched before addMember.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.ContactApi;
import com.talromex.iview.IAddMemberView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class AddMemberPresenter {

    IAddMemberView view;

    public AddMemberPresenter(IAddMemberView view) {
        this.view = view;
    }

    public void queryRandomPassword() {
        ContactApi contactApi = RetrofitClient.getInstance().create(ContactApi.class);
        RequestBody body = null;

        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildRandomPassword(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Casting the view to RxAppCompatActivity ties the call to the activity lifecycle, so the
        // view must be one. Work runs on the IO scheduler, and callbacks arrive on the main
        // thread.
        contactApi.getRandomPassword(body).compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxSchedulers.subscribeOnIo())
                .compose(RxSchedulers.observeOnMain())
                .subscribe(new RandomPasswordConsumer2(this), new RandomPasswordErrorHandler(this));
    }

    public void addMember(String name, String phone, String mail, String code, String deptCode, String loginName, String loginPass) {
        ContactApi contactApi = RetrofitClient.getInstance().create(ContactApi.class);

        RequestBody body = null;
        try {
            // All seven arguments go into the request beside the current session id, passed
            // through as given with no checks here.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildAddUser(Global.getGlobal().getLoginUser().getSessionId(), name, phone, mail, code, deptCode, loginName, loginPass));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        contactApi.addUser(body).compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxSchedulers.subscribeOnIo())
                .compose(RxSchedulers.observeOnMain())
                .subscribe(new AddMemberConsumer(this), new AddMemberErrorHandler(this));
    }

}
