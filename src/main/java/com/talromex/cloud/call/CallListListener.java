/*
 * Handles taps and long presses on call-record rows of the owning fragment. While the dial pad is
 * open, either gesture only closes it. A tap opens RecordActivity with the row's CallInfo. A long
 * press matches the record against the fragment's company contact list and opens
 * ContactInfoActivity with the result. For user type 5 it asks the customer presenter for tags
 * instead and opens nothing.
 */
package com.talromex.cloud.call;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talromex.cloud.contacts.ContactInfoActivity;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CorphbInfo;

import com.app.listener.ItemClickListener;

class CallListListener implements ItemClickListener {
  final BaseCallListFragment fragment;

  CallListListener(BaseCallListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, int position) {
    if (fragment.dialer.isDialPadShown()) {
      fragment.dialer.setDialPadShown(false);
      // 拨号面板不显示
    } else {
      Intent intent = new Intent(fragment.getActivity(), RecordActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("callInfo", fragment.callList.get(position));
      // RecordActivity only checks that this key exists, not what its value is.
      bundle.putString("isFromMain", "isFromMain");
      intent.putExtras(bundle);
      fragment.startActivity(intent);
    }
  }

  @Override
  public void onItemLongClick(View view, int position) {
    if (fragment.dialer.isDialPadShown()) {
      fragment.dialer.setDialPadShown(false);
    } else {
      // 打开联系人详情页面
      Intent intent = new Intent(fragment.getActivity(), ContactInfoActivity.class);
      CallInfo callInfo = fragment.callList.get(position);
      Bundle bundle = new Bundle();
      // With no contact list loaded, the loop is skipped. Only the raw record and the fragment's
      // current searchKey are sent.
      if (fragment.corpList != null && fragment.corpList.size() > 0) {
        for (CorphbInfo corpInfo : fragment.corpList) {
          // A user type 0 record skips every pass, so it never matches a contact.
          if (callInfo.getUserType() == 0) {
            continue;
          } else if (callInfo.getUserType() == 5) {
            // The record is kept on the fragment for the tag query's reply. The method returns on
            // the first pass, before any activity is started.
            fragment.callInfo = callInfo;
            fragment.customerPresenter.queryCustomerTags(callInfo.getUserId());
            return;
          } else if (2 == callInfo.getCallFlag()) {
            // The loop does not stop on a match, so a later matching contact overwrites an earlier
            // one under the same key.
            if (callInfo.getCaller().equals(corpInfo.getMobilePhone())
                    || callInfo.getCaller().equals(corpInfo.getBindingPhone())
                    || callInfo.getCaller().equals(corpInfo.getExtNo())) {
              // 点击单条联系人列表通话记录（主叫），跳转该联系人信息（主叫）
              bundle.putSerializable("callInfo", corpInfo);
              fragment.searchKey = callInfo.getCaller();
            }
            String userId = callInfo.getUserId();
            if (userId != null && userId.equals(corpInfo.getUserId())) {
              // 点击单条联系人列表通话记录（主叫），跳转该联系人信息（主叫）
              bundle.putSerializable("callInfo", corpInfo);
              fragment.searchKey = callInfo.getCaller();
            }
          } else {
            if (callInfo.getCalled().equals(corpInfo.getMobilePhone())
                    || callInfo.getCalled().equals(corpInfo.getBindingPhone())
                    || callInfo.getCalled().equals(corpInfo.getExtNo())) {
              // 点击单条联系人列表通话记录（被联系人），跳转该联系人信息(被叫)
              bundle.putSerializable("callInfo", corpInfo);
              fragment.searchKey = callInfo.getCalled();
            }
            String userId = callInfo.getUserId();
            // In this outgoing branch, a userId match still stores the caller number, not the
            // called one.
            if (userId != null && userId.equals(corpInfo.getUserId())) {
              // 点击单条联系人列表通话记录（被联系人），跳转该联系人信息（主叫）
              bundle.putSerializable("callInfo", corpInfo);
              fragment.searchKey = callInfo.getCaller();
            }
          }
        }
      }
      // Way 5 is only reached here when the contact list is null or empty, since otherwise the
      // loop has already returned for type 5.
      if (callInfo.getUserType() == 5) {
        intent.putExtra("openContactInfoWay", 5);
      } else {
        intent.putExtra("openContactInfoWay", 1);
      }
      bundle.putSerializable("noCallInfo", callInfo);
      // If nothing matched this time, searchKey still holds whatever value the fragment had
      // before.
      bundle.putString("bindPhoneCallList", fragment.searchKey);
      bundle.putInt("CardStatus", callInfo.getCardStatus());
      bundle.putInt("userType", callInfo.getUserType());
      intent.putExtras(bundle);
      fragment.startActivity(intent);

    }
  }
}
