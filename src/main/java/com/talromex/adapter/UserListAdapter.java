/*
 * Backs a ListView of people. Each row shows a name, a read-only checkbox mirroring the person's
 * checked flag, and an avatar fetched with Glide. Both constructors give every user one of seven
 * icon drawables in turn before storing the list.
 */
package com.talromex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.entity.CorphbInfo;
import com.talromex.http.ApiConfig;

import java.util.List;

public class UserListAdapter extends BaseAdapter {
    private static int[] drawableIds = {R.drawable.icon_corp_1, R.drawable.icon_corp_2, R.drawable.icon_corp_3,
        R.drawable.icon_corp_4, R.drawable.icon_corp_5, R.drawable.icon_corp_6, R.drawable.icon_corp_7,};

    private Context context;

    private List<CorphbInfo> users;

    /**
     * Stored by the second constructor; left null by the first.
     */
    private List<CorphbInfo> selectedUsers;

    public UserListAdapter(Context context, List<CorphbInfo> users) {
        this.context = context;
        assignDrawables(users);
        this.users = users;
    }

    public UserListAdapter(Context context, List<CorphbInfo> users, List<CorphbInfo> selectedUsers) {
        this.context = context;
        assignDrawables(users);
        this.users = users;
        this.selectedUsers = selectedUsers;
    }

    /**
     * Mutates and returns the given list. Entry i gets icon i % 7, so index 0 maps to icon_corp_1,
     * index 6 to icon_corp_7, and index 7 back to icon_corp_1.
     */
    public List<CorphbInfo> assignDrawables(List<CorphbInfo> users) {
        for (int i = 0; i < users.size(); i++) {
            users.get(i).setDrawableResourse(drawableIds[i % 7]);
        }
        return users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every call inflates a new row and ignores convertView, so no view state carries from one row
     * to another.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CorphbInfo corphbInfo = users.get(position);
        UserItemHolder holder;
        holder = new UserItemHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.view_selected_user_list_item, null);
        holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
        holder.nameText = (TextView) convertView.findViewById(R.id.name);
        holder.extraText = (TextView) convertView.findViewById(R.id.gap);
        holder.statusText = (TextView) convertView.findViewById(R.id.user_origin);
        holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
        convertView.setTag(holder);

        // Only a non-null picture name triggers a load. The URL is ApiConfig.baseUrl plus
        // "static/" plus that name, and the image is centre-cropped. The default avatar serves as
        // placeholder and error image, and disk caching applies to all data.
        if (corphbInfo.getUserPic() != null) {
            com.bumptech.glide.request.RequestOptions options =
                new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.icon_default_avatar)
                    .error(R.drawable.icon_default_avatar)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            Uri uri = Uri.parse(ApiConfig.baseUrl + "static/" + corphbInfo.getUserPic());
            com.bumptech.glide.Glide.with(context).load(uri).apply(options).into(holder.avatar);
        }
        holder.nameText.setText(corphbInfo.getUserName());
        holder.checkBox.setChecked(corphbInfo.isChecked());
        // Non-clickable, so the box only displays state and taps fall through to the list row.
        holder.checkBox.setClickable(false);
        return convertView;
    }

    private class UserItemHolder {
        private ImageView avatar;

        private TextView nameText;

        private TextView extraText;

        private TextView statusText;

        private CheckBox checkBox;
    }
}
