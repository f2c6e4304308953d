/*
 * RxJava success callback that forwards each CustomList it receives, unchanged, to the
 * CustomPresenter's view through getCustomList.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.CustomList;

import io.reactivex.functions.Consumer;

class CustomListRelay1 implements Consumer<CustomList> {
    final CustomPresenter presenter;

    CustomListRelay1(CustomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CustomList list) {
        this.presenter.view.getCustomList(list);
    }
}
