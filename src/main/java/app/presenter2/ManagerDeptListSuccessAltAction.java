/*
 * Success consumer with the same behaviour as ManagerDeptListSuccessAction: it passes the
 * ManagerDeptList reply to the view's getManagerList.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.ManagerDeptList;

import io.reactivex.functions.Consumer;

class ManagerDeptListSuccessAltAction implements Consumer<ManagerDeptList> {
    final ManagerDeptLoader presenter;

    ManagerDeptListSuccessAltAction(ManagerDeptLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ManagerDeptList managerDeptList) {

        presenter.view.getManagerList(managerDeptList);
    }
}
