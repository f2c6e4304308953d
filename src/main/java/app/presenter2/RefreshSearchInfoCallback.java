/*
 * Turns a contact-search response into CorphInfoBean records and hands them to the
 * SearchPresenter's search view. onSuccess copies nine fields from each CorphbInfo in the
 * response's userList, keeping the list order, while onFailure does nothing.
 */
package app.presenter2;

import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.BaseResponse;
import com.talromex.entity.CorphbInfo;
import com.talromex.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

class RefreshSearchInfoCallback implements HttpCallback {
    final SearchPresenter presenter;

    RefreshSearchInfoCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        List<CorphbInfo> userList = response.userList;
        List<CorphInfoBean> list = new ArrayList<>();
        // A null or empty userList still reaches the view, as an empty list, so the view is
        // refreshed either way.
        if (userList != null && userList.size() > 0) {
            for (CorphbInfo bean : userList) {
                CorphInfoBean corphInfoBean = new CorphInfoBean();
                corphInfoBean.setUserId(bean.getUserId());
                corphInfoBean.setUserType(bean.getUserType());
                corphInfoBean.setUserName(bean.getUserName());
                corphInfoBean.setEntId(bean.getEntId());
                corphInfoBean.setUserPic(bean.getUserPic());
                corphInfoBean.setDeptCode(bean.getDeptCode());
                corphInfoBean.setPosition(bean.getPosition());
                corphInfoBean.setCardStatus(bean.getCardStatus());
                corphInfoBean.setDeptName(bean.getDeptName());
                list.add(corphInfoBean);
            }
        }
        // This callback always passes 0 as the second argument to refreshSearchInfo.
        presenter.searchView.refreshSearchInfo(list, 0);
    }

    @Override
    public void onFailure() {
    }
}
