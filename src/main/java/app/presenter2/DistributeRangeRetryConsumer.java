/*
 * Success callback for loadSearchCorphbWithLifecycle that forwards the DistributeRangeInfo result
 * to the view's getSearchCorphbList.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.DistributeRangeInfo;

import io.reactivex.functions.Consumer;

class DistributeRangeRetryConsumer implements Consumer<DistributeRangeInfo> {
    final DistributeRangePresenter este;

    DistributeRangeRetryConsumer(DistributeRangePresenter este) {
        this.este = este;
    }

    @Override
    public void accept(DistributeRangeInfo contact) {
        (este.view).getSearchCorphbList(contact);
    }
}
