/*
 * Handles the reply of ContactsPresenter.searchCorphb. It keeps every search argument so the same
 * search can be resent after the login dialog. Response code "000" updates the view: a blank
 * keyword refreshes the directory tree, and any other keyword shows the matched entries. Code
 * "006" opens a login dialog that reruns the search through RetrySearchAction. A transport failure
 * shows a short toast.
 */
package app.presenter2;

import android.widget.Toast;

import com.talromex.entity.BaseResponse;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.http.HttpCallback;
import com.talromex.util.DialogUtil;
import com.talromex.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

class SearchCorphbCallback implements HttpCallback {
    final ContactsPresenter presenter;
    final String keyword;
    final int type;
    final String parentId;
    final boolean showLoading;
    final String corpId;

    SearchCorphbCallback(ContactsPresenter presenter, String keyword, int type, String parentId,
                            boolean showLoading, String corphb) {
        this.presenter = presenter;
        this.keyword = keyword;
        this.type = type;
        this.parentId = parentId;
        this.showLoading = showLoading;
        this.corpId = corphb;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        LogUtil.log("SearchCorphbListRequest", "总机通信录   " + baseResponse.getResult());
        // Only "000" is treated as success; "006" triggers the login dialog, and any other code is
        // ignored.
        if ("000".equals(baseResponse.getRespCode())) {

            int totalCorphb = baseResponse.totalCorphb;
            List<CorphbInfo> corphbInfoList = baseResponse.corphbList;
            List<CorpFrameWork> corpFrameWorkList = baseResponse.corpFrameWorkList;
            if (corphbInfoList == null) corphbInfoList = new ArrayList<>();
            // keyword must be non-null because trim() is called on it. For a blank keyword, type 1
            // refreshes outside contacts, type 2 refreshes inside contacts, and any other type
            // does nothing.
            if (keyword.trim().equals("")) {
                if (type == 1) {

                    corpFrameWorkList=baseResponse.corpFrameWorkList;
                    presenter.view.refreshOutsideContactsInfo(corpFrameWorkList);

                } else if (type == 2) {

                    corpFrameWorkList=baseResponse.corpFrameWorkList;
                    presenter.view.refreshInsideContactsInfo(corpFrameWorkList);

                }
            } else {

                // A non-blank keyword shows the raw corphbList with mode 2 (the outside search
                // uses 0).
                corphbInfoList=baseResponse.corphbList;
                presenter.view.showRearchInfo(corphbInfoList, true, 2);

            }
        } else if ("006".equals(baseResponse.respCode)) {
            // 弹窗处理后重新发起本次查询
            DialogUtil.login(presenter.activity, new RetrySearchAction(this));
        }
    }

    @Override
    public void onFailure() {
        // Uses the presenter's activity as the toast context, so the activity must still be set
        // when the failure arrives.
        Toast.makeText(presenter.activity, "网络错误", Toast.LENGTH_SHORT).show();
    }
}
