/*
 * Full-screen loading dialog that plays an animation and shows a cancel text. Tapping that text
 * opens the incoming IP call screen through OpenCallingListener. A back key press reports
 * cancellation to the DialogListener given to setListener. show() stretches the window over the
 * screen and anchors it at the bottom.
 */
package com.talromex.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.dialog.DialogListener;

public class IpCallDialog extends AlertDialog {

	private DialogListener listener;
	private String message;
	Context context = null;
	private ImageView loadingImage;
	private TextView cancelText;

	public IpCallDialog(Context context, String message) {

		// The second argument is a theme resource id passed on to AlertDialog.
		super(context, 2131689651);
		this.message = message;
		this.context = context;
	}

	public void setListener(DialogListener listener) {

		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		setContentView(2131362117);
		loadingImage = (ImageView) findViewById(2131231286);
		cancelText = (TextView) findViewById(2131232192);
		// The image's background must be an AnimationDrawable, or this cast throws. The animation
		// starts as soon as the content is created.
		AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage
			.getBackground();
		animationDrawable.start();
		cancelText.setOnClickListener(new OpenCallingListener(this));
	}

	@Override
	public void onDetachedFromWindow() {

		super.onDetachedFromWindow();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// onCancel fires on the key-down event only, so one press calls it once. setListener must
		// have run first, or listener is null. The back key still goes on to the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if ((KeyEvent.ACTION_DOWN == event.getAction())) {
				listener.onCancel();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	@Override
	public void show() {

		super.show();
		// The layout attributes are applied after super.show(), once the window is set up. The
		// decor padding is cleared so the content reaches the screen edges.
		WindowManager.LayoutParams lParams = getWindow().getAttributes();
		lParams.gravity = Gravity.BOTTOM;
		lParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		lParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		getWindow().setAttributes(lParams);
	}

}
