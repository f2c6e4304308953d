/*
 * Fragment for a personal settings screen. It shows the signed-in user's card rows, sends row taps
 * to other screens or to sharing, and updates rows from presenter callbacks. onCreateView binds
 * the views, registers a local login-status receiver and creates both presenters; initViews then
 * registers with EventBus, and initShare creates the WeChat API and posts a signed phoneEnterList
 * JSON request. onResume and the CorpRefreshEvent handler reload person info unless the user type
 * is "4". In the share-message flow, globalSearch fills groupMembers, a tap loads one member or
 * opens a picker, and getMessagePersonInfo hands the formatted text to the SMS app.
 */
package com.talromex.cloud.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.presenter2.PersonInfoPresenter;
import app.presenter2.AddressBookPresenter;
import app.event.CorpRefreshEvent;
import app.event.RefreshEvent2;
import app.event.Source;

import com.annotation.base.BaseBean;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jaltatia.clientservices.common.SignalingServer;
import com.jaltatia.clientservices.user.User;
import com.talromex.adapter.CorpAdapter;
import com.talromex.jaltatia.JaltatiaClient;
import com.talromex.jaltatia.OnLoginListener;
import com.talromex.base.BaseFragment;
import com.talromex.cloud.LoginActivity;
import com.talromex.cloud.R;
import com.talromex.cloud.WebActivity;
import com.talromex.cloud.WeakActivityHandler;
import com.talromex.cloud.home_page.manager.MainActivity;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.RecordBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.MessageList;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.PersonInfo;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.http.CryptoUtil;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.IPersonInfoView;
import com.talromex.util.LogUtil;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ScreenUtils;
import com.talromex.util.ToastUtil;
import com.talromex.webrtc.meeting.TimeUtil;
import com.talromex.widget.RoundedImageView;
import com.talromex.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

public class PersonalSettingFragment extends BaseFragment implements IWXAPIEventHandler, IAddressBookView, IPersonInfoView {
    /**
     * Request code for both PersonalMsgActivity launches (0x0065 is 101); onActivityResult acts
     * only when this code comes back with RESULT_OK.
     */
    public static int REQUEST_CODE_PERSONAL_MSG = 0x0065;
    @BindView(R.id.rl_personal_msg)
    RelativeLayout rlPersonMsg;
    @BindView(R.id.iv_personal_edit_card)
    RoundedImageView ivCardPerson;
    @BindView(R.id.ll_personal_card_detil)
    LinearLayout llCardDetil;
    @BindView(R.id.tv_personal_name)
    TextView tvCompany;
    @BindView(R.id.rl_personal_share_card)
    RelativeLayout rlPersonalShareCard;
    @BindView(R.id.rl_personal_share_mess)
    RelativeLayout rlPersonalShareMess;
    @BindView(R.id.share_card_line)
    View shareCardLine;
    @BindView(R.id.share_mess_top_line)
    View shareMessTopLine;
    @BindView(R.id.rl_contact_update)
    RelativeLayout rlContactUpdate;
    @BindView(R.id.rl_call_setting)
    RelativeLayout rlCallSetting;
    @BindView(R.id.rl_jaltatia_setting)
    RelativeLayout rlJaltatiaStatus;
    @BindView(R.id.update_line)
    View updateLine;
    @BindView(R.id.call_card_line)
    View callCardLine;
    @BindView(R.id.rl_scavenging)
    RelativeLayout rlScavenging;
    @BindView(R.id.iv_scavenging)
    ImageView ivScavenging;
    @BindView(R.id.tv_scavenging_sub)
    TextView tvScavenging;
    @BindView(R.id.iv_scavenging_connection)
    ImageView ivScavengingConnection;
    @BindView(R.id.iv_through_connection)
    ImageView ivThroughConnection;
    @BindView(R.id.iv_sip_state_connection)
    ImageView iv_sip_state_connection;
    @BindView(R.id.tv_transfer_status_sub)
    TextView tvTransferStatus;
    @BindView(R.id.jaltatia_status)
    TextView jaltatiaStatus;
    @BindView(R.id.iv_version_connection)
    ImageView ivVersionConnection;
    @BindView(R.id.tv_version_sub)
    TextView tvVersion;
    @BindView(R.id.iv_voice_input_connection)
    ImageView ivVoiceInputConnection;
    @BindView(R.id.tv_voice_sub)
    TextView tvVoiceInput;
    @BindView(R.id.conversation_line)
    View conversationLine;
    @BindView(R.id.rl_conversation_setting)
    RelativeLayout rlConversationSetting;
    @BindView(R.id.rl_personal_help)
    RelativeLayout rlPersonalHelp;
    @BindView(R.id.iv_scavenging_arr)
    ImageView ivArrChatMove;
    @BindView(R.id.iv_through_arr)
    ImageView ivArrExtension;
    @BindView(R.id.iv_version_arr)
    ImageView ivArrMsgMe;
    @BindView(R.id.iv_voice_input_arr)
    ImageView ivVoiceInput;
    @BindView(R.id.iv_input_setting_arr)
    ImageView ivArrElectrification;
    @BindView(R.id.iv_extension_status)
    ImageView ivExtensionStatus;

