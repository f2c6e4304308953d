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
        api.query(body).compose(((com.trello.rxlifecycle2.LifecycleProvider) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResponse()).subscribe(new CallListConsumer(this), new CallListErrorHandler(this));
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
        api.query(body).compose(((com.trello.rxlifecycle2.LifecycleProvider) this.view).bindToLifecycle()).compose(RxSchedulers.applyPagingSchedulers())
                .compose(RxSchedulers.handleResponse()).subscribe(new PagedCallListConsumer(this), new PagedCallListErrorHandler(this));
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
        api.query(body).compose(((RxAppCompatActivity) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResponse())
                .subscribe(new ActivityCallListConsumer(this), new ActivityCallListErrorHandler(this));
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
        api.queryExport(body).compose(((com.trello.rxlifecycle2.LifecycleProvider) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResponse()).subscribe(new ExportCallListConsumer(this), new ExportCallListErrorHandler(this));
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
        api.search(body).compose(((com.trello.rxlifecycle2.LifecycleProvider) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResponse()).subscribe(new SearchCallListConsumer(this), new SearchCallListErrorHandler(this));
    }

    public void deleteCallList(org.json.JSONArray call, String userId, String activeId) {
        CallRecordApi api = ApiClient.getInstance().create(CallRecordApi.class);
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonRequests.callListDelete(Global.getGlobal().getLoginUser().getSessionId(), call, userId, activeId));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.delete(body).compose(((com.trello.rxlifecycle2.LifecycleProvider) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResponse()).subscribe(new DeleteCallListConsumer(this), new DeleteCallListErrorHandler(this));
    }

    public void updateCallList(org.json.JSONArray id, String des, String callId) {
        CallRecordApi api = ApiClient.getInstance().create(CallRecordApi.class);
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonRequests.callListDelete(Global.getGlobal().getLoginUser().getSessionId(), id, des, callId));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.delete(body).compose(((RxAppCompatActivity) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResponse())
                .subscribe(new UpdateCallListConsumer(this), new UpdateCallListErrorHandler(this));
    }
}
