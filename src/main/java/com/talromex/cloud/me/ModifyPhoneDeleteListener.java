package com.talromex.cloud.me;

import android.view.View;
import android.widget.EditText;

import com.talromex.adapter.StringListAdapter;

/**
 * 删掉一行号码（只剩一行时清空它），先留下各行已输入的号码
 */
class ModifyPhoneDeleteListener implements StringListAdapter.OnItemClickListener {
  final ModifyPhoneActivity activity;

  ModifyPhoneDeleteListener(ModifyPhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(int position) {
    for (int i = 0; i < activity.phones.size(); i++) {
      View view = activity.modigyPhoneList.getLayoutManager().findViewByPosition(i);
      EditText editText = view.findViewById(R.id.item_text_common_service_edit_text);
      activity.phones.set(i, editText.getText().toString().trim());
    }
    if (activity.phones.size() > 1) {
      activity.phones.remove(position);
    } else {
      activity.phones.set(0, "");
    }
    activity.phoneCount = activity.phones.size();
    activity.phoneAdapter.setItems(activity.phones);
    activity.phoneAdapter.notifyDataSetChanged();
  }
}
