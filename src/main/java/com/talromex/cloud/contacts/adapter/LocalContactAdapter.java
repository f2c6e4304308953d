/*
 * Shows phone contacts in a RecyclerView where each entry is either a letter header or a contact.
 * The caller supplies the list through setContacts. Entries whose userName is null become letter
 * rows showing their letter, and the rest become contact rows with a name, a divider and a click
 * listener. Both holder types share one base class, so onCreateViewHolder and onBindViewHolder
 * pick the row type from getItemViewType and cast back. The list reference is stored, not copied,
 * so changes to it need an adapter notification.
 */
package com.talromex.cloud.contacts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.library.widget.SlidingDeleteView;
import com.talromex.bean.PhoneContact;
import com.talromex.cloud.R;
import com.talromex.util.ScreenUtils;

import java.util.List;

public class LocalContactAdapter extends RecyclerView.Adapter<LocalContactAdapter.BaseViewHolder> {

    /**
     * Used to inflate rows, to convert dp to pixels and to read the screen width.
     */
    Context context;
    private List<PhoneContact> contacts;

    /**
     * The two view type ids only need to differ: getItemViewType returns one of them and
     * onCreateViewHolder compares against it.
     */
    private final int letterViewType = 1;

    private final int contactViewType = 2;

    public LocalContactAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list, as before setContacts is called, shows an empty list instead of failing.
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null userName marks a letter header. onBindViewHolder uses the same test, so the two
        // must change together.
        if (contacts.get(position).userName == null) {
            return letterViewType;
        } else return contactViewType;
    }

    public List<PhoneContact> getContacts() {
        return contacts;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == letterViewType) {
            View phoneLetterView = LayoutInflater.from(context).inflate(R.layout.item_phone_letter, parent, false);
            return new LetterViewHolder(phoneLetterView);
        } else {
            View phoneContactView = LayoutInflater.from(context).inflate(R.layout.item_phone_contact, parent, false);
            return new ContactViewHolder(phoneContactView);
        }
    }

    /**
     * Does not call notifyDataSetChanged; callers must do that after setting a list.
     */
    public void setContacts(List<PhoneContact> contacts) {
        this.contacts = contacts;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder basiHolder, int position) {
        // The casts below rely on getItemViewType having chosen the holder type from this same
        // entry.
        final PhoneContact contact = contacts.get(position);
        if (contact.userName == null) {
            ((LetterViewHolder) basiHolder).letter.setText(contact.letter);
        } else {
            ContactViewHolder holder = (ContactViewHolder) basiHolder;
            holder.name.setText(ScreenUtils.safeText(contact.userName));
            // The phone number and photo are hidden, so the row shows only the name even though
            // the number text is still set.
            holder.phone.setVisibility(View.GONE);
            holder.phone.setText(contact.phoneNumber);
            holder.photo.setVisibility(View.GONE);

            // The divider is hidden when the next entry is a letter header, so no line is drawn
            // just above a section header. For example, with entries [A, Ann, Bob, B, Ben], the
            // line under Bob is hidden and the line under Ann is shown.
            if (position < contacts.size() - 1) {
                if (contacts.get(position + 1).userName == null) {
                    holder.line.setVisibility(View.GONE);
                } else {
                    holder.line.setVisibility(View.VISIBLE);
                }
            } else {
                // The last row gets a full-width divider 0.5 dp high.
                holder.line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(context, 0.5f)));
            }
            // The root layout's width is set to the screen width in pixels.
            holder.rootView.getLayoutParams().width = ScreenUtils.getScreenWidth(context);
            // Sliding delete is switched off, so these rows cannot be swiped to delete.
            holder.slidingview.setEnable(false);
            // Each bind sets a new listener carrying this adapter and the bound contact, replacing
            // the one from the row's previous contact.
            holder.rlRoot.setOnClickListener(new PhoneContactClickListener(this, contact));

        }
    }

    /**
     * A common parent that lets one adapter type hold both letter and contact holders.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * ButterKnife.bind in the constructor fills these fields from the inflated item_phone_contact
     * row.
     */
    class ContactViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_photo)
        ImageView photo;

        @BindView(R.id.tv_name)
        TextView name;

        @BindView(R.id.tv_phone_number)
        TextView phone;

        @BindView(R.id.rl_root)

        RelativeLayout rlRoot;

        @BindView(R.id.line)
        View line;

        @BindView(R.id.root_layout)
        LinearLayout rootView;

        @BindView(R.id.sliding_view)
        SlidingDeleteView slidingview;

        public ContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds the single letter text view of a section header row.
     */
    class LetterViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_letter)
        TextView letter;

        public LetterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
