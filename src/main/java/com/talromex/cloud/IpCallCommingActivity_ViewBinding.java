/*
 * Binds the views of IpCallCommingActivity's layout to its package-private fields and later clears
 * them. The constructor looks each id up under the given root view and casts it to the field's
 * type; unbind sets the fields back to null so the activity stops holding the views. The ids here
 * are the same constants the activity's onClick switches on, so a changed id must be changed in
 * both classes. Each binding serves one target, and a second unbind throws.
 */
package com.talromex.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.widget.CircleImageView;

public class IpCallCommingActivity_ViewBinding
  implements Unbinder
{
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private IpCallCommingActivity target;
  
  /**
   * Every lookup is required: Utils.findRequiredViewAsType throws an IllegalStateException naming
   * the quoted field when the id is missing from the view tree or the view has another type, so a
   * layout lacking any of these fails while binding rather than later.
   */
  @UiThread
  public IpCallCommingActivity_ViewBinding(IpCallCommingActivity target, View view)
  {
    this.target = target;
    target.imgSilence = Utils.findRequiredViewAsType(view, 2131231135, "field 'imgSilence'", ImageView.class);
    target.tvSilence = Utils.findRequiredViewAsType(view, 2131232548, "field 'tvSilence'", TextView.class);
    target.rlSilence = Utils.findRequiredViewAsType(view, 2131231962, "field 'rlSilence'", RelativeLayout.class);
    target.ivHandFree = Utils.findRequiredViewAsType(view, 2131231256, "field 'ivHandFree'", ImageView.class);
    target.tvHandFree = Utils.findRequiredViewAsType(view, 2131232386, "field 'tvHandFree'", TextView.class);
    target.rlHandFree = Utils.findRequiredViewAsType(view, 2131231857, "field 'rlHandFree'", RelativeLayout.class);
    // Bound as an EditText because the activity calls setSelection on it to keep the cursor after
    // the digits typed on the keypad.
    target.tvIpCallTitle = Utils.findRequiredViewAsType(view, 2131232398, "field 'tvIpCallTitle'", EditText.class);
    target.tvComingnumber = Utils.findRequiredViewAsType(view, 2131232176, "field 'tvComingnumber'", TextView.class);
    target.tvComingname = Utils.findRequiredViewAsType(view, 2131232175, "field 'tvComingname'", TextView.class);
    target.rlText1 = Utils.findRequiredViewAsType(view, 2131231968, "field 'rlText1'", RelativeLayout.class);
    target.rlText2 = Utils.findRequiredViewAsType(view, 2131231969, "field 'rlText2'", RelativeLayout.class);
    target.rlText3 = Utils.findRequiredViewAsType(view, 2131231970, "field 'rlText3'", RelativeLayout.class);
    target.rlText4 = Utils.findRequiredViewAsType(view, 2131231971, "field 'rlText4'", RelativeLayout.class);
    target.rlText5 = Utils.findRequiredViewAsType(view, 2131231972, "field 'rlText5'", RelativeLayout.class);
    target.rlText6 = Utils.findRequiredViewAsType(view, 2131231973, "field 'rlText6'", RelativeLayout.class);
    target.rlText7 = Utils.findRequiredViewAsType(view, 2131231974, "field 'rlText7'", RelativeLayout.class);
    target.rlText8 = Utils.findRequiredViewAsType(view, 2131231975, "field 'rlText8'", RelativeLayout.class);
    target.rlText9 = Utils.findRequiredViewAsType(view, 2131231976, "field 'rlText9'", RelativeLayout.class);
    target.rlTextXin = Utils.findRequiredViewAsType(view, 2131231978, "field 'rlTextXin'", RelativeLayout.class);
    target.rlText0 = Utils.findRequiredViewAsType(view, 2131231967, "field 'rlText0'", RelativeLayout.class);
    target.rlTextSure = Utils.findRequiredViewAsType(view, 2131231977, "field 'rlTextSure'", RelativeLayout.class);
    target.tlKeyborad = Utils.findRequiredViewAsType(view, 2131232151, "field 'tlKeyborad'", TableLayout.class);
    target.ivHandUp = Utils.findRequiredViewAsType(view, 2131231259, "field 'ivHandUp'", ImageView.class);
    target.ipCallDial = Utils.findRequiredViewAsType(view, 2131231147, "field 'ipCallDial'", LinearLayout.class);
    target.llIgnore = Utils.findRequiredViewAsType(view, 2131231567, "field 'llIgnore'", LinearLayout.class);
    target.llHandOn = Utils.findRequiredViewAsType(view, 2131231570, "field 'llHandOn'", LinearLayout.class);
    target.accetpCall = Utils.findRequiredViewAsType(view, 2131230734, "field 'accetpCall'", RelativeLayout.class);
    target.gotoLastActivity = Utils.findRequiredViewAsType(view, 2131231254, "field 'gotoLastActivity'", ImageView.class);
    target.tvAvatar = Utils.findRequiredViewAsType(view, 2131232188, "field 'tvAvatar'", CircleImageView.class);
    target.ivBohao = Utils.findRequiredViewAsType(view, 2131231191, "field 'ivBohao'", ImageView.class);
    target.tvCallTip = Utils.findRequiredViewAsType(view, 2131232233, "field 'tvCallTip'", TextView.class);
    target.tvCallTime = Utils.findRequiredViewAsType(view, 2131232232, "field 'tvCallTime'", TextView.class);
  }
  
  /**
   * Clears target before the fields, so a second call finds null and throws; nulling every field
   * drops the activity's references to the views.
   */
  @Override
  @CallSuper
  public void unbind()
  {
    IpCallCommingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.imgSilence = null;
    target.tvSilence = null;
    target.rlSilence = null;
    target.ivHandFree = null;
    target.tvHandFree = null;
    target.rlHandFree = null;
    target.tvIpCallTitle = null;
    target.tvComingnumber = null;
    target.tvComingname = null;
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
    target.ivHandUp = null;
    target.ipCallDial = null;
    target.llIgnore = null;
    target.llHandOn = null;
    target.accetpCall = null;
    target.gotoLastActivity = null;
    target.tvAvatar = null;
    target.ivBohao = null;
    target.tvCallTip = null;
    target.tvCallTime = null;
  }
}
