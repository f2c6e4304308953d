/*
 * Connects a CardBoxActivity to the views of its inflated layout. The constructor looks up eight
 * views by id in the given source view and stores each in the matching activity field. unbind
 * later nulls those same fields so the activity stops referring to the views. Construction runs on
 * the UI thread, and each binding can be unbound only once.
 */
package com.talromex.cloud.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.widget.RoundedImageView;

public class CardBoxActivity_ViewBinding implements Unbinder {
  private CardBoxActivity target;

  @UiThread
  public CardBoxActivity_ViewBinding(CardBoxActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from source or the
    // view is not of the requested class, so every one of these ids must exist in the layout.
    target.llCardboxBack = Utils.findRequiredViewAsType(source, R.id.ll_cardbox_back, "field 'llCardboxBack'", LinearLayout.class);
    target.rlCardboxTitle = Utils.findRequiredViewAsType(source, R.id.rl_cardbox_title, "field 'rlCardboxTitle'", RelativeLayout.class);
    target.ivCardBoxMe = Utils.findRequiredViewAsType(source, R.id.iv_cardbox_me, "field 'ivCardBoxMe'", RoundedImageView.class);
    target.lvCardList = Utils.findRequiredViewAsType(source, R.id.lv_card_list, "field 'lvCardList'", ListView.class);
    target.ivNoCard = Utils.findRequiredViewAsType(source, R.id.iv_no_card, "field 'ivNoCard'", ImageView.class);
    target.llNoCard = Utils.findRequiredViewAsType(source, R.id.ll_no_card, "field 'llNoCard'", LinearLayout.class);
    target.ivNoCardList = Utils.findRequiredViewAsType(source, R.id.iv_no_card_list, "field 'ivNoCardList'", ImageView.class);
    target.llNoCardList = Utils.findRequiredViewAsType(source, R.id.ll_no_card_list, "field 'llNoCardList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBoxActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCardboxBack = null;
    target.rlCardboxTitle = null;
    target.ivCardBoxMe = null;
    target.lvCardList = null;
    target.ivNoCard = null;
    target.llNoCard = null;
    target.ivNoCardList = null;
    target.llNoCardList = null;
  }
}
