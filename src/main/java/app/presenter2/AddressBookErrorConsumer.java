/*
 * Error callback for AddressBookPresenter.searchMembers. It reports a ResponseThrowable by its
 * message field, and any other Throwable by getMessage(), which may be null, through view.error.
 */
package app.presenter2;

import com.talromex.http.ResponseThrowable;

import io.reactivex.functions.Consumer;

class AddressBookErrorConsumer implements Consumer<Throwable> {
    final AddressBookPresenter presenter;

    AddressBookErrorConsumer(AddressBookPresenter addressBookPresenter) {
        this.presenter = addressBookPresenter;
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
