/*
 * Adapter that shows a list of strings in a ListView, one TextView row each. Rows are recycled:
 * getView inflates a layout only when no old view is offered and caches the row's TextView in a
 * ViewHolder stored as the view's tag.
 */
package app.update.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class StringListAdapter extends BaseAdapter
{
	private List<String> items;
	private LayoutInflater inflater;

	public StringListAdapter( Context context , List<String> items )
	{
		// The list is kept by reference, not copied, so changes to it show after
		// notifyDataSetChanged.
		this.items = items;
		if( inflater == null )
		{
			inflater = LayoutInflater.from( context );
		}
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public String getItem( int position )
	{
		return items.get( position );
	}

	@Override
	public long getItemId( int position )
	{
		// The position doubles as the id, so an item's id changes if items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView( int position , View convertView , ViewGroup parent )
	{
		ViewHolder viewHolder = null;
		if( convertView == null )
		{
			convertView = inflater.inflate( 2131362061 , parent , false );
			viewHolder = new ViewHolder( convertView );
			convertView.setTag( viewHolder );
		}
		else
		{
			// A recycled row got its ViewHolder tag when this method inflated it.
			viewHolder = ( ViewHolder ) convertView.getTag();
		}
		viewHolder.text.setText( items.get( position ) );
		return convertView;
	}

	class ViewHolder
	{
		TextView text;

		public ViewHolder( View view )
		{
			text = ( TextView ) view.findViewById( 2131231116 );
		}
	}
}
