/*
 * Declares four sort callbacks, by position or by pinyin, each in a CorphbInfo form and a
 * CorphInfoBean form. IBaseView is not extended; showMessae takes a plain string instead.
 */
package com.talromex.iview;

import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorphbInfo;

import java.util.List;

public interface IPersonView {
    void initContactByPositionSort(List<CorphbInfo> list);

    void initContactByPinYinSort(List<CorphbInfo> list);

    void initDbContactByPinYinSort(List<CorphInfoBean> list);

    void initDbContactByPositionSort(List<CorphInfoBean> list);

    void showMessae(String string);
}
