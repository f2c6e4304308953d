/*
 * Error consumer for ManagerDeptLoader list requests: it reports a ResponseThrowable's message, or
 * else getMessage() of the throwable, via the view's error method.
 */
package app.presenter2;

import com.talromex.http.ResponseThrowable;

import io.reactivex.functions.Consumer;

class ManagerListErrorAction implements Consumer<Throwable> {
    final ManagerDeptLoader presenter;

    ManagerListErrorAction(ManagerDeptLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable ex) {
        if (ex instanceof ResponseThrowable) {
            presenter.view.error(((ResponseThrowable)ex).message);
        } else {
            presenter.view.error(ex.getMessage());
        }
    }
}
