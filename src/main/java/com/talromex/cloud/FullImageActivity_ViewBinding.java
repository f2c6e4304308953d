/*
 * Binds FullImageActivity's views in Butter Knife's pattern. The constructor finds the required
 * image and layout views in the source view, assigns them to the activity's fields and attaches
 * FullImageClickListener to the image. unbind clears those fields and the listener; a second call
 * throws IllegalStateException, because the first call sets target to null.
 */
package com.talromex.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FullImageActivity_ViewBinding implements Unbinder {
  private FullImageActivity target;

  private View fullImageView;

  @UiThread
  public FullImageActivity_ViewBinding(FullImageActivity target, View source) {
    this.target = target;
    
    View fullImageView = Utils.findRequiredView(source, R.id.fullImage, "field 'fullImage' and method 'onClick'");
    target.fullImage = Utils.castView(fullImageView, R.id.fullImage, "field 'fullImage'", ImageView.class);
    // A separate reference to the image view lets unbind detach the listener after the activity's
    // field has been cleared.
    this.fullImageView = fullImageView;
    fullImageView.setOnClickListener(new FullImageClickListener(this, target));
    target.fullLay = Utils.findRequiredViewAsType(source, R.id.full_lay, "field 'fullLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullImage = null;
    target.fullLay = null;

    fullImageView.setOnClickListener(null);
    fullImageView = null;
  }
}
