/*
 * Declares customer callbacks for lists, a single Customer, an add result and a delete result.
 * getCustomList and searchCustomerList both take a CustomList. deleteCustom passes an int position
 * along with its BaseBean.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.AddCustomResult;
import com.talromex.entity.mvpResponse.CustomList;
import com.talromex.entity.mvpResponse.Customer;

public interface ICustomView extends IBaseView {
    void getCustomList(CustomList customList);
    void deleteCustom(BaseBean baseBean, int position);
    void addCustom(AddCustomResult addCustomResult);
    void getCustomer(Customer customer);
    void searchCustomerList(CustomList customList);
}
