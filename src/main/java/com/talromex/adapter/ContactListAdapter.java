/*
 * Backs a contacts ListView whose positions list every group first and then every contact, so a
 * position at or past groups.size() maps to contacts[position - groups.size()]. Contacts with type
 * 0 render as name header rows and the rest as contact cards, giving three view types. The
 * constructor runs assignDrawables, which stores a rotating avatar drawable id on each non-header
 * contact. The checkable flag controls checkbox visibility on the cards, and each card's container
 * routes taps to a ContactCardClickListener for its contact.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.widget.SlidingDeleteView;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.CorpinhbGroup;
import com.talromex.util.ScreenUtils;

import java.util.List;

public class ContactListAdapter extends BaseAdapter {

    private static int TYPE_GROUP = 0;
    private static int TYPE_HEADER = 1;
    private static int TYPE_CONTACT = 2;
    /**
     * Seven avatar drawables cycled over contacts by assignDrawables; the modulus of 7 there
     * matches this length.
     */
    private static int[] DRAWABLE_IDS = new int[7];
    boolean checkable = false;
    /**
     * Count of header rows met by assignDrawables, used to shift contact indexes so that headers
     * do not use up a drawable slot.
     */
    int headerCount = 0;
    Context context;
    private List<Corpinhb> contacts;
    private List<CorpinhbGroup> groups;
    static {
        DRAWABLE_IDS[0] = R.drawable.avt_k;
        DRAWABLE_IDS[1] = R.drawable.avt_m;
        DRAWABLE_IDS[2] = R.drawable.avt_o;
        DRAWABLE_IDS[3] = R.drawable.avt_p;
        DRAWABLE_IDS[4] = R.drawable.avt_r;
        DRAWABLE_IDS[5] = R.drawable.avt_t;
        DRAWABLE_IDS[6] = R.drawable.avt_y;
    }

    public ContactListAdapter(Context context, List<Corpinhb> contacts, List<CorpinhbGroup> groups) {
        this.context = context;
        // assignDrawables edits the Corpinhb objects in place and returns the same list.
        contacts = assignDrawables(contacts);
        this.contacts = contacts;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        // Groups and contacts share one index space; for example, 2 groups and 5 contacts give 7
        // rows.
        return contacts.size() + groups.size();
    }

    @Override
    public Object getItem(int position) {
        if (getItemViewType(position) == TYPE_GROUP) {
            return groups.get(position);
        } else {
            return contacts.get(position - groups.size());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 groups, positions 0 and 1 are groups, and position 2 reads contacts[0], which
        // becomes a header row if its type is 0.
        if (position < groups.size()) {
            return TYPE_GROUP;
        } else {
            int index = position;
            index -= groups.size();
            if (contacts.get(index).getType() == 0) {
                return TYPE_HEADER;
            }
            return TYPE_CONTACT;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_GROUP) {
            GroupHeaderHolder holder;
            if (convertView == null) {
                holder = new GroupHeaderHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_contact_group_header, null);
                View view = convertView.findViewById(R.id.group_item_root);
                // Row roots are forced to the screen width after inflation, here for the group
                // layout and below for the contact layout.
                view.getLayoutParams().width = ScreenUtils.getScreenWidth(context);
                holder.groupNameText = (TextView) convertView.findViewById(R.id.item_name_text);
                holder.countText = (TextView) convertView.findViewById(R.id.item_count_text);
                convertView.setTag(holder);
            } else {
                holder = (GroupHeaderHolder) convertView.getTag();
            }
            holder.groupNameText.setText(groups.get(position).getGroupName());
            holder.countText.setText(groups.get(position).getTotalCorpinhb() + "人");
        } else if (getItemViewType(position) == TYPE_HEADER) {
            Corpinhb contact = contacts.get(position - groups.size());
            ContactNameHolder holder;
            if (convertView == null) {
                holder = new ContactNameHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_contact_list_header, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
                convertView.setTag(holder);
            } else {
                holder = (ContactNameHolder) convertView.getTag();
            }
            holder.nameText.setText(contact.getUserName());
        } else {
            Corpinhb contact = contacts.get(position - groups.size());
            ContactViewHolder holder;
            if (convertView == null) {
                holder = new ContactViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_contact_list_contacts, null);
                holder.container = (RelativeLayout) convertView.findViewById(R.id.item_root);
                convertView.findViewById(R.id.item_root).getLayoutParams().width = ScreenUtils.getScreenWidth(context);
                SlidingDeleteView slidingDeleteView = (SlidingDeleteView) convertView.findViewById(R.id.slide_view);
                // Swiping is disabled on these rows, so the sliding view does not open.
                slidingDeleteView.setEnable(false);
                holder.avatar = (ImageView) convertView.findViewById(R.id.avt_image);
                holder.nameText = (TextView) convertView.findViewById(R.id.item_name_text);
                holder.deptText = (TextView) convertView.findViewById(R.id.item_dept_name);
                holder.statusText = (TextView) convertView.findViewById(R.id.item_status_text);
                holder.actionIcon = (ImageView) convertView.findViewById(R.id.item_img_action);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ContactViewHolder) convertView.getTag();
            }
            // Visibility is set on every bind because a recycled card keeps whatever the previous
            // position set.
            if (!checkable) {
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }
            holder.nameText.setText(contact.getUserName());
            holder.deptText.setText(contact.getDept());
            // A new listener is attached on each bind, so a recycled container refers to the
            // contact now shown.
            holder.container.setOnClickListener(new ContactCardClickListener(this, contact));
        }

        return convertView;
    }

    /**
     * Walks the list in order, and for a non-header at index i the drawable slot is (i minus the
     * headers seen so far) % 7. For example, [header, a, b, header, c] gives a slot 0, b slot 1
     * and c slot 2 (i=4 with two headers).
     */
    public List<Corpinhb> assignDrawables(List<Corpinhb> contacts) {
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).getType() != 0) {
                int index = i - headerCount;
                contacts.get(i).setDrawableResourse(DRAWABLE_IDS[index % 7]);
            } else {
                headerCount += 1;
            }
        }
        return contacts;
    }

    private class GroupHeaderHolder {
        private TextView groupNameText;
        private TextView countText;
    }

    private class ContactNameHolder {
        private TextView nameText;
    }

    private class ContactViewHolder {
        private ImageView avatar;
        private TextView nameText;
        private TextView deptText;
        private TextView statusText;
        private ImageView actionIcon;
        private RelativeLayout container;
        private CheckBox checkBox;
    }
}
