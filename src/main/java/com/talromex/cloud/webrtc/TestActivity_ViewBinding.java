/*
 * Looks up the two renderer views of TestActivity and stores them in its glOne and glTwo fields;
 * the lookups throw if the layout lacks either id or it has another type. unbind clears both
 * fields once and throws on a second call, since target is nulled after the first.
 */
package com.talromex.cloud.webrtc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;

import org.webrtc.SurfaceViewRenderer;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.glOne = Utils.findRequiredViewAsType(source, R.id.gl_one, "field 'glOne'", SurfaceViewRenderer.class);
    target.glTwo = Utils.findRequiredViewAsType(source, R.id.gl_two, "field 'glTwo'", SurfaceViewRenderer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.glOne = null;
    target.glTwo = null;
  }
}
