/*
 * Lets a user build and start an audio conference from a title, a host name and a grid of
 * participants that normally ends in a placeholder "add" entry. Participants arrive through an
 * activity result, EventBus events and local broadcasts handled by ParticipantsReceiver, and most
 * of these changes re-run updateStartButton. startMeeting removes the placeholder, sends the list
 * as JSON through MeetingPresenter and shows a loading dialog. On success, holdConference starts a
 * Timer that polls the attendee list. getAttendeeList opens ChatAudioActivity once the user's own
 * line is online, or waiting after a Flag event, and stops polling on every final outcome.
 * onCreateView registers the receiver and EventBus; onDestroyView unregisters both and cancels the
 * timer.
 */
package com.talromex.cloud.attend;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import com.talromex.cloud.R;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.core.event.ConferenceCheckEvent;
import app.event.Empty;
import app.event.Flag;
import app.event.NameChangeEvent;
import app.core.listener.OnMoreClickListener;
import app.presenter2.MeetingPresenter;

import com.annotation.base.BaseBean;
import com.google.gson.Gson;
import com.talromex.entity.Attendee;
import com.talromex.entity.ContactsInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.HistoryItem;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.AttendeeList;
import com.talromex.entity.mvpResponse.HoldConference;
import com.talromex.entity.mvpResponse.MeetingPassword;
import com.talromex.entity.mvpResponse.MeetingStatus;
import com.talromex.global.Global;
import com.talromex.util.LogUtil;
import com.talromex.util.StringUtil;
import com.talromex.util.WindowUtil;
import com.talromex.view.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MeetingPresenter is built with this fragment as its view, so the presenter's results come back
 * through the IMeetingView methods below, such as holdConference, getAttendeeList and meetingPwdm.
 */
