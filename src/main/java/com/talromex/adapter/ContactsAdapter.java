/*
 * Lays out chosen contacts as a strip of avatars. An entry flagged by isOnclick acts as the add
 * slot, and every other entry shows its name and a remove icon. AddClickListener and
 * RemoveClickListener forward taps and read addListener and removeListener from this adapter at
 * click time, so the listeners may be set after binding.
 */
package com.talromex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talromex.entity.ContactsInfo;
import com.talromex.http.ApiConfig;

import java.util.List;

/**
 * 联系人选择适配器
 */

public class ContactsAdapter extends BaseAdapter {
    private Context context;
    private List<ContactsInfo> contacts;
    private String filterKey;
    /**
     * The item count from which the add slot switches to the no-add image.
     */
    private int threshold;
    private boolean compact = false;
    ContactAddListener addListener;
    ContactRemoveListener removeListener;

    public ContactsAdapter(Context context, List<ContactsInfo> contactsInfos, String str) {
        this.context = context;
        this.contacts = contactsInfos;
        this.filterKey = str;
        // Field initializers run before the constructor body, so compact is still false here and
        // threshold is always 19.
        if (this.compact) {
            this.threshold = 9;
        } else {
            this.threshold = 19;
        }
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int i) {
        return contacts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ContactsInfo contactsInfo = contacts.get(position);
        // A new row is inflated on every call, and convertView is ignored.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_add_canceldetail, null);
        ContactViewHolder contactViewHolder = new ContactViewHolder();
        contactViewHolder.avatar = (ImageView) inflate.findViewById(R.id.img_head);
        contactViewHolder.removeIcon = (ImageView) inflate.findViewById(R.id.img_env);
        contactViewHolder.nameText = (TextView) inflate.findViewById(R.id.tv_cancelName);
        if (contactsInfo.isOnclick()) {
            // With 18 items the add slot shows img_head; with 19 or more it shows img_noadd. The
            // count includes the add slot itself, and the click listener is attached either way.
            if (contacts.size() < threshold) {
                contactViewHolder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.img_head));
            } else {
                contactViewHolder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.img_noadd));
            }
            contactViewHolder.removeIcon.setVisibility(View.GONE);
            contactViewHolder.nameText.setVisibility(View.GONE);
            contactViewHolder.avatar.setOnClickListener(new AddClickListener(this, position));
        } else {
            contactViewHolder.removeIcon.setVisibility(View.VISIBLE);
            contactViewHolder.nameText.setVisibility(View.VISIBLE);
            contactViewHolder.nameText.setText(contactsInfo.getContactsName());
            String picture = contactsInfo.getPicString();
            // A null picture, or "add" as the picture or the contact id, shows the default head
            // image.
            if (picture == null || "add".equals(picture) || "add".equals(contactsInfo.getContactsId())) {
                contactViewHolder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.img_defaulthead));
            } else {
                // Other pictures load from the server's static path with centre crop, the default
                // head as placeholder and error image, and full disk caching.
                Uri uri = Uri.parse(ApiConfig.serverUrl + "static/" + picture);
                com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().centerCrop()
                        .placeholder(R.drawable.img_defaulthead)
                        .error(R.drawable.img_defaulthead)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                Glide.with(context).load(uri).apply(requestOptions).into(contactViewHolder.avatar);
            }
            // The remove icon reports the position captured at bind time.
            contactViewHolder.removeIcon.setOnClickListener(new RemoveClickListener(this, position));
        }
        return inflate;
    }

    public void setRemoveListener(ContactRemoveListener contactRemoveListener) {
        this.removeListener = contactRemoveListener;
    }

    public void setAddListener(ContactAddListener contactAddListener) {
        this.addListener = contactAddListener;
    }


    public interface ContactAddListener {
        void onAddClick(int i);
    }

    public interface ContactRemoveListener {
        void onRemoveClick(int i);
    }

    class ContactViewHolder {
        ImageView avatar;
        ImageView removeIcon;
        TextView nameText;
    }
}
