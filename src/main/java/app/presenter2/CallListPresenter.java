/*
 * Sends call-record requests to the server and passes each reply to the view. Every method builds
 * a JSON body from the logged-in user's session id and its own arguments, then posts it through a
 * CallRecordApi proxy. It ties the stream to the view's lifecycle, applies the shared scheduler
 * and response-handling transformers, and subscribes one relay for results and one for errors.
 * Each relay receives this presenter and reaches the view through the package-visible view field.
 * The view must be a lifecycle provider, and two methods need it to be an RxAppCompatActivity.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.ApiClient;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.CallRecordApi;
import com.talromex.iview.ICallListView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class CallListPresenter {
    /**
     * Package-visible so the relay and consumer classes given this presenter can call back into
     * the view; every request also casts it to a lifecycle type.
     */
    ICallListView view;

    public CallListPresenter(ICallListView view) {
        this.view = view;
    }

    /**
     * The paging values are strings that go straight into the request JSON, with no parsing or
     * range check here.
     */
    public void queryCallList(String groupId, String userId, String pageSize, String pageNum) {
        CallRecordApi api = ApiClient.getInstance().create(CallRecordApi.class);
        RequestBody body;
        try {
            // The session id comes from the global login user, so a user must be logged in before
            // any request; on a JSONException the trace is printed and a null body is passed on to
            // the api.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildSearchCallList(Global.getGlobal().getLoginUser().getSessionId(), groupId, userId, pageSize, pageNum));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        // The cast needs the view to implement LifecycleProvider, otherwise a ClassCastException
        // is thrown before any request goes out; the transformers apply in the order written:
        // lifecycle binding, scheduling, then response handling.
        api.query(body).compose(((com.trello.rxlifecycle2.LifecycleProvider<?>) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResponse()).subscribe(new CallListRelay1(this), new ErrorRelay2(this));
    }

    /**
     * Same request and body as queryCallList; it differs only in the paging scheduler transformer
     * and its own result and error relays.
     */
    public void queryCallListPaged(String groupId, String userId, String pageSize, String pageNum) {
        CallRecordApi api = ApiClient.getInstance().create(CallRecordApi.class);
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildSearchCallList(Global.getGlobal().getLoginUser().getSessionId(), groupId, userId, pageSize, pageNum));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.query(body).compose(((com.trello.rxlifecycle2.LifecycleProvider<?>) this.view).bindToLifecycle()).compose(RxSchedulers.applyPagingSchedulers())
                .compose(RxSchedulers.handleResponse()).subscribe(new CallListRelay2(this), new ErrorRelay5(this));
    }

    /**
     * Same request as queryCallList, but it binds through RxAppCompatActivity, so here the view
     * must be that activity class and not just any lifecycle provider.
     */
    public void queryCallListOnActivity(String groupId, String userId, String pageSize, String pageNum) {
        CallRecordApi api = ApiClient.getInstance().create(CallRecordApi.class);
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildSearchCallList(Global.getGlobal().getLoginUser().getSessionId(), groupId, userId, pageSize, pageNum));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.query(body).compose(((RxAppCompatActivity) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResponse())
                .subscribe(new CallListRelay3(this), new ErrorRelay8(this));
    }

    /**
     * Builds its body with buildUserCallList instead of the search builder and posts it to the
     * export endpoint.
     */
    public void queryCallListExport(String groupId, String userId, String pageSize, String pageNum) {
        CallRecordApi api = ApiClient.getInstance().create(CallRecordApi.class);
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildUserCallList(Global.getGlobal().getLoginUser().getSessionId(), groupId, userId, pageSize, pageNum));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.queryExport(body).compose(((com.trello.rxlifecycle2.LifecycleProvider<?>) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResponse()).subscribe(new CallListRelay4(this), new ErrorRelay12(this));
    }

    /**
     * The three int arguments go into the JSON builder as given; the result goes to
     * ChildDeptMemberRelay.
     */
    public void searchCallList(String memberSystemCode, String groupId, int type, int cnt, String search, int callSource) {
        CallRecordApi api = ApiClient.getInstance().create(CallRecordApi.class);
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildSearchCorphbList(Global.getGlobal().getLoginUser().getSessionId(), memberSystemCode, groupId, type, cnt, search, callSource));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.getChildDeptAndMember(body).compose(((com.trello.rxlifecycle2.LifecycleProvider<?>) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResponse()).subscribe(new ChildDeptMemberRelay(this), new ErrorRelay16(this));
    }

    /**
     * The JSON array of calls goes into the body; on success DeleteCallListConsumer hands the
     * server's BaseBean to the view's delleteCallList.
     */
    public void deleteCallList(org.json.JSONArray call, String userId, String activeId) {
        CallRecordApi api = ApiClient.getInstance().create(CallRecordApi.class);
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildDeleteCallList(Global.getGlobal().getLoginUser().getSessionId(), call, userId, activeId));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.delete(body).compose(((com.trello.rxlifecycle2.LifecycleProvider<?>) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResponse()).subscribe(new DeleteCallListConsumer(this), new ErrorRelay20(this));
    }

    /**
     * Sends id, des and callId through the four-argument buildDeleteCallList to the same delete
     * endpoint; unlike deleteCallList, it needs the view to be an RxAppCompatActivity.
     */
    public void updateCallList(org.json.JSONArray id, String des, String callId) {
        CallRecordApi api = ApiClient.getInstance().create(CallRecordApi.class);
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildDeleteCallList(Global.getGlobal().getLoginUser().getSessionId(), id, des, callId));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.delete(body).compose(((RxAppCompatActivity) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResponse())
                .subscribe(new DeleteCallListSuccessAction(this), new DeleteCallListErrorAction(this));
    }
}
