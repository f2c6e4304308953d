/*
 * Connects LoginActivity fields to layout views and wires four click listeners, then undoes all of
 * it in unbind. The constructor looks up each required view by id and casts it to the field's
 * type. It keeps each clickable view in its own field so unbind can detach its listener. etAccount
 * and etPassword are not bound here, because LoginActivity looks them up itself. unbind works only
 * once: after it clears the target, a second call throws IllegalStateException.
 */
package com.talromex.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.view.ClearEditTextView;
import com.talromex.widget.TimingButton;

public class LoginActivity_ViewBinding implements Unbinder {
   private LoginActivity target;
   private View view2131231065;
   private View view2131231636;
   private View view2131230765;
   private View view2131231509;

   @UiThread
   public LoginActivity_ViewBinding(LoginActivity target, View source) {
      this.target = target;
      // findRequiredViewAsType fails when the id is absent or the view has another type, and the
      // quoted description names the field in that error.
      target.ivCheckBox = Utils.findRequiredViewAsType(source, 2131231215, "field \'ivCheckBox\'", ImageView.class);
      target.llRemenberPassword = Utils.findRequiredViewAsType(source, 2131231600, "field \'llRemenberPassword\'", LinearLayout.class);
      target.cetCode = Utils.findRequiredViewAsType(source, 2131230868, "field \'cetCode\'", ClearEditTextView.class);
      // getCode and loginWay are both fields and click targets, so each view is found once, cast
      // for the field and also kept for unbinding.
      View view = Utils.findRequiredView(source, 2131231065, "field \'getCode\' and method \'onViewClicked\'");
      target.getCode = Utils.castView(view, 2131231065, "field \'getCode\'", TimingButton.class);
      this.view2131231065 = view;
      view.setOnClickListener(new LoginBindingClickListener(this, target));
      target.tvLogin = Utils.findRequiredViewAsType(source, 2131232428, "field \'tvLogin\'", TextView.class);
      view = Utils.findRequiredView(source, 2131231636, "field \'loginWay\' and method \'onViewClicked\'");
      target.loginWay = Utils.castView(view, 2131231636, "field \'loginWay\'", TextView.class);
      this.view2131231636 = view;
      view.setOnClickListener(new LoginViewClickListener(this, target));
      target.rlLoginByCode = Utils.findRequiredViewAsType(source, 2131231879, "field \'rlLoginByCode\'", RelativeLayout.class);
      target.rlLoginByPwd = Utils.findRequiredViewAsType(source, 2131231880, "field \'rlLoginByPwd\'", RelativeLayout.class);
      target.cetExtensionCode = Utils.findRequiredViewAsType(source, 2131230870, "field \'cetExtensionCode\'", ClearEditTextView.class);
      target.agreePolicy = Utils.findRequiredViewAsType(source, 2131231165, "field \'agreePolicy\'", ImageView.class);
      target.topImage = Utils.findRequiredViewAsType(source, 2131231158, "field \'topImage\'", ImageView.class);
      target.bottomImage = Utils.findRequiredViewAsType(source, 2131230791, "field \'bottomImage\'", ImageView.class);
      target.logo = Utils.findRequiredViewAsType(source, 2131231287, "field \'logo\'", ImageView.class);
      // These two views have no field and serve only as onViewClicked targets, so the stored view
      // is the only reference used later to detach their listeners.
      view = Utils.findRequiredView(source, 2131230765, "method \'onViewClicked\'");
      this.view2131230765 = view;
      view.setOnClickListener(new LoginViewClickAction(this, target));
      view = Utils.findRequiredView(source, 2131231509, "method \'onViewClicked\'");
      this.view2131231509 = view;
      view.setOnClickListener(new LoginViewTapAction(this, target));
   }

   @Override
   @CallSuper
   public void unbind() {
      LoginActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // target is nulled first so that a repeated call hits the exception above; the fields are
         // cleared so the activity no longer holds the views.
         this.target = null;
         target.ivCheckBox = null;
         target.llRemenberPassword = null;
         target.cetCode = null;
         target.getCode = null;
         target.tvLogin = null;
         target.loginWay = null;
         target.rlLoginByCode = null;
         target.rlLoginByPwd = null;
         target.cetExtensionCode = null;
         target.agreePolicy = null;
         target.topImage = null;
         target.bottomImage = null;
         target.logo = null;
         // Each stored view drops its listener, which was built with this binding and the target,
         // before the view field is cleared.
         this.view2131231065.setOnClickListener(null);
         this.view2131231065 = null;
         this.view2131231636.setOnClickListener(null);
         this.view2131231636 = null;
         this.view2131230765.setOnClickListener(null);
         this.view2131230765 = null;
         this.view2131231509.setOnClickListener(null);
         this.view2131231509 = null;
      }
   }
}