public class AudioConferenceFragment extends com.talromex.base.BaseFragment
  implements View.OnClickListener, TextWatcher, OnMoreClickListener, com.talromex.iview.IMeetingView
{
  private View rootView;
  private TextView hostNameView;
  private ImageView historyButton;
  private EditText titleInput;
  TextView startButton;
  private MyGridView participantsGrid;
  /**
   * Backs the participant grid. Its last entry is normally the placeholder ContactsInfo(true), so
   * a size above 1 means at least one real participant.
   */
  List<com.talromex.entity.ContactsInfo> participants;
  com.talromex.adapter.ContactsAdapter participantsAdapter;
  private com.talromex.entity.ContactsInfo addedContact;
  private List<com.talromex.entity.ContactsInfo> selectedPeople;
  private boolean initialized = false;
  private ParticipantsReceiver participantsReceiver;
  private List<com.talromex.entity.ContactsInfo> contacts = new ArrayList();
  private com.talromex.entity.CorphbInfo convener;
  /**
   * Set by holdConference on success. While it is non-null, the history screen is opened with
   * isOnMeeting true.
   */
  String conferenceNo;
  private String sessionId;
  private String userTypeCode;
  /**
   * Stays null until meetingPwdm succeeds. onResume asks for it again each time while it is still
   * null.
   */
  private String password = null;
  private String logTag = "yjj_1";
  /**
   * Set after a successful hold so that the next onResume clears the title and the participant
   * list.
   */
  private boolean conferenceStarted = false;
  LoginUser loginUser;
  MeetingPresenter presenter;
  Timer timer;
  HoldConferenceTimerTask timerTask;
  /**
   * HoldConferenceTimerTask.run checks this flag before each request, so a tick that fires after
   * the flag is set sends nothing.
   */
  boolean timerCancelled = false;
  /**
   * Set by a Flag event. It lets a "waiting" status on the user's own line count as joined in
   * getAttendeeList.
   */
  private boolean answered;
  Dialog progressDialog;
  /**
   * Caps how many attendees are copied back when a history item is recreated: 10 in compact mode,
   * otherwise 20.
   */
  int visibleParticipantLimit;
  private boolean compactMode = false;
  ConstraintLayout extraLayout;

  /**
   * Reads the login user from Global when the fragment is constructed, so a login user must
   * already be stored there.
   */
  public AudioConferenceFragment() {
    this.loginUser = Global.getGlobal().getLoginUser();
  }

  /**
   * Must run before initViews, because initViews attaches the adapter built here. The list starts
   * with only the placeholder, and the loading dialog cannot be dismissed by a touch outside it.
   */
  private void initData()
  {
    this.sessionId = this.loginUser.getSessionId();
    this.participants = new ArrayList<>();
    this.participants.add(new com.talromex.entity.ContactsInfo(true));
    this.participantsAdapter = new com.talromex.adapter.ContactsAdapter(getActivity(), this.participants, "audio");
    this.progressDialog = com.talromex.util.LoadingDialogUtils.createLoadingDialog(getActivity(), "\u6b63\u5728\u8fdb\u5165\u4f1a\u8bae\uff0c\u8bf7\u7a0d\u540e");
    this.progressDialog.setCanceledOnTouchOutside(false);
    // The numeric user type is kept as a string and compared against "4" in initViews and onClick.
    this.userTypeCode = String.valueOf(this.loginUser.getCorphbInfo().getUserType());
  }

  private void initViews()
  {
    extraLayout = (ConstraintLayout) rootView.findViewById(R.id.constraint_extra);
    // For user type "4", the extra layout is shown from the start. The history button also reveals
    // it, in onClick.
    if ((userTypeCode.equals("4")) &&
            (extraLayout.getVisibility() == View.GONE)) {
      extraLayout.setVisibility(View.VISIBLE);
    }

    this.historyButton = ((ImageView)this.rootView.findViewById(R.id.history_button));
    this.titleInput = ((EditText)this.rootView.findViewById(R.id.chat_title_input));
    this.hostNameView = ((TextView)this.rootView.findViewById(R.id.chat_host_name));
    this.startButton = ((TextView)this.rootView.findViewById(R.id.start_button));
    this.participantsGrid = ((MyGridView)this.rootView.findViewById(R.id.participant_grids));
    this.participantsGrid.setAdapter(this.participantsAdapter);
    this.historyButton.setOnClickListener(this);
    this.startButton.setOnClickListener(this);
    this.titleInput.addTextChangedListener(this);
    // Clicks on the extra layout reach onClick, but no case there matches its id, so they do
    // nothing.
    this.extraLayout.setOnClickListener(this);
    // The host name is filled in only when the login user has one. Otherwise the field stays empty
    // and updateStartButton keeps the start button disabled.
    if (this.loginUser.getCorphbInfo().getUserName() != null)
      this.hostNameView.setText(this.loginUser.getCorphbInfo().getUserName());
    // The adapter reports add and remove taps from the grid back to this fragment through these
    // listeners.
    this.participantsAdapter.setAddListener(new ParticipantAddListener(this));
    this.participantsAdapter.setRemoveListener(new ParticipantItemListener(this));
  }

  private void requestMeetingPasswordIfMissing()
  {
    // Despite the method name, this asks the presenter for the meeting status; the password itself
    // arrives through meetingPwdm.
    if (this.password == null)
      this.presenter.getMeetingStatus();
  }

  /**
   * Called on every onCreateView and undone in onDestroyView, so each created view has exactly one
   * registered receiver.
   */
  private void registerParticipantsReceiver()
  {
    // One receiver handles six actions: added participants, recreating from the history list or
    // detail, and conveners or contacts chosen as host.
    this.participantsReceiver = new ParticipantsReceiver();
    IntentFilter filter = new IntentFilter("addparticipants_action");
    filter.addAction("addparticipants_on_meeting_action");
    filter.addAction("recreate_in_history_list_action");
    filter.addAction("recreate_inhistory_detial_action");
    filter.addAction("addconveners_action");
    filter.addAction("addcontacts_action");
    LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.participantsReceiver, filter);
  }

  private void startMeeting()
  {
    // Clearing answered first stops a Flag event from an earlier attempt from letting a "waiting"
    // status count for this one.
    this.answered = false;
    String title = this.titleInput.getText().toString().trim();
    String hostPhone = this.loginUser.getCorphbInfo().getExtNo();
    String hostName = this.hostNameView.getText().toString().trim();
    // Drop the trailing "add" placeholder before serializing.
    this.participants.remove(this.participants.size() - 1);
    // The JSON is built from the list after the placeholder is gone; holdConference adds the
    // placeholder back when the response arrives.
    String participants = participantsToJson(this.participants);
    this.progressDialog.show();
    // The password may still be null here if meetingPwdm has not yet succeeded.
    this.presenter.inviteAttendees(title, this.password, hostPhone, hostName, participants);
  }

  /**
   * Enables the start button only when the title, the host name and at least one real participant
   * are all present. For example, title "Q3", host "Ann" and [Bob, placeholder] (size 2) enable
   * it, while [placeholder] alone (size 1) disables it. onClick relies on the return value to
   * decide whether to start.
   */
  private boolean updateStartButton()
  {
    if ((!TextUtils.isEmpty(this.titleInput.getText().toString().trim())) &&
            (!TextUtils.isEmpty(this.hostNameView.getText().toString().trim())) &&
            (this.participants.size() > 1)) {
      this.startButton.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_shape_conference_startant_enabled));
      this.startButton.setClickable(true);
      return true;
    }
    this.startButton.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_shape_conference_startant_disabled));
    this.startButton.setClickable(false);
    return false;
  }

  @Subscribe
  public void changeAnswerEvent(Flag value) {
    this.answered = value.getEnabled();
  }

  @Subscribe
  public void clearData(Empty value) {
    // Resets the title and the list only when there is something to clear, leaving just the
    // placeholder in the list.
    if (!StringUtil.isEmpty(this.titleInput.getText().toString())) {
      this.titleInput.setText("");
    }
    if (this.participants.size() > 1) {
      this.participants.clear();
      this.participants.add(new ContactsInfo(true));
      this.participantsAdapter.notifyDataSetChanged();
    }
  }

  public void conferenceStatus(MeetingStatus status)
  {
    // With "000", conference status "1" asks the user through a dialog and status "2" clears the
    // global conference number. Code "006" goes to handleSessionExpired. Any other code with a
    // description shows it as a toast, and one fixed description also clears the global number.
    if ("000".equals(status.getRespCode())) {
      if (status.getConferenceStatus().equals("1"))
        showEndConferenceDialog();
      else if (status.getConferenceStatus().equals("2"))
        Global.getGlobal().setConferenceNo(null);
    }
    else if (status.getRespCode().equals("006")) {
      handleSessionExpired();
    } else if (!TextUtils.isEmpty(status.getRespDesc())) {
      if (status.getRespDesc().equals("\u65e0\u6b64\u4f1a\u8bae")) {
        Global.getGlobal().setConferenceNo(null);
      }
      com.talromex.util.ToastUtil.show(getActivity(), status.getRespDesc());
    }
  }

  public void endConference(BaseBean mvpResponse)
  {
    // The finish broadcast is sent before the response code is checked, so it goes out whether or
    // not the end request succeeded.
    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("call_finish_service"));
    if ("000".equals(mvpResponse.getRespCode())) {
      // The polling task is cancelled only if a timer was ever started, and only on "000".
      if (this.timer != null) {
        this.timerTask.cancel();
        this.timerCancelled = true;
      }
    }
    else if ("006".equals(mvpResponse.getRespCode()))
      handleSessionExpired();
    else
      com.talromex.util.ToastUtil.show(getContext(), mvpResponse.getRespDesc());
  }

  /**
   * Any presenter failure closes the loading dialog and stops polling. It shows the given message,
   * or the request_fail string when the message is empty.
   */
  public void error(String message)
  {
    if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
      this.progressDialog.dismiss();
    }

    if (this.timer != null) {
      this.timerCancelled = true;
      this.timerTask.cancel();
    }
    if (!TextUtils.isEmpty(message))
      com.talromex.util.ToastUtil.show(getContext(), message);
    else
      com.talromex.util.ToastUtil.showRes(getContext(), R.string.request_fail);
  }

  public void getAttendeeList(AttendeeList response)
  {
    // On "000", only the entry matching the user's own line is acted on, matched either by the
    // account stored in preferences or by the login extension number.
    if (response.getRespCode().equals("000")) {
       for (Attendee attendee : response.attendees) {
          if ((attendee.getAttendeePhone().equals(com.talromex.util.PreferenceUtil.getAccount(getActivity()))) || (attendee.getAttendeePhone().equals(this.loginUser.getCorphbInfo().getExtNo()))) {
            // "online" always counts as joined, and "waiting" counts only after a Flag event set
            // answered. Any other status except "offline" leaves the timer polling for the next
            // tick.
            if ((attendee.getStatus().equals("online")) || ((attendee.getStatus().equals("waiting")) && (answered))) {
              if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
                this.progressDialog.dismiss();
              }
              LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("call_back_service"));
              Intent intent = new Intent(getActivity(), ChatAudioActivity.class);
              // The number is stored globally before the call screen starts. onResume's
              // checkConference later reads it and passes it to presenter.leaveMeeting.
              Global.getGlobal().setConferenceNo(this.conferenceNo);
              intent.putExtra("conferenceNo", this.conferenceNo);
              // The participant list, placeholder included, is passed as a Serializable extra.
              intent.putExtra("contactparticipantsCount", (Serializable)this.participants);
              startActivity(intent);
              // Once the call screen is open, polling stops and answered is cleared so that the
              // next conference needs a new Flag event.
              this.timerTask.cancel();
              this.timerCancelled = true;
              this.answered = false;
             } else {
               // An "offline" own line ends the attempt with a fixed failure toast and stops
               // polling.
               if (attendee.getStatus().equals("offline")) {
                  com.talromex.util.ToastUtil.show(getActivity(), "\u53ec\u5f00\u5931\u8d25");
                  if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
                    this.progressDialog.dismiss();
                  }
                  this.timerTask.cancel();
                 this.timerCancelled = true;
              }
            }
          }
      }
    }
    else if ("107".equals(response.getRespCode())) {
      com.talromex.util.ToastUtil.show(getActivity(), "\u53ec\u5f00\u5931\u8d25");
      Global.getGlobal().setConferenceNo(null);
       if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
         this.progressDialog.dismiss();
      }
      LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("call_finish_service"));
       this.timerTask.cancel();
       this.timerCancelled = true;
    } else if ("006".equals(response.getRespCode())) {
       if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
         this.progressDialog.dismiss();
      }
       this.timerTask.cancel();
       this.timerCancelled = true;
      handleSessionExpired();
    } else {
       if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
         this.progressDialog.dismiss();
      }
       com.talromex.util.ToastUtil.show(getContext(), response.getRespDesc());
       this.timerTask.cancel();
       this.timerCancelled = true;
    }
  }

  @Subscribe
  public void getEventBus(Corpinhb event)
  {
    // Replaces the trailing placeholder with the new contact and then adds the placeholder back,
    // so it stays last. For example, [A, +] becomes [A, B, +].
    this.participants.remove(this.participants.size() - 1);
    this.participants.add(new com.talromex.entity.ContactsInfo(event.getCustId(), event.getUserName(), event.getExtPhone(), event.getMobilePhone1(), null, event.getType()));
    this.participants.add(new com.talromex.entity.ContactsInfo(true));
    updateStartButton();
    // The adapter is attached again before notifying it.
    this.participantsGrid.setAdapter(this.participantsAdapter);
    this.participantsAdapter.notifyDataSetChanged();
  }

  public void holdConference(HoldConference response)
  {
    // On "000", polling starts under the new conference number, and the list, which has no
    // placeholder at this point, is saved to preferences as JSON.
    if ("000".equals(response.getRespCode())) {
       this.conferenceNo = response.conferenceNo;
       startTimer(this.conferenceNo);
       this.conferenceStarted = true;
      Gson gson = new Gson();
      String json = gson.toJson(this.participants);
      com.talromex.util.PreferenceUtil.saveParticipants(getActivity(), json);
    } else {
       if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
         this.progressDialog.dismiss();
      }
      // On failure, the dialog shown by startMeeting is closed here because no polling will close
      // it.
      if (response.getRespCode().equals("006"))
        handleSessionExpired();
      else
         com.talromex.util.ToastUtil.show(getActivity(), response.getRespDesc());
    }
     // Runs on every response, restoring the placeholder that startMeeting removed.
     this.participants.add(new com.talromex.entity.ContactsInfo(true));
  }

  public void meetingPwdm(MeetingPassword response)
  {
    if (response.getRespCode().equals("000")) {
       this.password = response.password;
       // Re-checks the start button once a password is stored.
       updateStartButton();
    } else if (response.getRespCode().equals("006")) {
      handleSessionExpired();
    } else {
       com.talromex.util.ToastUtil.show(getActivity(), response.getRespDesc());
    }
  }

  @Subscribe
  public void modifyUserName(NameChangeEvent value) {
     // Updates the cached login user as well as the view, so later hosts and checks see the new
     // name.
     this.loginUser.getCorphbInfo().setUserName(value.userName);
     this.hostNameView.setText(value.userName);
  }

  public void checkConference()
  {
    // Only a non-empty global conference number, as set by getAttendeeList, leads to
    // presenter.leaveMeeting.
    String conferenceNo = Global.getGlobal().getConferenceNo();
    if (!TextUtils.isEmpty(conferenceNo))
      this.presenter.leaveMeeting(conferenceNo);
  }

  public void showEndConferenceDialog() {
     Dialog leaveDialog = new Dialog(getActivity(), R.style.BaseDialog_wrap);
    View leaveDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.base_dialog, null);
    TextView title = (TextView)leaveDialogView.findViewById(R.id.title);
    TextView positiveButton = (TextView)leaveDialogView.findViewById(R.id.positive_button);
    TextView message = (TextView)leaveDialogView.findViewById(R.id.message);
    TextView negativeButton = (TextView)leaveDialogView.findViewById(R.id.negative_button);
    negativeButton.setTextColor(getResources().getColor(R.color.color_5AA9EF));
    positiveButton.setText(getString(R.string.cancel));
    title.setText(getString(R.string.meeting_tip));
    message.setText(getString(R.string.keep_conference));
    // Gravity 1 is CENTER_HORIZONTAL; the window gravity 17 below is CENTER.
    message.setGravity(1);
    // The positive button, labelled cancel, is wired to ChatAudioStartClickListener, and the
    // negative button to CloseDialogClickListener.
    positiveButton.setOnClickListener(new ChatAudioStartClickListener(this, leaveDialog));
    negativeButton.setOnClickListener(new CloseDialogClickListener(this, leaveDialog));

    leaveDialog.setContentView(leaveDialogView);
    Window window = leaveDialog.getWindow();
    window.setGravity(17);
    ViewGroup.LayoutParams params = window.getAttributes();
    // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, making the dialog full width and as tall as its
    // content.
    params.width = -1;
    params.height = -2;
    window.setAttributes((WindowManager.LayoutParams)params);
    leaveDialog.show();
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 102 is handled, and a null result Intent changes nothing.
    if (requestCode != 102)
      return;
    if (data != null) {
       // The selected people replace the whole list, and a fresh placeholder is added at the end.
       this.selectedPeople = ((List<ContactsInfo>)data.getSerializableExtra("select_people_list"));
       this.participants.clear();
       this.participants.addAll(this.selectedPeople);
       this.participants.add(new com.talromex.entity.ContactsInfo(true));
       updateStartButton();
       this.participantsGrid.setAdapter(this.participantsAdapter);
       this.participantsAdapter.notifyDataSetChanged();
    }
  }

  @Subscribe
  public void onEventMainThread(ConferenceCheckEvent event) {
    checkConference();
  }

  public void onClick(View v)
  {
    switch (v.getId()) {
      case R.id.start_button:
        // The check is repeated at click time, so a disabled state that was missed still stops the
        // start and shows a short fixed toast instead.
        if (updateStartButton()) {
          Intent intent = new Intent("hide_addparticipants_view_action");
          LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
          startMeeting();
        } else {
          Toast.makeText(getActivity(), "\u7f3a\u5c11\u4e0e\u4f1a\u8005\u6210\u5458", 0).show();
        }
        break;

      case R.id.history_button:
        // For user type "4", this button reveals the extra layout instead of opening the history
        // screen.
        if (userTypeCode.equals("4")) {
          if (this.extraLayout.getVisibility() == View.GONE) {
            this.extraLayout.setVisibility(View.VISIBLE);
          }

        }else{
          Intent intent = new Intent(getActivity(), MeetingHistoryActivity.class);
          intent.putExtra("meetingType", "audio");
          intent.putExtra("histroy_type", true);
          // isOnMeeting tells the history screen whether a conference number has already been
          // obtained.
          if (this.conferenceNo == null)
            intent.putExtra("isOnMeeting", false);
          else {
            intent.putExtra("isOnMeeting", true);
          }
          startActivity(intent);
        }


    }

  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
     // compactMode limits the history recreate to 10 attendees, otherwise 20.
     if (this.compactMode)
       this.visibleParticipantLimit = 10;
    else
       this.visibleParticipantLimit = 20;
    // The receiver, the presenter and the EventBus registration are created on every call. The
    // root view is inflated only once, so initData and initViews do not run again when the view is
    // recreated.
    registerParticipantsReceiver();
    this.presenter = new MeetingPresenter(this);
    if (this.rootView == null) {
       this.rootView = inflater.inflate(R.layout.fragment_audio_conference, container, false);
       initData();
       initViews();
    }

    EventBus.getDefault().register(this);
    return this.rootView;
  }

  public void onDestroyView()
  {
    // Each registration made in onCreateView is undone here, which keeps create and destroy
    // paired.
    LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.participantsReceiver);
    EventBus.getDefault().unregister(this);
    if (this.timer != null) {
       // Cancelling the Timer ends its thread and discards any scheduled task; nulling it lets
       // endConference and error skip cancelling the task.
       this.timer.cancel();
       this.timer = null;
    }
    super.onDestroyView();
  }

  public void onResume()
  {
    // Runs in this order: a status request while the password is missing, the conference check,
    // clearing of the global online data, and a placeholder added if the list is empty.
    requestMeetingPasswordIfMissing();
    checkConference();
    LogUtil.info(this.logTag, "onResume()");
    Global.getGlobal().setGlobalData("metting_online_data", null);
    if (this.participants.size() <= 0)
      this.participants.add(new com.talromex.entity.ContactsInfo(true));
    // After a successful hold, coming back to this screen clears the title and resets the list to
    // only the placeholder.
    if (this.conferenceStarted) {
       this.participants.clear();
       this.titleInput.setText("");
       this.participants.add(new com.talromex.entity.ContactsInfo(true));
       this.participantsGrid.setAdapter(this.participantsAdapter);
       this.participantsAdapter.notifyDataSetChanged();
       this.conferenceStarted = false;
    }
    super.onResume();
  }

  public void onStop()
  {
    LogUtil.info(this.logTag, "onStop()");
    super.onStop();
  }

  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // Each keystroke in the title re-evaluates the start button.
    updateStartButton();
  }

  final void fetchStatus(String conferenceNo) {
    this.presenter.getMeetingSettings(conferenceNo);
  }

  // Polls the attendee list every two seconds until the host has joined.
  public void startTimer(String conferenceNo)
  {
     // A new Timer is created on each call. The first poll comes after 1 s and then every 2 s, and
     // resetting the flag lets the new task's runs go through.
     this.timer = new Timer();
     this.timerTask = new HoldConferenceTimerTask(conferenceNo);
     this.timerCancelled = false;
     this.timer.schedule(this.timerTask, 1000L, 2000L);
  }

  @Override
  public void onMoreClick()
  {
    showPopupMenu();
  }

  public void showPopupMenu() {
    // Shows the menu centered (gravity 17) with wrap-content size, dims the activity to 40% alpha,
    // and hands dismissal to PopupDismissListener.
    View popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.popup_menu, null);
    PopupWindow popupWindow = new PopupWindow(popupWindowView, -2, -2, true);
    popupWindow.setTouchable(true);
    popupWindowView.findViewById(R.id.sign_in_one_key).setOnClickListener(new PopupDismissClickListener(this, popupWindow));
    popupWindowView.findViewById(R.id.meeting_reservation).setOnClickListener(new PopupEventClickListener(this, popupWindow));
    popupWindow.setOnDismissListener(new PopupDismissListener(this));
    WindowUtil.setBackgroundAlpha(0.4F, getActivity());
    popupWindow.showAtLocation(this.rootView, 17, 0, 0);
  }

  /**
   * Builds one object per contact. attendeePhone falls back to the mobile number when the phone is
   * null; for example, phone null and mobile "138..." gives attendeePhone "138...". If put throws,
   * the partly filled object is still added.
   */
  private String participantsToJson(List<ContactsInfo> contactsInfoList) {
    JSONArray array = new JSONArray();
    for (com.talromex.entity.ContactsInfo info : contactsInfoList) {
      JSONObject object = new JSONObject();
      try {
        object.put("attendeeName", info.getContactsName());
        object.put("attendeePhone", info.getContactsPhone() == null ? info.getContactMoblePhone() : info.getContactsPhone());
        object.put("userId", info.getContactsId());
        object.put("userType", info.getUserType());
      } catch (JSONException e) {
        e.printStackTrace();
      }
      array.put(object);
    }
    return array.toString();
  }

  public void addAttendee(BaseBean mvpResponse) {
  }

  /**
   * An attendee with no image path becomes a name and phone contact, and its user id is copied
   * only when non-empty. An attendee with an image path uses the full constructor with an empty
   * mobile number.
   */
  public void addParticipant(Attendee attendee) {
    if ((attendee.getImgPath() == null) || (attendee.getImgPath().equals("")))
    {
      com.talromex.entity.ContactsInfo info = new com.talromex.entity.ContactsInfo(attendee.getAttendeeName(), attendee.getAttendeePhone());
      if (!TextUtils.isEmpty(attendee.getUserId())) {
        info.setContactsId(attendee.getUserId());
      }
      info.setUserType(attendee.getUserType());
      this.participants.add(info);
    }
    else{
      this.participants.add(new ContactsInfo(attendee.getUserId(), attendee.getAttendeeName(), attendee.getAttendeePhone(), "", attendee.getImgPath(), attendee.getUserType()));
    }

  }

  public void afterTextChanged(Editable s)
  {
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  public void changeAttendeeSpeakStatus(BaseBean mvpResponse) {
  }

  /**
   * status is passed on unchanged to ParticipantRemoveClickListener, which the positive button
   * (labelled cancel) triggers. The negative button closes through CancelDialogClickListener.
   */
  void showLeaveDialog(final int status)
  {
     Dialog leaveDialog = new Dialog(getActivity(), R.style.BaseDialog_wrap);
    View leaveDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.base_dialog, null);
    TextView title = (TextView)leaveDialogView.findViewById(R.id.title);
    TextView positiveButton = (TextView)leaveDialogView.findViewById(R.id.positive_button);
    TextView message = (TextView)leaveDialogView.findViewById(R.id.message);
    TextView negativeButton = (TextView)leaveDialogView.findViewById(R.id.negative_button);
    positiveButton.setText(getString(R.string.cancel));
    title.setText(getString(R.string.meeting_tip));
    title.setTextSize(17.0F);
    message.setText(getString(R.string.confirm_remove_participants));
    message.setGravity(1);
    positiveButton.setOnClickListener(new ParticipantRemoveClickListener(this,status,leaveDialog));
    negativeButton.setOnClickListener(new CancelDialogClickListener(this, leaveDialog));
    leaveDialog.setContentView(leaveDialogView);
    Window window = leaveDialog.getWindow();
    window.setGravity(17);
    ViewGroup.LayoutParams params = window.getAttributes();
    params.width = -1;
    params.height = -2;
    window.setAttributes((WindowManager.LayoutParams)params);
    leaveDialog.show();
  }

  public void kickOut(BaseBean mvpResponse) {
  }

  class ParticipantsReceiver extends BroadcastReceiver
  {
    ParticipantsReceiver()
    {
    }

    public void onReceive(Context context, Intent intent)
    {
      // Appends the broadcast contact to the end of the list, then refreshes the grid and the
      // start button.
      if ("addparticipants_action".equals(intent.getAction())) {
         String participantsPhone = intent.getStringExtra("participantsPhone");
         String participantsName = intent.getStringExtra("participantsName");
         AudioConferenceFragment.this.addedContact = new com.talromex.entity.ContactsInfo(participantsName, participantsPhone);
         AudioConferenceFragment.this.participants.add(AudioConferenceFragment.this.addedContact);
         AudioConferenceFragment.this.participantsAdapter.notifyDataSetChanged();
         AudioConferenceFragment.this.updateStartButton();
      }
      else if ("addparticipants_on_meeting_action".equals(intent.getAction()))
      {
        String participantsPhone = intent.getStringExtra("participantsPhone");
        String participantsName = intent.getStringExtra("participantsName");
         List<ContactsInfo> list = new ArrayList<>();
        list.add(new com.talromex.entity.ContactsInfo(participantsName, participantsPhone));
      }
      else if (("recreate_in_history_list_action".equals(intent.getAction())) && 
        ("audio".equals(intent.getStringExtra("histroy_type")))) {
        HistoryItem historyItem = (HistoryItem)intent.getSerializableExtra("historyItem");
         AudioConferenceFragment.this.participants.clear();
         List<Attendee> attendeeInfoList = historyItem.getAttendeesInfo();

         // Keep only the first visibleParticipantLimit attendees.
         if (attendeeInfoList.size() > AudioConferenceFragment.this.visibleParticipantLimit){
            List<Attendee> list = new ArrayList<>();
            for (int i = AudioConferenceFragment.this.visibleParticipantLimit; i < attendeeInfoList.size(); i++){
                list.add(attendeeInfoList.get(i));
             }
            attendeeInfoList.removeAll(list);
         }
         for (Attendee attendee : attendeeInfoList) {
           AudioConferenceFragment.this.addParticipant(attendee);
         }
         // The placeholder is added after all the copied attendees.
         AudioConferenceFragment.this.participants.add(new com.talromex.entity.ContactsInfo(true));
         AudioConferenceFragment.this.participantsAdapter.notifyDataSetChanged();
         AudioConferenceFragment.this.titleInput.setText(historyItem.getTitle());
         AudioConferenceFragment.this.updateStartButton();
      }

      // This is a separate if chain, so host-name actions are checked even after one of the
      // actions above has matched. Both branches only change the displayed host name.
      if ("addconveners_action".equals(intent.getAction())) {
         AudioConferenceFragment.this.convener = ((CorphbInfo)intent.getSerializableExtra("convenersPhone"));
         AudioConferenceFragment.this.hostNameView.setText(AudioConferenceFragment.this.convener.getUserName());
      }
      else if ("addcontacts_action".equals(intent.getAction())) {
         String contactPhone = intent.getStringExtra("contactPhone");
         String contactName = intent.getStringExtra("contactName");
         AudioConferenceFragment.this.hostNameView.setText(contactName);
      }
    }
  }

  /**
   * Runs on the Timer's background thread and calls the presenter from there on every tick.
   */
  class HoldConferenceTimerTask extends TimerTask
  {
    String conferenceNo;

    public HoldConferenceTimerTask(String conferenceNo)
    {
       this.conferenceNo = conferenceNo;
    }

    public void run() {
      // The flag is checked on each run, so a run that fires after polling has stopped does
      // nothing.
      if (!AudioConferenceFragment.this.timerCancelled)
        AudioConferenceFragment.this.presenter.getAttendeeList(this.conferenceNo);
    }
  }
}
