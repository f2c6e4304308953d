/*
 * Groups the person-info server calls made through PersonInfoApi. Three lookups by user id and
 * type differ only in how they bind to the lifecycle and which callbacks they report to. The other
 * two calls are a set-avatar request and a lookup by code. Each method builds a JSON body with the
 * logged-in user's session id, subscribes on the IO scheduler and observes on the main thread.
 * Nothing is kept between calls apart from the view.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.PersonInfoApi;
import com.talromex.iview.IPersonInfoView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.LifecycleProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class PersonInfoPresenter {

    IPersonInfoView view;

    public PersonInfoPresenter(IPersonInfoView view) {
        this.view = view;
    }

    /**
     * Binds through LifecycleProvider, so the view need not be an activity, only lifecycle-aware.
     * Results go to MessagePersonInfoConsumer and failures to SelfAvatarErrorReporter.
     */
    public void queryPersonInfo(String userId, String userType) {

        PersonInfoApi personInfoApi = RetrofitClient.getInstance().create(PersonInfoApi.class);

        RequestBody body = null;
        try {
            // The session id is read from the global login user at call time, so each request
            // carries whatever session is current then.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildGetPersonInfo(Global.getGlobal().getLoginUser().getSessionId(), userId, userType));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        personInfoApi.getPersonInfo(body).compose(((LifecycleProvider<?>) view).bindToLifecycle())
                .compose(RxSchedulers.subscribeOnIo())
                .compose(RxSchedulers.observeOnMain())
                .subscribe(new MessagePersonInfoConsumer(this), new SelfAvatarErrorReporter(this));
    }

    /**
     * Sends the same request as queryPersonInfo, but the view must be an RxAppCompatActivity for
     * the cast to succeed. Results go to PersonInfoConsumer and failures to
     * SelfAvatarErrorListener.
     */
    public void queryPersonInfoByLifecycle(String userId, String userType) {

        PersonInfoApi personInfoApi = RetrofitClient.getInstance().create(PersonInfoApi.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildGetPersonInfo(Global.getGlobal().getLoginUser().getSessionId(), userId, userType));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        personInfoApi.getPersonInfo(body).compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxSchedulers.subscribeOnIo())
                .compose(RxSchedulers.observeOnMain())
                .subscribe(new PersonInfoConsumer(this), new SelfAvatarErrorListener(this));
    }

    /**
     * Sends the same request again with LifecycleProvider binding. Only the callbacks differ:
     * PersonInfoCallback receives results and SelfAvatarErrorReceiver receives failures.
     */
    public void queryPersonInfoBySearch(String userId, String userType) {

        PersonInfoApi personInfoApi = RetrofitClient.getInstance().create(PersonInfoApi.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildGetPersonInfo(Global.getGlobal().getLoginUser().getSessionId(), userId, userType));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        personInfoApi.getPersonInfo(body).compose(((LifecycleProvider<?>) view).bindToLifecycle())
                .compose(RxSchedulers.subscribeOnIo())
                .compose(RxSchedulers.observeOnMain())
                .subscribe(new PersonInfoCallback(this), new SelfAvatarErrorReceiver(this));
    }

    /**
     * Posts a set-avatar request carrying the phone number and picture value, bound to an
     * RxAppCompatActivity view. It reports through SelfAvatarConsumer and SelfAvatarErrorCallback.
     */
    public void queryPersonRecord(String phoneNum, String pic) {

        PersonInfoApi personInfoApi = RetrofitClient.getInstance().create(PersonInfoApi.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildSetSelfAvatar(Global.getGlobal().getLoginUser().getSessionId(), phoneNum, pic));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        personInfoApi.setSelfAvatar(body).compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxSchedulers.subscribeOnIo())
                .compose(RxSchedulers.observeOnMain())
                .subscribe(new SelfAvatarConsumer(this), new SelfAvatarErrorCallback(this));
    }

    /**
     * Looks a person up by the given code, which is passed to buildGetPersonInfoByPhone. The reply
     * reaches the view's getPersonInfo through PersonInfoConsumer2, and failures reach
     * SelfAvatarErrorHandler.
     */
    public void queryPersonByCode(String code) {

        PersonInfoApi personInfoApi = RetrofitClient.getInstance().create(PersonInfoApi.class);

        RequestBody body = null;

        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildGetPersonInfoByPhone(Global.getGlobal().getLoginUser().getSessionId(), code));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        personInfoApi.getPersonInfoByPhone(body).compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxSchedulers.subscribeOnIo())
                .compose(RxSchedulers.observeOnMain())
                .subscribe(new PersonInfoConsumer2(this), new SelfAvatarErrorHandler(this));
    }
}
