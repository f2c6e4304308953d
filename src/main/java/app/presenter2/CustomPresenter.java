/*
 * Sends customer requests through a CustomerApi proxy and delivers the results to the view. Each
 * method builds a JSON body from the logged-in user's session id and its own arguments, then ties
 * the observable to the view's lifecycle. It applies the shared scheduler and response
 * transformers and subscribes a success relay and an error relay, each given this presenter. Four
 * methods cast the view to RxAppCompatActivity and three cast it to LifecycleProvider, so the view
 * must satisfy the cast on each path that runs.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.ApiClient;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.CustomerApi;
import com.talromex.iview.ICustomView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class CustomPresenter {
    /**
     * Package-visible so the relays and consumers given this presenter can reach the view.
     */
    ICustomView view;

    public CustomPresenter(ICustomView view) {
        this.view = view;
    }

    /**
     * Needs the view to be an RxAppCompatActivity; all ten strings go to buildAddCustomer in the
     * order received.
     */
    public void saveCustomer(String customerId, String customerName, String customerNote, String customerPhone, String customerMail, String customerTel, String customerIco, String customerCompany, String postion, String customDepart) {
        CustomerApi api = ApiClient.getInstance().create(CustomerApi.class);
        RequestBody body;
        try {
            // A logged-in user is required for the session id; on a JSONException the trace is
            // printed and a null body is passed to the api.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildAddCustomer(Global.getGlobal().getLoginUser().getSessionId(), customerId, customerName, customerNote, customerPhone, customerMail, customerTel, customerIco, customerCompany, postion, customDepart));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.save(body).compose(((RxAppCompatActivity) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResponse())
                .subscribe(new AddCustomResultRelay(this), new ErrorRelay3(this));
    }

    /**
     * buildCustomerList reads its four arguments by position, so here type and searchKey fill the
     * first two slots and the last is empty; for example ("1", "abc") becomes (session, "1",
     * "abc", "").
     */
    public void queryCustomerSearch(String type, String searchKey) {
        CustomerApi api = ApiClient.getInstance().create(CustomerApi.class);
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildCustomerList(Global.getGlobal().getLoginUser().getSessionId(), type, searchKey, ""));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.query(body).compose(((com.trello.rxlifecycle2.LifecycleProvider<?>) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResponse()).subscribe(new CustomListRelay1(this), new ErrorRelay6(this));
    }

    /**
     * The position is not sent to the server; it only goes to DeleteCustomRelay together with this
     * presenter.
     */
    public void deleteCustomer(String customerId, int position) {
        CustomerApi api = ApiClient.getInstance().create(CustomerApi.class);
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildDeleteCustomer(Global.getGlobal().getLoginUser().getSessionId(), customerId));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.delete(body).compose(((RxAppCompatActivity) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResponse())
                .subscribe(new DeleteCustomRelay(this, position), new ErrorRelay9(this));
    }

    /**
     * Fills all three customer-list slots with groupId, userId and customerId, and reuses the same
     * success relay as queryCustomerSearch but with its own error relay.
     */
    public void queryCustomerDetail(String groupId, String userId, String customerId) {
        CustomerApi api = ApiClient.getInstance().create(CustomerApi.class);
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildCustomerList(Global.getGlobal().getLoginUser().getSessionId(), groupId, userId, customerId));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.query(body).compose(((com.trello.rxlifecycle2.LifecycleProvider<?>) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResponse()).subscribe(new CustomListRelay1(this), new ErrorRelay13(this));
    }

    /**
     * customerId takes the first slot and userId the second, which is the reverse of
     * queryCustomerDetail's order for userId and customerId.
     */
    public void queryCustomerBrief(String customerId, String userId) {
        CustomerApi api = ApiClient.getInstance().create(CustomerApi.class);
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildCustomerList(Global.getGlobal().getLoginUser().getSessionId(), customerId, userId, ""));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.query(body).compose(((RxAppCompatActivity) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResponse())
                .subscribe(new CustomListRelay2(this), new ErrorRelay17(this));
    }

    /**
     * type, fom and size fill the three slots in order; unlike the other queries, the reply goes
     * to CustomerListConsumer and the view's searchCustomerList.
     */
    public void loadCustomerList(String type, String fom, String size) {
        CustomerApi api = ApiClient.getInstance().create(CustomerApi.class);
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildCustomerList(Global.getGlobal().getLoginUser().getSessionId(), type, fom, size));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.query(body).compose(((RxAppCompatActivity) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResponse())
                .subscribe(new CustomerListConsumer(this), new CustomerListErrorAction(this));
    }

    /**
     * Posts to the getCustomer endpoint with a body holding only the session id and systemCode.
     */
    public void queryCustomerTags(String systemCode) {
        CustomerApi api = ApiClient.getInstance().create(CustomerApi.class);
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildGetCustomer(Global.getGlobal().getLoginUser().getSessionId(), systemCode));
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        api.getCustomer(body).compose(((com.trello.rxlifecycle2.LifecycleProvider<?>) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResponse()).subscribe(new CustomerRelay(this), new ErrorRelay21(this));
    }
}
