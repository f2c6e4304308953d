/*
 * Success callback for HostFirstPresenter.queryExtPhoneAllocation. It passes the received
 * ExtPhoneAllocationInfo unchanged to the presenter's view through its getExtPhoneAllocationInfo
 * method.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.ExtPhoneAllocationInfo;

import io.reactivex.functions.Consumer;

class ExtPhoneAllocationConsumer implements Consumer<ExtPhoneAllocationInfo> {
    final HostFirstPresenter presenter;

    ExtPhoneAllocationConsumer(HostFirstPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ExtPhoneAllocationInfo extPhoneAllocationInfo) {
        presenter.view.getExtPhoneAllocationInfo(extPhoneAllocationInfo);
    }
}
