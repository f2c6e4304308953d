/*
 * Shows phone contacts in a RecyclerView as an alphabetical list split by letter headers. One
 * PhoneContact list serves both row kinds: an entry whose userName is null is a header showing its
 * letter, and any other entry is a selectable contact. The caller supplies the list through
 * setContacts and may restore selection with markCheckedContacts. Binding reads each contact's
 * Checked flag and attaches a click listener carrying the adapter, contact and holder.
 */
package com.talromex.cloud.attend.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talromex.util.ScreenUtils;
import com.talromex.bean.PhoneContact;
import com.talromex.entity.Attendee;
import com.talromex.entity.CorphbInfo;
import com.talromex.global.Global;
import com.talromex.iview.IAttendView;

import java.util.List;

/**
 * 本地联系人
 */
public class AttendLocalAdapter extends RecyclerView.Adapter<AttendLocalAdapter.AttendLocalBaseViewHolder>{
     private List<PhoneContact> contacts;
     private final int letterViewType = 1; //字母头
     private final int contactViewType = 2;  //通讯录好友
     private List<Attendee> onlineAttendees;
     IAttendView attendView;
     Context context;


    public AttendLocalAdapter(Context context) {
        onlineAttendees = (List<Attendee>) Global.getGlobal().getGlobalData("metting_online_data");
        this.context=context;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be attached before setContacts is
        // called.
        return contacts != null ? contacts.size() : 0;

    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same null-userName rule that onBindViewHolder relies on to cast the holder, so
        // the two must stay in step.
        return contacts.get(position).userName == null ? letterViewType : contactViewType;
    }

    public void setContacts(List<PhoneContact> contacts){
        // Only swaps the reference; the caller must notify the adapter for rows to redraw.
        this.contacts = contacts;
    }

    @Override
    public AttendLocalBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AttendLocalBaseViewHolder viewHolder;
        if (viewType == letterViewType) {
            // Passing the parent with false gives the root layout parameters from the RecyclerView
            // while leaving the attaching to it.
            View view = LayoutInflater.from(context).inflate(R.layout.letter_recycle_header_view,
                    parent, false);
            viewHolder = new LetterViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.local_contact_recycler_item,
                    parent, false);
            viewHolder = new ContactViewHolder(view);
        }
        return viewHolder;
    }

    public List<PhoneContact> getContacts() {
        return contacts;
    }

    /**
     * 标记选中联系人，回显情况
     *
     * @param checkedContactList 选中的联系人
     */
    public void markCheckedContacts(List<CorphbInfo> checkedContactList) {
        // Every flag is reset first so contacts no longer in the selection lose their check.
        if (contacts != null) {
            for (PhoneContact contact : contacts) {
                contact.Checked = false;
            }
        }

        for (CorphbInfo info : checkedContactList) {
            // Entries that carry a user id are skipped; only entries without one are matched
            // against phone contacts.
            if (info.getUserId() != null) {
                continue;
            }
            if (contacts != null) {
                for (PhoneContact contact : contacts) {
                    // A contact matches when its phoneNumber equals the entry's mobile or binding
                    // phone, or its userName equals the entry's name; one entry can check several
                    // contacts.
                    boolean checked = (info.getMobilePhone() != null && info.getMobilePhone().equals(contact
                            .phoneNumber)) ||
                            (info.getBindingPhone() != null && info.getBindingPhone().equals(contact.phoneNumber)) ||
                            (info.getUserName() != null && info.getUserName().equals(contact.userName));
                    if (checked) {
                        contact.Checked = true;
                    }
                }
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AttendLocalBaseViewHolder holder, int position) {
            PhoneContact phoneContact = contacts.get(position);
            if (phoneContact.userName == null) {
                LetterViewHolder letterViewHolder = (LetterViewHolder) holder;
                letterViewHolder.letter.setText(phoneContact.letter);
            } else {
                ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
                contactViewHolder.name.setText(ScreenUtils.safeText(phoneContact.userName));
                //要先判断数据有效性
                if (position < this.contacts.size() - 1) {
                    boolean nextLetter = contacts.get(position + 1).userName == null;
                    contactViewHolder.line.setVisibility(nextLetter ? View.GONE : View.VISIBLE);
                }
                //选中状态不能因列表循环导致的错乱
                contactViewHolder.checkBox.setChecked(phoneContact.Checked);
                // A new listener on each bind makes a click refer to the contact now shown in this
                // reused row.
                contactViewHolder.rlRoot.setOnClickListener(new LocalContactClickListener(this,
                        phoneContact, contactViewHolder));
            }
        }

    CorphbInfo toCorphbInfo(PhoneContact phoneContact) {
        // Passes the contact's phone number, name and Checked flag to the constructor and fixes
        // the user type at 7.
        CorphbInfo corphbInfo = new CorphbInfo(null, "", phoneContact.phoneNumber,
                phoneContact.userName, null, phoneContact.Checked);
        corphbInfo.setUserType(7);
        return corphbInfo;
    }


    /**
     * Shared holder type so one adapter serves both row kinds; onBindViewHolder casts it by the
     * row's userName.
     */
    class AttendLocalBaseViewHolder extends RecyclerView.ViewHolder {

        public AttendLocalBaseViewHolder(View item) {
            super(item);
        }
    }

    class LetterViewHolder extends AttendLocalBaseViewHolder {
        @BindView(R.id.letter)
        TextView letter;

        public LetterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ContactViewHolder extends AttendLocalBaseViewHolder {
        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.check_box)
        CheckBox checkBox;

        public ContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public void setAttendView(IAttendView attendView) {
        this.attendView = attendView;
    }
}
