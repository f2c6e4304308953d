/*
 * Drives the extension-setting screen with two ExtNumberApi calls: saveExtSetting submits a
 * bind-phone body and queryExtNo checks an extension for a mobile number. Each builds the JSON
 * with the session id, binds to the view's lifecycle, applies the RxSchedulers transformers and
 * subscribes consumers that forward to view.bindPhone, view.checkExtNo or view.error.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.JsonBuilder;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.ExtNumberApi;
import com.talromex.iview.IExtSettingOneView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class ExtSettingOnePresenter {
    /**
     * Must implement RxLifecycle's LifecycleProvider because both calls cast it; the consumers
     * read this field directly.
     */
    IExtSettingOneView view;

    public ExtSettingOnePresenter(IExtSettingOneView view) {
        this.view = view;
    }

    /**
     * 扩展设置，绑定手机号
     *
     * @param adminMobile
     * @param applyUserId
     * @param mobile
     * @param mss
     * @param media
     * @param gate
     */
    public void saveExtSetting(String adminMobile, String applyUserId, String mobile, String mss, String media, String gate) {
        ExtNumberApi extNumberApi = RetrofitClient.getInstance().create(ExtNumberApi.class);
        RequestBody body = null;
        try {
            // Arguments go as session id, adminMobile, applyUserId, mobile, mss, gate, media, so
            // gate comes before media, unlike this method's parameter order; keep both in step
            // when changing either signature.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , com.talromex.http.PampJsonRequests.buildBindPhone(Global.getGlobal().getLoginUser().getSessionId(), adminMobile, applyUserId, mobile, mss, gate, media));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        extNumberApi
                .submitExtNo(body)
                .compose(((com.trello.rxlifecycle2.LifecycleProvider<?>) view).bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new BindPhoneConsumer(this), new ExtSettingOneErrorHandler(this));
    }

    /**
     * 查询扩展号
     *
     * @param mobile
     */
    public void queryExtNo(String mobile) {
        ExtNumberApi extNumberApi = RetrofitClient.getInstance().create(ExtNumberApi.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , JsonBuilder.buildCheckExtNo(Global.getGlobal().getLoginUser().getSessionId(), mobile));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success goes to CheckExtNoConsumer, failure to ExtSettingOneErrorListener.
        extNumberApi
                .checkExtNo(body)
                .compose(((com.trello.rxlifecycle2.LifecycleProvider<?>) view).bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new CheckExtNoConsumer(this), new ExtSettingOneErrorListener(this));
    }
}
