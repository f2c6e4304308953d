/*
 * Sends card-holder requests through Retrofit and RxJava and hands replies to small Consumer
 * classes that call back into the view field. Each request method builds a JSON body, calls a
 * CardBoxApi endpoint, binds the stream to the view's lifecycle, applies the shared RxSchedulers
 * transformers, then subscribes a success and an error consumer. Removal builds its own signed
 * JSON through buildRemoveCardHolderJson.
 */
package app.presenter2;

import com.google.gson.Gson;
import com.talromex.global.Global;
import com.talromex.http.EncryptUtil;
import com.talromex.http.JsonBuilder;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.CardBoxApi;
import com.talromex.iview.ICardBoxView;
import com.talromex.webrtc.meeting.TimeUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class CardBoxPresenter {
    /**
     * Read directly by the package's consumer classes; it must also implement RxLifecycle's
     * LifecycleProvider, because every request casts it to one.
     */
    ICardBoxView view;

    public CardBoxPresenter(ICardBoxView view) {
        this.view = view;
    }

    /**
     * 载入当前用户的名片夹
     */
    public void loadCardBox() {
        CardBoxApi cardBoxApi = RetrofitClient.getInstance().create(CardBoxApi.class);
        // If building the JSON throws, the exception is only printed and the request still goes
        // out with body left null.
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , JsonBuilder.buildCardHolderList(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // bindToLifecycle disposes the subscription when the view's lifecycle ends; results go to
        // CardBoxConsumer and failures to CardBoxLoadErrorConsumer.
        cardBoxApi
                .getCardBoxList(body)
                .compose(((com.trello.rxlifecycle2.LifecycleProvider<?>) view).bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new CardBoxConsumer(this), new CardBoxLoadErrorConsumer(this));
    }

    /**
     * 构造请求数据
     *
     * @param fromUserId
     * @return
     */
    public String buildRemoveCardHolderJson(String fromUserId) {
        String sessionId = Global.getGlobal().getLoginUser().getSessionId();
        // 14-digit yyyyMMddHHmmss timestamp; it and the fresh random serial id go into both the
        // signature input and the map.
        String time = TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss");
        String serialId = TimeUtil.randomUuid();
        String appkey = "PAMP_APP";
        String securityKey = "PAMP_ENCODE_KEY_12345678";
        String appSecurity = "PAMP_APP_PWD";
        // Signature input joins app key, app secret, command name, timestamp and serial id with no
        // separators; the command must match the command field below.
        String oriVerfiyData = appkey + appSecurity + "removeCardHolderItem" + time + serialId;
        // If encryption throws, the trace is printed and verifyData stays null when put into the
        // map.
        String verifyData = null;
        try {
            verifyData = EncryptUtil.encrypt(oriVerfiyData, securityKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("sender", appkey);
        map.put("command", "removeCardHolderItem");
        map.put("timestamp", time);
        map.put("serialId", serialId);
        map.put("sessionId", sessionId);
        // Gson writes the list as a JSON array, so fromUserId "u1" becomes fromUserIdList ["u1"];
        // HashMap fixes no key order.
        List<String> fromUserIdList = Arrays.asList(fromUserId);
        map.put("fromUserIdList", fromUserIdList);
        map.put("verifyData", verifyData);
        return new Gson().toJson(map);
    }

    /**
     * 删除名片夹中的联系人
     *
     * @param fromUserId
     */
    public void removeCardHolder(String fromUserId) {
        CardBoxApi cardBoxApi = RetrofitClient.getInstance().create(CardBoxApi.class);
        // buildRemoveCardHolderJson declares no checked exception, so unlike the other methods no
        // try block is needed here.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , buildRemoveCardHolderJson(fromUserId));
        cardBoxApi
                .removeCardBox(body)
                .compose(((com.trello.rxlifecycle2.LifecycleProvider<?>) view).bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new CancelCollectionConsumer(this), new CardBoxCollectErrorConsumer(this));
    }

    /**
     * 收藏用户
     *
     * @param applyUserId
     * @param openUserId
     */
    public void updateCardHolder(String applyUserId, String openUserId) {
        CardBoxApi cardBoxApi = RetrofitClient.getInstance().create(CardBoxApi.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , PampJsonRequests.buildShareCard(Global.getGlobal().getLoginUser().getSessionId(), applyUserId, openUserId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success goes to CollectCardConsumer and failure to CardBoxRemoveErrorConsumer, each
        // given this presenter.
        cardBoxApi
                .submitCardBox(body)
                .compose(((com.trello.rxlifecycle2.LifecycleProvider<?>) view).bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new CollectCardConsumer(this), new CardBoxRemoveErrorConsumer(this));
    }
}
