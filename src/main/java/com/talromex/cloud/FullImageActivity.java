package com.talromex.cloud;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import org.greenrobot.eventbus.EventBus;

public class FullImageActivity extends Activity {
	// 关联控件
	LinearLayout fullLay;

	private int translationX;
	private int translationY;
	private float scaleX;
	private float scaleY;
	private Drawable imageDrawable;

	ImageView fullImage;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void animateOut(Runnable endAction) {
		fullImage.setPivotX(0);
		fullImage.setPivotY(0);
		fullImage.animate().scaleX(scaleX)
				.scaleY(scaleY).translationX(translationX)
				.translationY(translationY)
				.withEndAction(endAction).setDuration(500)
				.setInterpolator(new DecelerateInterpolator()).start();
		ObjectAnimator alpha = ObjectAnimator.ofInt(imageDrawable, "alpha", 255, 0);
		alpha.setInterpolator(new DecelerateInterpolator());
		alpha.setDuration(500);
		alpha.start();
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
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
	}

	// 事件解注册
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
