/*
 * Shows the paged history of audio or video meetings, optionally filtered by a keyword and a start
 * date. Every load goes through requestMeetingList with the shared pageNo and pageSize. The
 * presenter answers through getMeetingList, which replaces or extends historyItems and redraws via
 * refreshList. A search reset, a keyword search or a date-picker cancel sends page 1 again, while
 * onLoadMore advances the page. Recreating a meeting sends a local broadcast with the item and
 * closes the screen, and a matching local broadcast from elsewhere closes it too.
 */
package com.talromex.cloud.attend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.event.RefreshEvent3;
import app.presenter2.MeetingHistoryLoader;

import com.talromex.adapter.MeetingHistoryAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.entity.HistoryItem;
import com.talromex.entity.mvpResponse.AttendeeList;
import com.talromex.entity.mvpResponse.MeetingHistoryDetail;
import com.talromex.entity.mvpResponse.MeetingList;
import com.talromex.iview.IMeetingHistoryView;
import com.talromex.util.DateUtil;
import com.talromex.util.ToastUtil;
import com.talromex.view.ClearEditTextView;
import com.talromex.view.CustomDatePicker;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MeetingHistoryActivity extends BasicActivity implements View.OnClickListener, CustomDatePicker.CancelCallback, IMeetingHistoryView,
        MeetingHistoryAdapter.LoadMoreListener {

    private TextView titleView;

    /**
     * Loads history pages and reports back through the IMeetingHistoryView methods of this class.
     */
    MeetingHistoryLoader presenter;

    /**
     * Rows shown by the adapter. getMeetingList may swap in the page-1 response list itself, so
     * code must read the field rather than keep an earlier reference.
     */
    List<HistoryItem> historyItems = new ArrayList<>();
    private LinearLayout llEmpty;
    private ListView listView;
    private MeetingHistoryAdapter adapter;
    ClearEditTextView searchEdit;
    private TextView tvSearch;
    private LinearLayout llBack;
    private ImageView arrowIcon;
    TextView tvDate;
    private String dateText;
    CustomDatePicker datePicker;
    /**
     * Start-date filter sent with each request. It is null until first assigned and becomes empty
     * after a date cancel or a search reset.
     */
    String selectedDate;
    private View llNormalBar;
    private TextView tvCancel;
    private TextView subTitleView;
    private TextView tvTitle;
    ImageView dateArrow;
    /**
     * Keyword reused by onLoadMore. reloadWithKeyword stores it only after sending the first-page
     * request, and onCancel leaves it unchanged.
     */
    private String keyword;
    String meetingType;
    private boolean isOnMeeting = false;
    private RecreateReceiver receiver;

    /**
     * 1-based page index. A page shorter than pageSize marks the end of the data.
     */
    int pageNo = 1;
    int pageSize = 30;

    private void initDatePicker() {
        // Cancelling the picker calls onCancel on this activity.
        datePicker = new CustomDatePicker(this, new DatePickerCallback(this), "1900-01-01 00:00", "2200-01-01 00:00");
        datePicker.setIsLoop(true);

        String todayString = DateUtil.getCurrentDate();
        // formatDate and getWeekText both assume the string begins with a yyyy-MM-dd date.
        datePicker.setTitle(formatDate(todayString) + "  " + getWeekText(todayString));
        datePicker.setCancelCallback(this);
    }

    private void readIntentFlag() {
        isOnMeeting = getIntent().getBooleanExtra("isOnMeeting", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_history;
    }

    /**
     * 收到重建会议记录的广播时销毁当前页面
     */
    private void registerRecreateReceiver() {
        // Registered first in onCreate and removed in onDestroy. It listens only on the app-local
        // broadcast manager.
        receiver = new RecreateReceiver();
        IntentFilter filter = new IntentFilter("recreate_inhistory_detial_action");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }


    @Override
    public void getMeetingList(MeetingList meetingList) {
        // "000" means success and "006" triggers the session-expired handling. Any other code
        // shows the server's description.
        if ("000".equals(meetingList.getRespCode())) {

            // The response list used depends on whether a keyword is typed: history for plain
            // browsing, titleHistory for a search.
            if ("".equals(searchEdit.getText().toString().trim())) {
                List<HistoryItem> list = meetingList.history;
                if (list != null && list.size() > 0) {

                    // Page 1 replaces the rows with the response list itself, and later pages
                    // append to it. For example, a first page of 30 keeps loading enabled, and a
                    // second page of 12 marks no more data, leaving 42 rows.
                    if (pageNo == 1) {
                        historyItems.clear();
                        historyItems = list;
                    } else {
                        historyItems.addAll(list);
                    }
                    if (list.size() < pageSize) {
                        adapter.setNoMoreData(true);
                    } else {
                        adapter.setNoMoreData(false);
                    }

                } else {
                    // An empty page 1 clears the rows so the empty view appears. An empty later
                    // page keeps the rows already loaded.
                    if (pageNo == 1) {
                        historyItems.clear();
                    }
                    adapter.setNoMoreData(true);
                }
                refreshList();

            } else {
                List<HistoryItem> list = meetingList.titleHistory;
                if (list != null && list.size() > 0) {

                    if (pageNo == 1) {
                        historyItems.clear();
                        historyItems = list;
                    } else {
                        historyItems.addAll(list);
                    }

                    if (list.size() < pageSize) {
                        adapter.setNoMoreData(true);
                    } else {
                        adapter.setNoMoreData(false);
                    }

                } else {
                    if (pageNo == 1) {
                        historyItems.clear();
                    }
                    adapter.setNoMoreData(true);
                }
                refreshList();
            }

        } else if ("006".equals(meetingList.getRespCode())) {
            handleSessionExpired();
        } else {
            ToastUtil.show(this, meetingList.getRespDesc());
        }
    }

    @Override
    public void meetingHistoryDetail(MeetingHistoryDetail meetingHistoryDetail) {

    }

    @Override
    public void getAttendeeList(AttendeeList attendeeList) {

    }

    @Override
    public void error(String error) {
        // Falls back to a generic server-error string when the message is null or empty.
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.show(this, error);
        } else {
            ToastUtil.show(this, R.string.server_exception);
        }
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting and reuses the last keyword and date. "audio" maps
        // to type 0 and "video" to 3; any other type sends nothing.
        pageNo++;

        if (meetingType.equals("audio")) {
            requestMeetingList(keyword, selectedDate, "0");
        } else if (meetingType.equals("video")) {
            requestMeetingList(keyword, selectedDate, "3");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The receiver is registered before the views exist. meetingType must be read before
        // initViews, which hands it to the adapter. If the extra is neither "audio" nor "video",
        // no request is sent and the title is left unset.
        super.onCreate(savedInstanceState);
        registerRecreateReceiver();
        readIntentFlag();
        meetingType = getIntent().getStringExtra("meetingType");
        presenter = new MeetingHistoryLoader(this);
        initViews();
        initDatePicker();

        if (meetingType.equals("audio")) {
            requestMeetingList("", "", "0");
            titleView.setText("语音会议记录");
        } else if (meetingType.equals("video")) {
            requestMeetingList("", "", "3");
            titleView.setText("视频会议记录");
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // Every close posts RefreshEvent3 on the default EventBus.
        EventBus.getDefault().post(new RefreshEvent3());
        super.onDestroy();
    }

    /**
     * Creates the adapter only if initViews has not already done so, then pushes the current rows.
     * From the first load onward, the recreate listener set here replaces the one from initViews.
     * It broadcasts the chosen item and the meeting type under "recreate_in_history_list_action"
     * and then closes this screen.
     */
    public void refreshList() {
        if (adapter == null) {
            adapter = new MeetingHistoryAdapter(this, historyItems, isOnMeeting, keyword, meetingType);
            adapter.setActivity(MeetingHistoryActivity.this);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(adapter);
        }

        adapter.setItems(historyItems);
        adapter.notifyDataSetChanged();

        adapter.setOnRecreateMeetingListener(position -> {
            // position indexes historyItems as it stands at click time, so it relies on the
            // adapter showing those same rows.
            HistoryItem item = historyItems.get(position);
            Intent intent = new Intent("recreate_in_history_list_action");
            Bundle bundle = new Bundle();
            bundle.putSerializable("historyItem", item);
            bundle.putString("histroy_type", meetingType);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();

        });
        updateEmptyState();
    }

    /**
     * Switches between the list and the empty placeholder based only on the row count.
     */
    public void updateEmptyState() {
        if (historyItems.size() == 0) {
            listView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
    }

    public void initViews() {
        titleView = findViewById(R.id.title_text);
        tvDate = findViewById(R.id.date_text_view);
        subTitleView = findViewById(R.id.sub_title);
        tvTitle = findViewById(R.id.title_tv);
        dateArrow = findViewById(R.id.iv_arrow);
        llBack = findViewById(R.id.ll_back);
        arrowIcon = findViewById(R.id.arrow_icon);
        llEmpty = findViewById(R.id.ll_empty);
        listView = findViewById(R.id.list_view);
        searchEdit = findViewById(R.id.et_search);
        llNormalBar = findViewById(R.id.ll_normal_bar);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSearch = findViewById(R.id.tv_search);

        llBack.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        dateArrow.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        llNormalBar.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        searchEdit.setOnEditorActionListener(new MeetingHistorySearchListener(MeetingHistoryActivity.this));


        // Built while keyword is still null, so the adapter starts without a keyword. refreshList
        // reuses this instance instead of creating a new one.
        adapter = new MeetingHistoryAdapter(this, historyItems, isOnMeeting, keyword, meetingType);
        adapter.setActivity(MeetingHistoryActivity.this);
        adapter.setOnRefreshLoadMoreListener(this);
        listView.setAdapter(adapter);

        adapter.setOnRecreateMeetingListener(new HistoryItemClickListener(MeetingHistoryActivity.this));
    }

    /**
     * Starts a fresh search from page 1 with the given text and the current date filter, clearing
     * the rows and re-enabling loading. The keyword field is read from the box only after the
     * request, and onLoadMore uses it for later pages.
     */
    final void reloadWithKeyword(String text) {
        pageNo = 1;
        historyItems.clear();
        adapter.setNoMoreData(false);
        if (meetingType.equals("audio")) {
            requestMeetingList(text, selectedDate, "0");
        } else if (meetingType.equals("video")) {
            requestMeetingList(text, selectedDate, "3");
        }
        keyword = searchEdit.getText().toString().trim();
    }

    @Override
    public void onCancel() {
        tvDate.setText("请选择");
        selectedDate = "";
        pageNo = 1;
        // This local variable shadows the field, so the field keeps its earlier value for later
        // onLoadMore calls. The rows are not cleared here; getMeetingList replaces them when page
        // 1 arrives.
        String keyword = searchEdit.getText().toString().trim();

        if (meetingType.equals("audio")) {
            requestMeetingList(keyword, selectedDate, "0");
        } else if (meetingType.equals("video")) {
            requestMeetingList(keyword, selectedDate, "3");
        }
    }

    /**
     * Drops a leading zero from month and day by reading fixed positions 0-3, 5-6 and 8-9. A month
     * of "03" becomes "3" and a day of "05" becomes "5". A day not starting with 0 is taken from
     * index 8 to the end, so the input must end with the day. Shorter input throws
     * StringIndexOutOfBoundsException.
     */
    final String formatDate(String text) {
        String yearStr = text.substring(0, 4) + "年";
        String month1 = text.substring(5, 6).equals("0") ? text.substring(6, 7) : text.substring(5, 7);
        String monthStr = month1 + "月";
        String day1 = text.substring(8, 9).equals("0") ? text.substring(9, 10) : text.substring(8);
        String dayStr = day1 + "日";
        return yearStr + monthStr + dayStr;
    }


    final String getWeekText(String time) {
        String weekOfDate = "";
        // If parsing fails, the calendar keeps the current time, so the current day's weekday is
        // returned. Calendar numbers Sunday as 1 through Saturday as 7.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            weekOfDate = weekOfDate + "周日";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            weekOfDate = weekOfDate + "周一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            weekOfDate = weekOfDate + "周二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            weekOfDate = weekOfDate + "周三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            weekOfDate = weekOfDate + "周四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            weekOfDate = weekOfDate + "周五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            weekOfDate = weekOfDate + "周六";
        }
        return weekOfDate;
    }

    final void requestMeetingList(String keyword, String startTime, String meetingType) {
        // Integer.valueOf turns the type code into a number, so only numeric codes such as "0" or
        // "3" work. The shared pageNo decides which page is fetched.
        presenter.loadMeetingHistory(keyword, startTime, Integer.valueOf(meetingType), pageNo, pageSize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.date_text_view:

                // While the placeholder text is shown, the picker opens on the current date.
                // Otherwise it reopens on the last selected date.
                dateText = tvDate.getText().toString().trim();
                if ("请选择".equals(dateText)) {
                    selectedDate = DateUtil.getCurrentDate();
                }
                datePicker.show(selectedDate);

                dateArrow.setImageResource(R.drawable.arrow_down);
                break;
            case R.id.ll_normal_bar:
                // Switches the bar into search mode: hides the normal bar and the cancel text, and
                // shows the input and the search button.
                if (llNormalBar.getVisibility() == View.VISIBLE) {
                    llNormalBar.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                    searchEdit.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_search:
                // Leaves search mode and resets every filter to an empty keyword, no date and page
                // 1, then reloads the full list.
                if (tvSearch.getVisibility() == View.VISIBLE) {
                    llNormalBar.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.VISIBLE);
                    searchEdit.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);
                    searchEdit.setText("");
                    listView.setVisibility(View.VISIBLE);

                    pageNo = 1;
                    historyItems.clear();
                    tvDate.setText("请选择");
                    selectedDate = "";
                    keyword = "";
                    if (meetingType.equals("audio")) {
                        requestMeetingList(keyword, selectedDate, "0");
                    } else if (meetingType.equals("video")) {
                        requestMeetingList(keyword, selectedDate, "3");
                    }

                }
                break;
            default:
                break;

        }
    }

    class RecreateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Repeats the action check from registerRecreateReceiver's filter before finishing the
            // outer activity.
            if ("recreate_inhistory_detial_action".equals(action)) {
                MeetingHistoryActivity.this.finish();
            }
        }
    }
}
