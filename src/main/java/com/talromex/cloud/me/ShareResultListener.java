/*
 * Reacts to Umeng share events for the fragment. The progress dialog is shown when sharing starts
 * and closed on result, cancel or error. Cancel and error also show a long toast, and the error
 * toast includes the throwable's message.
 */
package com.talromex.cloud.me;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.talromex.util.LogUtil;

class ShareResultListener implements UMShareListener {
  final PersonalSettingFragment fragment;

  ShareResultListener(PersonalSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCancel(SHARE_MEDIA share_media) {
    SocializeUtils.safeCloseDialog(this.fragment.dialog);
    Toast.makeText(this.fragment.getContext(), "取消了分享", Toast.LENGTH_LONG).show();
  }

  @Override
  public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    SocializeUtils.safeCloseDialog(this.fragment.dialog);
    // The message is appended directly, so a null message appears as the text "null" after the
    // prefix.
    Toast.makeText(this.fragment.getActivity(), "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
  }

  @Override
  public void onResult(SHARE_MEDIA share_media) {
    SocializeUtils.safeCloseDialog(this.fragment.dialog);
  }

  @Override
  public void onStart(SHARE_MEDIA share_media) {
    LogUtil.info("TAG", "onStart: KAISHI LE ");
    SocializeUtils.safeShowDialog(this.fragment.dialog);
  }
}
