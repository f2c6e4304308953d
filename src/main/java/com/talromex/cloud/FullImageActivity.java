/*
 * Shows a chat image full screen, zooming out from its spot in the chat. After registration in
 * onCreate, EventBus delivers the sticky image info on the main thread. The handler sets a black
 * background drawable, adds a pre-draw listener holding the info, and loads the image with Glide.
 * animateIn computes the offset and scale that make the full view match the thumbnail, then
 * animates back to normal size while the background fades in. Back press and image tap run
 * animateOut, which reverses to the stored values and then runs an end action.
 */
package com.talromex.cloud;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talromex.entity.FullImageInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FullImageActivity extends Activity {
	// 关联控件
	LinearLayout fullLay;

	/**
	 * animateIn writes these values and animateOut reads them, so the reverse animation depends on
	 * animateIn having run first.
	 */
	private int translationX;
	private int translationY;
	private float scaleX;
	private float scaleY;
	private Drawable imageDrawable;

	ImageView fullImage;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void animateOut(Runnable endAction) {
		// A top-left pivot makes scale and translation line up the view's top-left corner with the
		// thumbnail's corner.
		fullImage.setPivotX(0);
		fullImage.setPivotY(0);
		fullImage.animate().scaleX(scaleX)
				.scaleY(scaleY).translationX(translationX)
				.translationY(translationY)
				.withEndAction(endAction).setDuration(500)
				.setInterpolator(new DecelerateInterpolator()).start();
		// The black background fades from opaque to clear over the same 500 ms as the shrink.
		ObjectAnimator alpha = ObjectAnimator.ofInt(imageDrawable, "alpha", 255, 0);
		alpha.setInterpolator(new DecelerateInterpolator());
		alpha.setDuration(500);
		alpha.start();
	}

	/** 从聊天里那张图的位置与大小放大到全屏，背景渐黑 */
	void animateIn(FullImageInfo info) {
		int[] location = new int[2];
		// This needs a laid-out view, since the view's width and height are divisors. For example,
		// a 200 px thumbnail in a 1000 px view gives scale 0.2, and a thumbnail at x=100 over a
		// view at x=0 gives a translation of 100.
		fullImage.getLocationOnScreen(location);
		translationX = info.getLocationX() - location[0];
		translationY = info.getLocationY() - location[1];
		scaleX = info.getWidth() * 1.0f / fullImage.getWidth();
		scaleY = info.getHeight() * 1.0f / fullImage.getHeight();
		fullImage.setPivotX(0);
		fullImage.setPivotY(0);
		fullImage.setScaleX(scaleX);
		fullImage.setScaleY(scaleY);
		fullImage.setTranslationX(translationX);
		fullImage.setTranslationY(translationY);
		fullImage.animate().scaleX(1).scaleY(1).translationX(0).translationY(0)
				.setDuration(500).setInterpolator(new DecelerateInterpolator()).start();
		ObjectAnimator alpha = ObjectAnimator.ofInt(imageDrawable, "alpha", 0, 255);
		alpha.setInterpolator(new DecelerateInterpolator());
		alpha.setDuration(500);
		alpha.start();
	}

	// 聊天里点开的图片（粘性事件）
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onDataSynEvent(FullImageInfo fullImageInfo) {
		// The drawable is stored so that both alpha animators act on the one actually set as the
		// background.
		imageDrawable = new ColorDrawable(Color.BLACK);
		fullLay.setBackground(imageDrawable);
		fullImage.getViewTreeObserver().addOnPreDrawListener(new FullImagePreDrawListener(this, fullImageInfo));
		Glide.with(this).load(fullImageInfo.getImageUrl()).into(fullImage);
	}

	@Override
	public void onBackPressed() {
		animateOut(new BackPressAnimationEnd(this));
	}


	public void onClick() {
		animateOut(new ClickAnimationEnd(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_full_image);
		// ButterKnife must bind fullImage and fullLay before registering, because a sticky event
		// can be delivered during register and its handler uses both views.
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
	}

	// 事件解注册
	@Override
	protected void onDestroy() {
		// Unregistering stops events from reaching an activity that is being destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
