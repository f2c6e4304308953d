/*
 * Deletes a batch of users for the logged-in session and reports the outcome to an
 * IDeleteMemberView. One call builds the JSON body, posts it through ContactApi.deleteContact, and
 * binds the stream to the view's lifecycle. It then subscribes DeleteMemberConsumer for success
 * and DeleteErrorHandler for failure.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.ContactApi;
import com.talromex.iview.IDeleteMemberView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DeleteMemberPresenter {

    IDeleteMemberView view;

    public DeleteMemberPresenter(IDeleteMemberView view) {
        this.view = view;
    }

    /**
     * No JSON exception is caught here, so anything thrown while building the body reaches the
     * caller before the request is subscribed; the userids string is passed through unchanged.
     */
    public void deleteMember(String userids) {
        RetrofitClient.getInstance().create(ContactApi.class).deleteContact(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildBatchDeleteUser(Global.getGlobal().getLoginUser().getSessionId(), userids)))
                .compose(((com.trello.rxlifecycle2.LifecycleProvider<?>) view).bindToLifecycle())

                .compose(RxSchedulers.subscribeScheduler())

                .compose(RxSchedulers.observeScheduler())

                .subscribe(new DeleteMemberConsumer(this),
                        new DeleteErrorHandler(this));
    }


}
