/*
 * Declares callbacks for a CallList, a ChildDeptAndMember and a BaseBean deletion result. Here
 * getZongjiContactList takes ChildDeptAndMember, not the ZongjiContact that IAddressBookView uses.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CallList;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;

public interface ICallListView extends IBaseView  {
    void getCallList(CallList callList);
    void getZongjiContactList(ChildDeptAndMember childDeptAndMember);
    void delleteCallList(BaseBean baseBean);
}
