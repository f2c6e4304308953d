/*
 * Backs a ListView of past meetings, binding each HistoryItem's title, dates, convener and
 * attendee count into a recycled row. Only row 0 asks the server for the conference status;
 * MeetingStatusObserver or ErrorConsumer then sets its buttons when the reply arrives. Every other
 * row gets its buttons at once from conferenceMode and the conference type. Clicks on the action
 * button go through PositionClickForwarder to the RecreateMeetingListener. Reaching the last row
 * of a full page triggers the LoadMoreListener unless setNoMoreData(true) was called.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talromex.R;
import com.talromex.cloud.attend.MeetingHistoryActivity;
import com.talromex.entity.HistoryItem;
import com.talromex.global.Global;
import com.talromex.http.HttpClient;
import com.talromex.http.RequestJson;
import com.talromex.http.RxUtils;
import com.talromex.http.api.MeetingApi;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class MeetingHistoryAdapter extends BaseAdapter {
    Context context;
    RecreateMeetingListener recreateListener;
    private List<HistoryItem> items;
    /**
     * When true, the action button is hidden first. The audio-mode rules below or
     * MeetingStatusObserver can still make it visible again.
     */
    private boolean hideActions;
    private String sessionId;
    /**
     * While true, reaching the end of the list never requests another page.
     */
    boolean noMoreData;
    LoadMoreListener loadMoreListener;
    /**
     * Compared against "video" and "audio", so it must not be null. Any other value leaves the
     * action button as hideActions set it.
     */
    String conferenceMode;
    /**
     * Must be set through setActivity before row 0 is drawn, because its lifecycle binding wraps
     * the status request.
     */
    private MeetingHistoryActivity activity;


    public MeetingHistoryAdapter(Context context, List<HistoryItem> items,
                                 boolean hideActions, String sessionId,String conferenceMode) {
        this.context = context;
        this.hideActions = hideActions;
        this.items = items;
        this.sessionId = sessionId;
        this.conferenceMode = conferenceMode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }



    @Override
    public long getItemId(int index) {
        // The row index doubles as the id, so an id names a position, not a particular meeting,
        // once setItems replaces the list.
        return index;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MeetingHistoryViewHolder holder;
        final HistoryItem item = items.get(position);
        // A new row is inflated and its views are cached in a holder stored as the tag. A recycled
        // row reuses that holder, so each field below is reset on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_meeting_history, null);
            holder = new MeetingHistoryViewHolder();
            holder.actionView = (TextView) convertView.findViewById(R.id.tv_meeting_history_action);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_meeting_history_title);
            holder.startDateView = (TextView) convertView.findViewById(R.id.tv_meeting_history_start_date);
            holder.endDateView = (TextView) convertView.findViewById(R.id.tv_meeting_history_end_date);
            holder.convokeNameView = (TextView) convertView.findViewById(R.id.tv_meeting_history_convoke_name);
            holder.convokePhoneView = (TextView) convertView.findViewById(R.id.tv_meeting_history_convoke_phone);
            holder.attendeeCountView = (TextView) convertView.findViewById(R.id.tv_meeting_history_attendee_count);
            holder.recreateView = (TextView) convertView.findViewById(R.id.history_meeting_recreate);
            convertView.setTag(holder);
        } else {
            holder = (MeetingHistoryViewHolder) convertView.getTag();
        }
        if (hideActions) {
            holder.actionView.setVisibility(View.GONE);
        } else {
            holder.actionView.setVisibility(View.VISIBLE);
        }
        holder.titleView.setText(item.getTitle());
        holder.startDateView.setText(item.getStartDate());
        holder.recreateView.setOnClickListener(new ChatAudioClickListener(this,item));
        holder.endDateView.setText(item.getEndDate());
        holder.convokeNameView.setText(item.getConvokeName());
        holder.convokePhoneView.setText(item.getConvokePhone());
        // The count is followed by a fixed suffix character.
        holder.attendeeCountView.setText(item.getAttendeeCount() + "人");
        final int conferenceType = item.getConferenceType();
        // 只有第一条记录向服务器查询会议状态
        if(position == 0){
            // The reply arrives asynchronously, so row 0's recreate and action buttons keep their
            // current state until MeetingStatusObserver updates them.
            MeetingApi api = HttpClient.getInstance().create(MeetingApi.class);
            RequestBody requestBody = null;
            try {
                // The body is the JSON from RequestJson.conferenceStatus, built from the session
                // id and this item's conference number. If building it throws JSONException, the
                // trace is printed and requestBody stays null.
                requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        RequestJson.conferenceStatus(Global.getGlobal().getLoginUser().getSessionId(),
                                item.getConferenceNo()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Tied to the activity lifecycle, then passed through RxUtils scheduling and exception
            // mapping. MeetingStatusObserver handles success and ErrorConsumer handles errors.
            api.getMeetingStatus(requestBody)
                    .compose(activity.bindToLifecycle())
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new MeetingStatusObserver(this,holder,item,conferenceType),new ErrorConsumer(this));

        }else {
            // These are the same rules MeetingStatusObserver applies for status "2": video mode
            // hides the action button, and audio mode hides it only for conference type 4.
            if (conferenceMode.equals("video")) {
                holder.actionView.setVisibility(View.GONE);
            } else if (conferenceMode.equals("audio")) {
                if (conferenceType == 4) {
                    holder.actionView.setVisibility(View.GONE);
                } else {
                    holder.actionView.setVisibility(View.VISIBLE);
                }
            }
            // In this method, rows after the first never offer recreate.
            holder.recreateView.setVisibility(View.GONE);
        }
        // Set on every bind, so a recycled row forwards its current position and not the one it
        // had when created.
        holder.actionView.setOnClickListener(new PositionClickForwarder(this,position));

        if (!noMoreData) {
            // Fires only on the last row, and only when the item count is a multiple of 30. With
            // 30 items, position 29 gives 30 % 30 == 0 and loads more; with 45 items, position 44
            // gives 15 and nothing is requested.
            if (position == getCount() - 1 && loadMoreListener != null && (position + 1) % 30 == 0) {
                loadMoreListener.onLoadMore();
            }
        }
        return convertView;
    }

    public void setOnRecreateMeetingListener(RecreateMeetingListener listener){
        this.recreateListener = listener;
    }

    public void setOnRefreshLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setActivity(MeetingHistoryActivity activity) {
        this.activity = activity;
    }

    public void setItems(List<HistoryItem> items) {
        this.items = items;
    }

    /**
     * Fields are package-private so that MeetingStatusObserver can change their visibility.
     */
    class MeetingHistoryViewHolder {
        TextView titleView;
        TextView startDateView;
        TextView endDateView;
        TextView convokeNameView;
        TextView convokePhoneView;
        TextView attendeeCountView;
        TextView actionView;
        TextView recreateView;
    }

    public static interface LoadMoreListener {
        void onLoadMore();
    }

    public interface RecreateMeetingListener{
        /**
         * Receives the row index of the clicked action button through PositionClickForwarder.
         */
        void onRecreateMeeting(int position);
    }
}
