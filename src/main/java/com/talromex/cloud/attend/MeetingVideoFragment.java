/*
 * Form for starting a video conference: a theme field, a host field filled with the login user's
 * name, and a participant grid whose last cell is a placeholder for adding people. onCreateView
 * rebuilds the participant list and adapter, looks up views, loads contacts, wires listeners and
 * registers a local broadcast receiver; onDestroyView unregisters it and clears bindings.
 * Participants arrive from an activity result with request code 104 or from a history broadcast,
 * and updateCreateButton re-checks the create button after each. The create button sends session
 * id, subject, theme and host through DetailRequest.
 */
package com.talromex.cloud.attend;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talromex.adapter.ContactsAdapter;
import com.talromex.entity.Attendee;
import com.talromex.entity.ContactsInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.HistoryItem;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.util.LogUtil;
import com.talromex.util.PreferenceUtil;
import com.talromex.view.MyGridView;

import app.request.DetailRequest;
import app.request.ItemRequest;

import java.util.ArrayList;
import java.util.List;

public class MeetingVideoFragment extends Fragment implements View.OnClickListener {
    String subject;
    @BindView(R.id.et_input_video_theme)
    EditText etInputVideoTheme;
    @BindView(R.id.bt_create_and_screenshot)
    Button btCreateAndScreenshot;
    @BindView(R.id.et_input_video_host)
    TextView etInputVideoHost;
    @BindView(R.id.gv_participants)
    MyGridView gvParticipants;
    @BindView(R.id.ib_history)
    ImageView ibHistory;
    @BindView(R.id.tv_canhuizhe)
    TextView tvCanhuizhe;
    private LoginUser loginUser;

    private View rootView;
    private String sessionId;
    List<ContactsInfo> participants;
    ContactsAdapter participantAdapter;
    String theme = null;
    /**
     * Contacts placed ahead of the returned selection in onActivityResult; it starts empty.
     */
    List<ContactsInfo> baseParticipants = new ArrayList<>();
    private List<ContactsInfo> selectedContacts;
    private List<CorphbInfo> corpContacts = new ArrayList<>();
    /**
     * When set, the next onResume resets theme and participants, then clears this flag.
     */
    boolean needRefresh = false;
    private String hostName;
    String meetingId;
    private HistoryRecreateReceiver historyReceiver;

    /**
     * The login user is read once at construction; the session id and host name used later come
     * from it.
     */
    public MeetingVideoFragment() {
        loginUser = Global.getGlobal().getLoginUser();

    }

    /**
     * 初始化参与人列表并填入一块空白以适配加号
     */
    private void initParticipants() {
        // Called from each onCreateView, so a recreated view replaces the list and adapter and
        // loses earlier participants; the list starts with just the placeholder cell.
        sessionId = loginUser.getSessionId();
        participants = new ArrayList<>();
        ContactsInfo info = new ContactsInfo(true);
        participants.add(info);
        participantAdapter = new ContactsAdapter(getActivity(), participants,"video");

    }

    /**
     * 加载联系人列表
     */
    private void loadContacts() {
        // Called from initData and from every onResume, so a first display sends the request
        // twice; PasswordResponseCallback handles each reply.
        new ItemRequest(new PasswordResponseCallback(MeetingVideoFragment.this), getActivity(), true).execute(new String[] {
                loginUser.getSessionId() });
    }
    private void registerHistoryReceiver() {
        // Registers for two actions, though onReceive acts only on the history one; each
        // onCreateView registers a new receiver, which onDestroyView must unregister.
        historyReceiver = new HistoryRecreateReceiver();
        IntentFilter filter = new IntentFilter("addparticipants_action");
        filter.addAction("recreate_in_history_list_action");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(historyReceiver,filter);

    }

    public void initData() {
        // Needs initParticipants and initViews first, since it uses participantAdapter and the
        // view fields; hostName is captured here once, so later host text changes never reach
        // createConference.
        loadContacts();
        // 输入主题框添加监听
        etInputVideoTheme.addTextChangedListener(new ThemeTextWatcher(this));
        etInputVideoHost.setText(loginUser.getCorphbInfo().getUserName());
        hostName = etInputVideoHost.getText().toString();
        // 参与人列表添加加人和减人的回调
        participantAdapter.setRemoveListener(new AttendeeItemClickListener(this));
        participantAdapter.setAddListener(new AddParticipantClickListener(this));
    }

    public void initViews() {
        // These lookups are needed because initData reads the view fields before ButterKnife.bind
        // runs at the end of onCreateView.
        etInputVideoTheme = rootView.findViewById(R.id.et_input_video_theme);
        btCreateAndScreenshot = rootView.findViewById(R.id.bt_create_and_screenshot);
        etInputVideoHost = rootView.findViewById(R.id.et_input_video_host);
        ibHistory = rootView.findViewById(R.id.ib_history);
        gvParticipants = rootView.findViewById(R.id.gv_participants);
        gvParticipants.setAdapter(participantAdapter);
        ibHistory.setOnClickListener(this);
        btCreateAndScreenshot.setOnClickListener(this);
    }

