/*
 * Backs a member-picking ListView that lists departments first and then members, mapping any
 * position at or past groups.size() to members[position - groups.size()]. Members of type 0 become
 * title rows showing their name. The other members become check rows with an avatar, a name and a
 * checkbox that mirrors isChecked(), and department rows show a name and their own checked state.
 * The constructor tags each non-header member with a rotating avatar drawable id through
 * assignDrawables, with headers skipped so they do not use a slot.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.http.ApiConfig;

import java.util.List;

public class MemberCheckAdapter extends BaseAdapter {

    private List<CorphbInfo> members;
    private List<CorpFrameWork> groups;
    private int selectionMode;
    private boolean multiSelectEnabled = true;
    private boolean showCheckBoxes = true;
    private boolean showAvatars = true;
    /**
     * Count of header rows seen so far by assignDrawables, so that headers do not consume avatar
     * slots.
     */
    int headerCount = 0;
    /**
     * Type ids 1 to 3 fit inside the getViewTypeCount() of 4, as the ListView requires.
     */
    private static int TYPE_DEPT = 1;
    private static int TYPE_HEADER = 2;
    private static int TYPE_CONTACT = 3;
    private Context context;
    private OnCheckClickListener checkClickListener;
    private static int[] DRAWABLE_IDS = new int[7];

    static {
        DRAWABLE_IDS[0] = R.drawable.avt_k;
        DRAWABLE_IDS[1] = R.drawable.avt_m;
        DRAWABLE_IDS[2] = R.drawable.avt_o;
        DRAWABLE_IDS[3] = R.drawable.avt_p;
        DRAWABLE_IDS[4] = R.drawable.avt_r;
        DRAWABLE_IDS[5] = R.drawable.avt_t;
        DRAWABLE_IDS[6] = R.drawable.avt_y;
    }

    public MemberCheckAdapter(Context context, List<CorphbInfo> members, List<CorpFrameWork> groups, int selectionMode) {
        this.context = context;

        members = assignDrawables(members);
        this.members = members;
        this.groups = groups;
        this.selectionMode = selectionMode;
    }

    /**
     * For a non-header at index i the slot is (i minus the headers before it) % 7. For example,
     * [header, a, header, b] gives a slot 0 and b slot 1 (i=3 with two headers).
     */
    public List<CorphbInfo> assignDrawables(List<CorphbInfo> contacts) {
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

    @Override
    public int getCount() {
        return members.size() + groups.size();
    }

    @Override
    public Object getItem(int position) {
        // Department positions index groups directly, and every other position is offset by
        // groups.size() into members.
        if (getItemViewType(position) == TYPE_DEPT) {
            return groups.get(position);
        }
        return members.get(position - groups.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < groups.size()) {
            return TYPE_DEPT;
        } else {
            int index = position;
            index -= groups.size();
            if (members.get(index).getType() == 0) {
                return TYPE_HEADER;
            }
            return TYPE_CONTACT;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_DEPT) {
            CorpFrameWork dept = groups.get(position);
            DeptHolder viewHolder;
            if (convertView == null) {
                viewHolder = new DeptHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dept2, null);
                viewHolder.deptNameText = (TextView) convertView.findViewById(R.id.item_name_text);
                viewHolder.countText = (TextView) convertView.findViewById(R.id.item_count_text);
                viewHolder.detailText = (TextView) convertView.findViewById(R.id.staff_detail_text);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.item_checkbox);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (DeptHolder) convertView.getTag();
            }
            viewHolder.deptNameText.setText(dept.getDeptName());
            // The checkbox is set on every bind, so a recycled department row shows this
            // department's state.
            viewHolder.checkBox.setChecked(dept.isChecked());
        } else if (getItemViewType(position) == TYPE_HEADER) {
            CorphbInfo contact = members.get(position - groups.size());
            TitleHolder titleHolder;
            if (convertView == null) {
                titleHolder = new TitleHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_list_header, null);
                titleHolder.titleText = (TextView) convertView.findViewById(R.id.name_text);
                convertView.setTag(titleHolder);
            } else {
                titleHolder = (TitleHolder) convertView.getTag();
            }
            titleHolder.titleText.setText(contact.getUserName());

        } else {

            CorphbInfo member = members.get(position - groups.size());
            // Member rows are inflated anew on each call and convertView is not reused for them,
            // so no view state carries over between members.
            MemberItemHolder viewHolder = new MemberItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member_check, null);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.avt_image);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.item_name_text);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(viewHolder);
            viewHolder.checkBox.setChecked(member.isChecked());
            // The checkbox only displays state, since clicks pass through to the row and the shown
            // value comes from member.isChecked().
            viewHolder.checkBox.setClickable(false);
            // A picture name is loaded from BASE_URL plus static/, with canvas as both the
            // placeholder and the error image.
            if (member.getUserPic() != null) {
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.canvas).error(R.drawable.canvas)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Uri url = Uri.parse(ApiConfig.BASE_URL + "static/" + member.getUserPic());
                Glide.with(context).load(url).apply(options).into(viewHolder.avatar);
            }
            viewHolder.nameText.setText(member.getUserName());
        }


        return convertView;
    }

    private class MemberItemHolder {
        private ImageView avatar;
        private TextView nameText;
        private CheckBox checkBox;
    }

    private class DeptHolder {

        TextView deptNameText;
        TextView countText;
        TextView detailText;
        private CheckBox checkBox;
    }

    private class TitleHolder {
        private TextView titleText;
    }

    public void setOnCheckClickListener(OnCheckClickListener listener) {
        this.checkClickListener = listener;
    }


    /**
     * Declares no methods; setOnCheckClickListener only stores an instance.
     */
    public interface OnCheckClickListener {

    }


}
