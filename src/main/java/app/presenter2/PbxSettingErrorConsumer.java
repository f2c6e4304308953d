/*
 * Error callback for PbxSettingPresenter.loadPbxSettings. A ResponseThrowable is reported by its
 * message field and anything else by getMessage(), which can be null, through view.error.
 */
package app.presenter2;

import com.talromex.http.ResponseThrowable;

import io.reactivex.functions.Consumer;

class PbxSettingErrorConsumer implements Consumer<Throwable> {
    final PbxSettingPresenter presenter;

    PbxSettingErrorConsumer(PbxSettingPresenter pbxSettingPresenter) {
        this.presenter = pbxSettingPresenter;
    }

    @Override
    public void accept(Throwable th) {
        if (th instanceof ResponseThrowable) {
            this.presenter.view.error(((ResponseThrowable) th).message);
        } else {
            this.presenter.view.error(th.getMessage());
        }
    }
}