    public void updateCreateButton() {
        // Greys out and disables the button when the trimmed theme or host is blank or the list is
        // empty; the placeholder counts toward size(), so with only it present a non-blank theme
        // and host already enable the button.
        if (TextUtils.isEmpty(etInputVideoTheme.getText().toString().trim()) ||
                TextUtils.isEmpty(etInputVideoHost.getText().toString().trim()) ||
                participants.size() < 1) {
            btCreateAndScreenshot.setBackground(getActivity().getResources().getDrawable(R.drawable.bt_grey_shape));
            btCreateAndScreenshot.setClickable(false);
        } else {
            btCreateAndScreenshot.setBackground(getActivity().getResources().getDrawable(R.drawable.bt_green_shape));
            btCreateAndScreenshot.setClickable(true);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request 104 is handled; a non-null select_people_list replaces the list with
            // baseParticipants followed by the selection.
            case 104:
                if (data != null) {
                    selectedContacts = (List<ContactsInfo>) data.getSerializableExtra("select_people_list");
                    if (selectedContacts != null) {
                        participants.clear();
                        if (baseParticipants != null) {
                            participants.addAll(baseParticipants);
                        }
                        participants.addAll(selectedContacts);
                    } else {
                        participants.addAll(selectedContacts);
                    }
                    // The placeholder is re-added last so the add cell stays at the end of the
                    // grid; resetting the adapter redraws it.
                    participants.add(new ContactsInfo(true));
                    updateCreateButton();
                    gvParticipants.setAdapter(participantAdapter);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_create_and_screenshot:
                createConference(subject, theme, hostName);
                break;
            case R.id.ib_history:
                Intent intent = new Intent(getActivity(), MeetingHistoryActivity.class);
                intent.putExtra("meetingType", "video");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is reused across calls, but participants, adapter, listeners and
        // receiver are rebuilt each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_meeting_video, container, false);
        }
        initParticipants();
        initViews();
        initData();
        registerHistoryReceiver();
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in onCreateView so only one receiver is live per view; the
        // fresh binding is unbound at once, which nulls the view fields.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(historyReceiver);
        ButterKnife.bind(this, rootView).unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadContacts();
        // An emptied list gets its placeholder back; with needRefresh the theme is cleared and the
        // grid reset to just the placeholder, once per flag.
        if (participants.size() <= 0) {
            participants.add(new ContactsInfo(true));
        }
        if (needRefresh) {
            participants.clear();
            etInputVideoTheme.setText("");
            participants.add(new ContactsInfo(true));
            gvParticipants.setAdapter(participantAdapter);
            participantAdapter.notifyDataSetChanged();
            needRefresh = false;
        }
    }

    public void createConference(String subject, String theme, String meetingHost) {
        String meetingPassword = "0";
        String some = "";
        // Seven strings in order: session id, subject, theme, host, password "0", and the same
        // blank value twice; VideoConferenceCallback gets theme and subject for the reply.
        new DetailRequest(new VideoConferenceCallback(this, theme, subject), getActivity()).execute(new String[] {
                loginUser.getSessionId(), subject, theme, meetingHost, meetingPassword, some, some });

    }

    void showRemoveDialog(final int pos) {
        // OK passes pos to DeleteContactListener; cancel goes to DismissDialogListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dlg_title);
        builder.setMessage(R.string.remove_attend_or_not);
        builder.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
        builder.setPositiveButton(R.string.ok, new DeleteContactListener(this, pos));
        builder.show();
    }

    public void addParticipant(Attendee attendee) {
        // Parses the cached corporate contact JSON on each call and adds the first contact whose
        // user id matches; unmatched attendees are skipped. A history with n attendees parses the
        // JSON n times.
        Gson gson = new Gson();
        String json = PreferenceUtil.getCorphbListJson(getActivity());
        corpContacts = gson.fromJson(json, new CorphbInfoListType(this).getType());
        for (CorphbInfo info : corpContacts) {
            if (attendee.getUserId().equals(info.getUserId())) {
                //将参会人添加入联系人列表
                LogUtil.info("bbb", "name:" + attendee.getUserId() + "   picture:" + info.getUserId());
                participants.add(new ContactsInfo(info.getUserId(), info.getUserName(),
                        info.getBindingPhone(), info.getMobilePhone(), info.getUserPic(),
                        info.getUserType()));
                break;
            }
        }

    }

    /**
     * Refills the form from a history entry only for recreate_in_history_list_action with
     * histroy_type "video": participants become the matched contacts plus the placeholder, the
     * theme takes the entry's title, and the create button is re-checked.
     */
    class HistoryRecreateReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if("recreate_in_history_list_action".equals(intent.getAction())
                    &&"video".equals(intent.getStringExtra("histroy_type"))) {
                HistoryItem historyItem = (HistoryItem) intent.getSerializableExtra("historyItem");
                participants.clear();
                for (Attendee attendee : historyItem.getAttendeesInfo()) {
                    addParticipant(attendee);
                }
                participants.add( new ContactsInfo(true));
                participantAdapter.notifyDataSetChanged();
                etInputVideoTheme.setText(historyItem.getTitle());

                updateCreateButton();

            }

        }
    }
}