    @BindView(R.id.rl_enter_change)
    RelativeLayout rlEnterChange;
    @BindView(R.id.rl_personal_chat_move)
    RelativeLayout rlPersonalChatMove;
    @BindView(R.id.iv_electrification_chat_move)
    ImageView ivElectrificationChatMove;
    @BindView(R.id.rl_personal_msg_me)
    RelativeLayout rlPersonalMsgMe;
    @BindView(R.id.iv_electrification)
    ImageView ivElectrification;
    @BindView(R.id.iv_electrification_msg_me)
    ImageView ivElectrificationMsgMe;
    @BindView(R.id.iv_enter_change)
    ImageView ivEnterChange;
    @BindView(R.id.tv_enter_change_sub)
    TextView tvEnterChange;
    @BindView(R.id.rl_personal_edit_card)
    RelativeLayout rlPersonalEditCard;
    @BindView(R.id.iv_enter_change_tip)
    ImageView ivEnterChangeTip;

    @BindView(R.id.rl_personal_customer_service)
    RelativeLayout rlPersonalCustomerService;
    @BindView(R.id.tv_personal_customer_service)
    TextView tvPersonalCustomerService;

    @BindView(R.id.tv_person_card_name_nocard)
    TextView tvPersonalNameNocard;
    @BindView(R.id.tv_person_card_name_phone_nocard)
    TextView tvPersonalPhoneNocard;

    View view;
    ImageView ivVersion;
    TextView tvCallMain;
    private Unbinder unbinder;
    private View rootView;
    /**
     * SIP connection settings, copied from the login user's CorphbInfo by loginSip just before
     * they are passed to JaltatiaClient.
     */
    private String sipServerAddress;
    private String sipPort;
    private String sipDomain;
    private String sipAccount;
    private String sipPassword;
    private String sipPhone;
    /**
     * Created in registerLoginReceiver and unregistered in onDestroyView, so its lifetime matches
     * the fragment's view.
     */
    private LoginStatusReceiver loginStatusReceiver;
    String userName;
    String mobilePhone;
    String mobilePhone2;
    String mobilePhone3;
    String email;
    String officePhone;
    String deptName;
    String entName;
    String position;
    String userPhone;

    String shareInfo;
    Dialog dialog;
    @BindView(R.id.rl_personal_call_card_setting)
    RelativeLayout rlCallCardSetting;
    @BindView(R.id.ll_fun_limit)
    ConstraintLayout funLimitLayout;
    /**
     * The only action added to the receiver's IntentFilter; onReceive checks it again before
     * reading extras.
     */
    public String loginAction = "loginReceiver";
    /**
     * Passed as the TLS flag to both loginJaltatia calls.
     */
    private boolean useTls = false;
    boolean jaltatiaLoggedIn = false;
    private int pageSize = 20;
    boolean needRefresh = true;
    List<CorpFrameWork> corpFrameWorkList;
    private List<MessageList> messageList = new ArrayList<>();
    /**
     * App id that initShare passes to WXAPIFactory.createWXAPI.
     */
    private String wxAppId = "YOUR_WECHAT_APP_ID";
    /**
     * Sent as the "userType" extra on both PersonalMsgActivity launches.
     */
    int userType = 0;
    /**
     * String form of the login user's type, set in initViews; "4" switches several rows to the
     * function-limit overlay. It starts empty, so every "4" check is false until initViews runs.
     */
    private String userTypeText = "";
    String pendingValue = null;
    /**
     * When false, onResume skips the person-info and unit-count reloads.
     */
    boolean canRefresh = true;
    /**
     * Shared target for person lookups. getMessagePersonInfo only overwrites fields that arrive
     * non-empty, so earlier values stay unless the share-message tap replaces the whole object;
     * globalSearch sets it to null when a search returns no users.
     */
    CorphbInfo personInfo = new CorphbInfo();
    /**
     * Read once from Global when the fragment is constructed; later changes to the global login
     * user are not seen here.
     */
    LoginUser loginUser = Global.getGlobal().getLoginUser();

