/*
 * Builds and shows the app-update dialog: a title, a list of changelog lines, and confirm and
 * cancel buttons wired to the download and cancel listeners. The changelog string is split into
 * lines on the first kind of separator it contains and is shown through StringListAdapter.
 */
package app.update;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import app.update.adapter.StringListAdapter;
import app.update.dialog.CustomDialog;
import app.update.dialog.CustomDialog.DialogCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 自定义升级dialog帮助类
 *
 */

public class UpdateDialogHelper
{
	/**
	 * Shared with both click listeners and set only by the five-argument show, so a call to the
	 * four-argument show keeps whatever callback was stored before.
	 */
	static DialogCallback listener;

	public static void show( Activity activity , String downloadUrl , String title , String changelog , DialogCallback callback )
	{
		listener = callback;
		show( activity , downloadUrl , title , changelog );
	}

	public static void show( Activity activity , String downloadUrl , String title , String changelog )
	{
		final CustomDialog dialog = CustomDialog.builder().setup( activity , 2131689907 , 2131361947 ).build();
		dialog.setSizeRatio( 0.8f , 0.5f );

		TextView tvVersion = dialog.findView( 2131231121 );
		ListView lvChangeLog = dialog.findView( 2131231108 );
		TextView btUpdate = dialog.findView( 2131231103 );
		TextView btnCancel = dialog.findView( 2131231104 );

		tvVersion.setText( title );
		List<String> items = null;

		// Split the changelog on escaped newlines, pipes or real newlines
		String splitor = null;
		// changelog must be non-null, since contains is called on it first. The checks run in
		// order, so a backslash-n escape wins over a pipe: with that escape, a\nb|c becomes a real
		// newline and splits into "a" and "b|c".
		if( changelog.contains( "\\n" ) )
		{
			splitor = "\n";
			changelog = changelog.replace( "\\n" , splitor );
		}
		else if( changelog.contains( "|" ) )
		{
			// String.split takes a regular expression, so the pipe is escaped; "x|y" gives "x" and
			// "y".
			splitor = "\\|";
		}
		else if( changelog.contains( "\n" ) )
		{
			splitor = "\n";
		}
		if( splitor != null )
		{
			// split drops trailing empty strings, and Arrays.asList returns a fixed-size list.
			// Text with no separator becomes a one-item list instead.
			items = Arrays.asList( changelog.split( splitor ) );
		}
		else
		{
			items = new ArrayList<>();
			items.add( changelog );
		}

		StringListAdapter adapter = new StringListAdapter( activity , items );
		lvChangeLog.setAdapter( adapter );
		adapter.notifyDataSetChanged();

		btUpdate.setOnClickListener( new DownloadClickListener( activity , downloadUrl , dialog ) );
		btnCancel.setOnClickListener( new CancelClickListener( dialog ) );
		dialog.show();
	}
}
