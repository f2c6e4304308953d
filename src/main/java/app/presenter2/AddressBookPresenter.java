/*
 * Sends address-book requests to the contact service and routes each reply to the view through
 * small consumer objects. Every request method follows one pattern: build a JSON body with
 * PampJsonRequests around the logged-in user's session id, then post it through a ContactApi proxy
 * from RetrofitClient. The stream is bound to the view's lifecycle, passed through the
 * RxSchedulers transformers, and subscribed with a success consumer and an error consumer. Each
 * consumer holds this presenter and calls back into its view field. Methods come in pairs that
 * send the same request but cast the view differently and subscribe different consumers. Two
 * helpers search lists that are already loaded for an index-bar letter.
 */
package app.presenter2;

import com.talromex.bean.PhoneContact;
import com.talromex.entity.CorphbInfo;
import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.ContactApi;
import com.talromex.iview.IAddressBookView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.UnsupportedEncodingException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class AddressBookPresenter {
    /**
     * Receives all results. It is package-private so the consumer classes in this package can
     * reach it as presenter.view. Every request method casts it to a lifecycle type, so it must be
     * an Android component that implements that type.
     */
    IAddressBookView view;

    public AddressBookPresenter(IAddressBookView view) {
        this.view = view;
    }

    /**
     * Requests a unit's contacts for corpId and deptId. number and unitIndex go into the body,
     * while startIndex is not sent and is handed only to UnitContactSuccessAction. The view must
     * be an RxAppCompatActivity, or the cast throws ClassCastException.
     */
    public void loadChildDepts(String corpId, String deptId, int number, int unitIndex, int startIndex) {
        ContactApi create = RetrofitClient.getInstance().create(ContactApi.class);
        RequestBody requestBody = null;
        try {
            // If buildSearchExtAddrBook throws JSONException, the stack trace is printed and
            // requestBody is still null when the call below is made.
            requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildSearchExtAddrBook(Global.getGlobal().getLoginUser().getSessionId(), corpId
                            , deptId, number, unitIndex));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // RxLifecycle's bindToLifecycle ends the subscription when the activity reaches the
        // lifecycle event that matches the one at subscription. This keeps both consumers from
        // reaching a view that has gone.
        create.getUnitContact(requestBody).compose(((RxAppCompatActivity)view).bindToLifecycle()).compose(RxSchedulers.subscribeScheduler()).compose(RxSchedulers.observeScheduler()).subscribe(new UnitContactSuccessAction(this, startIndex), new UnitContactErrorAction(this));
    }

    /**
     * Sends the same request as loadChildDepts, but only needs the view to be some
     * LifecycleProvider. It delivers the reply together with startIndex to
     * AddressBookUnitContactConsumer, which calls view.getUnitContactListByNetWork.
     */
    public void loadChildDeptsPaged(String corpId, String deptId, int number, int unitIndex, int startIndex) {
        ContactApi create = RetrofitClient.getInstance().create(ContactApi.class);
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildSearchExtAddrBook(Global.getGlobal().getLoginUser().getSessionId(), corpId
                            , deptId, number, unitIndex));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        create.getUnitContact(requestBody).compose(((LifecycleProvider<?>)view).bindToLifecycle()).compose(RxSchedulers.subscribeScheduler()).compose(RxSchedulers.observeScheduler()).subscribe(new AddressBookUnitContactConsumer(this, startIndex), new GlobalSearchErrorAction(this));
    }

    /**
     * Requests a unit list. Unlike loadChildDepts, startIndex is part of the body that
     * buildExtAddrBookList builds. The reply goes to UnitListRelay1 and failures to ErrorRelay15,
     * and the view must be an RxAppCompatActivity.
     */
    public void loadUnitList(String corpId, String deptId, int number, int unitIndex, int startIndex) {
        RequestBody requestBody = null;
        ContactApi create = RetrofitClient.getInstance().create(ContactApi.class);
        try {
            requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildExtAddrBookList(Global.getGlobal().getLoginUser().getSessionId(), corpId
                            , deptId, number, unitIndex, startIndex));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        create.getUnitList(requestBody).compose(((RxAppCompatActivity)view).bindToLifecycle()).compose(RxSchedulers.subscribeScheduler()).compose(RxSchedulers.observeScheduler()).subscribe(new UnitListRelay1(this), new ErrorRelay15(this));
    }

    /**
     * Same request as loadUnitList, bound through LifecycleProvider and answered by UnitListRelay2
     * and ErrorRelay19.
     */
    public void loadUnitListByPage(String corpId, String deptId, int number, int unitIndex, int startIndex) {
        RequestBody requestBody = null;
        ContactApi create = RetrofitClient.getInstance().create(ContactApi.class);
        try {
            requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildExtAddrBookList(Global.getGlobal().getLoginUser().getSessionId(), corpId
                            , deptId, number, unitIndex, startIndex));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        create.getUnitList(requestBody).compose(((LifecycleProvider<?>)view).bindToLifecycle()).compose(RxSchedulers.subscribeScheduler()).compose(RxSchedulers.observeScheduler()).subscribe(new UnitListRelay2(this), new ErrorRelay19(this));
    }

    /**
     * Same body and endpoint as loadUnitListByPage, but the subscribe side uses
     * RxSchedulers.altSubscribeScheduler instead of subscribeScheduler. The result goes to
     * UnitListRelay3, with ListErrorHandler on failure.
     */
    public void loadUnitCount(String corpId, String deptId, int number, int unitIndex, int startIndex) {
        RequestBody requestBody = null;
        ContactApi create = RetrofitClient.getInstance().create(ContactApi.class);
        try {
            requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildExtAddrBookList(Global.getGlobal().getLoginUser().getSessionId(), corpId
                            , deptId, number, unitIndex, startIndex));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        create.getUnitList(requestBody).compose(((LifecycleProvider<?>)view).bindToLifecycle()).compose(RxSchedulers.altSubscribeScheduler()).compose(RxSchedulers.observeScheduler()).subscribe(new UnitListRelay3(this), new ListErrorHandler(this));
    }

    /**
     * Asks getDownloadInfo about the department given by corpId and deptId. number is not part of
     * the body and is passed only to DownloadUrlRetryConsumer. The view must be an
     * RxAppCompatActivity.
     */
    public void loadDeptSummary(String corpId, String deptId, int number) {
        RequestBody requestBody = null;
        ContactApi create = RetrofitClient.getInstance().create(ContactApi.class);
        try {
            requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildDownloadExtAddrBook(Global.getGlobal().getLoginUser().getSessionId(), corpId
                            , deptId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        create.getDownloadInfo(requestBody).compose(((RxAppCompatActivity)view).bindToLifecycle()).compose(RxSchedulers.subscribeScheduler()).compose(RxSchedulers.observeScheduler()).subscribe(new DownloadUrlRetryConsumer(this, number), new ContactZongjiErrorHandler(this));
    }

    /**
     * LifecycleProvider variant of loadDeptSummary. The reply and number go to
     * DownloadUrlConsumer, and failures go to ContactDeptErrorHandler.
     */
    public void loadDeptSummaryPaged(String corpId, String deptId, int number) {
        RequestBody requestBody = null;
        ContactApi create = RetrofitClient.getInstance().create(ContactApi.class);
        try {
            requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildDownloadExtAddrBook(Global.getGlobal().getLoginUser().getSessionId(), corpId
                            , deptId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        create.getDownloadInfo(requestBody).compose(((LifecycleProvider<?>)view).bindToLifecycle()).compose(RxSchedulers.subscribeScheduler()).compose(RxSchedulers.observeScheduler()).subscribe(new DownloadUrlConsumer(this, number), new ContactDeptErrorHandler(this));
    }

    /**
     * Searches the address book by corpId, userId and pageIndex, all sent as strings through
     * buildSearchAddrBook, and posts to getZongjiContact. ZongjiContactConsumer and
     * ContactRandomErrorHandler receive the outcome.
     */
    public void loadDeptMembers(String corpId, String userId, String pageIndex) {
        ContactApi create = RetrofitClient.getInstance().create(ContactApi.class);
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildSearchAddrBook(Global.getGlobal().getLoginUser().getSessionId(), corpId, userId, pageIndex));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        create.getZongjiContact(requestBody).compose(((RxAppCompatActivity)view).bindToLifecycle()).compose(RxSchedulers.subscribeScheduler()).compose(RxSchedulers.observeScheduler()).subscribe(new ZongjiContactConsumer(this), new ContactRandomErrorHandler(this));
    }

    /**
     * Sends the same request as loadDeptMembers, with a LifecycleProvider cast. Results go to
     * ZongjiContactRelay and errors to ChildListErrorHandler.
     */
    public void loadDeptContacts(String corpId, String userId, String pageIndex) {
        ContactApi create = RetrofitClient.getInstance().create(ContactApi.class);
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildSearchAddrBook(Global.getGlobal().getLoginUser().getSessionId(), corpId, userId, pageIndex));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        create.getZongjiContact(requestBody).compose(((LifecycleProvider<?>)view).bindToLifecycle()).compose(RxSchedulers.subscribeScheduler()).compose(RxSchedulers.observeScheduler()).subscribe(new ZongjiContactRelay(this), new ChildListErrorHandler(this));
    }

    /**
     * Calls searchChildDeptAndMember with a body from buildSearchCorphbList that holds all six
     * arguments in this order. ChildMemberConsumer gets the reply and MemberErrorHandler the
     * failure.
     */
    public void loadMemberDetails(String corpId, String deptId, int number, int startIndex, String userId, int numberType) {
        ContactApi create = RetrofitClient.getInstance().create(ContactApi.class);
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildSearchCorphbList(Global.getGlobal().getLoginUser().getSessionId(), corpId, deptId, number, startIndex, userId, numberType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        create.searchChildDeptAndMember(requestBody).compose(((RxAppCompatActivity)view).bindToLifecycle()).compose(RxSchedulers.subscribeScheduler()).compose(RxSchedulers.observeScheduler()).subscribe(new ChildMemberConsumer(this), new MemberErrorHandler(this));
    }

    /**
     * LifecycleProvider variant of loadMemberDetails, answered by ChildDeptConsumer and
     * ContactErrorHandler.
     */
    public void loadMemberDetailsPaged(String corpId, String deptId, int number, int startIndex, String userId, int numberType) {
        ContactApi create = RetrofitClient.getInstance().create(ContactApi.class);
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildSearchCorphbList(Global.getGlobal().getLoginUser().getSessionId(), corpId, deptId, number, startIndex, userId, numberType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        create.searchChildDeptAndMember(requestBody).compose(((LifecycleProvider<?>)view).bindToLifecycle()).compose(RxSchedulers.subscribeScheduler()).compose(RxSchedulers.observeScheduler()).subscribe(new ChildDeptConsumer(this), new ContactErrorHandler(this));
    }

    /**
     * Builds a buildSearchAllAddrBook body from corpId, deptId and userId and posts it to
     * getGlobalContact. GlobalSearchSuccessAction and ErrorRelay1 handle the reply, and the view
     * must be an RxAppCompatActivity.
     */
    public void addContact(String corpId, String deptId, String userId) {
        RequestBody requestBody = null;
        ContactApi create = RetrofitClient.getInstance().create(ContactApi.class);
        try {
            requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildSearchAllAddrBook(Global.getGlobal().getLoginUser().getSessionId(), corpId, deptId, userId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        create.getGlobalContact(requestBody).compose(((RxAppCompatActivity)view).bindToLifecycle()).compose(RxSchedulers.subscribeScheduler()).compose(RxSchedulers.observeScheduler()).subscribe(new GlobalSearchSuccessAction(this), new ErrorRelay1(this));
    }

    /**
     * Same body and getGlobalContact endpoint as addContact. It differs only in the
     * LifecycleProvider cast and in handing the outcome to GlobalContactRelay and ErrorRelay4.
     */
    public void updateContact(String corpId, String deptId, String userId) {
        RequestBody requestBody = null;
        ContactApi create = RetrofitClient.getInstance().create(ContactApi.class);
        try {
            requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildSearchAllAddrBook(Global.getGlobal().getLoginUser().getSessionId(), corpId, deptId, userId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        create.getGlobalContact(requestBody).compose(((LifecycleProvider<?>)view).bindToLifecycle()).compose(RxSchedulers.subscribeScheduler()).compose(RxSchedulers.observeScheduler()).subscribe(new GlobalContactRelay(this), new ErrorRelay4(this));
    }

    /**
     * Uses the same buildSearchAllAddrBook body as addContact but posts it to
     * getGlobalCorphInfoContact, with GlobalCorphInfoRelay and ErrorRelay11 as the consumers.
     */
    public void removeContact(String corpId, String deptId, String userId) {
        RequestBody requestBody = null;
        ContactApi create = RetrofitClient.getInstance().create(ContactApi.class);
        try {
            requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildSearchAllAddrBook(Global.getGlobal().getLoginUser().getSessionId(), corpId, deptId, userId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        create.getGlobalCorphInfoContact(requestBody).compose(((LifecycleProvider<?>)view).bindToLifecycle()).compose(RxSchedulers.subscribeScheduler()).compose(RxSchedulers.observeScheduler()).subscribe(new GlobalCorphInfoRelay(this), new ErrorRelay11(this));
    }

    /**
     * Posts a buildSearchCorphbListWithOrder body, which adds numberIndex to the loadMemberDetails
     * fields, to getChildDeptAndMember. AddressBookDeptMemberConsumer passes the reply to
     * view.getChildDeptAndMember, and AddressBookMemberErrorConsumer reports failures.
     */
    public void queryMembers(String corpId, String deptId, int number, int startIndex, String userId, int numberType, int numberIndex) {
        RequestBody requestBody = null;
        ContactApi create = RetrofitClient.getInstance().create(ContactApi.class);
        try {
            requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildSearchCorphbListWithOrder(Global.getGlobal().getLoginUser().getSessionId(), corpId, deptId, number, startIndex, userId, numberType, numberIndex));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        create.getChildDeptAndMember(requestBody).compose(((RxAppCompatActivity)view).bindToLifecycle()).compose(RxSchedulers.subscribeScheduler()).compose(RxSchedulers.observeScheduler()).subscribe(new AddressBookDeptMemberConsumer(this), new AddressBookMemberErrorConsumer(this));
    }

    /**
     * LifecycleProvider twin of queryMembers. ChildDeptMemberConsumer takes the reply, and
     * AddressBookErrorConsumer turns failures into view.error calls.
     */
    public void searchMembers(String corpId, String deptId, int number, int startIndex, String userId, int numberType, int numberIndex) {
        RequestBody requestBody = null;
        ContactApi create = RetrofitClient.getInstance().create(ContactApi.class);
        try {
            requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildSearchCorphbListWithOrder(Global.getGlobal().getLoginUser().getSessionId(), corpId, deptId, number, startIndex, userId, numberType, numberIndex));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        create.getChildDeptAndMember(requestBody).compose(((LifecycleProvider<?>)view).bindToLifecycle()).compose(RxSchedulers.subscribeScheduler()).compose(RxSchedulers.observeScheduler()).subscribe(new ChildDeptMemberConsumer(this), new AddressBookErrorConsumer(this));
    }

    // Index of the first member whose first character equals the label, or -1.
    public int findFirstCharPosition(String label, List<CorphbInfo> memberList) {
        // A null or empty list falls through to -1. Example: with first chars A, B, B, label B
        // returns 1 and label C returns -1. The comparison is exact String equality, so case
        // matters.
        if (memberList != null && memberList.size() > 0) {
            for (int position = 0; position < memberList.size(); position++) {
                if (memberList.get(position).getFirstChar().equals(label)) {
                    return position;
                }
            }
        }
        return -1;
    }

    // Index of the first contact whose letter is equal to or sorts after the label.
    public int findLetterPosition(String label, List<PhoneContact> phoneContactList) {
        // i and position advance together, so the result is the number of contacts passed over
        // before the loop stops.
        int i = 0;
        int position = 0;
        // A null list yields 0, the same value a match on the first contact would give.
        if (phoneContactList == null) {
            return position;
        }
        // The scan stops at the first letter that compareTo ranks at or after label, so the result
        // is a correct jump target only when the list is sorted by letter. Example: with letters
        // A, C, D, label B stops at C and returns 1. Label E matches nothing and returns 3, the
        // list size.
        while (i < phoneContactList.size()) {
            PhoneContact phoneContact = phoneContactList.get(i);
            if (phoneContact.letter.equals(label) || phoneContact.letter.compareTo(label) > 0) {
                break;
            }
            i++;
            position++;
        }
        return position;
    }
}
