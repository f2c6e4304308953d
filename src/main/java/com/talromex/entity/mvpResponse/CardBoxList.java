/*
 * BaseBean subclass carrying a list of CardBoxInfo entries with an accessor pair.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.CardBoxInfo;

import java.util.List;

public class CardBoxList extends BaseBean {
    /**
     * Package-private, null until set.
     */
    List<CardBoxInfo> cards;

    public List<CardBoxInfo> getCards() {
        return cards;
    }

    public void setCards(List<CardBoxInfo> cards) {
        this.cards = cards;
    }
}
