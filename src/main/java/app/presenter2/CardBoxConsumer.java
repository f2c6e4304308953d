/*
 * Success callback that delivers each CardBoxList reply unchanged to the view of the
 * CardBoxPresenter it holds, through getCardList.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.CardBoxList;

import io.reactivex.functions.Consumer;

class CardBoxConsumer implements Consumer<CardBoxList> {
    final CardBoxPresenter presenter;

    CardBoxConsumer(CardBoxPresenter cardBoxPresenter) {
        this.presenter = cardBoxPresenter;
    }

    @Override
    public void accept(CardBoxList cardBoxList) {
        this.presenter.view.getCardList(cardBoxList);
    }
}
