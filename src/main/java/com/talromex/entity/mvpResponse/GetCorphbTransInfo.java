/*
 * Holds one public CorphbTransInfo object, null until assigned.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.CorphbTransInfo;

public class GetCorphbTransInfo extends BaseBean {
    public CorphbTransInfo corphbTransInfo;
}
