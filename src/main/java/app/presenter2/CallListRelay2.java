/*
 * RxJava success callback that passes every received CallList straight to the CallListPresenter's
 * view via getCallList, without changing it.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.CallList;

import io.reactivex.functions.Consumer;

class CallListRelay2 implements Consumer<CallList> {
    final CallListPresenter presenter;

    CallListRelay2(CallListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CallList list) {
        this.presenter.view.getCallList(list);
    }
}
