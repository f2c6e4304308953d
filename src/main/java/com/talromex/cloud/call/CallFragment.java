/*
 * Drives a call screen made of a dial pad and a two-page pager of call lists, and routes dialed
 * numbers to a call screen, an IP call screen or the phone's own dialer. onCreate creates the
 * three presenters and fires the first requests. Their answers come back through the view
 * callbacks, which store the call mode in preferences and build the pager. m_dialedNumber and
 * numberText hold the typed number, which appendDigit regroups through formatPhoneNumber. onClick
 * gates most actions on userType "4" and reads or cycles the dial mode kept in PreferenceUtil.
 */
package com.talromex.cloud.call;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.event.AllCallsRefreshEvent;
import app.core.callback.ActivityHost;
import app.presenter2.CallListPresenter;
import app.presenter2.CallSettingPresenter;
import app.presenter2.StasticPresenter;

import com.annotation.base.BaseBean;
import com.google.gson.Gson;
import com.talromex.jaltatia.SDKManager;
import com.talromex.base.BaseFragment;
import com.talromex.cloud.R;
import com.talromex.entity.CallInfo;
import com.talromex.entity.ContactsInfo;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.CallBackStatus;
import com.talromex.entity.mvpResponse.CallList;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.GetCorphbTransInfo;
import com.talromex.global.Global;
import com.talromex.iview.ICallListView;
import com.talromex.iview.ICallSettingView;
import com.talromex.iview.IStasticView;
import com.talromex.util.LogUtil;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ScreenUtils;
import com.talromex.util.ToastUtil;
import com.talromex.view.TabViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the view for three presenters at once, as the click listener for every key and button
 * in its layout, and as the listener that child call lists report selections to.
 */
