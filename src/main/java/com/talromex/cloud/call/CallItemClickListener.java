/*
 * Handles a tap on a call-list row for the owning fragment. While the dial pad is open, the tap
 * only closes it. Otherwise a row that is not a title is passed to the fragment's listener, and
 * the other party's number is put into the reopened dial pad.
 */
package com.talromex.cloud.call;

import android.view.View;
import android.widget.AdapterView;

class CallItemClickListener implements AdapterView.OnItemClickListener {
  final BaseCallListFragment fragment;

  CallItemClickListener(BaseCallListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    if (fragment.dialer.isDialPadShown()) {
      fragment.dialer.setDialPadShown(false);
      // 拨号面板不显示
    } else {
      // 获取点击的呼叫号码
      String number;
      if (2 == fragment.callList.get(position).getCallFlag()) {
        // 呼入，呼叫号码是呼叫方
        number = fragment.callList.get(position).getCaller();
      } else {
        // 外拨，呼叫号码是被叫
        number = fragment.callList.get(position).getCalled();
      }
      // Title rows are neither selected nor dialed, although their number is still read above.
      if (!fragment.callList.get(position).isTitle()) {
        // 获取被点击item的数据
        if (fragment.listener != null) {
          fragment.listener.onItemSelected(fragment.callList.get(position));
        }
        fragment.dialer.setDialPadShown(true);
        fragment.dialer.setDialedNumber(number);
      }
    }
  }
}
