/*
 * Binds nine views of the DeleteCallListActivity layout to the activity's fields and clears them
 * again. The constructor finds each view under source by id, checks its class and assigns it.
 * unbind() drops the activity reference, nulls the same nine fields and throws if called a second
 * time.
 */
package com.talromex.cloud.call;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.widget.refreshlayout.RefreshLayout;

public class DeleteCallListActivity_ViewBinding implements Unbinder {
  private DeleteCallListActivity target;

  /**
   * Runs on the UI thread. A missing id or a view of another class makes the lookup throw
   * IllegalStateException naming the quoted field. The ids for llDelCallBack, llDelAll and
   * tvDelSure are the ones the activity's onClick switches on, so they must change together.
   */
  @UiThread
  public DeleteCallListActivity_ViewBinding(DeleteCallListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, 2131231188, "field 'ivBack'", ImageView.class);
    target.llDelCallBack = Utils.findRequiredViewAsType(source, 2131231553, "field 'llDelCallBack'", LinearLayout.class);
    target.rlDelCallTitle = Utils.findRequiredViewAsType(source, 2131231823, "field 'rlDelCallTitle'", RelativeLayout.class);
    target.lvDelete = Utils.findRequiredViewAsType(source, 2131231646, "field 'lvDelete'", ListView.class);
    target.checkAllDel = Utils.findRequiredViewAsType(source, 2131230889, "field 'checkAllDel'", CheckBox.class);
    target.rlBottomDelCall = Utils.findRequiredViewAsType(source, 2131231782, "field 'rlBottomDelCall'", RelativeLayout.class);
    target.tvDelSure = Utils.findRequiredViewAsType(source, 2131232295, "field 'tvDelSure'", TextView.class);
    target.llDelAll = Utils.findRequiredViewAsType(source, 2131231552, "field 'llDelAll'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, 2131231753, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteCallListActivity target = this.target;
    // target doubles as the unbound flag: null means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llDelCallBack = null;
    target.rlDelCallTitle = null;
    target.lvDelete = null;
    target.checkAllDel = null;
    target.rlBottomDelCall = null;
    target.tvDelSure = null;
    target.llDelAll = null;
    target.refresh = null;
  }
}