public class CallFragment extends BaseFragment
        implements View.OnClickListener, BaseCallListFragment.CallInfoListener, IStasticView, ICallSettingView,
        ICallListView {
    private View m_view;

    /**
     * Shown by initView and by several onClick branches when userType is "4", in place of the
     * blocked action.
     */
    public ConstraintLayout m_nonePermissionStatementLayout;

    /**
     * Requests the first page of 30 entries with empty filters; the answer arrives in getCallList.
     */
    public void loadCallHistory() {
        callListPresenter.queryCallListPaged("", "1", "30", "");
    }

    /**
     * Asks for the callback status; getCallBackStatus turns the answer into the "online" or
     * "callBack" call mode in preferences.
     */
    public void refreshCallList() {
        callLogPresenter.getCallBackStatus();
    }

    /**
     * Records the row picked in a child list; nothing else in this class reads m_selectedCallInfo.
     */
    @Override
    public void onItemSelected(CallInfo item) {
        m_selectedCallInfo = item;
    }

    /**
     * Returns false before initView has run, since the layout field is still null then.
     */
    public boolean isDialPadShown() {
        if (m_dialPadLayout == null)
            return false;
        return m_dialPadLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Feeds the "all calls" and "missed calls" pages to m_viewPager from a list shared with this
     * fragment, so pages added to fragments are the pages the pager shows.
     */
    class CallPagerAdapter extends FragmentStatePagerAdapter {

        FragmentManager fm;
        List<Fragment> fragments;

        public CallPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fm = fm;
            this.fragments = fragments;
        }

        /**
         * Shows the page in its own transaction because destroyItem only hides pages; a page that
         * was hidden earlier is made visible again when the pager needs it back.
         */
        @Override
        public Fragment instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            FragmentTransaction ft = fm.beginTransaction();
            ft.show(fragment);
            ft.commit();
            return fragment;
        }

        /**
         * Hands back the stored instance rather than creating one, so each position keeps one
         * fragment for the pager's lifetime.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        // Pages are hidden instead of removed so they keep their state
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fragment = (Fragment) object;
            ft.hide(fragment);
            ft.commit();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    TabViewPager m_viewPager = null;

    public String tag = "tag";
    private ActivityHost fragmentListener;
    /**
     * Kept as fields but not filled anywhere in this class.
     */
    List<CallInfo> m_allCallInfos = new ArrayList<>();
    List<CallInfo> m_missedCallInfos = new ArrayList<>();

    LinearLayout m_dialPadLayout;

    LinearLayout switchboardLayout;
    LinearLayout extensionLayout;
    LinearLayout localLayout;
    ImageView deleteButton;
    TextView numberText;
    /**
     * Holds the number as shown, with grouping spaces; call paths strip the spaces before dialing.
     */
    String m_dialedNumber = "";

    private PopupWindow popupWindow;

    private RelativeLayout m_contentLayout;

    public RelativeLayout m_callListLayout;

    private LinearLayout m_dialButton;

    private LinearLayout deleteCallListButton;

    private List<ContactsInfo> contactList;

    StasticPresenter statisticPresenter;

    CallSettingPresenter callLogPresenter;

    CallListPresenter callListPresenter;

    Dialog callOptionsDialog;

    TextView closeButton;

    /**
     * Either "online" or "callBack" once read from preferences; makeCall and the switchboard
     * branch of onClick reload it before each use.
     */
    String callMode;

    private TextView m_dialTextView;

    private CallFragment.CallRefreshReceiver m_callLogReceiver;

    private AllCallsFragment m_callListFragment;

    private MissedCallsFragment m_missedCallFragment;

    private List<Fragment> fragments = new ArrayList<>();

    public RelativeLayout m_tipLayout;

    public List<CorphbInfo> corphbInfos = new ArrayList<>();

    private List<Corpinhb> corpinhbList = new ArrayList<>();

    private List<CorpFrameWork> corpFrameworkList = new ArrayList<>();

    private CallInfo m_selectedCallInfo;

    /**
     * True while the switchboard button is the one on show; the btn_call toggle flips it together
     * with the saved dial mode.
     */
    private boolean isPankou = true;

    /**
     * Filled from the login user's type in initView; the value "4" hides the call list and blocks
     * dialing, deleting and calling.
     */
    private String userType = "";

    boolean isActive = true;

    /**
     * Read once when the fragment is created; the call paths set its SIP phone and store it back
     * in Global before starting the IP call screen.
     */
    LoginUser loginUser = Global.getGlobal().getLoginUser();

    /**
     * Set by loadCallList so that a failed list request, reported through error, still builds the
     * call list pager.
     */
    boolean isRequesting = false;

    /**
     * Chooses the btn_call behaviour: when true it cycles among three dial modes or opens the call
     * dialog, and when false it toggles between the switchboard and extension modes.
     */
    boolean isNumberInput = false;

    /**
     * Makes onResume load the call history only on the first resume of this instance.
     */
    private boolean isFirstResume = true;

    /**
     * Keeps the host so it can be told about events; the lint suppression covers the non-default
     * constructor on a fragment.
     */
    @SuppressLint("ValidFragment")
    public CallFragment(ActivityHost listener) {
        fragmentListener = listener;
    }

    /**
     * Leaves fragmentListener null, so no host receives events.
     */
    public CallFragment() {
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        m_view = inflater.inflate(R.layout.fragment_call, container, false);
        initView(m_view);
        return m_view;
    }

    /**
     * Searches one page of the call list and marks a request in flight; onCreate calls it with
     * type "", page size "3" and page number "0".
     */
    public void loadCallList(String type, String pageSize, String pageNo) {
        isRequesting = true;
        callListPresenter.searchCallList(pageNo, pageSize, 1, 1000000, type, 1);
    }

    /**
     * Must run before any click or presenter callback, because those dereference the views looked
     * up here.
     */
    private void initView(View view) {
        userType = String.valueOf(loginUser.getCorphbInfo().getUserType());
        m_nonePermissionStatementLayout = view.findViewById(R.id.cl_noneextensionpermission);
        // A user of type "4" sees the no-permission layout as soon as the view is built.
        if (userType.equals("4") && m_nonePermissionStatementLayout.getVisibility() == View.GONE) {
            m_nonePermissionStatementLayout.setVisibility(View.VISIBLE);
        }

        m_dialPadLayout = view.findViewById(R.id.print_keyboard);
        m_dialPadLayout.setVisibility(View.GONE);
        m_dialPadLayout.setOnClickListener(this);

        // The dial pad takes half of the screen left after a fixed 50 dp and the navigation bar,
        // plus 70 px; for example 1920 px screen, 150 px for 50 dp and 120 px bar give (1920 - 150
        // - 120) / 2 + 70 = 895 px.
        int screenH = ScreenUtils.getScreenHeight(getActivity());
        int statusH = ScreenUtils.dpToPx(getActivity(), 50.0F);
        int navH = ScreenUtils.getNavigationBarHeight(getActivity());

        RelativeLayout.LayoutParams layoutParam5 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (screenH - statusH - navH) / 2 + 70);
        m_dialPadLayout.setLayoutParams(layoutParam5);

        LinearLayout button0 = view.findViewById(R.id.btn_0);
        LinearLayout button1 = view.findViewById(R.id.btn_1);
        LinearLayout button2 = view.findViewById(R.id.btn_2);
        LinearLayout button3 = view.findViewById(R.id.btn_3);
        LinearLayout button4 = view.findViewById(R.id.btn_4);
        LinearLayout button5 = view.findViewById(R.id.btn_5);
        LinearLayout button6 = view.findViewById(R.id.btn_6);
        LinearLayout button7 = view.findViewById(R.id.btn_7);
        LinearLayout button8 = view.findViewById(R.id.btn_8);
        LinearLayout button9 = view.findViewById(R.id.btn_9);
        LinearLayout buttonStar = view.findViewById(R.id.btn_star);
        LinearLayout buttonJin = view.findViewById(R.id.btn_jin);

        switchboardLayout = view.findViewById(R.id.ll_start_pankou);
        extensionLayout = view.findViewById(R.id.ll_start_cannot_pankou);
        localLayout = view.findViewById(R.id.ll_call_local);

        ImageView closeDialPadButton = view.findViewById(R.id.btn_call);
        ImageView backFromSmallDialPadButton = view.findViewById(R.id.iv_back_smalldialpad);

        deleteButton = view.findViewById(R.id.dial_btn_delete);

        // The touch listener tracks the hold state, and the long-press listener starts repeated
        // deleting; the plain click listener set below removes one character per tap.
        deleteButton.setOnTouchListener(new DeleteTouchListener());
        deleteButton.setOnLongClickListener(new BackspaceLongPressListener(this));

        button0.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        buttonStar.setOnClickListener(this);
        buttonJin.setOnClickListener(this);
        backFromSmallDialPadButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        switchboardLayout.setOnClickListener(this);
        extensionLayout.setOnClickListener(this);
        localLayout.setOnClickListener(this);
        closeDialPadButton.setOnClickListener(this);

        // The literal is compared first, so a null or any other stored mode takes the else branch
        // and starts in switchboard mode; INVISIBLE keeps the hidden button's space in the row.
        String mode = PreferenceUtil.getDialMode(getActivity());
        if (("分机").equals(mode)) {
            extensionLayout.setVisibility(View.VISIBLE);
            switchboardLayout.setVisibility(View.INVISIBLE);

            isPankou = false;
        }
        else {
            extensionLayout.setVisibility(View.GONE);
            switchboardLayout.setVisibility(View.VISIBLE);

            isPankou = true;
        }

        numberText = view.findViewById(R.id.dial_edit_number);

        numberText.addTextChangedListener(new InputTextWatcher(this));

        // Syncs the held number with whatever the text view holds after inflation.
        m_dialedNumber = numberText.getText().toString().trim();

        m_viewPager = view.findViewById(R.id.content_view);

        m_dialTextView = view.findViewById(R.id.tv_calledfrag_dial);

        m_tipLayout = view.findViewById(R.id.ll_tip);

        m_callListLayout = view.findViewById(R.id.rl_tabpage);

        m_dialButton = view.findViewById(R.id.ll_dial);

        deleteCallListButton = view.findViewById(R.id.ll_delete);

        closeButton = view.findViewById(R.id.tv_close);

        m_contentLayout = view.findViewById(R.id.rl_title);

        m_dialButton.setOnClickListener(this);
        deleteCallListButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        contactList = new ArrayList<>();

        m_dialTextView.setOnClickListener(this);

        m_nonePermissionStatementLayout.setOnClickListener(this);

        // Created once here and reused by every showCallDialog call, which only swaps its content
        // view.
        callOptionsDialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.dialog_style);
    }

    /**
     * With true it defers to showDialPad; with false it acts only when the pad is visible,
     * restoring the list and clearing the number.
     */
    public void setDialPadShown(boolean flag) {
        if (flag) {
            showDialPad(true);
        }
        else {
            if (m_dialPadLayout.getVisibility() == View.VISIBLE) {
                m_dialPadLayout.setVisibility(View.GONE);

                m_callListLayout.setVisibility(View.VISIBLE);

                numberText.setText("");
                m_dialedNumber = "";
            }
        }
    }

    /**
     * Swaps the dial pad and the call list; closing also clears both the text view and the held
     * number, so a reopened pad starts empty. Nothing happens before initView has set the pad.
     */
    public void showDialPad(boolean flag) {
        if (flag) {
            if (m_dialPadLayout != null) {
                m_dialPadLayout.setVisibility(View.VISIBLE);

                m_callListLayout.setVisibility(View.GONE);
            }
        }
        else {
            if (m_dialPadLayout != null) {
                m_dialPadLayout.setVisibility(View.GONE);

                m_callListLayout.setVisibility(View.VISIBLE);

                numberText.setText("");
                m_dialedNumber = "";
            }
        }
    }

    /**
     * Returns false so the delete key's own click and long-click listeners still get the events.
     */
    class DeleteTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            }
            else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // Clearing the flag before the interrupt makes BackspaceRepeatThread leave its
                // loop: the interrupt breaks its sleep and the loop test then reads false.
                if (longPressThread != null) {
                    isHoldingTouch = false;
                    longPressThread.interrupt();
                }
            }
            else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                // Movement while a repeat thread exists keeps the hold flag set.
                if (longPressThread != null) {
                    isHoldingTouch = true;
                }
            }
            return false;
        }
    }

    // Sends a backspace message every 200 ms while the delete key is held
    class BackspaceRepeatThread extends Thread {
        @Override
        public void run() {
            // Each pass waits 200 ms before posting message 1 to handler, so the first repeated
            // delete comes 200 ms after the thread starts; an interrupt is caught and the loop
            // test decides whether to go on.
            while (isHoldingTouch) {
                try {
                    Thread.sleep(200L);
                    handler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                super.run();
            }
        }
    }

    /**
     * Listens for the "refresh_calllist_action" broadcast registered in onCreate; on that action
     * it only writes a log line.
     */
    class CallRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refresh_calllist_action".equals(intent.getAction())) {
                LogUtil.info("action", "CallHistoryFragment : refresh");
            }
        }
    }

    /**
     * Set outside this class's own methods; DeleteTouchListener acts only when it is non-null.
     */
    Thread longPressThread;
    /**
     * Read by BackspaceRepeatThread on every pass; public so code outside this class can set it.
     */
    public boolean isHoldingTouch = false;
    /**
     * Receives the what = 1 messages from BackspaceRepeatThread.
     */
    Handler handler = new BackspaceHandler(this, getActivity());

    /**
     * Null is ignored; otherwise the number is grouped with formatPhoneNumber and becomes both the
     * shown and the held number.
     */
    public void setDialedNumber(String number) {

        if (number != null) {
            String finalCallNumber = formatPhoneNumber(number);
            numberText.setText(finalCallNumber);
            m_dialedNumber = finalCallNumber;
        }
    }

    //select dial/extension/local
    public void showCallDialog(String number) {

        // Inflated with no parent because the view becomes the dialog's whole content.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.select_call_mode, null);

        TextView tvDialDialog = view.findViewById(R.id.call_mode_local_call);
        TextView tvExtensionDialog = view.findViewById(R.id.call_mode_extension_call);
        TextView tvDialCancelDialog = view.findViewById(R.id.call_mode_cancel);

        TextView callNumberText = view.findViewById(R.id.edt_call_number);
        TextView tvLocalDialog = view.findViewById(R.id.call_mode_local);
        // The prompt text and the number are shown as passed, spaces included.
        callNumberText.setText("呼叫 " + number);

        tvDialDialog.setOnClickListener(new DialClickListener(this));
        tvExtensionDialog.setOnClickListener(new ExtensionCallClickListener(this));
        // Only the local-call listener receives the number; the other choices work without it
        // here.
        tvLocalDialog.setOnClickListener(new LocalCallClickListener(this, number));
        tvDialCancelDialog.setOnClickListener(new DismissClickListener2(this));

        callOptionsDialog.setContentView(view);

        // Anchors the dialog to the bottom edge at full width and content height, raised 20 px by
        // the y offset.
        Window window = callOptionsDialog.getWindow();

        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = 20;

        window.setAttributes(params);

        callOptionsDialog.show();
    }

    // Groups the digits from the end: "xxx xxxx xxxx" or "xxx xxxx"
    public String formatPhoneNumber(String phoneNumber) {
        // Length 11, as in "13812345678", gives "138 1234 5678"; length 9 gives "1 2345 6789",
        // with one leading digit in the first group.
        int length = phoneNumber.length();
        if (length > 8) {
            String callNumber =
                    phoneNumber.substring(0, length - 8) + " " + phoneNumber.substring(length - 8, length - 4) + " "
                            + phoneNumber.substring(length - 4, length);
            return callNumber;
        }
        else if (length > 5 && length <= 8) {
            String callNumber = phoneNumber.substring(0, length - 4) + " " + phoneNumber.substring(length - 4, length);
            return callNumber;
        }
        else {

            return phoneNumber;
        }
    }

    /**
     * Sends the event name to the statistic presenter; the answer comes back in stastic.
     */
    public void reportCallEvent(String event) {
        statisticPresenter.queryStasticDetail(event);

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Dispatches every clickable view in the layout by id; dialing keys append text, while
        // navigation and call buttons check userType and the stored modes.
        switch (view.getId()) {
            // Clicks on the no-permission layout are consumed without any action.
            case R.id.cl_noneextensionpermission:
                break;

            case R.id.tv_calledfrag_dial:
                // Type "4" users get the no-permission layout instead of the dial pad; the same
                // gate guards delete, switchboard and extension calls.
                if (userType.equals("4")) {
                    if (m_nonePermissionStatementLayout.getVisibility() == View.GONE) {
                        m_nonePermissionStatementLayout.setVisibility(View.VISIBLE);
                    }
                    return;
                }

                showDialPad(true);
                break;

            case R.id.tv_close:
                showDialPad(false);
                break;

            case R.id.ll_delete:
                if (userType.equals("4")) {
                    if (m_nonePermissionStatementLayout.getVisibility() == View.GONE) {
                        m_nonePermissionStatementLayout.setVisibility(View.VISIBLE);
                    }
                    return;
                }

                // Passes the loaded corphbInfos list as a Serializable extra to the screen that
                // deletes call records.
                intent = new Intent(getActivity(), DeleteCallListActivity.class);
                intent.putExtra("corphbList", (Serializable) corphbInfos);
                startActivity(intent);
                break;

            case R.id.ll_dial:
                // Unlike the other gated buttons, this one does nothing for type "4" and does not
                // reveal the no-permission layout.
                if (userType.equals("4")) {
                    break;
                }

                showDialPad(true);
                break;

            case R.id.btn_0:
                appendDigit("0");
                break;
            case R.id.btn_1:
                appendDigit("1");
                break;
            case R.id.btn_2:
                appendDigit("2");
                break;
            case R.id.btn_3:
                appendDigit("3");
                break;
            case R.id.btn_4:
                appendDigit("4");
                break;
            case R.id.btn_5:
                appendDigit("5");
                break;
            case R.id.btn_6:
                appendDigit("6");
                break;
            case R.id.btn_7:
                appendDigit("7");
                break;
            case R.id.btn_8:
                appendDigit("8");
                break;
            case R.id.btn_9:
                appendDigit("9");
                break;
            case R.id.btn_star:
                appendDigit("*");
                break;
            case R.id.btn_jin:
                appendDigit("#");
                break;

            case R.id.iv_back_smalldialpad:
                showDialPad(false);
                break;

            case R.id.dial_btn_delete:
                if (userType.equals("4")) {
                    if (m_nonePermissionStatementLayout.getVisibility() == View.GONE) {
                        m_nonePermissionStatementLayout.setVisibility(View.VISIBLE);
                    }
                    return;
                }

                // Deletes the last character of the held number, which may be a grouping space;
                // the rest is not regrouped until the next appendDigit. A blank field resets the
                // held number instead.
                if (!TextUtils.isEmpty(numberText.getText().toString().trim())) {
                    if (m_dialedNumber.length() > 0) {
                        m_dialedNumber = m_dialedNumber.substring(0, m_dialedNumber.length() - 1);
                        numberText.setText(m_dialedNumber);
                    }
                }
                else {
                    m_dialedNumber = "";
                }
                break;

            // The same button either cycles the dial mode or places the typed number, depending on
            // isNumberInput and whether a number is held.
            case R.id.btn_call:
                if (isNumberInput) {
                    // With no number it cycles extension → local → switchboard → extension, saving
                    // each new mode so initView and later clicks see it.
                    if (TextUtils.isEmpty(m_dialedNumber)) {
                        String mode = PreferenceUtil.getDialMode(getContext());
                        if (("分机").equals(mode)) {
                            extensionLayout.setVisibility(View.GONE);
                            switchboardLayout.setVisibility(View.INVISIBLE);
                            localLayout.setVisibility(View.VISIBLE);
                            PreferenceUtil.saveDialMode(getActivity(), "本地");
                        }
                        else if (("本地").equals(mode)) {
                            switchboardLayout.setVisibility(View.VISIBLE);
                            extensionLayout.setVisibility(View.GONE);
                            localLayout.setVisibility(View.GONE);
                            PreferenceUtil.saveDialMode(getActivity(), "总机");
                        }
                        else {
                            switchboardLayout.setVisibility(View.INVISIBLE);
                            extensionLayout.setVisibility(View.VISIBLE);
                            localLayout.setVisibility(View.GONE);
                            PreferenceUtil.saveDialMode(getActivity(), "分机");
                        }
                    }
                    else {
                        // Opens the mode-choice dialog with the trimmed text, spaces still inside.
                        showCallDialog(numberText.getText().toString().trim());
                    }
                }
                else {
                    // Toggles only between switchboard and extension, keeping isPankou and the
                    // saved mode in step.
                    if (isPankou) {
                        extensionLayout.setVisibility(View.VISIBLE);
                        switchboardLayout.setVisibility(View.INVISIBLE);
                        PreferenceUtil.saveDialMode(getActivity(), "分机");
                        isPankou = false;
                    }
                    else {
                        switchboardLayout.setVisibility(View.VISIBLE);
                        extensionLayout.setVisibility(View.GONE);
                        PreferenceUtil.saveDialMode(getActivity(), "总机");
                        isPankou = true;
                    }
                }
                break;

            case R.id.ll_start_pankou:

                if (userType.equals("4")) {
                    if (m_nonePermissionStatementLayout.getVisibility() == View.GONE) {
                        m_nonePermissionStatementLayout.setVisibility(View.VISIBLE);
                    }
                    return;
                }

                callMode = PreferenceUtil.getCallMode(getActivity());
                // Online mode without an SDK login goes straight to the IP call screen
                if (!SDKManager.getInstance(getActivity()).isUserLoggedIn() && "online".equals(callMode)) {
                    // Spaces are removed before the emptiness test, so a field of only spaces
                    // counts as empty.
                    if (TextUtils.isEmpty(numberText.getText().toString().trim().replace(" ", ""))) {
                        ToastUtil.show(getActivity(), "请先输入要呼叫的号码 ");
                        return;
                    }
                    LogUtil.debug("未注册", "未注册");
                    intent = new Intent(getActivity(), IpCallActivity.class);
                    intent.putExtra("type", "callOut");
                    // The stripped number is stored as the login user's SIP phone and written back
                    // to Global before the IP call screen starts, and the field is cleared
                    // afterwards.
                    loginUser.getCorphbInfo().setSipPhone(numberText.getText().toString().replace(" ", ""));
                    Global.getGlobal().setLoginUser(loginUser);
                    intent.putExtra("showNumberType", "pbx");
                    intent.putExtra("called", numberText.getText().toString().replace(" ", ""));
                    intent.putExtra("callName", "");
                    startActivity(intent);
                    numberText.setText("");
                    return;
                }

                // An empty field shows a prompt; otherwise the spaces are removed and the number
                // is placed as a "pbx" call through makeCall.
                if ("".equals(numberText.getText().toString().trim())) {
                    ToastUtil.show(getActivity(), "请先输入要呼叫的号码 ");
                    break;
                }
                makeCall(numberText.getText().toString().trim().replaceAll(" ", ""), "pbx");
                break;
            case R.id.ll_start_cannot_pankou:

                if (userType.equals("4")) {
                    if (m_nonePermissionStatementLayout.getVisibility() == View.GONE) {
                        m_nonePermissionStatementLayout.setVisibility(View.VISIBLE);
                    }
                    return;
                }

                if ("".equals(numberText.getText().toString().trim())) {
                    ToastUtil.show(getActivity(), "请先输入要呼叫的号码 ");
                    break;
                }
                // Same as the switchboard path but tagged "ext", and without the online-mode
                // shortcut for a user with no SDK login.
                makeCall(numberText.getText().toString().trim().replaceAll(" ", ""), "ext");
                break;
            case R.id.ll_call_local:

                // ACTION_CALL needs CALL_PHONE granted; without it the click only shows a toast.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.show(getContext(), "未授予拨号权限");
                    break;
                }
                if ("".equals(numberText.getText().toString().trim())) {
                    ToastUtil.show(getActivity(), "请先输入要呼叫的号码 ");
                    break;
                }
                // Switches the visible button to local and saves that mode before dialing, so the
                // pad reopens in local mode.
                extensionLayout.setVisibility(View.GONE);
                localLayout.setVisibility(View.VISIBLE);
                switchboardLayout.setVisibility(View.INVISIBLE);
                PreferenceUtil.saveDialMode(getContext(), "本地");
                reportCallEvent("localCall");
                intent = new Intent(Intent.ACTION_CALL);
                // The grouping spaces are removed, so "138 1234 5678" is dialed as
                // tel:13812345678.
                Uri data = Uri.parse("tel:" + numberText.getText().toString().trim().replaceAll(" ", ""));
                intent.setData(data);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Adds one key, removes every space and regroups the whole string, so the grouping always
     * matches the current length.
     */
    public void appendDigit(String digit) {
        // The cap of 18 is checked on the grouped text, spaces included, so fewer than 18 keys
        // fit.
        if (m_dialedNumber.length() < 18) {
            m_dialedNumber = m_dialedNumber + digit;
            m_dialedNumber = m_dialedNumber.replaceAll(" ", "");
            m_dialedNumber = formatPhoneNumber(m_dialedNumber);
            numberText.setText(m_dialedNumber);
        }
    }

    /**
     * Picks the call screen from the stored call mode: "callBack" opens the callback screen,
     * "online" opens the IP call screen, and the field is cleared after either start.
     */
    public void makeCall(String number, String showNumberType) {
        callMode = PreferenceUtil.getCallMode(getActivity());
        String mode = callMode;
        // A missing mode only shows a toast; neither branch below matches, so no call screen
        // starts.
        if (mode == null || mode.equals("")) {
            Toast.makeText(getActivity(), "呼叫方式未设置，请前往通话设置选择呼叫方式", Toast.LENGTH_SHORT).show();
        }
        // The callback screen gets the number, an empty called id, flag "0", the "callList" call
        // type and the pbx or ext tag.
        if ("callBack".equals(callMode)) {
            Intent intent = new Intent(getActivity(), CallShowActivity.class);
            intent.putExtra("called", number);
            intent.putExtra("calledId", "");
            intent.putExtra("callFlag", "0");
            intent.putExtra("callType", "callList");
            intent.putExtra("showNumberType", showNumberType);
            intent.putExtra("callName", "");
            startActivity(intent);
            numberText.setText("");
        }
        else if ("online".equals(callMode)) {
            reportCallEvent("directCall");
            Intent intent = new Intent(getActivity(), IpCallActivity.class);
            intent.putExtra("type", "callOut");
            // Both tags store the number as the SIP phone and send it as "called"; a tag other
            // than "pbx" or "ext" still starts the screen without those extras.
            if (showNumberType.equals("pbx")) {
                loginUser.getCorphbInfo().setSipPhone(number);
                intent.putExtra("showNumberType", showNumberType);
                intent.putExtra("called", number);
            }
            else if (showNumberType.equals("ext")) {
                loginUser.getCorphbInfo().setSipPhone("" + number);
                intent.putExtra("showNumberType", showNumberType);
                intent.putExtra("called", "" + number);
            }
            Global.getGlobal().setLoginUser(loginUser);
            intent.putExtra("callName", "");
            startActivity(intent);
            numberText.setText("");
        }
    }

    /**
     * Kept as fields but not filled anywhere in this class.
     */
    List<CallInfo> m_pendingCallInfos = new ArrayList<>();
    List<CallInfo> m_selectedCallInfos = new ArrayList<>();

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate; the null check covers a destroy with no
        // receiver created.
        if (m_callLogReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(m_callLogReceiver);
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        // The presenters are dropped after super.onDestroy, and the EventBus registration from
        // onCreate is removed last.
        statisticPresenter = null;

        callListPresenter = null;

        callLogPresenter = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates the receiver and the three presenters before the first requests, because
     * loadCallList and refreshCallList call into the presenters at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_callLogReceiver = new CallRefreshReceiver();

        statisticPresenter = new StasticPresenter(this);

        callLogPresenter = new CallSettingPresenter(this);

        callListPresenter = new CallListPresenter(this);

        // Marks isRequesting, so a failure of this request still builds the pager through error.
        loadCallList("", "3", "0");

        refreshCallList();

        // Registers for AllCallsRefreshEvent, which reloads the call history; onDestroy removes
        // the registration.
        EventBus.getDefault().register(this);

        //注册广播接收器，用于刷新所有通话界面
        IntentFilter filter = new IntentFilter("refresh_calllist_action");

        // Listens only for the local refresh action, so only broadcasts sent through
        // LocalBroadcastManager reach m_callLogReceiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(m_callLogReceiver, filter);
    }

    /**
     * An empty message shows the generic network error text. When a list search was in flight, the
     * pager is still built with empty lists so the tabs appear after the failure.
     */
    @Override
    public void error(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showRes(getContext(), R.string.network_error);
        }
        else {
            ToastUtil.show(getContext(), msg);
        }

        if (isRequesting) {
            isRequesting = false;
            // Type "4" users get no call list at all; everyone else gets two tabs, each half the
            // screen width.
            if (userType.equals("4")) {
                m_callListLayout.setVisibility(View.GONE);
            }
            else {
                String[] CallTabs = new String[] {"所有通话", "未接来电"};

                int screenWidth = getResources().getDisplayMetrics().widthPixels;

                int indicatorWidth = screenWidth / 2;

                m_viewPager.setTabTitles(CallTabs, indicatorWidth);

                View.OnTouchListener onTouchListener = new KeypadHideTouchListener(this);

                m_viewPager.setOnTouchListener(onTouchListener);

                // Both pages start with empty lists and share corphbInfos; only the all-calls page
                // reports selections back through setListener.
                m_callListFragment =
                        new AllCallsFragment(new ArrayList<CallInfo>(), this, corphbInfos);

                m_missedCallFragment =
                        new MissedCallsFragment(new ArrayList<CallInfo>(), this, corphbInfos);

                m_callListFragment.setListener(this);

                fragments.add(m_callListFragment);

                fragments.add(m_missedCallFragment);

                CallFragment.CallPagerAdapter callPagerAdapter =
                        new CallFragment.CallPagerAdapter(getChildFragmentManager(), fragments);

                m_viewPager.setAdapter(callPagerAdapter);
            }
        }
    }

    /**
     * Code "000" means success and is ignored; "006" goes to handleSessionExpired, and any other
     * code shows the response description.
     */
    @Override
    public void stastic(BaseBean baseBean) {
        if (!baseBean.getRespCode().equals("000")) {
            if (baseBean.getRespCode().equals("006")) {
                handleSessionExpired();
            }
            else {
                ToastUtil.show(getActivity(), baseBean.getRespDesc());
            }
        }
    }

    /**
     * Empty handlers fill the view interfaces with callbacks this screen does not use.
     */
    @Override
    public void changeUserStatus(BaseBean baseBean) {

    }

    /**
     * Turns a successful callback status into the stored call mode: 0 gives "online" and any other
     * value "callBack". makeCall reads that mode back from preferences.
     */
    @Override
    public void getCallBackStatus(CallBackStatus bean) {
        if ("000".equals(bean.getRespCode())) {
            if (bean.callbackstatus == 0) {
                callMode = "online";
                PreferenceUtil.saveCallMode(getActivity(), callMode);
            }
            else {
                callMode = "callBack";
                PreferenceUtil.saveCallMode(getActivity(), callMode);
            }
        }
        else if (bean.getRespCode().equals("006")) {
            handleSessionExpired();
        }
        else {
            ToastUtil.show(getActivity(), bean.getRespDesc());
        }
    }

    @Override
    public void setCallbackNumberType(BaseBean baseBean) {

    }

    /**
     * A non-empty result shows the call list and hides the dial pad; an empty result hides the
     * list. "006" goes to handleSessionExpired, and other codes are toasted.
     */
    @Override
    public void getCallList(CallList callList) {
        if ("000".equals(callList.getRespCode())) {
            if (callList.getCallList() != null && callList.getCallList().size() > 0) {
                m_callListLayout.setVisibility(View.VISIBLE);
                m_dialPadLayout.setVisibility(View.GONE);
            }
            else {
                m_callListLayout.setVisibility(View.GONE);
            }
        }
        else if ("006".equals(callList.getRespCode())) {
            handleSessionExpired();
        }
        else {
            Toast.makeText(getActivity(), callList.getRespDesc(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posted by other screens to reload the first page of call history.
     */
    @Subscribe
    public void onEventMainThread(AllCallsRefreshEvent event) {
        loadCallHistory();
    }

    /**
     * Requests history once, on the first resume, and never for type "4" users; later resumes do
     * not reload.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isFirstResume) {
            if (!userType.equals("4")) {
                loadCallHistory();
            }
            isFirstResume = false;
        }
    }

    /**
     * Stores the returned corphbList, an empty list when null, and caches it in preferences as
     * Gson JSON. The pager is built whatever the response code, so a failed answer still yields
     * empty tabs.
     */
    @Override
    public void getZongjiContactList(ChildDeptAndMember bean) {
        if ("000".equals(bean.getRespCode())) {
            corphbInfos = bean.corphbList;
            if (corphbInfos == null) {
                corphbInfos = new ArrayList<>();
            }

            String json = new Gson().toJson(corphbInfos);

            PreferenceUtil.saveCorphbList(getActivity(), json);
        }
        else if ("006".equals(bean.getRespCode())) {
            handleSessionExpired();
        }
        else {
            ToastUtil.show(getContext(), bean.getRespDesc());
        }

        // Mirrors the pager setup in error; each call adds two more fragments to the shared list
        // behind the new adapter.
        if (userType.equals("4")) {
            m_callListLayout.setVisibility(View.GONE);
        }
        else {
            String[] CallTabs = new String[] {"所有通话", "未接来电"};

            int screenWidth = getResources().getDisplayMetrics().widthPixels;

            int indicatorWidth = screenWidth / 2;

            m_viewPager.setTabTitles(CallTabs, indicatorWidth);

            View.OnTouchListener onTouchListener = new DialerHideTouchListener(this);

            m_viewPager.setOnTouchListener(onTouchListener);

            // The new pages receive the corphbInfos loaded just above.
            m_callListFragment = new AllCallsFragment(new ArrayList<CallInfo>(), this, corphbInfos);

            m_missedCallFragment = new MissedCallsFragment(new ArrayList<CallInfo>(), this, corphbInfos);

            m_callListFragment.setListener(this);

            fragments.add(m_callListFragment);

            fragments.add(m_missedCallFragment);

            CallFragment.CallPagerAdapter callPagerAdapter =
                    new CallFragment.CallPagerAdapter(getChildFragmentManager(), fragments);

            m_viewPager.setAdapter(callPagerAdapter);
        }
    }

    /**
     * Adds nothing beyond the inherited behaviour.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Further empty view callbacks that this screen leaves unhandled.
     */
    @Override
    public void getCorphbTransinfo(GetCorphbTransInfo getCorphbTransInfo) {

    }

    @Override
    public void setTransferNumber(BaseBean baseBean) {

    }

    @Override
    public void setTransferType(BaseBean baseBean) {

    }

    @Override
    public void delleteCallList(BaseBean bean) {

    }
}
