/*
 * Sends two extension-phone requests through ExtPhoneListApi: unbindPhone posts an unbind body for
 * a user and extension, and bindPhone posts a body built with the mobile and extension to
 * getExtPhoneList. Both bind to the view's lifecycle, apply the shared RxSchedulers transformers
 * and hand results to package consumers that call the view.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.ExtPhoneListApi;
import com.talromex.iview.IExtSettingBindPhoneView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class ExtSettingBindPhonePresenter {
    /**
     * Must be an RxAppCompatActivity, because both requests cast it for lifecycle binding.
     */
    IExtSettingBindPhoneView view;

    public ExtSettingBindPhonePresenter(IExtSettingBindPhoneView view) {
        this.view = view;
    }


    /**
     * 分机解绑号码
     *
     * @param userId
     * @param extNo
     */
    public void unbindPhone(String userId, String extNo) {
        ExtPhoneListApi extPhoneListApi = RetrofitClient.getInstance().create(ExtPhoneListApi.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , PampJsonRequests.buildUnBindUser(Global.getGlobal().getLoginUser().getSessionId()
                            , userId
                            , extNo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success goes to UnBindUserConsumer; failure to BindPhoneErrorHandler, which reports
        // through view.error.
        extPhoneListApi
                .getUnBindUserList(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new UnBindUserConsumer(this), new BindPhoneErrorHandler(this));
    }

    /**
     * 获取分机绑定的手机号列表
     *
     * @param userId
     */
    public void bindPhone(String userId, String mobile, String extNo) {
        ExtPhoneListApi extPhoneListApi = RetrofitClient.getInstance().create(ExtPhoneListApi.class);
        RequestBody body = null;
        try {
            // The builder receives the session id, userId, the fixed literal "unused", mobile and
            // extNo in that order; a JSONException leaves body null and the call still runs.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , PampJsonRequests.buildGetExtPhoneList(Global.getGlobal().getLoginUser().getSessionId()
                            , userId
                            , "unused"
                            , mobile
                            , extNo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Results go to ExtPhoneListConsumer, which calls view.getExtPhoneList.
        extPhoneListApi
                .getExtPhoneList(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ExtPhoneListConsumer(this), new BindPhoneErrorCallback(this));
    }
}
