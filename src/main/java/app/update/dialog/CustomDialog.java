/*
 * Dialog built from an activity, a theme and a layout, with a builder, sizing relative to the
 * screen and typed view lookup. Callers create it with builder().setup(...).build(), look up views
 * with findView, can resize it with setSizeRatio, then call show. When a callback was supplied at
 * build time, cancel reports to it after the dialog is cancelled.
 */
package app.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class CustomDialog extends Dialog implements View.OnClickListener
{
	/**
	 * Kept so setSizeRatio can read the display metrics.
	 */
	private Activity activity;
	private DialogCallback callback;
	private ClickHandler clickHandler;

	public static interface DialogCallback
	{
		void onConfirm();
		void onCancel();
	}

	public static Builder builder()
	{
		return new Builder();
	}

	public static class Builder
	{
		DialogCallback callback;
		Activity activity;
		int styleRes;
		int layoutRes;

		public Builder setup( Activity activity , int styleRes , int layoutRes )
		{
			this.activity = activity;
			this.styleRes = styleRes;
			this.layoutRes = layoutRes;
			return this;
		}

		/**
		 * Chooses the constructor by whether callback is set; setup does not assign it, so the
		 * callback field must be set by other means for onCancel to fire.
		 */
		public CustomDialog build()
		{
			if( callback == null )
				return new CustomDialog( activity , styleRes , layoutRes );
			else return new CustomDialog( activity , styleRes , layoutRes , callback );
		}
	}

	/**
	 * The dialog is cancelled first and only then is the callback's onCancel run; with no
	 * callback, nothing more happens.
	 */
	@Override
	public void cancel()
	{
		super.cancel();
		if( callback != null )
			callback.onCancel();
	}

	@Override
	public void onClick( View v )
	{
		clickHandler.handleClick( v );
	}

	@Override
	public void setCanceledOnTouchOutside( boolean cancel )
	{
		super.setCanceledOnTouchOutside( cancel );
	}

	@Override
	public void show()
	{
		super.show();
	}

	/**
	 * Each ratio scales the screen size in pixels, and a ratio of 0 leaves that side unchanged. On
	 * a 1080 by 1920 screen, 0.8 and 0.5 give 864 by 960, and the int cast drops any fraction.
	 */
	public void setSizeRatio( float resizeWidthRatio , float resizeHeightRatio )
	{
		WindowManager windowManager = activity.getWindowManager();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics( displayMetrics );

		if( getWindow() != null )
		{
			WindowManager.LayoutParams params = getWindow().getAttributes();
			if( resizeWidthRatio != 0 )
			{
				params.width = ( int ) ( displayMetrics.widthPixels * resizeWidthRatio );
			}
			if( resizeHeightRatio != 0 )
			{
				params.height = ( int ) ( displayMetrics.heightPixels * resizeHeightRatio );
			}
			getWindow().setAttributes( params );
		}
	}

	private CustomDialog( Activity activity , int themeId , int layoutResID )
	{
		super( activity , themeId );
		this.activity = activity;

		setContentView( layoutResID );
		// A tap outside the dialog does not close it.
		setCanceledOnTouchOutside( false );
	}

	private CustomDialog( Activity activity , int themeId , int layoutResID , DialogCallback callback )
	{
		super( activity , themeId );
		this.activity = activity;

		setContentView( layoutResID );
		setCanceledOnTouchOutside( false );
		this.callback = callback;
	}

	/**
	 * The cast is unchecked: the caller's target type must match the view with that id, or a
	 * ClassCastException is thrown at the assignment.
	 */
	public <T extends View> T findView( int id )
	{
		return ( T ) super.findViewById( id );
	}

	public static interface ClickHandler
	{
		void handleClick( View view );
	}
}
