/*
 * Cancel-button handler for the update dialog: it closes the dialog with cancel(), then notifies
 * the static UpdateDialogHelper callback if one is set.
 */
package app.update;

import android.view.View;

import app.update.dialog.CustomDialog;

/**
 * 点击取消下载
 */
final class CancelClickListener implements View.OnClickListener
{
	final CustomDialog dialog;

	CancelClickListener( CustomDialog dialog )
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick( View v )
	{
		dialog.cancel();
		if( UpdateDialogHelper.listener != null )
		{
			UpdateDialogHelper.listener.onCancel();
		}
	}
}
