package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.ApiClient;
import com.talromex.http.JsonRequests;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.CallRecordApi;
import com.talromex.iview.ICallListView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class CallListPresenter {
    ICallListView view;

    public CallListPresenter(ICallListView view) {
        this.view = view;
    }

    public void queryCallList(String groupId, String userId, String pageSize, String pageNum) {
        CallRecordApi api = ApiClient.getInstance().create(CallRecordApi.class);
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonRequests.callListQuery(Global.getGlobal().getLoginUser().getSessionId(), groupId, userId, pageSize, pageNum));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.query(body).a(((com.trello.rxlifecycle2.components.support.a_2) this.view).i()).a(RxSchedulers.applySchedulers())
                .a(RxSchedulers.handleResponse()).a(new CallListConsumer(this), new CallListErrorHandler(this));
    }

    public void queryCallListPaged(String groupId, String userId, String pageSize, String pageNum) {
        CallRecordApi api = ApiClient.getInstance().create(CallRecordApi.class);
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonRequests.callListQuery(Global.getGlobal().getLoginUser().getSessionId(), groupId, userId, pageSize, pageNum));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.query(body).a(((com.trello.rxlifecycle2.components.support.a_2) this.view).i()).a(RxSchedulers.applyPagingSchedulers())
                .a(RxSchedulers.handleResponse()).a(new PagedCallListConsumer(this), new PagedCallListErrorHandler(this));
    }

    public void queryCallListOnActivity(String groupId, String userId, String pageSize, String pageNum) {
        CallRecordApi api = ApiClient.getInstance().create(CallRecordApi.class);
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonRequests.callListQuery(Global.getGlobal().getLoginUser().getSessionId(), groupId, userId, pageSize, pageNum));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.query(body).a(((RxAppCompatActivity) this.view).l()).a(RxSchedulers.applySchedulers()).a(RxSchedulers.handleResponse())
                .a(new ActivityCallListConsumer(this), new ActivityCallListErrorHandler(this));
    }

    public void queryCallListExport(String groupId, String userId, String pageSize, String pageNum) {
        CallRecordApi api = ApiClient.getInstance().create(CallRecordApi.class);
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonRequests.callListExportQuery(Global.getGlobal().getLoginUser().getSessionId(), groupId, userId, pageSize, pageNum));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.queryExport(body).a(((com.trello.rxlifecycle2.components.support.a_2) this.view).i()).a(RxSchedulers.applySchedulers())
                .a(RxSchedulers.handleResponse()).a(new ExportCallListConsumer(this), new ExportCallListErrorHandler(this));
    }

    public void searchCallList(String memberSystemCode, String groupId, int type, int cnt, String search, int callSource) {
        CallRecordApi api = ApiClient.getInstance().create(CallRecordApi.class);
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonRequests.callListSearch(Global.getGlobal().getLoginUser().getSessionId(), memberSystemCode, groupId, type, cnt, search, callSource));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.search(body).a(((com.trello.rxlifecycle2.components.support.a_2) this.view).i()).a(RxSchedulers.applySchedulers())
                .a(RxSchedulers.handleResponse()).a(new SearchCallListConsumer(this), new SearchCallListErrorHandler(this));
    }

    public void deleteCallList(org.json.a_2 call, String userId, String activeId) {
        CallRecordApi api = ApiClient.getInstance().create(CallRecordApi.class);
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonRequests.callListDelete(Global.getGlobal().getLoginUser().getSessionId(), call, userId, activeId));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.delete(body).a(((com.trello.rxlifecycle2.components.support.a_2) this.view).i()).a(RxSchedulers.applySchedulers())
                .a(RxSchedulers.handleResponse()).a(new DeleteCallListConsumer(this), new DeleteCallListErrorHandler(this));
    }

    public void updateCallList(org.json.a_2 id, String des, String callId) {
        CallRecordApi api = ApiClient.getInstance().create(CallRecordApi.class);
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonRequests.callListDelete(Global.getGlobal().getLoginUser().getSessionId(), id, des, callId));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.delete(body).a(((RxAppCompatActivity) this.view).l()).a(RxSchedulers.applySchedulers()).a(RxSchedulers.handleResponse())
                .a(new UpdateCallListConsumer(this), new UpdateCallListErrorHandler(this));
    }
}
