/*
 * Binds the views of a CallShowActivity layout to the activity's fields and clears them again. The
 * constructor looks up each view under the given source View by resource id, checks its class and
 * assigns it to the matching target field. unbind() drops the binding's reference to the activity
 * and sets those same fields back to null. The constructor must run before the fields are read,
 * and unbind() may run only once per binding.
 */
package com.talromex.cloud.call;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.widget.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so the owner can release all bound views through one call.
 */
public class CallShowActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() and is null afterward, which is how a repeated
   * unbind() is detected.
   */
  private CallShowActivity target;

  /**
   * Must run on the UI thread because it reads the view tree. Each lookup throws an
   * IllegalStateException if the id is absent from source or the view is not of the requested
   * class. The quoted field text names the field in that message, so a layout change that drops or
   * retypes a view fails here rather than at first use.
   */
  @UiThread
  public CallShowActivity_ViewBinding(CallShowActivity target, View source) {
    this.target = target;

    // The first twelve lookups bind RelativeLayout fields: rlText1 through rlText9, rlTextXin,
    // rlText0 and rlTextSure. The TableLayout tlKeyborad follows them.
    target.rlText1 = Utils.findRequiredViewAsType(source, 2131231968, "field 'rlText1'", RelativeLayout.class);
    target.rlText2 = Utils.findRequiredViewAsType(source, 2131231969, "field 'rlText2'", RelativeLayout.class);
    target.rlText3 = Utils.findRequiredViewAsType(source, 2131231970, "field 'rlText3'", RelativeLayout.class);
    target.rlText4 = Utils.findRequiredViewAsType(source, 2131231971, "field 'rlText4'", RelativeLayout.class);
    target.rlText5 = Utils.findRequiredViewAsType(source, 2131231972, "field 'rlText5'", RelativeLayout.class);
    target.rlText6 = Utils.findRequiredViewAsType(source, 2131231973, "field 'rlText6'", RelativeLayout.class);
    target.rlText7 = Utils.findRequiredViewAsType(source, 2131231974, "field 'rlText7'", RelativeLayout.class);
    target.rlText8 = Utils.findRequiredViewAsType(source, 2131231975, "field 'rlText8'", RelativeLayout.class);
    target.rlText9 = Utils.findRequiredViewAsType(source, 2131231976, "field 'rlText9'", RelativeLayout.class);
    target.rlTextXin = Utils.findRequiredViewAsType(source, 2131231978, "field 'rlTextXin'", RelativeLayout.class);
    target.rlText0 = Utils.findRequiredViewAsType(source, 2131231967, "field 'rlText0'", RelativeLayout.class);
    target.rlTextSure = Utils.findRequiredViewAsType(source, 2131231977, "field 'rlTextSure'", RelativeLayout.class);
    target.tlKeyborad = Utils.findRequiredViewAsType(source, 2131232151, "field 'tlKeyborad'", TableLayout.class);
    // tvAvatar is requested as the library's CircleImageView, so the layout must declare that
    // class at this id; a plain ImageView would fail the type check.
    target.tvAvatar = Utils.findRequiredViewAsType(source, 2131232188, "field 'tvAvatar'", CircleImageView.class);
    target.tvComingname = Utils.findRequiredViewAsType(source, 2131232175, "field 'tvComingname'", TextView.class);
    target.tvComingnumber = Utils.findRequiredViewAsType(source, 2131232176, "field 'tvComingnumber'", TextView.class);
    target.tvCallTinme = Utils.findRequiredViewAsType(source, 2131232232, "field 'tvCallTinme'", TextView.class);
    target.tvCallTip = Utils.findRequiredViewAsType(source, 2131232233, "field 'tvCallTip'", TextView.class);
    // The silence group and the hand-free group are each bound as three separate fields: an image,
    // a label and a RelativeLayout.
    target.imgSilence = Utils.findRequiredViewAsType(source, 2131231135, "field 'imgSilence'", ImageView.class);
    target.tvSilence = Utils.findRequiredViewAsType(source, 2131232548, "field 'tvSilence'", TextView.class);
    target.rlSilence = Utils.findRequiredViewAsType(source, 2131231962, "field 'rlSilence'", RelativeLayout.class);
    target.ivHandFree = Utils.findRequiredViewAsType(source, 2131231256, "field 'ivHandFree'", ImageView.class);
    target.tvHandFree = Utils.findRequiredViewAsType(source, 2131232386, "field 'tvHandFree'", TextView.class);
    target.rlHandFree = Utils.findRequiredViewAsType(source, 2131231857, "field 'rlHandFree'", RelativeLayout.class);
    target.ivHandUp = Utils.findRequiredViewAsType(source, 2131231259, "field 'ivHandUp'", ImageView.class);
    target.ipCallDial = Utils.findRequiredViewAsType(source, 2131231147, "field 'ipCallDial'", LinearLayout.class);
    target.llIgnore = Utils.findRequiredViewAsType(source, 2131231567, "field 'llIgnore'", LinearLayout.class);
    target.llHandOn = Utils.findRequiredViewAsType(source, 2131231570, "field 'llHandOn'", LinearLayout.class);
    target.accetpCall = Utils.findRequiredViewAsType(source, 2131230734, "field 'accetpCall'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallShowActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding itself keeps no reference to the activity once unbind()
    // returns.
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, so the activity no longer
    // keeps the bound views reachable through these fields.
    target.rlText1 = null;
    target.rlText2 = null;
    target.rlText3 = null;
    target.rlText4 = null;
    target.rlText5 = null;
    target.rlText6 = null;
    target.rlText7 = null;
    target.rlText8 = null;
    target.rlText9 = null;
    target.rlTextXin = null;
    target.rlText0 = null;
    target.rlTextSure = null;
    target.tlKeyborad = null;
    target.tvAvatar = null;
    target.tvComingname = null;
    target.tvComingnumber = null;
    target.tvCallTinme = null;
    target.tvCallTip = null;
    target.imgSilence = null;
    target.tvSilence = null;
    target.rlSilence = null;
    target.ivHandFree = null;
    target.tvHandFree = null;
    target.rlHandFree = null;
    target.ivHandUp = null;
    target.ipCallDial = null;
    target.llIgnore = null;
    target.llHandOn = null;
    target.accetpCall = null;
  }
}
