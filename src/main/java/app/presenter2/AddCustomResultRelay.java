/*
 * RxJava success callback for a CustomPresenter request that hands each AddCustomResult,
 * unchanged, to the presenter's view through addCustom.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.AddCustomResult;

import io.reactivex.functions.Consumer;

class AddCustomResultRelay implements Consumer<AddCustomResult> {
    final CustomPresenter presenter;

    AddCustomResultRelay(CustomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(AddCustomResult result) {
        this.presenter.view.addCustom(result);
    }
}
