/*
 * Runs paged contact searches through ConfirmRequest, with results arriving in
 * RefreshSearchInfoCallback. It also finds where a letter's section begins in a sorted contact
 * list.
 */
package app.presenter2;

import android.app.Activity;

import com.talromex.bean.PhoneContact;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.iview.ISearchView;

import app.request.ConfirmRequest;

import java.util.List;

public class SearchPresenter {

    /**
     * Read once when the presenter is built, so every search uses the session id of the user
     * logged in at that moment.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    ISearchView searchView;
    private Activity activity;

    public SearchPresenter(Activity ac, ISearchView searchView) {
        this.activity = ac;
        this.searchView = searchView;

    }

    public void searchContacts(String key, int page, int pageSize) {
        // Arguments go as strings in the order session id, key, page, page size. For example, page
        // 2 and pageSize 20 become "2" and "20".
        new ConfirmRequest(new RefreshSearchInfoCallback(this), activity).execute(new String[]{loginUser.getSessionId(), key, "" + page, "" + pageSize + ""});

    }

    /**
     * 获取首字符首次出现的位置
     */

    public int findLetterIndex(String letter, List<PhoneContact> list) {
        // Counts the contacts whose letter sorts before the given one and stops at the first equal
        // or later letter. For letters A, B, D and letter C it returns 2, and a null list gives 0.
        int seccess = 0;
        if (list != null) {
            for (int index = 0; index < list.size(); index++) {
                PhoneContact contact = list.get(index);
                if (contact.letter.equals(letter) || contact.letter.compareTo(letter) > 0) {
                    break;
                }
                seccess++;
            }
        }
        return seccess;
    }

}
