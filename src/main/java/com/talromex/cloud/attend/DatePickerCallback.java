/*
 * Handles the meeting history date picker. A chosen date filters the list and updates the date
 * label and picker title; cancel clears the filter. Both paths reload meetings for the current
 * search text, sending type code "0" for audio and "3" for video.
 */
package com.talromex.cloud.attend;

import com.talromex.util.DateUtil;
import com.talromex.util.LogUtil;
import com.talromex.view.CustomDatePicker;

/**
 * 日期回调
 */
class DatePickerCallback implements CustomDatePicker.ResultHandler {
    final MeetingHistoryActivity activity;

    DatePickerCallback(MeetingHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String dateAndTime) {

        // selectedDate is the formatted value used both for the label and as the request filter.
        activity.selectedDate = DateUtil.formatDateTime(dateAndTime);
        // Only the part before the first space (the date) is used. It feeds formatDate and
        // getWeekText, and the two results are joined by a space for the picker title.
        String week1 = activity.formatDate(dateAndTime.split(" ")[0]) + " " + activity.getWeekText(dateAndTime.split(" ")[0]);
        activity.tvDate.setText(activity.selectedDate);

        LogUtil.info("bbb", "time:::" + dateAndTime + "     after::" + DateUtil.formatDateTime(dateAndTime));
        String title = activity.searchEdit.getText().toString().trim();
        // Going back to page 1 and clearing the items makes the new date's results start fresh,
        // not add to the old list.
        activity.pageNo = 1;

        activity.historyItems.clear();

        // Any meetingType other than "audio" or "video" sends no request.
        if (activity.meetingType.equals("audio")) {
            activity.requestMeetingList(title, activity.selectedDate, "0");
        } else if (activity.meetingType.equals("video")) {
            activity.requestMeetingList(title, activity.selectedDate, "3");
        }

        activity.dateArrow.setImageResource(R.drawable.icon_down_arrow);

        activity.datePicker.setTitle(week1);


        // tvDate was just set from selectedDate, so the gray placeholder color applies only when
        // that value is the text "请选择".
        if ("请选择".equals(activity.tvDate.getText().toString().trim())) {
            activity.tvDate.setTextColor(activity.getResources()
                    .getColor(R.color.base_gray_color));
        } else {
            activity.tvDate.setTextColor(activity.getResources().getColor(R.color.base_deep_book_color));
        }

    }

    @Override
    public void cancel() {
        String title = activity.searchEdit.getText().toString().trim();
        // An empty selectedDate sends the request with no date value, and the label goes back to
        // the placeholder.
        activity.selectedDate = "";

        if (activity.meetingType.equals("audio")) {
            activity.requestMeetingList(title, activity.selectedDate, "0");
        } else if (activity.meetingType.equals("video")) {
            activity.requestMeetingList(title, activity.selectedDate, "3");
        }
        activity.tvDate.setText("请选择");
        activity.dateArrow.setImageResource(R.drawable.icon_down_arrow);
    }
}
