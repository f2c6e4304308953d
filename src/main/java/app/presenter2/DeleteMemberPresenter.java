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

    public void deleteMember(String userids) {
        RetrofitClient.getInstance().create(ContactApi.class).deleteContact(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildBatchDeleteUser(Global.getGlobal().getLoginUser().getSessionId(), userids)))
                .a(((com.trello.rxlifecycle2.components.support.a_2) view).i())

                .a(RxSchedulers.subscribeScheduler())

                .a(RxSchedulers.observeScheduler())

                .a(new DeleteMemberConsumer(this),
                        new DeleteErrorHandler(this));
    }


}
