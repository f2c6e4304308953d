/*
 * Error callback for EditMemberPresenter.loadEditFields. It reports a ResponseThrowable's message
 * field, or otherwise the Throwable's getMessage(), which may be null, through view.error.
 */
package app.presenter2;

import com.talromex.http.ResponseThrowable;

import io.reactivex.functions.Consumer;

class EditMemberErrorConsumer implements Consumer<Throwable> {
    final EditMemberPresenter presenter;

    EditMemberErrorConsumer(EditMemberPresenter editMemberPresenter) {
        this.presenter = editMemberPresenter;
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
