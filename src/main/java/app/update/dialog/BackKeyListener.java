package app.update.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener
{
	/**
	 * The down and up events of one press both have repeat count 0, so both are consumed. Other
	 * keys fall through.
	 */
	@Override
	public boolean onKey( DialogInterface dialog , int keyCode , KeyEvent event )
	{
		// Consumes the first back press so it does not dismiss the dialog
		return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
	}
}