    /**
     * Type-4 entries from the latest globalSearch result; its size chooses between a direct lookup
     * and the picker dialog.
     */
    List<CorphInfoBean> groupMembers = new ArrayList<>();
    /**
     * Built on the first showStatusPopup call and reused afterwards.
     */
    PopupWindow statusPopup;
    /**
     * Created once in initViews; showSubCardDialog gives it new content each time it opens.
     */
    Dialog subCardDialog;
    String shareImage;
    private IWXAPI wxShareApi;
    /**
     * Thumbnail for the mini-program share; when it is null, shareToWeChat uses the bundled logo
     * resource instead.
     */
    Bitmap shareBitmap;
    private UMShareListener shareListener = new ShareResultListener(this);
    AddressBookPresenter personalPresenter;
    PersonInfoPresenter personInfoPresenter;
    /**
     * Glide options: center crop, with default_head as both placeholder and error image, caching
     * every variant on disk.
     */
    RequestOptions imageOptions = new RequestOptions().centerCrop().placeholder(R.drawable.default_head).error(R.drawable.default_head).diskCacheStrategy
            (DiskCacheStrategy.ALL);

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding must come before initViews, which reads bound views such as funLimitLayout and
        // the no-card text views. The presenters are created here so that onResume, which runs
        // after onCreateView, can call them.
        rootView = inflater.inflate(R.layout.persion_setting, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        registerLoginReceiver();
        personalPresenter = new AddressBookPresenter(this);
        personInfoPresenter = new PersonInfoPresenter(this);
        initViews();
        initShare();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        // Undoes the three registrations made while creating the view. EventBus throws if a
        // subscriber registers twice, so this unregister is what lets initViews register again
        // when the view is recreated.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginStatusReceiver);
    }

    @OnClick({R.id.ll_personal_card_detil, R.id.rl_jaltatia_setting, R.id.rl_personal_call_card_setting, R.id.rl_call_setting,
            R.id.rl_contact_update, R.id.rl_conversation_setting, R.id.rl_enter_change, R.id.rl_modify_pwd,
            R.id.rl_personal_help, R.id.rl_personal_msg, R.id.rl_personal_share_card, R.id.rl_personal_share_mess,
            R.id.rl_scavenging})
    public void onViewClicked(View view) {
        // Chooses an action by the clicked view's id. Rows that type-"4" users may not use only
        // make funLimitLayout visible; they never hide it again.
        switch (view.getId()) {
            case R.id.ll_card_detil:
                jumpSelfCardEvent(null);
                break;
            case R.id.rl_jaltatia_status:
                showStatusPopup(view);
                break;
            case R.id.rl_call_card_setting:
                // The URL carries userPhone in both the openid and phone query parameters and
                // leaves the other parameters empty; the marker extra goes to WebActivity
                // alongside it.
                Intent cardSettingIntent = new Intent(getActivity(), WebActivity.class);
                cardSettingIntent.putExtra("isCallCardSetting", "isCallCardSetting");
                cardSettingIntent.putExtra("url",
                        "https://card.example/ldmpsmmb/#/user?openid=" + userPhone + "&verifycode=YOUR_VERIFY_CODE&custName=&phone=" + userPhone +
                                "&deptName=&userName=&contactPhone=&position=&childNumber=");
                startActivity(cardSettingIntent);
                break;
            case R.id.rl_call_setting:
                startActivity(new Intent(getActivity(), CallSettingActivity.class));
                break;
            case R.id.rl_contact_update:
                startActivity(new Intent(getActivity(), ContactUpdateActivity.class));
                break;
            case R.id.rl_conversation_setting:
                if (userTypeText.equals("4")) {
                    if (funLimitLayout.getVisibility() == View.GONE)
                        funLimitLayout.setVisibility(View.VISIBLE);
                } else {
                    startActivity(new Intent(getActivity(), ConversationActivity.class));
                }
                break;
            case R.id.rl_enter_change:
                Intent intent = new Intent(getActivity(), EnterChooseActivity.class);
                intent.putExtra("type", "msg");
                startActivity(intent);
                break;
            case R.id.rl_modify_pwd:
                startActivity(new Intent(getActivity(), ModifyPwdActivity.class));
                break;
            case R.id.rl_personal_help:
                if (userTypeText.equals("4")) {
                    if (funLimitLayout.getVisibility() == View.GONE)
                        funLimitLayout.setVisibility(View.VISIBLE);
                } else {
                    startActivity(new Intent(getActivity(), HelpActivity.class));
                }
                break;
            case R.id.rl_personal_msg_me:
                if (userTypeText.equals("4")) {
                    if (funLimitLayout.getVisibility() == View.GONE)
                        funLimitLayout.setVisibility(View.VISIBLE);
                } else {
                    Intent msgIntent = new Intent(getActivity(), PersonalMsgActivity.class);
                    msgIntent.putExtra("userType", userType);
                    msgIntent.putExtra("msgType", "noCard");
                    // Started for a result so that onActivityResult can send the user to
                    // LoginActivity when the card screen returns RESULT_OK.
                    startActivityForResult(msgIntent, REQUEST_CODE_PERSONAL_MSG);
                }
                break;
            case R.id.rl_personal_share_card:
                shareToWeChat(ShareType.Type_WXSceneSession);
                break;
            case R.id.rl_personal_share_mess:
                // Example: if globalSearch kept one type-4 user, that user is queried directly;
                // with three, the picker opens; with zero, the tap does nothing.
                if (groupMembers.size() == 1) {
                    // A new CorphbInfo stops fields merged from an earlier lookup from leaking
                    // into this user's SMS text. Only the id and type are set because
                    // loadSearchedPerson sends just those.
                    personInfo = new CorphbInfo();
                    CorphInfoBean bean = groupMembers.get(0);
                    personInfo.setUserId(bean.getUserId());
                    personInfo.setUserType(bean.getUserType());
                    loadSearchedPerson();
                } else if (groupMembers.size() > 1) {
                    showSubCardDialog();
                }
                break;
            case R.id.rl_scavenging:
                startActivity(new Intent(getActivity(), WebActivity.class)
                        .putExtra("url", ApiConfig.POLICY_URL));
                break;
            default:
                break;
        }
    }

