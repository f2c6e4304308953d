/*
 * Accept handler of the add-people popup: shows a success toast, stores the new person's name and
 * userId as an AddPeopleSuccessBean in the Global store, opens HostFirstActivity with type and
 * title extras, then closes the popup and AddPeopleActivity.
 */
package com.talromex.cloud.contacts;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.talromex.bean.AddPeopleSuccessBean;
import com.talromex.cloud.home_page.manager.HostFirstActivity;
import com.talromex.global.Global;
import com.talromex.util.WindowUtil;

class AddPeopleSaveClickListener implements View.OnClickListener {
    final AddPeoplePopupRunnable owner;
    final PopupWindow window;

    AddPeopleSaveClickListener(AddPeoplePopupRunnable addPeoplePopupRunnable, PopupWindow popupWindow) {
        this.owner = addPeoplePopupRunnable;
        this.window = popupWindow;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(owner.activity.context, "保存成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(owner.activity.context, HostFirstActivity.class);
        intent.putExtra("type", "etxSetting");
        intent.putExtra("title", "分机分配");
        AddPeopleSuccessBean addPeopleSuccessBean = new AddPeopleSuccessBean();
        addPeopleSuccessBean.setName(owner.name);
        addPeopleSuccessBean.setUserId(owner.userId);
        // The bean travels through Global rather than the intent, so whatever reads it must use
        // the same "add_people_bean" key.
        Global.getGlobal().setGlobalData("add_people_bean", addPeopleSuccessBean);
        owner.activity.startActivity(intent);
        // Alpha is reset here and again by the popup's dismiss listener when dismiss runs; both
        // set 1.0.
        WindowUtil.setBackgroundAlpha(1.0f, owner.activity.context);
        window.dismiss();
        // finish comes after startActivity, so HostFirstActivity takes this screen's place and
        // back does not return to the form.
        owner.activity.finish();
    }
}
