/*
 * Sends member-editing requests for the logged-in session and routes the replies to an
 * IEditMemberView. loadEditFields fetches a random password through ContactApi, and editMember
 * posts the edited user fields through EditMemberApi. Both bind to the view's lifecycle, apply the
 * RxSchedulers transformers, and hand results to consumers that call back into view.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.ContactApi;
import com.talromex.http.api.EditMemberApi;
import com.talromex.iview.IEditMemberView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class EditMemberPresenter {
    /**
     * The consumers read this as presenter.view, and both methods cast it to RxAppCompatActivity,
     * so it must be such an activity or a ClassCastException is thrown.
     */
    IEditMemberView view;

    public EditMemberPresenter(IEditMemberView view) {
        this.view = view;
    }

    /**
     * Sends only the session id, via buildRandomPassword. RandomPasswordConsumer gets the reply
     * and EditMemberErrorConsumer any failure.
     */
    public void loadEditFields() {
        RequestBody requestBody = null;
        ContactApi create = RetrofitClient.getInstance().create(ContactApi.class);
        try {
            requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildRandomPassword(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        create.getRandomPassword(requestBody).compose(((RxAppCompatActivity) this.view).bindToLifecycle()).compose(RxSchedulers.subscribeScheduler()).compose(RxSchedulers.observeScheduler()).subscribe(new RandomPasswordConsumer(this), new EditMemberErrorConsumer(this));
    }

    /**
     * All fifteen strings are passed to buildEditUser by position in exactly this order, so
     * reordering the parameters changes what the builder receives in each slot. EditMemberConsumer
     * and EditMemberErrorHandler handle the outcome.
     */
    public void editMember(String temp, String name, String nickName2, String gender, String pwdLevel, String genPwd, String pwd, String confirm
            , String telephone, String department, String deptId, String otherDept, String simultaneousDeptId, String otherSdept, String simultaneousSdeptId) {
        RequestBody requestBody = null;
        EditMemberApi editMemberApi= RetrofitClient.getInstance().create(EditMemberApi.class);
        try {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildEditUser(Global.getGlobal().getLoginUser().getSessionId(), temp, name, nickName2, gender
                            , pwdLevel, genPwd, pwd, confirm, telephone, department, deptId, otherDept, simultaneousDeptId, otherSdept, simultaneousSdeptId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        editMemberApi.editMember(requestBody).compose(((RxAppCompatActivity) this.view).bindToLifecycle())
                .compose(RxSchedulers.subscribeScheduler()).compose(RxSchedulers.observeScheduler()).subscribe(new EditMemberConsumer(this), new EditMemberErrorHandler(this));
    }
}