    /**
     * Fetches every SIP value fresh from the login user. The password is decrypted only when
     * non-empty, and if decryption throws, sipPassword keeps its old value (null at first) while
     * login still goes ahead. The log line leaves out the password. getActivity() is cast to
     * MainActivity, so the fragment must be hosted there.
     */
    final void loginSip() {
        this.sipServerAddress = loginUser.getCorphbInfo().getSiptcp2udpPublicIp();
        this.sipPort = loginUser.getCorphbInfo().getSiptcp2udpPort();
        this.sipDomain = loginUser.getCorphbInfo().getSipDomain();
        this.sipAccount = loginUser.getCorphbInfo().getSipAccount();
        String pwd = loginUser.getCorphbInfo().getSipPwd();
        if (!TextUtils.isEmpty(pwd))
            try {
                this.sipPassword = CryptoUtil.decrypt(pwd, "PAMP_ENCODE_KEY_12345678");
            } catch (Exception e) {
                e.printStackTrace();
            }

        this.sipPhone = loginUser.getCorphbInfo().getSipPhone();

        LogUtil.debug("ccc", "address:" + this.sipServerAddress + "  port:" + this.sipPort + "  domain:" + this.sipDomain + "  exitsion" +
                ":" + this.sipAccount + "  rtcCalled:" + this.sipPhone + "  isUseTLS:" + this.useTls);
        JaltatiaClient.loginJaltatia(this.sipServerAddress, this.sipPort, this.sipDomain, this.useTls, this.sipAccount, this.sipPassword,
                (MainActivity) getActivity(), new JaltatiaLoginListener());
    }

    /**
     * Logs in with fixed arguments: empty server and password, port "80" and account "123", with
     * the same TLS flag and listener as loginSip.
     */
    final void loginJaltatiaDefault() {
        JaltatiaClient.loginJaltatia("", "80", "", this.useTls, "123", "",
                (MainActivity) getActivity(), new JaltatiaLoginListener());
    }

    /**
     * Asks the address-book presenter for unit data with fixed arguments; its results come back
     * through this class's IAddressBookView callbacks.
     */
    public void queryContacts() {
        personalPresenter.loadUnitCount("0", "", 1, 1000000, 1);

    }

    /**
     * Looks up the signed-in user by id and type, both taken from the login user's CorphbInfo.
     */
    public void loadPersonInfo() {
        personInfoPresenter.queryPersonInfoBySearch(loginUser.getCorphbInfo().getUserId(), String.valueOf(loginUser.getCorphbInfo().getUserType()));
    }

    /**
     * personInfo must be non-null and hold an id and type before this is called; globalSearch sets
     * it to null when a search finds nobody.
     */
    public void loadSearchedPerson() {
        personInfoPresenter.queryPersonInfo(personInfo.getUserId(), String.valueOf(personInfo.getUserType()));
    }

    /**
     * 获取报文内容
     */
    public String buildPhoneEnterListJson() throws JSONException {
        // The same timestamp and serialId values go into both the signed string and the JSON
        // fields, so each is computed only once. The timestamp is Shanghai time in yyyyMMddHHmmss
        // form, and serialId is a fresh random UUID.
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        String sessionId = loginUser.getSessionId();
        String sender = "PAMP_APP";
        String command = "phoneEnterList";
        String timestamp = TimeUtil.convertToShanghai(
                TimeUtil.currentTimestamp(), "yyyyMMddHHmmss");
        String bindingPhone = PreferenceUtil.getAccount(getActivity());
        String serialId = TimeUtil.randomUuid();

        //计算验证字符串
        String message = sender + "PAMP_APP_PWD" + command + timestamp + serialId;
        // If encryption throws, verifyData stays null, and org.json's put with a null value
        // removes the key, so the request goes out without verifyData.
        String verifyData = null;
        try {
            verifyData = CryptoUtil.encrypt(message, "PAMP_ENCODE_KEY_12345678");
        } catch (Exception e) {
            e.printStackTrace();
        }

        jsonObject.put("sender", sender);
        jsonObject.put("command", command);
        jsonObject.put("timestamp", timestamp);
        jsonObject.put("serialId", serialId);
        jsonObject.put("sessionId", sessionId);
        jsonObject.put("bindingPhone", bindingPhone);
        jsonObject.put("bindingPhone", bindingPhone);
        jsonObject.put("verifyData", verifyData);
        return jsonObject.toString();
    }


