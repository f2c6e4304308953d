/*
 * Fills an emoticon grid page with one square ImageView per icon name, looked up through
 * EmoticonResources.emoticonAltIds, followed by a final delete cell.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talromex.util.EmoticonResources;

import java.util.List;

public class IconGridAdapter extends BaseAdapter {
    private Context context;

    private List<String> iconNames;

    /**
     * Cell edge in pixels. The padding is an eighth of it: for example, size 96 gives 12 px on
     * each side and a 72 px image area.
     */
    private int size;

    public IconGridAdapter(Context context, List<String> iconNames, int size) {
        this.context = context;
        this.iconNames = iconNames;
        this.size = size;
    }

    @Override
    public int getCount() {
        // One extra cell for the delete button, so an empty name list still shows a lone delete
        // cell; getItem accepts only positions below iconNames.size().
        return iconNames.size() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call; convertView is not reused.
        ImageView imageView = new ImageView(context);
        imageView.setPadding(size / 8, size / 8, size / 8, size / 8);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        if (position == getCount() - 1) {
            imageView.setImageResource(R.drawable.icon_emoticon_delete);
        } else {
            String iconName = iconNames.get(position);
            imageView.setImageResource(EmoticonResources.emoticonAltIds.get(iconName));
        }

        return imageView;
    }

    /***
     * 获取 iconNames 存取的序号上的数据
     */
    @Override
    public String getItem(int position) {
        return iconNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
