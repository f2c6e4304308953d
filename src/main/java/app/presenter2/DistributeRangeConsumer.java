/*
 * Success callback for DistributeRangePresenter.loadSearchCorphb that forwards the
 * DistributeRangeInfo result to the view's getSearchCorphbList.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.DistributeRangeInfo;

import io.reactivex.functions.Consumer;

class DistributeRangeConsumer implements Consumer<DistributeRangeInfo> {
    final DistributeRangePresenter este;

    DistributeRangeConsumer(DistributeRangePresenter este) {
        this.este = este;
    }

    @Override
    public void accept(DistributeRangeInfo contact) {
        (este.view).getSearchCorphbList(contact);
    }
}