    /**
     * A JSON failure is only logged, and in that case no request is sent.
     */
    private void postPhoneEnterList() {
        try {
            postJson(buildPhoneEnterListJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app process with the login
     * action reach the receiver.
     */
    private void registerLoginReceiver() {
        loginStatusReceiver = new LoginStatusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(loginAction);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginStatusReceiver, intentFilter);
    }

    /**
     * The WeChat API object is made with signature checking off. Each call also posts one
     * phoneEnterList request, so every onCreateView sends one.
     */
    public void initShare() {
        wxShareApi = WXAPIFactory.createWXAPI(getActivity(), wxAppId, false);
        postPhoneEnterList();
    }

    /**
     * Updates the status row from the broadcast's "loginStatus" extra; when that extra is missing
     * it defaults to false and is shown as offline.
     */
    class LoginStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (loginAction.equals(intent.getAction())) {
                // Both branches make the status icon visible and enable the row; only the text,
                // the drawable and jaltatiaLoggedIn differ.
                if (intent.getBooleanExtra("loginStatus", false)) {
                    jaltatiaLoggedIn = true;
                    jaltatiaStatus.setText("在线");
                    iv_sip_state_connection.setVisibility(View.VISIBLE);
                    jaltatiaStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.online), null, null,
                            null);
                    rlJaltatiaStatus.setEnabled(true);
                } else {
                    jaltatiaLoggedIn = false;
                    jaltatiaStatus.setText("离线");
                    iv_sip_state_connection.setVisibility(View.VISIBLE);
                    jaltatiaStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.offline), null, null,
                            null);
                    rlJaltatiaStatus.setEnabled(true);
                }
            }
        }
    }

    public void initViews() {
        // The status row starts hidden and is never made visible here; the receiver only enables
        // it.
        subCardDialog = new Dialog(getContext(), R.style.dialog_style);
        rlJaltatiaStatus.setVisibility(View.GONE);
        ivCardPerson.setCornerRadius(10);
        // userTypeText must be set before any click, event or onResume check reads it; for type
        // "4" the overlay is shown and the no-card name and stored mobile phone are filled in.
        userTypeText = String.valueOf(loginUser.getCorphbInfo().getUserType());
        if (userTypeText.equals("4")) {
            if (funLimitLayout.getVisibility() == View.GONE)
                funLimitLayout.setVisibility(View.VISIBLE);
        }

        if (userTypeText.equals("4")) {
            tvPersonalNameNocard.setText(loginUser.getCorphbInfo().getUserName());
            tvPersonalPhoneNocard.setText(PreferenceUtil.getMobilePhone(getActivity()));
        }
        // Registers for the @Subscribe methods below; onDestroyView unregisters to keep the pair
        // balanced.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(CorpRefreshEvent refreshEvent) {
        // Type-"4" users do not reload on this event, matching the onResume rule.
        if (!userTypeText.equals("4"))
            loadPersonInfo();
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent2 refreshEvent) {
        loadPersonInfo();
    }


    @Subscribe
    public void jumpSelfCardEvent(Source source) {
        Intent intent = new Intent(getActivity(), PersonalMsgActivity.class);
        intent.putExtra("msgType", "Card");
        intent.putExtra("userType", userType);
        if (source != null) {
            intent.putExtra("from", source.getFrom());
        }
        startActivityForResult(intent, REQUEST_CODE_PERSONAL_MSG);
    }

    @Override
    public void onResume() {
        // The reload happens only when canRefresh is true and the user is not type "4";
        // super.onResume runs after the loads have been requested.
        if (canRefresh) {
            if (!userTypeText.equals("4")) {
                loadPersonInfo();
                queryContacts();
            }
        }
        super.onResume();
    }


    @Override
    public void getMessagePersonInfo(PersonInfo personInfo) {
        // "000" means success, "006" leads to handleSessionExpired, and any other code shows its
        // description as a toast. A successful response with no user does nothing.
        if ("000".equals(personInfo.getRespCode())) {
            CorphbInfo corphbInfo = personInfo.getUser();
            if (corphbInfo != null) {
                String userName = corphbInfo.getUserName();
                if (!TextUtils.isEmpty(userName)) {
                    this.personInfo.setUserName(userName);
                }

                String mobilePhone = corphbInfo.getMobilePhone();
                if (!TextUtils.isEmpty(mobilePhone)) {
                    this.personInfo.setMobilePhone(mobilePhone);
                }


                String mobilePhone2 = corphbInfo.getMobilePhone2();
                if (!TextUtils.isEmpty(mobilePhone2)) {
                    this.personInfo.setMobilePhone2(mobilePhone2);
                }


                String email = corphbInfo.getEmail();
                if (!TextUtils.isEmpty(email)) {
                    this.personInfo.setEmail(email);
                }


                String officePhone = corphbInfo.getOfficePhone();
                if (!TextUtils.isEmpty(officePhone)) {
                    this.personInfo.setOfficePhone(officePhone);
                }

                if (corphbInfo.getCorpFrameWork() != null) {
                    String deptName = corphbInfo.getCorpFrameWork().getDeptName();
                    if (!TextUtils.isEmpty(deptName)) {
                        this.personInfo.setDeptName(deptName);
                    }
                }

                String position = corphbInfo.getPosition();
                if (!TextUtils.isEmpty(position)) {
                    this.personInfo.setPosition(position);
                }

                // The company is taken from the first entry of the department-name list; an empty
                // or null list keeps the previous company.
                if (corphbInfo.getDepartmentNameList() != null && corphbInfo.getDepartmentNameList().size() > 0) {
                    this.personInfo.setCompany(corphbInfo.getDepartmentNameList().get(0));
                }
                // Non-empty fields are joined with "|" after Chinese labels. Example: name "A",
                // mobile "1", email "e" gives "姓名：A|手机1：1|邮箱：e". If the name is empty, the text
                // starts with "|", because trim removes only whitespace.
                StringBuilder body = new StringBuilder("");

                if (!TextUtils.isEmpty(this.personInfo.getUserName())) {
                    body.append("姓名：" + this.personInfo.getUserName());
                }
                if (!TextUtils.isEmpty(this.personInfo.getMobilePhone())) {
                    body.append("|手机1：" + this.personInfo.getMobilePhone());
                }
                if (!TextUtils.isEmpty(this.personInfo.getMobilePhone2())) {
                    body.append("|手机2：" + this.personInfo.getMobilePhone2());
                }
                if (!TextUtils.isEmpty(this.personInfo.getOfficePhone())) {
                    body.append("|办公电话：" + this.personInfo.getOfficePhone());
                }
                if (!TextUtils.isEmpty(this.personInfo.getEmail())) {
                    body.append("|邮箱：" + this.personInfo.getEmail());
                }
                if (!TextUtils.isEmpty(this.personInfo.getCompany())) {
                    body.append("|公司：" + this.personInfo.getCompany());
                }
                if (!TextUtils.isEmpty(this.personInfo.getDeptName())) {
                    body.append("|部门：" + this.personInfo.getDeptName());
                }
                if (!TextUtils.isEmpty(this.personInfo.getPosition())) {
                    body.append("|职位：" + this.personInfo.getPosition());
                }
                sendSms("", body.toString().trim());
            }

        } else if ("006".equals(personInfo.getRespCode())) {
            handleSessionExpired();
        } else {
            ToastUtil.show(getContext(), personInfo.getRespDesc());
        }
    }

    @Override
    public void setUserSelfAvatar(BaseBean bean) {

    }

    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int action) {

    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> corphInfoBeans) {

    }

    @Override
    public void getChildDeptByDb(List<RecordBean> recordBeans) {

    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> corphInfoBeans) {

    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember deptChildAndMe) {

    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> corpInfoBeans) {

    }

    /**
     * 根据姓名號碼搜索
     */
    @Override
    public void globalSearch(GlobalContact globalContact) {
        // Clears groupMembers first so that repeated searches do not pile up, then keeps only
        // entries whose userType is 4.
        if (globalContact.getRespCode().equals("000")) {
            List<CorphInfoBean> corpInfoBeans = globalContact.getUserList();
            groupMembers.clear();
            if (corpInfoBeans != null && corpInfoBeans.size() > 0) {
                for (CorphInfoBean corpInfoBean : corpInfoBeans) {
                    if (corpInfoBean.getUserType() == 4) {
                        groupMembers.add(corpInfoBean);
                    }
                }
            } else {
                personInfo = null;
            }
        } else if (globalContact.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(getContext(), globalContact.getRespDesc());
        }

    }

    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {

    }

    @Override
    public void getUnitList(UnitList unitList) {
        // A non-empty framework list shows the share-message, contact-update and call-setting rows
        // and hides updateLine; an empty or null list does the reverse.
        if ("000".equals(unitList.getRespCode())) {


            this.corpFrameWorkList = unitList.getAddrFrameworkList();

            if (corpFrameWorkList != null && corpFrameWorkList.size() > 0) {
                rlPersonalShareMess.setVisibility(View.VISIBLE);
                // With the share-card row visible, its divider is indented 15dp and the
                // share-message top line is hidden; otherwise the divider runs edge to edge.
                if (rlPersonalShareCard.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) shareCardLine.getLayoutParams();
                    layoutParams.leftMargin = ScreenUtils.dpToPx(getActivity(), 15);
                    shareCardLine.setLayoutParams(layoutParams);
                    shareMessTopLine.setVisibility(View.GONE);
                } else {
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) shareCardLine.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    shareCardLine.setLayoutParams(layoutParams);
                }
                rlContactUpdate.setVisibility(View.VISIBLE);
                rlCallSetting.setVisibility(View.VISIBLE);
                updateLine.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            } else {
                rlPersonalShareMess.setVisibility(View.GONE);
                shareMessTopLine.setVisibility(View.VISIBLE);
                rlContactUpdate.setVisibility(View.GONE);
                rlCallSetting.setVisibility(View.GONE);
                updateLine.setVisibility(View.VISIBLE);
                // In the empty-list case, view follows the share-card row: it is hidden only when
                // that row is GONE.
                if (rlPersonalShareCard.getVisibility() == View.GONE) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        } else if ("006".equals(unitList.getRespCode())) {
            handleSessionExpired();
        } else {
            ToastUtil.show(getContext(), unitList.getRespDesc());
        }


    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {

    }

    @Override
    public void getPersonInfo(PersonInfo personInfo) {
        // The response is not handled here; it is wrapped in a UserInfoResponseHandler and posted
        // with a 100 ms delay. Replacing pendingRunnable does not cancel a task posted earlier.
        pendingRunnable = new UserInfoResponseHandler(this, personInfo);
        handler.postDelayed(pendingRunnable, 100);
    }

    WeakActivityHandler handler = new WeakActivityHandler(getActivity());
    Runnable pendingRunnable;

    @Override
    public void error(String message) {
        // When the message is null or empty, a generic unit-load failure string is shown instead.
        if (TextUtils.isEmpty(message)) {
            ToastUtil.show(getContext(), R.string.module_address_book_get_unit_fail);
        } else {
            ToastUtil.show(getContext(), message);
        }
    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int requestCode) {

    }

    //发送短信
    public void sendSms(String address, String body) {
        // The smsto: URI with ACTION_SENDTO opens an SMS composer; an empty address leaves the
        // recipient for the user to fill in, and the text goes in the "sms_body" extra.
        Uri uri = Uri.parse("smsto:" + address);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);

        sendIntent.putExtra("sms_body", body);
        startActivity(sendIntent);
    }


    @Override
    public void onResp(BaseResp baseResponse) {
        String result;
        // The SDK error codes map as 0 for success, -2 for user cancel and -4 for auth denied;
        // anything else gets a generic message.
        switch (baseResponse.errCode) {
            case 0:
                result = "分享成功";
                break;
            case -2:
                result = "取消分享";
                break;
            case -4:
                result = "分享被拒绝";
                break;
            default:
                result = "发送返回";
                break;
        }
        Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
        // After the toast, the whole host activity is finished, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onReq(BaseReq baseRequest) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the PersonalMsgActivity request sends the user to
        // LoginActivity with a marker extra and finishes the host; requireNonNull throws if the
        // fragment is already detached.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PERSONAL_MSG) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("sing_sip_login_agand", "sing_sip_login_agand");
                startActivity(intent);
                Objects.requireNonNull(getActivity()).finish();
            }
        }
    }

    private String appendTimestamp(String prefix) {
        // Example: "miniProgram" gives "miniProgram" followed by the current epoch milliseconds,
        // so each share gets a distinct transaction; a null prefix gives the milliseconds alone.
        return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
    }

    private void shareToWeChat(ShareType shareType) {
        // Nothing is sent when shareInfo is null or empty. shareInfo is URL-encoded into the
        // path's info parameter, and if encoding fails the path is left unset.
        if (!TextUtils.isEmpty(shareInfo)) {
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = "/pages/welcome/index";
            miniProgramObj.miniprogramType = 0;
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
            miniProgramObj.withShareTicket = true;
            try {
                String path = "/pages/welcome/index?from=share&info=" + URLEncoder.encode(shareInfo, "utf-8");
                miniProgramObj.path = path;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = "示例应用";                    // 小程序消息 title
            msg.description = "名片分享";              // 小程序消息 desc
            // The thumbnail comes from shareBitmap when it exists and from the bundled
            // mini-program logo otherwise, each with a different flag for toThumbData.
            if (shareBitmap != null) {
                msg.thumbData = WXEntryActivity.toThumbData(shareBitmap, false);
            } else {
                msg.thumbData = WXEntryActivity.toThumbData(BitmapFactory.decodeResource(getResources(), R.drawable.minprogram_logo), true);
            }


            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = appendTimestamp("miniProgram");
            req.message = msg;
            // 始终分享到会话场景
            req.scene = 0;
            wxShareApi.sendReq(req);
        }
    }

    private void postJson(String jsonParam) {
        // A new OkHttpClient is built for every call. enqueue runs the request asynchronously, and
        // OkHttp calls CompanyInfoCallback on a background thread, not on the UI thread.
        OkHttpClient client = new OkHttpClient();
        //申明给服务端传递一个json串
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        //创建一个请求对象
        RequestBody body = RequestBody.create(JSON, jsonParam);
        Request request = new Request.Builder()
                .url(ApiConfig.SERVER_URL)
                .post(body)
                .build();
        //发送请求获取响应
        Call call = client.newCall(request);
        call.enqueue(new CompanyInfoCallback(this));
    }


    private void showStatusPopup(View view) {
        // The popup and its listeners are built once and reused. Giving it a background drawable
        // and making it focusable lets outside touches and the back key dismiss it.
        if (statusPopup == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_offline_popup, null);
            TextView tvOnline = contentView.findViewById(R.id.tv_online);
            TextView tvOffline = contentView.findViewById(R.id.tv_offline);
            TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
            tvOnline.setText("在线");
            tvOffline.setText("离线");
            tvOnline.setOnClickListener(new SipOnlineClickListener(this));
            tvOffline.setOnClickListener(new SipOfflineClickListener(this));
            tvCancel.setOnClickListener(new PersonalSettingDismissListener(this));
            statusPopup = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            statusPopup.setBackgroundDrawable(new BitmapDrawable());
            statusPopup.setAnimationStyle(R.style.AnimBottom);
            statusPopup.setFocusable(true);
            statusPopup.setOnDismissListener(new PersonalSettingPopupDismissListener(this));

        }
        // Dimming and showing happen only when the popup is not already showing, so a repeated tap
        // does not dim the window twice.
        if (statusPopup != null && !statusPopup.isShowing()) {
            // 弹窗打开后，背景变暗
            setActivityAlpha(0.5f, getActivity());
            statusPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        }
    }

    void setActivityAlpha(float alpha, Activity myActivity) {
        // Sets the alpha of the activity's whole window; values run from 0.0 (fully transparent)
        // to 1.0 (fully opaque).
        WindowManager.LayoutParams wlBackground = myActivity.getWindow().getAttributes();
        wlBackground.alpha = alpha; // 0.0 完全透明，1.0完全不透明
        myActivity.getWindow().setAttributes(wlBackground);
    }

    /**
     * Both callbacks are empty, so login results have no effect here; the status row changes only
     * through LoginStatusReceiver broadcasts.
     */
    class JaltatiaLoginListener implements OnLoginListener {


        @Override
        public void loginFailed(User user, SignalingServer signalingServer) {

        }

        @Override
        public void loginSuccess(User user, SignalingServer signalingServer) {
        }
    }

    private void showSubCardDialog() {
        // With no members nothing opens. With item height h, the list height is 2h, 3h or 4h for
        // 2, 3 or 4 members and 4.5h for more, so 7 members at h = 60px gives 270px. A single
        // member leaves the layout height unchanged.
        if (groupMembers.size() > 0) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_select, null);
            RecyclerView sub = view.findViewById(R.id.recycler_view);
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) sub.getLayoutParams();
            if (groupMembers.size() == 2) {
                layoutParams.height =
                        (int) (2 * getResources().getDimension(R.dimen.personal_setting_sub_card_item_height));
            } else if (groupMembers.size() == 3) {
                layoutParams.height =
                        (int) (3 * getResources().getDimension(R.dimen.personal_setting_sub_card_item_height));
            } else if (groupMembers.size() == 4) {
                layoutParams.height =
                        (int) (4 * getResources().getDimension(R.dimen.personal_setting_sub_card_item_height));
            } else if (groupMembers.size() > 4) {
                layoutParams.height =
                        (int) (4.5F * getResources().getDimension(R.dimen.personal_setting_sub_card_item_height));
            }
            sub.setLayoutParams(layoutParams);
            sub.setLayoutManager(new LinearLayoutManager(getContext()));

            // The adapter shares the groupMembers list itself, and the click and cancel listeners
            // receive this fragment to act on the choice.
            CorpAdapter adapter = new CorpAdapter(groupMembers);
            sub.setAdapter(adapter);
            adapter.setOnItemClickListener(new PersonalSettingCorpSelectListener(this));
            TextView title = view.findViewById(R.id.title);
            title.setText(getResources().getString(R.string.personal_setting_select_sub_card_str));

            view.findViewById(R.id.btn_cancel).setOnClickListener(new PersonalSettingDismissClickListener(this));
            subCardDialog.setContentView(view);
            // The dialog sits at the bottom of the screen, full width, with its height wrapping
            // the content and a 20px y offset.
            Window window = subCardDialog.getWindow();
            //设置对话框大小
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams1 = window.getAttributes();
            layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams1.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams1.y = 20;
            window.setAttributes(layoutParams1);
            subCardDialog.show();
        }

    }

    /**
     * The share target kind passed to shareToWeChat from the share-card click.
     */
    enum ShareType {
        Type_WXSceneSession,
        Type_WXSceneTimeline;
    }


}
