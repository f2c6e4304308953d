/*
 * Connects a ContactInfoActivity to its layout: the constructor looks up eleven views by id and
 * stores each in the activity's matching field. unbind nulls the same fields so the activity no
 * longer refers to those views. No click listeners are attached here.
 */
package com.talromex.cloud.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.view.TabViewPager;
import com.talromex.view.ZQRoundOvalImageView;
import com.talromex.widget.RoundedImageView;

public class ContactInfoActivity_ViewBinding implements Unbinder {
  private ContactInfoActivity target;

  @UiThread
  public ContactInfoActivity_ViewBinding(ContactInfoActivity target, View source) {
    this.target = target;

    // Each typed lookup throws, naming the field in its message, if the id is missing from source
    // or the view has another class, so every one of these ids must exist in the layout passed in.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llConversationBack = Utils.findRequiredViewAsType(source, R.id.ll_conversation_back, "field 'llConversationBack'", LinearLayout.class);
    target.rlInfoTitle = Utils.findRequiredViewAsType(source, R.id.rl_info_title, "field 'rlInfoTitle'", RelativeLayout.class);
    target.rlBackInfo = Utils.findRequiredViewAsType(source, R.id.rl_back_info, "field 'rlBackInfo'", RelativeLayout.class);
    target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.tv_avatar, "field 'tvAvatar'", ZQRoundOvalImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'pageView'", TabViewPager.class);
    target.tvIsAddblack = Utils.findRequiredViewAsType(source, R.id.tv_isAddblack, "field 'tvIsAddblack'", TextView.class);
    // tvAvatarBg is found without a type check because its field accepts any View.
    target.tvAvatarBg = Utils.findRequiredView(source, R.id.tv_avatar_bg, "field 'tvAvatarBg'");
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", RoundedImageView.class);
    target.fragmentUnknewUser = Utils.findRequiredViewAsType(source, R.id.fragment_unknew_user, "field 'fragmentUnknewUser'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactInfoActivity target = this.target;
    // A second unbind call throws here, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llConversationBack = null;
    target.rlInfoTitle = null;
    target.rlBackInfo = null;
    target.tvAvatar = null;
    target.tvName = null;
    target.pageView = null;
    target.tvIsAddblack = null;
    target.tvAvatarBg = null;
    target.ivCard = null;
    target.fragmentUnknewUser = null;
  }
}
