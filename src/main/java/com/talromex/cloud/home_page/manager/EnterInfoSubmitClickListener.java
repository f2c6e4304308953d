/*
 * Checks the contact person and phone number held by EnterInfoFragment. At the first failure it
 * shows a toast and stops. Only when every check passes does it ask the presenter to update the
 * enterprise info with both values.
 */
package com.talromex.cloud.home_page.manager;

import android.text.TextUtils;
import android.view.View;

import com.talromex.util.ScreenUtils;
import com.talromex.util.ToastUtil;

class EnterInfoSubmitClickListener implements View.OnClickListener {

    final EnterInfoFragment fragment;

    EnterInfoSubmitClickListener(EnterInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //该处空格处理
        if (ScreenUtils.containsSpace(fragment.linkman)) {
            ToastUtil.show(fragment.getActivity(), "联系人不能有空格");
            return;
        }
        // The checks run in order. A contact name with spaces ("no spaces allowed") is reported
        // before an empty phone ("phone cannot be empty"), which comes before a badly formed phone
        // ("phone format incorrect").
        if (TextUtils.isEmpty(fragment.linkPhone)) {
            ToastUtil.show(fragment.getActivity(), "手机号码不能为空");
            return;
        }
        if (!ScreenUtils.isMobilePhone(fragment.linkPhone)) {
            ToastUtil.show(fragment.getActivity(), "手机号码格式不正确");
            return;
        }
        fragment.presenter.modifyEnterpriseInfo(fragment.linkman, fragment.linkPhone);
    }
}
