/*
 * Supplies list rows for call records in a list of CallInfo, with two layouts: an entry whose
 * isTitle is true shows a formatted date header, and any other entry shows a call row. A call row
 * takes its status text, icon and shown number from callResult and callFlag. It shows a playback
 * button when a record file is set, loads the avatar with Glide from a path built on
 * ApiConfig.BASE_URL, and draws a divider before a header or at the end of the list. setCallInfos
 * must run before rows are requested, because only getCount checks the list for null.
 */
package com.talromex.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talromex.R;
import com.talromex.entity.CallInfo;
import com.talromex.http.ApiConfig;
import com.talromex.util.DateUtil;
import com.talromex.widget.RoundedImageView;

import com.app.listener.ItemClickListener;

import java.util.List;

public class CallRecordAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Stays null until setCallInfos gets a non-null list; getCount reports zero until then, while
     * getItemViewType, getView and getItem index it directly.
     */
    private List<CallInfo> callInfos;
    /**
     * Both type values must lie in 0 to getViewTypeCount() - 1, which is 0 and 1 here, as ListView
     * requires.
     */
    private static int titleViewType = 0;
    private static int itemViewType = 1;
    ItemClickListener listener;

    public CallRecordAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.callInfos != null ? this.callInfos.size() : 0;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps a separate recycling pool for each type, so a title row is only handed a
        // convertView that was built as a title row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        CallInfo callInfo = callInfos.get(position);
        if (callInfo.isTitle()) {
            return titleViewType;
        } else {
            return itemViewType;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final CallInfo callInfo = callInfos.get(position);

        if (getItemViewType(position) == titleViewType) {
            TitleViewHolder titleViewHolder = null;
            if (convertView == null) {
                titleViewHolder = new TitleViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.listview_item_record_title, null);

                titleViewHolder.dateText = (TextView) convertView.findViewById(R.id.item_call_record_date_text);
                convertView.setTag(titleViewHolder);
            } else {
                // The cast holds because a recycled view of this type was tagged with a
                // TitleViewHolder in the branch above.
                titleViewHolder = (TitleViewHolder) convertView.getTag();
            }

            titleViewHolder.dateText.setText(DateUtil.formatDate(callInfo.getStartTime()));

        } else {
            CallItemViewHolder itemViewHolder = null;
            // Unlike the title branch, this branch ignores convertView and inflates a new row on
            // every call, so each field below is set on a fresh view.
            convertView = LayoutInflater.from(activity).inflate(R.layout.listview_item_call_record, null);
            itemViewHolder = new CallItemViewHolder();
            itemViewHolder.avatarImage = (RoundedImageView) convertView.findViewById(R.id.item_call_record_image);
            itemViewHolder.nameText = (TextView) convertView.findViewById(R.id.item_call_record_name_text);

            itemViewHolder.statusText = (TextView) convertView.findViewById(R.id.item_call_record_status_text);
            itemViewHolder.timeText = (TextView) convertView.findViewById(R.id.item_call_record_time_text);

            itemViewHolder.callIcon = (ImageView) convertView.findViewById(R.id.item_call_record_call_icon);
            itemViewHolder.callbackButton = (ImageView) convertView.findViewById(R.id.item_call_record_callback_button);

            itemViewHolder.recordButton = (ImageView) convertView.findViewById(R.id.item_call_record_play_button);
            itemViewHolder.numberText = (TextView) convertView.findViewById(R.id.item_call_record_number_text);
            itemViewHolder.cardStatusIcon = (ImageView) convertView.findViewById(R.id.item_call_record_card_status_icon);
            itemViewHolder.placeholderIcon = (ImageView) convertView.findViewById(R.id.item_call_record_placeholder_view);
            itemViewHolder.dividerView = convertView.findViewById(R.id.divider_item_call_record_view);

            convertView.setTag(itemViewHolder);

            itemViewHolder.avatarImage.setCornerRadius(4);

            itemViewHolder.timeText.setText(DateUtil.formatTime(callInfo.getStartTime()));

            // callResult 1 with callFlag 2 gives 已接 and the caller's number, and callResult 1 with
            // any other flag gives 已拨 and the called number. Any other result with callFlag 2
            // gives 未接 in red with the caller's number; otherwise the row shows 已拨 in red with the
            // called number.
            if (1 == callInfo.getCallResult()) {
                if (2 == callInfo.getCallFlag()) {
                    itemViewHolder.statusText.setText("已接");
                    itemViewHolder.callIcon.setImageResource(R.drawable.history_ic_dial);
                    String caller = callInfo.getCaller();
                    itemViewHolder.numberText.setText(caller);
                } else {
                    itemViewHolder.statusText.setText("已拨");
                    itemViewHolder.callIcon.setImageResource(R.drawable.history_ic_answer);
                    String called = callInfo.getCalled();
                    itemViewHolder.numberText.setText(called);
                }
                // Only callResult 1 gets the green status colour; both branches of the other case
                // set red.
                itemViewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.canlender_time_green));
            } else {
                if (2 == callInfo.getCallFlag()) {
                    itemViewHolder.statusText.setText("未接");
                    itemViewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.text_red));
                    itemViewHolder.callIcon.setImageResource(R.drawable.history_ic_ended);
                    String caller = callInfo.getCaller();
                    itemViewHolder.numberText.setText(caller);
                } else {
                    itemViewHolder.statusText.setText("已拨");
                    itemViewHolder.callIcon.setImageResource(R.drawable.history_ic_sent_end);
                    String called = callInfo.getCalled();
                    itemViewHolder.numberText.setText(called);
                    itemViewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.text_red));
                }
            }

            // Any non-null record file shows the button, including an empty string. The coloured
            // icon is used for callResult 1 and the gray one otherwise.
            if (null != callInfo.getRecordFile()) {
                itemViewHolder.recordButton.setVisibility(View.VISIBLE);
                if (1 == callInfo.getCallResult()) {
                    itemViewHolder.recordButton.setImageResource(R.drawable.history_ic_play_phone);

                } else {
                    itemViewHolder.recordButton.setImageResource(R.drawable.history_ic_play_phone_gray);

                }

            } else {
                itemViewHolder.recordButton.setVisibility(View.GONE);
            }

            // userType 0 gets a fixed unknown-user label. Any other type shows the user name, or
            // an empty string when the name is null or empty.
            if (callInfo.getUserType() == 0) {
                itemViewHolder.nameText.setText("未知用户");
            } else {
                if (!TextUtils.isEmpty(callInfo.getCallUserName()))
                    itemViewHolder.nameText.setText(callInfo.getCallUserName());
                else itemViewHolder.nameText.setText("");
            }

            if (callInfo.getUserPic() != null) {

                RequestOptions options = new RequestOptions()
                        .fitCenter()
                        .placeholder(R.drawable.default_avatar)
                        .error(R.drawable.default_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                // The picture path is appended to BASE_URL plus static/. For example, a picture
                // value of a.png loads BASE_URL + static/a.png. Glide.with(activity) ties the
                // request to that activity's lifecycle.
                Uri uri = Uri.parse(ApiConfig.BASE_URL + "static/" + callInfo.getUserPic());


                Glide.with(activity)
                        .load(uri)
                        .apply(options)
                        .into(itemViewHolder.avatarImage);

            } else {
                itemViewHolder.avatarImage.setImageResource(R.drawable.default_avatar);
            }

            // The card-status icon is shown for any nonzero card status.
            if (callInfo.getCardStatus() == 0) {
                itemViewHolder.cardStatusIcon.setVisibility(View.GONE);
            } else {
                itemViewHolder.cardStatusIcon.setVisibility(View.VISIBLE);
            }

            itemViewHolder.placeholderIcon.setVisibility(View.GONE);

            // Each forwarder holds this adapter and the position this row was bound at.
            itemViewHolder.callbackButton.setOnClickListener(new ViewClickForwarder(this, position));
            itemViewHolder.recordButton.setOnClickListener(new ViewPositionClickForwarder(this, position));

            //分割线
            if (position < callInfos.size() - 1) {
                // A call row shows its divider when the next entry is a header or when it is the
                // last entry. For [title, call, call, title, call], positions 2 and 4 show it and
                // position 1 hides it.
                if (getItemViewType(position + 1) == titleViewType) {
                    itemViewHolder.dividerView.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.dividerView.setVisibility(View.GONE);
                }
            } else {
                itemViewHolder.dividerView.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * A null argument is ignored, so the list can't be cleared this way. This method doesn't
     * notify the ListView itself.
     */
    public void setCallInfos(List<CallInfo> callInfos) {
        if (null != callInfos) {
            this.callInfos = callInfos;
        }
    }

    @Override
    public CallInfo getItem(int position) {
        return callInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever entries are inserted or removed
        // before it.
        return position;
    }

    private class TitleViewHolder {
        private TextView dateText;
    }

    class CallItemViewHolder {
        RoundedImageView avatarImage;
        TextView nameText;
        TextView statusText;
        TextView timeText;
        ImageView callIcon;
        ImageView callbackButton;
        ImageView recordButton;
        TextView numberText;
        ImageView cardStatusIcon;
        ImageView placeholderIcon;
        View dividerView;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
