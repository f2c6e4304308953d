/*
 * Issues three menu requests, list loading, order swap and visibility change, each building a JSON
 * body with the session id, calling MenuApi and subscribing a success and an error consumer that
 * report back to the view. Swap and visibility both post to submitMenu and differ in the body
 * builder and the consumers.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.JsonBuilder;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.MenuApi;
import com.talromex.iview.IChangeMenuStatusView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class ChangeMenuStatusPresenter {
    /**
     * Must be an RxAppCompatActivity, since every request casts it to one to bind the stream to
     * that activity's lifecycle; consumers read it directly.
     */
    IChangeMenuStatusView view;

    public ChangeMenuStatusPresenter(IChangeMenuStatusView view) {
        this.view = view;
    }

    /**
     * 载入菜单列表
     */
    public void loadMenuList() {
        MenuApi menuApi = RetrofitClient.getInstance().create(MenuApi.class);
        // A JSONException is printed and leaves body null; the call is still made.
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , JsonBuilder.buildMenuList(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Errors from the list load reach view.getMenuListError rather than the generic error
        // method.
        menuApi
                .getMenuList(body)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new MenuListConsumer(this), new MenuListErrorHandler(this));
    }

    /**
     * 交换菜单顺序
     *
     * @param fromMenuId
     * @param toMenuId
     */
    public void exchangeMenuOrder(String fromMenuId, String toMenuId) {
        MenuApi menuApi = RetrofitClient.getInstance().create(MenuApi.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , JsonBuilder.buildExchangeMenuOrder(Global.getGlobal().getLoginUser().getSessionId(), fromMenuId, toMenuId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shares submitMenu with changeMenuStatus; what differs is the body, built from both menu
        // ids, and the consumers, whose errors go to exchangeMenuOrderError.
        menuApi
                .submitMenu(body)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ExchangeMenuOrderConsumer(this), new ExchangeMenuOrderErrorHandler(this));
    }

    /**
     * 设置菜单是否显示
     *
     * @param menuId
     * @param visible
     */
    public void changeMenuStatus(String menuId, String visible) {
        MenuApi menuApi = RetrofitClient.getInstance().create(MenuApi.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , JsonBuilder.buildChangeMenuStatus(Global.getGlobal().getLoginUser().getSessionId(), menuId, visible));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // visible is passed on as a String untouched; results go to ChangeMenuStatusConsumer,
        // failures to MenuStatusErrorHandler and view.error.
        menuApi
                .submitMenu(body)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ChangeMenuStatusConsumer(this), new MenuStatusErrorHandler(this));
    }
}
