/*
 * Delivers a CardBoxList, and BaseBean results for collecting and cancelling a card; errors come
 * through the inherited error(String).
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CardBoxList;

public interface ICardBoxView extends IBaseView {
    void getCardList(CardBoxList cardBoxList);
    void collectCard(BaseBean baseBean);
    void cancleCollection(BaseBean baseBean);
}
