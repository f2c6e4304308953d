/*
 * Runs contact searches through request classes that take a callback and the host Activity,
 * passing the session id captured once in the constructor. Results reach the view through
 * OutsideSearchCallback and SearchCorphbCallback, which read the view and activity fields
 * directly.
 */
package app.presenter2;

import android.app.Activity;

import app.request.ConfirmRequest;
import app.request.SearchListRequest;

import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.iview.IContactsView;

public class ContactsPresenter {

    IContactsView view;
    private LoginUser loginUser;
    Activity activity;

    public ContactsPresenter(Activity activity, IContactsView view) {
        loginUser = Global.getGlobal().getLoginUser();
        this.activity = activity;
        this.view = view;
    }

    /**
     * 搜索外部通讯录
     */
    public void searchContacts(String keyword, int curPage, int pageSize) {
        ConfirmRequest request=new ConfirmRequest(new OutsideSearchCallback(this), activity, true);
        // Numbers become strings by concatenation; for example, curPage 2 and pageSize 20 are sent
        // as "2" and "20".
        request.execute(loginUser.getSessionId(),keyword,curPage+"",pageSize+"");
    }

    /**
     * 搜索员工
     */
    public void searchCorphb(int type, String keyword, String parentId, boolean showLoading, String corpId) {
        // Always asks for page "1" with size "1000". The callback keeps every argument so that
        // RetrySearchAction can rerun this exact search.
        new SearchListRequest(new SearchCorphbCallback(this, keyword, type, parentId, showLoading, corpId), activity, showLoading)
                .execute(loginUser.getSessionId(), corpId, parentId, "1", "1000", keyword, type+"");

    }
}
