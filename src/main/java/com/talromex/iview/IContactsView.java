/*
 * Declares contact-screen callbacks for department lists, search results, frequent calls and a
 * state string with a double progress. It does not extend IBaseView, so it has no error(String).
 * serachMember and showRearchInfo take the same boolean and int extras but different row types,
 * CorphInfoBean and CorphbInfo.
 */
package com.talromex.iview;

import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;

import java.util.List;

public interface IContactsView {
    void stopRequest();

    void refreshInsideContactsInfo(List<CorpFrameWork> list);

    void refreshOutsideContactsInfo(List<CorpFrameWork> list);

    void refreshUpdateState(String state, double progress);

    void serachMember(List<CorphInfoBean> list, boolean flag, int type);

    void showRearchInfo(List<CorphbInfo> list, boolean flag, int type);

    void setCardContacrInfoShow(boolean show);
    void refreshFrequentContacts(List<CallInfo> callInfoList);
}
