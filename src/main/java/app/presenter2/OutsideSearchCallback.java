/*
 * Callback for the outside-contacts search in ContactsPresenter; it shows the returned user list
 * on the view, or stops the request state when there is nothing to show.
 */
package app.presenter2;

import com.talromex.entity.BaseResponse;
import com.talromex.entity.CorphbInfo;
import com.talromex.http.HttpCallback;

import java.util.List;

class OutsideSearchCallback implements HttpCallback {
    final ContactsPresenter presenter;

    OutsideSearchCallback(ContactsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        List<CorphbInfo> corphbInfos = baseResponse.userList;
        // A null or empty userList calls stopRequest and returns, so showRearchInfo is reached
        // only with at least one entry.
        if (corphbInfos == null || corphbInfos.size() <= 0) {
            presenter.view.stopRequest();
            return;
        }
        presenter.view.showRearchInfo(corphbInfos, true, 0);
    }

    @Override
    public void onFailure() {

    }
}
