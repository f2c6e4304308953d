/*
 * Declares six callbacks. Two deliver typed responses, CallBackStatus and GetCorphbTransInfo. Four
 * deliver a BaseBean for status, callback-number, transfer-number and transfer-type changes.
 * Errors arrive through error(String) from IBaseView.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CallBackStatus;
import com.talromex.entity.mvpResponse.GetCorphbTransInfo;

public interface ICallSettingView extends IBaseView {
    void getCallBackStatus(CallBackStatus callBackStatus);
    void changeUserStatus(BaseBean baseBean);
    void setCallbackNumberType(BaseBean baseBean);
    void getCorphbTransinfo(GetCorphbTransInfo getCorphbTransInfo);
    void setTransferNumber(BaseBean baseBean);
    void setTransferType(BaseBean baseBean);

}
