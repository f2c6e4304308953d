/*
 * Binds the department picker's views. The constructor fills the activity's five view fields from
 * the source tree, attaches listeners to the back row and the confirm text, and saves those two
 * views; unbind clears everything it set. Binding must happen before the activity uses these
 * fields, as its onCreate does.
 */
package com.talromex.cloud.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;

public class SelectDepartmentActivity_ViewBinding implements Unbinder {
  private SelectDepartmentActivity target;

  private View backView;

  private View chooseSureView;

  @UiThread
  public SelectDepartmentActivity_ViewBinding(final SelectDepartmentActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_blackList_info_back, "field 'llBlackListInfoBack' and method 'onViewClicked'");
    target.llBlackListInfoBack = Utils.castView(view, R.id.ll_blackList_info_back, "field 'llBlackListInfoBack'", LinearLayout.class);
    backView = view;
    // The back row gets SelectDepartmentClickListener and the confirm text gets
    // SelectDepartmentBackClickListener; each is built with this binding and the activity.
    view.setOnClickListener(new SelectDepartmentClickListener(this, target));
    target.rlBlackListInfoTitle = Utils.findRequiredViewAsType(source, R.id.rl_blackList_info_title, "field 'rlBlackListInfoTitle'", RelativeLayout.class);
    target.selectList = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_sure, "field 'tvChooseSure' and method 'onViewClicked'");
    target.tvChooseSure = Utils.castView(view, R.id.tv_choose_sure, "field 'tvChooseSure'", TextView.class);
    chooseSureView = view;
    view.setOnClickListener(new SelectDepartmentBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDepartmentActivity target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.llBlackListInfoBack = null;
    target.rlBlackListInfoTitle = null;
    target.selectList = null;
    target.tvChooseSure = null;

    // The saved views are used here because the activity's own fields were already nulled above.
    backView.setOnClickListener(null);
    backView = null;
    chooseSureView.setOnClickListener(null);
    chooseSureView = null;
  }
}
