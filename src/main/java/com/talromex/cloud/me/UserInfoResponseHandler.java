/*
 * Applies a user-info response to the personal settings fragment. On code "000" with a user, it
 * copies the profile into fragment fields, refreshes contacts and fills the name, phone, company
 * and avatar views. It also starts a background load of the share image and switches between the
 * card and no-card layouts depending on whether cardUrl is set. Code "006" goes to
 * handleSessionExpired, any other code shows the response description as a toast, and hideLoading
 * runs on every path. Because it touches views, it has to run on the main thread.
 */
package com.talromex.cloud.me;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.mvpResponse.PersonInfo;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ToastUtil;

class UserInfoResponseHandler implements Runnable {
  final PersonalSettingFragment fragment;

  final PersonInfo info;

  UserInfoResponseHandler(PersonalSettingFragment fragment, PersonInfo info) {
    this.fragment = fragment;
    this.info = info;
  }

  @Override
  public void run() {
    PersonalSettingFragment fragment;
    String value;
    // A "000" code with a null user updates nothing, but still reaches hideLoading.
    if ("000".equals(this.info.getRespCode())) {
      CorphbInfo user = this.info.getUser();
      if (user != null) {
        Gson gson = new Gson();
        this.fragment.shareInfo = gson.toJson(user);
        this.fragment.userName = user.getUserName();
        this.fragment.mobilePhone = user.getMobilePhone();
        fragment = this.fragment;
        // Contacts are refreshed for the primary mobile phone right after it is stored, using the
        // fixed arguments "1" and "30".
        fragment.personalPresenter.updateContact(fragment.mobilePhone, "1", "30");
        this.fragment.mobilePhone2 = user.getMobilePhone2();
        this.fragment.mobilePhone3 = user.getMobilePhone3();
        this.fragment.email = user.getEmail();
        this.fragment.officePhone = user.getOfficePhone();
        if (user.getCorpFrameWork() != null) {
          // deptName and entName change only when their parent objects are present, so otherwise
          // they keep their earlier values.
          this.fragment.deptName = user.getCorpFrameWork().getDeptName();
        }
        fragment = this.fragment;
        fragment.tvPersonalNameNocard.setText(fragment.userName);
        this.fragment.tvPersonalPhoneNocard.setText(user.getBindingPhone());
        if (user.getCorpglInfo() != null) {
          this.fragment.tvCompany.setText(user.getCorpglInfo().getEntName());
          this.fragment.entName = user.getCorpglInfo().getEntName();
        }
        if (!TextUtils.isEmpty(user.getUserPic())) {
          // The picture name is written into the shared login user, saved globally, then loaded
          // from the server's static path. For example, a userPic of a.png is loaded from baseUrl
          // followed by static/a.png.
          this.fragment.loginUser.getCorphbInfo().setUserPic(user.getUserPic());
          Global.getGlobal().setLoginUser(this.fragment.loginUser);
          value = ApiConfig.baseUrl + "static/" + user.getUserPic();
          Glide.with(this.fragment.getActivity()).load(Uri.parse(value)).apply(this.fragment.imageOptions).into(this.fragment.ivElectrificationMsgMe);
        }
        this.fragment.position = user.getPosition();
        this.fragment.userType = user.getUserType();
        this.fragment.userPhone = user.getBindingPhone();
        // Only a card status of 1 changes these views: the call-card row is set to 0 (VISIBLE) and
        // the conversation line to 8 (GONE). Any other status leaves both as they were.
        if (user.getCardStatus() == 1) {
          this.fragment.rlCallCardSetting.setVisibility(0);
          this.fragment.conversationLine.setVisibility(8);
        }
        fragment = this.fragment;
        fragment.pendingValue = user.cardUrl;
        fragment.shareImage = user.shareImage;
        if (!TextUtils.isEmpty(fragment.shareImage)) {
          // Glide's memory cache is cleared first, then the blocking fetch runs on a new thread so
          // this method does not wait for it.
          Glide.get((Context) this.fragment.getActivity()).clearMemory();
          new Thread(new ShareImageLoadTask(this)).start();
        }
        // A non-null card URL, even an empty one, is saved to preferences and selects the card
        // layout. Only null selects the plain profile layout.
        if (this.fragment.pendingValue != null) {
          PreferenceUtil.saveCardUrl(this.fragment.getActivity(), this.fragment.pendingValue);
          Glide.with(this.fragment.getActivity()).load(this.fragment.pendingValue).into(this.fragment.ivCardPerson);
          this.fragment.rlPersonMsg.setVisibility(0);
          this.fragment.rlPersonalShareCard.setVisibility(0);
          this.fragment.rlPersonalMsgMe.setVisibility(8);
          this.fragment.view.setVisibility(0);
        } else {
          this.fragment.rlPersonMsg.setVisibility(8);
          this.fragment.rlPersonalShareCard.setVisibility(8);
          this.fragment.shareMessTopLine.setVisibility(0);
          this.fragment.rlPersonalMsgMe.setVisibility(0);
        }
      }
    } else if ("006".equals(this.info.getRespCode())) {
      this.fragment.handleSessionExpired();
    } else {
      // Any response code other than "000" or "006" shows the server's description as a toast.
      ToastUtil.show(this.fragment.getContext(), this.info.getRespDesc());
    }
    this.fragment.hideLoading();
  }
}
