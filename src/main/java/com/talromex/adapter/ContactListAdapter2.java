/*
 * Backs a ListView that shows departments first and people after them, joining two lists by
 * position. A position below depts.size() maps to a department, and any higher position p maps to
 * users.get(p - depts.size()). That user's type then picks a name-only row for type 0 or an
 * avatar-and-checkbox row for any other type. Department rows show how many of that department's
 * users are checked. Their checkbox passes clicks to DeptCheckClickListener, which reports to
 * checkListener and recounts into the shared checkedCount field. The constructor runs
 * assignDrawables on the user list before storing it.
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

import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.http.ApiConfig;

import java.util.List;

public class ContactListAdapter2 extends BaseAdapter {
    /**
     * Seven icons that assignDrawables hands out in turn.
     */
    private static int[] drawableIds = {R.drawable.icon_corp_1, R.drawable.icon_corp_2, R.drawable.icon_corp_3,
        R.drawable.icon_corp_4, R.drawable.icon_corp_5, R.drawable.icon_corp_6, R.drawable.icon_corp_7,};

    /**
     * View type values must stay below getViewTypeCount(), which returns 3, because the list keys
     * its pools of recycled rows by them.
     */
    private static int TYPE_DEPT = 0;

    private static int TYPE_USER = 1;

    private static int TYPE_OTHER = 2;

    /**
     * Scratch count of checked users for whichever department row was last bound or clicked. Each
     * use resets it to zero first, and DeptCheckClickListener writes it too.
     */
    int checkedCount;

    OnCheckClickListener checkListener;

    /**
     * Counts the type-0 users that assignDrawables meets, so those users take no slot in the icon
     * rotation; it counts users, not departments.
     */
    int deptCount = 0;

    private Context context;

    private List<CorphbInfo> users;

    /**
     * Package-private so DeptCheckClickListener can read a department's user list.
     */
    List<CorpFrameWork> depts;

    public ContactListAdapter2(Context context, List<CorphbInfo> users, List<CorpFrameWork> depts) {
        this.context = context;
        this.users = assignDrawables(users);
        this.depts = depts;
    }

    @Override
    public int getCount() {
        return users.size() + depts.size();
    }

    @Override
    public Object getItem(int position) {
        // Departments come first, so a department position indexes depts directly, while a user
        // position is shifted down by depts.size().
        if (getItemViewType(position) == TYPE_DEPT) {
            return depts.get(position);
        } else {
            return users.get(position - depts.size());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 departments and 3 users, positions 0 and 1 are departments, and position
        // 4 reads users.get(2), whose type then picks the row layout.
        if (position < depts.size()) {
            return TYPE_DEPT;
        } else {
            if (users.get(position - depts.size()).getType() == 0) {
                return TYPE_USER;
            } else {
                return TYPE_OTHER;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_DEPT) {
            DeptViewHolder holder;
            if (convertView == null) {
                holder = new DeptViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.view_dept_list_item, null);
                holder.deptNameText = (TextView) convertView.findViewById(R.id.name);
                holder.countText = (TextView) convertView.findViewById(R.id.person_count);
                holder.selectedText = (TextView) convertView.findViewById(R.id.selected_status);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.select);
                convertView.setTag(holder);
            } else {
                holder = (DeptViewHolder) convertView.getTag();
            }
            holder.deptNameText.setText(depts.get(position).getDeptName());
            holder.countText.setText(depts.get(position).getPhonenum() + "人");
            holder.checkBox.setChecked(depts.get(position).isChecked());
            // The checked-user count is shown only for a checked department; an unchecked one gets
            // an empty label.
            if (holder.checkBox.isChecked()) {
                checkedCount = 0;
                for (CorphbInfo u : depts.get(position).getUserList()) {
                    if (u.isChecked()) {
                        checkedCount++;
                    }
                }
                holder.selectedText.setText("已选(" + checkedCount + "人)");
            } else {
                checkedCount = 0;
                holder.selectedText.setText("");
            }
            // Each bind replaces the listener, so it always carries the row's current position and
            // holder.
            holder.checkBox.setOnClickListener(new DeptCheckClickListener(this, position, holder));
        } else if (getItemViewType(position) == TYPE_USER) {
            UserNameHolder holder;
            CorphbInfo userInfo = users.get(position - depts.size());
            if (convertView == null) {
                holder = new UserNameHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.view_selected_user_list_name_item, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.user_name);
                convertView.setTag(holder);
            } else {
                holder = (UserNameHolder) convertView.getTag();
            }
            holder.nameText.setText(userInfo.getUserName());
        } else {
            UserViewHolder holder;
            CorphbInfo userInfo = users.get(position - depts.size());
            // This row type always inflates a new view and never reuses convertView.
            holder = new UserViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_selected_user_list_item, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.statusText = (TextView) convertView.findViewById(R.id.user_origin);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
            holder.nameText.setText(userInfo.getUserName());
            holder.checkBox.setChecked(userInfo.isChecked());
            // Read-only box: it shows the user's checked flag and leaves taps to the list row.
            holder.checkBox.setClickable(false);
            if (userInfo.getUserPic() != null) {
                com.bumptech.glide.request.RequestOptions options =
                    new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.icon_default_avatar)
                        .error(R.drawable.icon_default_avatar)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                // The avatar URL is ApiConfig.baseUrl followed by "static/" and the stored picture
                // name; with no picture name, no load is made.
                Uri uri = Uri.parse(ApiConfig.baseUrl + "static/" + userInfo.getUserPic());
                com.bumptech.glide.Glide.with(context).load(uri).apply(options).into(holder.avatar);
            }
        }
        return convertView;
    }

    public void setOnCheckClickListener(OnCheckClickListener listener) {
        this.checkListener = listener;
    }

    /**
     * Example with user types [1, 0, 1, 1]: index 0 gets icon_corp_1, and index 1 raises deptCount
     * to 1. Index 2 then gets (2 - 1) % 7 = 1, which is icon_corp_2, and index 3 gets icon_corp_3.
     * The same list object is returned.
     */
    public List<CorphbInfo> assignDrawables(List<CorphbInfo> users) {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getType() != 0) {
                users.get(i).setDrawableResourse(drawableIds[(i - deptCount) % 7]);
            } else {
                deptCount++;
            }
        }
        return users;
    }

    /**
     * selectedText and checkBox are package-private so DeptCheckClickListener can update them.
     */
    class DeptViewHolder {
        private TextView deptNameText;

        private TextView countText;

        TextView selectedText;

        CheckBox checkBox;

        private DeptViewHolder() {}
    }

    /**
     * Receives the adapter position of the clicked department, which equals its index in depts.
     */
    public interface OnCheckClickListener {
        void onCheck(int position);
    }

    private class UserViewHolder {
        private ImageView avatar;

        private TextView nameText;

        private TextView statusText;

        private CheckBox checkBox;
    }

    private class UserNameHolder {
        private TextView nameText;
    }
}
