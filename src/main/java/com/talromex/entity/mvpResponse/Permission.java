/*
 * Serializable holder for one boolean flag, and unlike its neighbours it does not extend BaseBean.
 */
package com.talromex.entity.mvpResponse;

import java.io.Serializable;

public class Permission implements Serializable {
    /**
     * A fixed id keeps earlier streams readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 7900028190564208672L;
    /**
     * False until set.
     */
    boolean customerAddrBook;

    public boolean isCustomerAddrBook() {
        return customerAddrBook;
    }

    public void setCustomerAddrBook(boolean customerAddrBook) {
        this.customerAddrBook = customerAddrBook;
    }
}
