/*
 * Binds a conference's attendees to RecyclerView rows and sends meeting requests from those rows.
 * In mode 1 each row shows mic and speaker buttons whose icons follow talk status, hand-up and
 * waiting state; in any other mode it shows only a delete button. Clicks go to small listener
 * classes built with this adapter. requestAttendeeAction and changeTalkStatus post JSON to
 * MeetingApi.submitMeeting through a lifecycle-bound Rx chain, whose consumers update the row or
 * toast errors. A pending talk status set from outside is pushed to each attendee other than the
 * logged-in user during the next bind pass.
 */
package com.talromex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.annotation.base.BaseBean;
import com.talromex.entity.Attendee;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.MeetingApi;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.socialize.utils.Log;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class AttendeeAdapter extends RecyclerView.Adapter<AttendeeAdapter.AttendeeViewHolder> {

    /**
     * Held by reference, not copied, so getItemCount and binding read the caller's list directly
     * and the caller must notify the adapter after changing it.
     */
    private List<Attendee> attendees;

    private boolean enableAction = false;

    /**
     * Stays null until setOnlineImageButtonListener is called.
     */
    OnlineImageButtonListener onlineImageButtonListener;

    /**
     * Read during binding and by ChangeTalkStatusConsumer to pick the idle mic icon (mic_working
     * for the host), and in mode 1 to decide whether the hand-up button is managed.
     */
    boolean hostMode = false;

    /**
     * Stays null until setClickListener is called.
     */
    OnHandUpListener clickListener;

    /**
     * Must be an RxAppCompatActivity whenever a request is sent, because both request methods cast
     * it to bind the Rx chain to its lifecycle; the consumers also read it to show toasts.
     */
    Context context;

    /**
     * A value of 1 shows the talk controls; any other value shows the delete button instead.
     */
    private int mode;

    /**
     * Sent in both request bodies together with the session id.
     */
    private String conferenceId;

    /**
     * A value of -1 means nothing is pending. Any other value is compared with each attendee's
     * talk status while binding, and is reset to -1 when the last position binds.
     */
    private int pendingTalkStatus = -1;

    public AttendeeAdapter(Context context, List<Attendee> attendees, int mode, String conferenceId) {
        this.context = context;
        this.attendees = attendees;
        this.mode = mode;
        this.conferenceId = conferenceId;
    }

    @Override
    public int getItemCount() {
        return attendees.size();
    }

    public interface OnlineImageButtonListener {

        void onTalkClick(int position);

        void onHandUpClick(int position);
    }

    public void setOnlineImageButtonListener(OnlineImageButtonListener listener) {
        this.onlineImageButtonListener = listener;
    }

    @Override
    public AttendeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.attendee_item, parent, false);

        AttendeeViewHolder viewHolder = new AttendeeViewHolder(view);

        return viewHolder;
    }

    /**
     * Has effect only on rows bound afterwards, so the caller has to trigger a rebind for the
     * visible rows to be checked.
     */
    public void setPendingTalkStatus(int pendingTalkStatus) {
        this.pendingTalkStatus = pendingTalkStatus;
    }

    public void setHostMode(boolean hostMode) {
        this.hostMode = hostMode;
    }

    public interface OnHandUpListener {

        void onItemClick(int position);
    }

    public void setClickListener(OnHandUpListener listener) {
        this.clickListener = listener;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(AttendeeViewHolder holder, int position) {
        Attendee attendee = attendees.get(position);
        if (mode == 1) {
            holder.deleteButton.setVisibility(View.GONE);
            holder.micButton.setVisibility(View.VISIBLE);
            holder.speakerButton.setVisibility(View.VISIBLE);
            // Talk status 1 shows the open mic; any other value shows the idle icon, which differs
            // in host mode.
            if (attendee.getAttendeeTalkStatus() == 1) {
                holder.micButton.setImageResource(R.drawable.mic_opened);
            } else {
                if(hostMode){
                    holder.micButton.setImageResource(R.drawable.mic_working);
                }else{
                    holder.micButton.setImageResource(R.drawable.mic_on);
                }
            }

            // The check is null-safe. A waiting attendee hides mic and speaker with INVISIBLE,
            // which keeps their space, and hides the hand-up button. Otherwise the buttons are
            // restored, because a recycled holder may still carry the waiting state of an earlier
            // row.
            if (attendee.getStatus() != null && attendee.getStatus().equals("waiting")) {
                holder.waitingText.setVisibility(View.VISIBLE);
                holder.micButton.setVisibility(View.INVISIBLE);
                holder.speakerButton.setVisibility(View.INVISIBLE);
                holder.handUpButton.setVisibility(View.GONE);
            } else {
                // Only the host sees a raised hand (handUp == 1). Outside host mode, the hand-up
                // button keeps whatever visibility the layout or an earlier bind gave it.
                if (hostMode) {
                    if (attendee.getHandUp() == 1) {
                        holder.handUpButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.handUpButton.setVisibility(View.GONE);
                    }
                }
                holder.waitingText.setVisibility(View.GONE);
                holder.micButton.setVisibility(View.VISIBLE);
                holder.speakerButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Rows outside mode 1 only offer deletion, so the talk controls are hidden.
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.micButton.setVisibility(View.INVISIBLE);
            holder.speakerButton.setVisibility(View.INVISIBLE);
            holder.handUpButton.setVisibility(View.GONE);
        }
        Log.i("bbb", "name:" + attendee.getAttendeeName());
        holder.nameView.setText(attendee.getAttendeeName());
        holder.phoneView.setText(attendee.getAttendeePhone());

        // The avatar path is relative and is joined as baseUrl + "static/" + path; for example,
        // a.png becomes <baseUrl>static/a.png. The placeholder also serves as the error image.
        if (!TextUtils.isEmpty(attendee.getImgPath())) {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.default_user_avatar)
                    .error(R.drawable.default_user_avatar)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            Uri imgUri = Uri.parse(ApiConfig.baseUrl + "static/" + attendee.getImgPath());
            com.bumptech.glide.Glide.with(context)
                    .load(imgUri)
                    .apply(options)
                    .into(holder.avatar);
        } else {
            // An empty path resets the view explicitly, so a recycled holder does not keep the
            // previous row's picture.
            holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.default_user_avatar));
        }

        // All four listeners are rebuilt on every bind with the current position and attendee, so
        // a recycled holder does not act on a previous row's data.
        holder.micButton.setOnClickListener(new AttendeeClickListener(this, position, attendee, holder));
        holder.speakerButton.setOnClickListener(new ItemClickListener(this, position));
        holder.deleteButton.setOnClickListener(new ItemActionClickListener(this, position));
        holder.handUpButton.setOnClickListener(new AttendeeRemoveClickListener(this, attendee));

        // The last row's divider spans the full width; other rows align it with the item
        if (position == attendees.size() - 1) {
            // The params object is changed in place and set again so the divider is laid out anew;
            // RelativeLayout.LayoutParams.removeRule needs API 17.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.divider.getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_LEFT);
            holder.divider.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.divider.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_LEFT, R.id.item_attendee);
            holder.divider.setLayoutParams(params);
        }

        // Apply a pending talk status to every attendee except the logged-in user, then clear it after the last row
        if (pendingTalkStatus != -1 && !attendee.getAttendeeName()
                .equals(Global.getGlobal().getLoginUser().getCorphbInfo().getUserName())
                && attendee.getAttendeeTalkStatus() != pendingTalkStatus) {
            // Sends one request per differing row, and the name comparison leaves the user's own
            // row alone. For example, with pendingTalkStatus 0, an attendee at status 1 triggers a
            // request and one already at 0 is skipped.
            changeTalkStatus(attendee, holder.micButton);
        }
        // The reset happens only when the last position is bound; until then the pending value
        // keeps applying to every row bound.
        if (position == attendees.size() - 1) {
            pendingTalkStatus = -1;
        }

    }

    /**
     * Looks up the row's views once per inflated item, so binding does not repeat findViewById.
     */
    class AttendeeViewHolder extends RecyclerView.ViewHolder {

        TextView nameView, phoneView;

        ImageButton micButton, speakerButton, handUpButton, deleteButton;

        ImageView avatar;

        TextView waitingText;

        View divider;

        RelativeLayout itemLayout;

        AttendeeViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.attendee_avatar);
            nameView = itemView.findViewById(R.id.attendee_name);
            phoneView = itemView.findViewById(R.id.attendee_phone);
            micButton = itemView.findViewById(R.id.attendee_mic);
            speakerButton = itemView.findViewById(R.id.attendee_speaker);
            deleteButton = itemView.findViewById(R.id.attendee_delete);
            waitingText = itemView.findViewById(R.id.attendee_wating);
            divider = itemView.findViewById(R.id.attendee_divider);
            handUpButton = itemView.findViewById(R.id.attende_hand_up);
            itemLayout = itemView.findViewById(R.id.item_attendee);
        }
    }

    /**
     * Builds a cancel-hand-up body from the session id, the conference id and the attendee's
     * conference user id, then posts it. The chain is disposed with the activity through
     * bindToLifecycle. Results go to ResponseConsumer, and errors are toasted by
     * AttendeeActionErrorConsumer.
     */
    void requestAttendeeAction(Attendee attendee) {
        MeetingApi meetingApi = RetrofitClient.getInstance().create(MeetingApi.class);
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildCancelHandUp(
                    Global.getGlobal().getLoginUser().getSessionId(), conferenceId, attendee.getConferenceUserId()
            ));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        meetingApi.submitMeeting(requestBody)
                .compose(((RxAppCompatActivity) context).<BaseBean>bindToLifecycle())
                .compose(RxSchedulers.<BaseBean>schedulersTransformer())
                .compose(RxSchedulers.<BaseBean>handleResult())
                .subscribe(new ResponseConsumer(this), new AttendeeActionErrorConsumer(this));
    }

    /**
     * Requests the opposite of the attendee's current talk status (getOppAttendeeTalkStatus, sent
     * as a string) for the attendee's phone and conference user id. On success
     * ChangeTalkStatusConsumer swaps the given button's icon; StatusErrorConsumer toasts failures.
     */
    final void changeTalkStatus(Attendee attendee, ImageButton button) {
        MeetingApi meetingApi = RetrofitClient.getInstance().create(MeetingApi.class);
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampJsonRequests.buildAttendeeSpeak(Global.getGlobal().getLoginUser().getSessionId(),
                            conferenceId, attendee.getAttendeePhone(), attendee.getOppAttendeeTalkStatus() + "", attendee.getConferenceUserId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        meetingApi.submitMeeting(requestBody)
                .compose(((RxAppCompatActivity) context).<BaseBean>bindToLifecycle())
                .compose(RxSchedulers.<BaseBean>schedulersTransformer())
                .compose(RxSchedulers.<BaseBean>handleResult())
                .subscribe(new ChangeTalkStatusConsumer(this, attendee, button), new StatusErrorConsumer(this));
    }
}
