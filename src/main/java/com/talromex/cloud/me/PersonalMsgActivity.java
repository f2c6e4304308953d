/*
 * Shows and edits the logged-in user's profile in one of two layouts, chosen by the "msgType"
 * intent extra: "Card" shows the business-card views, and any other value shows the plain profile
 * views. onCreate builds three presenters, fills a few views from the global login user, loads the
 * avatar and then requests the full profile. getPersonInfo spreads that reply over the views and
 * keeps the phone list and deptCode. Each editable row starts an editor with its own request code,
 * and onActivityResult writes the returned "data" extra into the matching view. Avatar changes go
 * through camera permission, a popup, the system cropper and a Base64 upload.
 */
package com.talromex.cloud.me;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.event.PersonInfoRefreshEvent;
import app.event.RefreshEvent2;
import app.presenter2.EditMemberPresenter;
import app.presenter2.LogoutPresenter;
import app.presenter2.PersonInfoPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.talromex.jaltatia.SDKManager;
import com.talromex.base.BasicActivity;
import com.talromex.adapter.PhoneNumberAdapter;
import com.talromex.cloud.MyApplication;
import com.talromex.cloud.R;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.PersonInfo;
import com.talromex.entity.mvpResponse.RandomPassword;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.iview.IEditMemberView;
import com.talromex.iview.ILogoutView;
import com.talromex.iview.IPersonInfoView;
import com.talromex.service.CallListenerService;
import com.talromex.util.DateUtil;
import com.talromex.util.ScreenUtils;
import com.talromex.util.ImageUtils;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ToastUtil;
import com.talromex.view.CustomDateALLPicker;
import com.talromex.widget.RoundedImageView;
import com.talromex.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One object is the view for all three presenters and is also the single click listener that
 * initViews attaches to most rows. Several methods call equals directly on the "msgType" extra, so
 * that extra must be present whenever this activity starts.
 */
public class PersonalMsgActivity extends BasicActivity implements View.OnClickListener, ILogoutView, IPersonInfoView, IEditMemberView {

    /**
     * Avatar in the card layout; the plain layout uses ivAvatar below. loadAvatar and
     * handleCropResult pick between the two with the same "msgType" test.
     */
    @BindView(R.id.ivAvatarCard)
    RoundedImageView ivAvatarCard;
    @BindView(R.id.ivAvatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_portrait)
    RelativeLayout rlPortrait; // 卡片选头像
    @BindView(R.id.rl_person_msg_card)
    RelativeLayout rlPersonMsgCard;
    /**
     * Root of the screen; showAvatarPopup anchors the photo popup to its bottom edge.
     */
    @BindView(R.id.rl_noname_user)
    RelativeLayout root;
    /**
     * Plain-profile container. initFromIntent shows it only when "msgType" is not "Card" and hides
     * it otherwise.
     */
    @BindView(R.id.ll_personal_msg_no_card)
    ScrollView llPersonalMsgNocard;
    @BindView(R.id.ll_personal_msg_back)
    LinearLayout llPersonalMsgBack;
    @BindView(R.id.iv_personal_msg_phone)
    ImageView ivPersonalMsgPhone;
    @BindView(R.id.tv_personal_msg_phone)
    TextView tvPersonalMsgPhone;
    @BindView(R.id.rl_personal_msg_phone)
    RelativeLayout rlPersonalMsgPhone;
    @BindView(R.id.iv_personal_msg_phone2)
    ImageView ivPersonalMsgPhone2;
    @BindView(R.id.tv_personal_msg_phone2)
    TextView tvPersonalMsgPhone2;
    @BindView(R.id.rl_personal_msg_phone2)
    RelativeLayout rlPersonalMsgPhone2;
    @BindView(R.id.iv_personal_msg_phone3)
    ImageView ivPersonalMsgPhone3;
    @BindView(R.id.tv_personal_msg_phone3)
    TextView tvPersonalMsgPhone3;
    @BindView(R.id.rl_personal_msg_phone3)
    RelativeLayout rlPersonalMsgPhone3;
    @BindView(R.id.iv_personal_msg_phone_number)
    ImageView ivPersonalMsgPhoneNumber;
    @BindView(R.id.tv_personal_msg_phone_number)
    TextView tvPersonalMsgPhoneNumber;
    @BindView(R.id.rl_personal_msg_phone_number)
    RelativeLayout rlPersonalMsgPhoneNumber;
    @BindView(R.id.iv_personal_msg_online_number)
    ImageView ivPersonalMsgOnlineNumber;
    @BindView(R.id.tv_personal_msg_online_number)
    TextView tvPersonalMsgOnlineNumber;
    @BindView(R.id.rl_personal_msg_online_number)
    RelativeLayout rlPersonalMsgOnlineNumber;
    @BindView(R.id.iv_personal_msg_extension_number)
    ImageView ivPersonalMsgExtensionNumber;
    @BindView(R.id.tv_personal_msg_extension_number)
    TextView tvPersonalMsgExtensionNumber;
    @BindView(R.id.rl_personal_msg_extension_number)
    RelativeLayout rlPersonalMsgExtensionNumber;
    @BindView(R.id.iv_personal_msg_birthday)
    ImageView ivPersonalMsgBirthday;
    @BindView(R.id.tv_personal_msg_birthday)
    TextView tvPersonalMsgBirthday;
    @BindView(R.id.rl_personal_msg_birthday)
    RelativeLayout rlPersonalMsgBirthday;
    @BindView(R.id.iv_personal_msg_Sex)
    ImageView ivPersonalMsgSex;
    @BindView(R.id.tv_personal_msg_sex)
    TextView tvPersonalMsgSex;
    @BindView(R.id.rl_personal_msg_sex)
    RelativeLayout rlPersonalMsgSex;
    @BindView(R.id.iv_personal_msg_weixin)
    ImageView ivPersonalMsgWeixin;
    @BindView(R.id.tv_personal_msg_weixin)
    TextView tvPersonalMsgWeixin;
    @BindView(R.id.rl_personal_msg_weixin)
    RelativeLayout rlPersonalMsgWeixin;
    @BindView(R.id.iv_personal_msg_mailbox)
    ImageView ivPersonalMsgMailbox;
    @BindView(R.id.tv_personal_msg_mailbox)
    TextView tvPersonalMsgMailbox;
    @BindView(R.id.rl_personal_msg_mailbox)
    RelativeLayout rlPersonalMsgMailbox;
    @BindView(R.id.iv_personal_msg_fax)
    ImageView ivPersonalMsgFax;
    @BindView(R.id.tv_personal_msg_fax)
    TextView tvPersonalMsgFax;
    @BindView(R.id.rl_personal_msg_fax)
    RelativeLayout rlPersonalMsgFax;
    @BindView(R.id.iv_personal_msg_web)
    ImageView ivPersonalMsgWeb;
    @BindView(R.id.tv_personal_msg_web)
    TextView tvPersonalMsgWeb;
    @BindView(R.id.rl_personal_msg_web)
    RelativeLayout rlPersonalMsgWeb;
    @BindView(R.id.iv_personal_msg_zip_cope)
    ImageView ivPersonalMsgZipCope;
    @BindView(R.id.tv_personal_msg_zip_cope)
    TextView tvPersonalMsgZipCope;
    @BindView(R.id.rl_personal_msg_zip_cope)
    RelativeLayout rlPersonalMsgZipCope;
    @BindView(R.id.iv_personal_msg_address)
    ImageView ivPersonalMsgAddress;
    @BindView(R.id.tv_personal_msg_address)
    TextView tvPersonalMsgAddress;
    @BindView(R.id.rl_personal_msg_address)
    RelativeLayout rlPersonalMsgAddress;
    @BindView(R.id.rl_personal_msg_title)
    RelativeLayout rlPersonalMsgTitle;
    /**
     * Card-layout scroll area. It is shown together with rlPersonMsgCard in card mode and hidden
     * in plain mode.
     */
    @BindView(R.id.sv_personal_msg_info)
    ScrollView svPersonalMsgInfo;
    @BindView(R.id.ll_card_detil)
    LinearLayout llCardDetil;
    @BindView(R.id.iv_card_person)
    RoundedImageView ivCardPerson;
    @BindView(R.id.rl_name_card)
    RelativeLayout rlNameCard;
    @BindView(R.id.tv_name_card)
    TextView tvNameCard;
    @BindView(R.id.iv_name_arr)
    ImageView ivNameArr;
    @BindView(R.id.rl_department_card)
    RelativeLayout rlDepartmentCard;
    @BindView(R.id.tv_department_card)
    TextView tvDepartmentCard;
    @BindView(R.id.iv_arr_depar)
    ImageView ivArrDepar;
    @BindView(R.id.rl_position_card)
    RelativeLayout rlPositionCard;
    @BindView(R.id.tv_position_card)
    TextView tvPositionCard;
    @BindView(R.id.iv_post_arr)
    ImageView ivPostArr;
    @BindView(R.id.iv_fax_arr)
    ImageView ivFaxArr;
    @BindView(R.id.iv_web_arr)
    ImageView ivWebArr;
    @BindView(R.id.iv_add_arr)
    ImageView ivAddArr;
    @BindView(R.id.iv_posi_arr)
    ImageView ivPosiArr;
    @BindView(R.id.iv_arrNum1)
    ImageView ivArrNum1;
    @BindView(R.id.iv_arrNum2)
    ImageView ivArrNum2;
    @BindView(R.id.iv_arrNum3)
    ImageView ivArrNum3;
    @BindView(R.id.iv_arrNum4)
    ImageView ivArrNum4;
    @BindView(R.id.iv_arrNum5)
    ImageView ivArrNum5;
    @BindView(R.id.iv_arrNum6)
    ImageView ivArrNum6;
    @BindView(R.id.iv_arrNum7)
    ImageView ivArrNum7;
    @BindView(R.id.iv_arrNum10)
    ImageView ivArrNum10;
    @BindView(R.id.iv_arrNum11)
    ImageView ivArrNum11;
    @BindView(R.id.iv_arrNum9)
    ImageView ivArrNum9;
    @BindView(R.id.v_line)
    View vLine;
    /**
     * Logout row. It is hidden when the screen was opened with from = "cardBox"; otherwise a tap
     * calls logoutPresenter.logout().
     */
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    /**
     * Created on first use in showAvatarPopup and reused for every later tap.
     */
    PopupWindow avatarPopup;
    @BindView(R.id.iv_photo)   // 拍照
            ImageView ivPhoto;
    ImageView iv;
    TextView tvTip;

    @BindView(R.id.rl_binding_phone)
    RelativeLayout rlBindingPhone;
    @BindView(R.id.tv_binding_phone)
    TextView tvBindingPhone;
    /**
     * Vertical list of the user's phones in plain mode. Its adapter is created in getPersonInfo
     * and refreshed in place after REQUEST_CODE_PHONE returns.
     */
    @BindView(R.id.phone_list)
    RecyclerView phoneList;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.rl_mobile)
    RelativeLayout rlMobile;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rl_extension)
    RelativeLayout rlExtension;
    @BindView(R.id.tv_extension)
    TextView tvExtension;
    @BindView(R.id.rl_position)
    RelativeLayout rlPosition;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    ImageView ivPosition;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.rl_photo)  // 头像
            RelativeLayout rlPhoto;
    @BindView(R.id.rl_department)
    RelativeLayout rlDepartment;
    @BindView(R.id.tv_department)   //部门
            TextView tvDepartment;
    @BindView(R.id.iv_department)   //部门
            ImageView ivDepartment;

    /**
     * ButterKnife click handler for the card name row. The current text goes along as "content"
     * and a CorphbInfo built from the screen as "data". The editor replies under code 18, which is
     * REQUEST_CODE_NAME, so onActivityResult puts the new name into tvNameCard.
     */
    @OnClick({R.id.rl_name_card, R.id.rl_email})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_name_card:
                intent = new Intent(this, CardDetalEditInfoActivity.class);
                intent.putExtra("type", "name");
                intent.putExtra("content", tvNameCard.getText().toString());
                intent.putExtra("data", buildCorphbInfo());
                startActivityForResult(intent, 18);
                break;
            case R.id.ll_ex2:
                intent = new Intent(this, CardDetalEditInfoActivity.class);
                intent.putExtra("type", "email_no_card");
                intent.putExtra("content", tvEmail.getText().toString());
                intent.putExtra("data", buildCorphbInfo());
                // 22 is REQUEST_CODE_EMAIL_NO_CARD, whose result onActivityResult writes into
                // tvEmail.
                startActivityForResult(intent, 22);
                break;
        }
    }

    //用于判断是通过名片夹进入个人信息
    private String from;

    /**
     * The card layout and the plain layout both live in this one resource. initFromIntent switches
     * between them by toggling visibility instead of inflating a second layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_msg;
    }

    /**
     * App id passed to WXAPIFactory in initViews to build miniProgramApi for sharing.
     */
    private String wxAppId = "YOUR_WECHAT_APP_ID";
    IWXAPI miniProgramApi;
    /**
     * Each presenter receives this activity as its view. Profile queries and the avatar upload
     * both go through userInfoPresenter, and member edits go through avatarPresenter.
     */
    PersonInfoPresenter userInfoPresenter;
    LogoutPresenter logoutPresenter;
    EditMemberPresenter avatarPresenter;

    /**
     * Snapshot of the user's info taken in onCreate. initViews reads deptCode, the name and the
     * binding phone from it before any server reply arrives. It is not the same object as the
     * fresh one that buildCorphbInfo returns.
     */
    private CorphbInfo corphbInfo;

    /**
     * This initializer runs when the activity object is constructed, before onCreate, so a login
     * user must already be stored in Global. getPersonInfo writes a new avatar path back into this
     * object and stores it in Global again.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    /**
     * The order matters: corphbInfo must be set before initViews reads it, and userInfoPresenter
     * must exist before initFromIntent calls loadUserInfo. onDestroy undoes the EventBus
     * registration made at the end.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        userInfoPresenter = new PersonInfoPresenter(this);
        logoutPresenter = new LogoutPresenter(this);
        avatarPresenter = new EditMemberPresenter(this);
        corphbInfo = loginUser.getCorphbInfo();
        initViews();
        loadAvatar();
        initFromIntent();
        EventBus.getDefault().register(this);
    }

    //加载头像
    private void loadAvatar() {
        // With an empty picture path nothing is loaded and the layout's own image stays. The path
        // is appended to the server's static folder; for example, userPic "u/1.png" loads baseUrl
        // + "static/u/1.png".
        if (!TextUtils.isEmpty(loginUser.getCorphbInfo().getUserPic())) {
            Uri uri = Uri.parse(ApiConfig.baseUrl + "static/" + loginUser.getCorphbInfo().getUserPic());
            if (getIntent().getStringExtra("msgType").equals("Card")) {
                Glide.with(this).load(uri).into(ivAvatarCard);
            } else {
                // Plain mode applies avatarOptions for a centre crop and the head_normal fallback.
                // That field is initialized at construction, so it is ready by the time onCreate
                // calls this.
                Glide.with(this).load(ApiConfig.baseUrl + "static/" + loginUser.getCorphbInfo().getUserPic()).apply(avatarOptions).into(ivAvatar);
            }
        }
    }


    Handler handler = new Handler();

    //加载用户信息
    private void loadUserInfo() {
        // Queries the profile for the login user's id and type, with the type sent as text (2
        // becomes "2"). getPersonInfo is the IPersonInfoView method that fills the screen from a
        // PersonInfo reply.
        userInfoPresenter.queryPersonInfoByLifecycle(loginUser.getCorphbInfo().getUserId(), String.valueOf(loginUser.getCorphbInfo().getUserType()));
    }

    /**
     * One picker shared by the card and plain birthday rows, built once in initDatePicker.
     */
    private CustomDateALLPicker datePicker;

    private void initDatePicker() {
        // The end of the picker's range is the current minute in the same yyyy-MM-dd HH:mm form,
        // so no birthday later than now can be chosen. The start text begins at 1900-01-01.
        String now = DateUtil.format("yyyy-MM-dd HH:mm", Calendar.getInstance().getTime());
        String menstrualDay = "1900-01-01 00:00 ";
        datePicker = new CustomDateALLPicker(this, new BirthdayPickListener(this), menstrualDay + "  13800000000", now);

        // Hides the time part so that only a date is picked.
        datePicker.setShowTime(false);
        datePicker.setScrollable(false);
        datePicker.setTitle("生日");

    }

    /**
     * Read once in initViews from the "userType" extra, with 0 as the default. Only 0 turns on the
     * edit arrows and hints. onClick checks it again, so the name, position, department, fax,
     * website, post code and address rows do nothing for any other value.
     */
    private int userType;

    private void initViews() {
        ivAvatarCard.setCornerRadius(8f);
        ivAvatar.setCornerRadius(8f);
        ivCardPerson.setCornerRadius(20f);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        phoneList.setLayoutManager(mLayoutManager);
        // Every view in this array sends its taps to onClick, which tells them apart by id.
        // itemShare is not a bound field, so it is looked up here. A new row must be added to this
        // array, or its case in onClick is never reached.
        for (View view : new View[]{rlSex, rlPersonalMsgPhone, rlBirthday, rlPersonalMsgBirthday, rlPersonalMsgSex, rlPersonalMsgMailbox,
                rlPersonalMsgFax, rlPersonalMsgWeb, rlPersonalMsgZipCope, rlPersonalMsgAddress, rlPositionCard, rlDepartmentCard, rlDepartment,
                rlPosition, rlName, rlMobile, rlPersonalMsgPhone2, rlPersonalMsgPhone3, rlPhoto, rlPortrait, ivBack, tvLogout,
                findViewById(R.id.itemShare)}) {
            view.setOnClickListener(this);
        }

        // Built once here; shareMiniProgram sends its requests through it.
        miniProgramApi = WXAPIFactory.createWXAPI(this, wxAppId, false);
        initDatePicker();

        // A missing extra counts as 0, which is the editable mode.
        userType = getIntent().getIntExtra("userType", 0);
        if (userType == 0) {
            tvNameCard.setHint("请输入");
            tvDepartmentCard.setHint("请选择");
            tvPositionCard.setHint("请输入");
            tvPersonalMsgFax.setHint("请输入");
            tvPersonalMsgWeb.setHint("请输入");
            tvPersonalMsgZipCope.setHint("请输入");
            tvPersonalMsgAddress.setHint("请输入");
            ivNameArr.setVisibility(View.VISIBLE);
            ivArrDepar.setVisibility(View.VISIBLE);
            ivFaxArr.setVisibility(View.VISIBLE);
            ivWebArr.setVisibility(View.VISIBLE);
            ivPostArr.setVisibility(View.VISIBLE);
            ivPosiArr.setVisibility(View.VISIBLE);
            ivAddArr.setVisibility(View.VISIBLE);
            tvName.setHint("请输入");
            tvPosition.setHint("请输入");
            tvDepartment.setHint("请选择");
            ivArrNum2.setVisibility(View.VISIBLE);
            ivArrNum10.setVisibility(View.VISIBLE);
            ivArrNum9.setVisibility(View.VISIBLE);

        } else {
            ivNameArr.setVisibility(View.GONE);
            ivArrDepar.setVisibility(View.GONE);
            ivPostArr.setVisibility(View.GONE);
            ivFaxArr.setVisibility(View.GONE);
            ivWebArr.setVisibility(View.GONE);
            ivAddArr.setVisibility(View.GONE);
            ivPosiArr.setVisibility(View.GONE);
            ivArrNum2.setVisibility(View.GONE);
            ivArrNum10.setVisibility(View.GONE);
            ivArrNum9.setVisibility(View.GONE);
        }

        // deptCode starts as the department from the login snapshot. It is later replaced by the
        // server reply and by department picks, and every editor that needs it reads the latest
        // value.
        deptCode = corphbInfo.getDeptCode();
        tvNameCard.setText(corphbInfo.getUserName());
        tvBindingPhone.setText(corphbInfo.getBindingPhone());
    }

    /**
     * Shares a WeChat mini-program card. Nothing happens until getPersonInfo has stored
     * shareInfoJson, which it does only for a user whose cardStatus is 1, so for other users the
     * share item does nothing.
     */
    private void shareMiniProgram() {
        if (!TextUtils.isEmpty(shareInfoJson)) {
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();

            miniProgramObj.webpageUrl = "/pages/welcome/index";
            miniProgramObj.miniprogramType = 0;
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
            miniProgramObj.withShareTicket = true;
            try {
                // The whole user JSON is URL-encoded into the info query parameter; for example,
                // {"a":1} becomes %7B%22a%22%3A1%7D. Every Java platform supports UTF-8, so the
                // catch branch is not reached in practice.
                miniProgramObj.path = "/pages/welcome/index?from=share&info=" + URLEncoder.encode(shareInfoJson, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // 用 WXMediaMessage 包装 MiniProgramObj 对象
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = "示例应用";
            msg.description = "名片分享";
            // The thumbnail comes from shareBitmap when one is held, and from the bundled
            // card_share drawable while it is null.
            if (shareBitmap != null) {
                msg.thumbData = WXEntryActivity.toThumbData(shareBitmap, false);
            } else {
                Bitmap shareLogo = BitmapFactory.decodeResource(getResources(), R.drawable.card_share);
                msg.thumbData = WXEntryActivity.toThumbData(shareLogo, false);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // transaction 用于唯一标识一个请求
            req.transaction = appendTimestamp("miniProgram");
            req.message = msg;
            // Scene 0 is WXSceneSession, which sends the card to a chat.
            req.scene = 0;
            miniProgramApi.sendReq(req);
        }
    }

    /**
     * Tags the request with the current time in milliseconds; for example, prefix "miniProgram"
     * and time 12345 give "miniProgram12345". A null prefix yields just the digits, and two calls
     * in the same millisecond get the same tag.
     */
    private String appendTimestamp(String paramString) {
        if (paramString == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return paramString + System.currentTimeMillis();
    }

    /**
     * Returns true only when CAMERA is already granted. Otherwise it shows the explanation dialog
     * or asks the system, and returns false. In that case the photo popup opens later from
     * onRequestPermissionsResult if the user grants. TargetApi M covers
     * Activity.requestPermissions, which API 23 added.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request one permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                // The platform asks for a rationale after the user has refused once before, so the
                // dialog explains the need before asking again.
                showCameraPermissionDialog();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        REQUEST_CAMERA_PERMISSION);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reuses the exit-call dialog layout with new texts. The confirm and cancel handlers receive
     * the dialog so they can close it. The window is centred and stretched to full width, with its
     * height following the content.
     */
    private void showCameraPermissionDialog() {
        Dialog removeGroupMemberDialog = new Dialog(this, R.style.Dialog);
        removeGroupMemberDialog.setOnDismissListener(new CameraPermissionDismissListener(this));

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_exit_call, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView confirm = (TextView) view.findViewById(R.id.popup_tv_confirm);
        TextView contents = (TextView) view.findViewById(R.id.popup_tv_content);
        TextView cancel = (TextView) view.findViewById(R.id.popup_tv_cencle);
        confirm.setText("启用");
        title.setText("启用相机访问权限");
        contents.setText("启用后，可以上传本地图片和拍照。");
        confirm.setOnClickListener(new CameraPermissionConfirmListener(this, removeGroupMemberDialog));
        cancel.setOnClickListener(new CameraPermissionCancelListener(this, removeGroupMemberDialog));
        removeGroupMemberDialog.setContentView(view);
        Window dialogWindow = removeGroupMemberDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        removeGroupMemberDialog.show();

    }

    /**
     * Builds the take-photo or pick-from-album popup only on the first call; later calls reuse it.
     * showGenderPicker uses the same dialog_avatar_picture layout with other labels.
     */
    private void showAvatarPopup() {
        if (avatarPopup == null) {
            avatarPopup = new PopupWindow(this);
            View contentView = getLayoutInflater().inflate(R.layout.dialog_avatar_picture, null);
            TextView takePhoto = (TextView) contentView.findViewById(R.id.tv_photo);
            TextView selectPhoto = (TextView) contentView.findViewById(R.id.tv_image);
            TextView cancelPhoto = (TextView) contentView.findViewById(R.id.tv_cancel);
            takePhoto.setText("拍照上传");
            selectPhoto.setText("本地相册");
            takePhoto.setOnClickListener(new TakePhotoClickListener(this));
            selectPhoto.setOnClickListener(new AlbumClickListener(this));
            cancelPhoto.setOnClickListener(new PersonalMsgPopupDismissClick(this));
            avatarPopup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // An empty BitmapDrawable background together with focus lets the popup close on an
            // outside touch or the back key.
            avatarPopup.setBackgroundDrawable(new BitmapDrawable());
            avatarPopup.setAnimationStyle(R.style.AniBottom);
            avatarPopup.setFocusable(true);
            avatarPopup.setOnDismissListener(new PersonalMsgPopupDismissListener(this));
        }
        // Dims the whole activity window to half opacity behind the popup.
        setWindowAlpha(0.5f, this);
        avatarPopup.showAtLocation(root, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    /**
     * Department code sent to the editors and to the phone and department screens. It changes in
     * initViews, getPersonInfo and the two department results.
     */
    String deptCode;
    /**
     * User JSON for sharing. It stays null until a successful profile reply arrives for a user
     * with cardStatus 1.
     */
    String shareInfoJson;

    /**
     * Configures the screen from the intent, then starts the profile query. The "msgType" extra
     * must be set, because equals is called on it directly.
     */
    public void initFromIntent() {
        this.from = getIntent().getStringExtra("from");
        // The check is null-safe: any value other than "cardBox", including a missing extra, shows
        // the logout row.
        if (from != null && from.equals("cardBox")) {
            vLine.setVisibility(View.GONE);
            tvLogout.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
            tvLogout.setVisibility(View.VISIBLE);
            ViewTreeObserver observer = tvLogout.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new BottomMarginLayoutListener(this));
        }
        if (getIntent().getStringExtra("msgType").equals("Card")) {
            rlPersonMsgCard.setVisibility(View.VISIBLE);
            svPersonalMsgInfo.setVisibility(View.VISIBLE);
            llPersonalMsgNocard.setVisibility(View.GONE);
        } else {
            llPersonalMsgNocard.setVisibility(View.VISIBLE);
            rlPersonMsgCard.setVisibility(View.GONE);
            svPersonalMsgInfo.setVisibility(View.GONE);

        }
        loadUserInfo();

        // genderDialog is created here and reused by every showGenderPicker call, so the sex rows
        // depend on this method having run.
        genderDialog = new Dialog(this, R.style.Dialog);

    }

    /**
     * Request codes for startActivityForResult. Each must stay unique, because onActivityResult
     * routes only on these values. The literals 18 and 22 in onViewClicked depend on
     * REQUEST_CODE_NAME and REQUEST_CODE_EMAIL_NO_CARD keeping those values.
     * REQUEST_CAMERA_PERMISSION is used on the separate permission-result path.
     */
    static final int REQUEST_CODE_SELECT_ALBUM = 0;
    static final int REQUEST_CODE_TAKE_PHOTO = 1;
    private static final int REQUEST_CODE_CROP_PHOTO = 2;
    private static final int REQUEST_CODE_EMAIL = 3;
    private static final int REQUEST_CODE_FAX = 4;
    private static final int REQUEST_CODE_WEB = 5;
    private static final int REQUEST_CODE_POST = 6;
    private static final int REQUEST_CODE_ADDRESS = 7;
    private static final int REQUEST_CODE_POSITION = 8;
    private static final int REQUEST_CODE_POSITION_CARD = 9;
    private static final int REQUEST_CODE_PHONE1 = 10;
    private static final int REQUEST_CODE_PHONE2 = 11;
    private static final int REQUEST_CODE_PHONE3 = 12;
    private static final int REQUEST_CODE_SEX = 14;
    private static final int REQUEST_CODE_PHONE = 15;
    final static int REQUEST_CODE_DEP = 16;
    private static final int REQUEST_CODE_CARD_DEP = 17;
    private static final int REQUEST_CODE_NAME = 18;
    private static final int REQUEST_CODE_CARD_PHONE = 19;
    private static final int REQUEST_CODE_EDIT = 20;
    private static final int REQUEST_CODE_EMAIL_NO_CARD = 22;
    /**
     * Thumbnail for shareMiniProgram; while it is null, the bundled card_share image is used.
     */
    Bitmap shareBitmap;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent stops here except for the camera shot, whose image is read from a file
        // rather than from the intent. Cancelled results are dropped next, so super runs only for
        // non-cancelled results.
        if (data == null && requestCode != REQUEST_CODE_TAKE_PHOTO) {
            return;
        }
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SELECT_ALBUM:
                try {
                    Uri selectImage = data.getData();
                    startImageCrop(selectImage);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_CODE_TAKE_PHOTO:
                // The camera result carries no image, so the photo is read from a fixed file in
                // the external storage root. The capture must have been written to this same path.
                String photoPath = Environment.getExternalStorageDirectory() + "/avatarImage.jpg";
                File image = new File(photoPath);
                Uri imageUri = Uri.fromFile(image);
                startImageCrop(imageUri);
                break;
            case REQUEST_CODE_CROP_PHOTO:
                // handleCropResult reads the bitmap from the intent's extras, so it runs only when
                // an intent came back.
                if (data != null) {
                    handleCropResult(data);
                }
                break;
            // Each plain editor returns its new text in the "data" extra, which is copied straight
            // into the row that was edited.
            case REQUEST_CODE_EMAIL:
                tvPersonalMsgMailbox.setText(data.getStringExtra("data"));
                break;
            case REQUEST_CODE_FAX:
                tvPersonalMsgFax.setText(data.getStringExtra("data"));
                break;
            case REQUEST_CODE_WEB:
                tvPersonalMsgWeb.setText(data.getStringExtra("data"));
                break;
            case REQUEST_CODE_POST:
                tvPersonalMsgZipCope.setText(data.getStringExtra("data"));
                break;
            case REQUEST_CODE_ADDRESS:
                tvPersonalMsgAddress.setText(data.getStringExtra("data"));
                break;
            case REQUEST_CODE_POSITION:
                tvPosition.setText(data.getStringExtra("data"));
                break;
            case REQUEST_CODE_POSITION_CARD:
                tvPositionCard.setText(data.getStringExtra("data"));
                break;
            case REQUEST_CODE_PHONE1:
                String phone = data.getStringExtra("data");
                tvPersonalMsgPhone.setText(phone);
                break;
            case REQUEST_CODE_PHONE2:
                tvPersonalMsgPhone2.setText(data.getStringExtra("data"));
                break;
            case REQUEST_CODE_PHONE3:
                tvPersonalMsgPhone3.setText(data.getStringExtra("data"));
                break;
            case REQUEST_CODE_NAME:
                tvNameCard.setText(data.getStringExtra("data"));
                break;
            // Handled like an album pick: the returned image Uri is sent to the cropper.
            case REQUEST_CODE_SEX:
                try {
                    Uri selectImage = data.getData();
                    startImageCrop(selectImage);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_CODE_PHONE:
                // A "logout" extra from the phone editor ends the session like a logout: the app
                // flag is set, the screen closes with RESULT_OK and the SDK client is shut down.
                if (data.hasExtra("logout")) {
                    MyApplication.getApplicationInstance().initialized = true;
                    finishWithResult();
                    SDKManager.getInstance(PersonalMsgActivity.this).shutdownClient();
                } else {
                    // Otherwise the edited list replaces phones and the existing adapter is
                    // refreshed. This requires that getPersonInfo has already created
                    // phoneAdapter.
                    phones = data.getStringArrayListExtra("data");
                    phoneAdapter.setPhones(phones);
                    phoneAdapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_CODE_DEP:
                CorpFrameWork dep = (CorpFrameWork) data.getSerializableExtra("data");
                // Both the label and deptCode change, so later editors and department pickers open
                // with the newly chosen department.
                tvDepartment.setText(dep.getDeptName());
                deptCode = dep.getDeptCode();
                break;
            case REQUEST_CODE_CARD_DEP:
                CorpFrameWork cardDep = (CorpFrameWork) data.getSerializableExtra("data");
                tvDepartmentCard.setText(cardDep.getDeptName());
                deptCode = cardDep.getDeptCode();
                break;
            case REQUEST_CODE_CARD_PHONE:
                if (data.hasExtra("logout")) {
                    MyApplication.getApplicationInstance().initialized = true;
                    finishWithResult();
                    SDKManager.getInstance(PersonalMsgActivity.this).shutdownClient();
                } else {
                    // The edited list also replaces phones. It then fills the three card rows in
                    // order and clears the rows past its end: ["a"] gives a, "", "" and ["a","b"]
                    // gives a, b, "". An empty list leaves all three rows as they were.
                    phones = data.getStringArrayListExtra("data");
                    if (phones.size() >= 1) {
                        tvPersonalMsgPhone.setText(phones.get(0));
                        if (phones.size() == 1) {
                            tvPersonalMsgPhone2.setText("");
                            tvPersonalMsgPhone3.setText("");
                        }
                        if (phones.size() >= 2) {
                            tvPersonalMsgPhone2.setText(phones.get(1));
                            if (phones.size() == 2) {
                                tvPersonalMsgPhone3.setText("");
                            }
                            if (phones.size() == 3) {
                                tvPersonalMsgPhone3.setText(phones.get(2));
                            }
                        }
                    }
                }
                break;
            case REQUEST_CODE_EDIT:
                tvName.setText(data.getStringExtra("data"));
                break;
            case REQUEST_CODE_EMAIL_NO_CARD:
                tvEmail.setText(data.getStringExtra("data"));
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The user's phone numbers. getPersonInfo and the phone editors store an ArrayList here, which
     * the casts in onClick rely on. The field stays null until the first successful profile reply
     * that includes a user, and buildCorphbInfo's plain branch needs it to be non-null.
     */
    List<String> phones;

    /**
     * Single handler for the rows wired in initViews. Rows that return edited text open an editor
     * with a request code, and onActivityResult then updates the row. The name, position,
     * department and card-only company rows are gated on userType 0; sex, birthday, mailbox,
     * phones, photo, back, logout and share are not.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        String birthday;
        switch (v.getId()) {
            case R.id.rl_sex:
                showGenderPicker();
                break;
            case R.id.rl_personal_msg_phone:
                intent = new Intent(this, ModifyPhoneActivity.class);
                intent.putExtra("deptCode", deptCode);
                intent.putStringArrayListExtra("phones", (ArrayList<String>) phones);
                intent.putExtra("data", buildCorphbInfo());
                startActivityForResult(intent, REQUEST_CODE_CARD_PHONE);
                break;
            case R.id.rl_birthday:
                // An empty birthday opens the picker at today's date instead of an empty value.
                birthday = tvBirthday.getText().toString().trim();
                if ("".equals(birthday)) {
                    birthday = DateUtil.getCurrentDate();
                }
                datePicker.show(birthday);
                break;
            case R.id.rl_personal_msg_birthday:
                birthday = tvPersonalMsgBirthday.getText().toString().trim();
                if ("".equals(birthday)) {
                    birthday = DateUtil.getCurrentDate();
                }
                datePicker.show(birthday);
                break;
            case R.id.rl_personal_msg_sex:
                showGenderPicker();
                break;
            // 跳转修改邮箱
            case R.id.rl_personal_msg_mailbox:  //邮箱
                intent = new Intent(this, CardDetalEditInfoActivity.class);
                intent.putExtra("data", buildCorphbInfo());
                intent.putExtra("type", "email");
                intent.putExtra("content", tvPersonalMsgMailbox.getText().toString());
                startActivityForResult(intent, REQUEST_CODE_EMAIL);
                break;
            // 跳转修改传真
            case R.id.rl_personal_msg_fax:   //传真
                if (userType == 0) {
                    intent = new Intent(this, CardDetalEditInfoActivity.class);
                    intent.putExtra("data", buildCorphbInfo());
                    intent.putExtra("type", "fax");
                    intent.putExtra("content", tvPersonalMsgFax.getText().toString());
                    startActivityForResult(intent, REQUEST_CODE_FAX);
                }
                break;
            // 跳转修改公司网址
            case R.id.rl_personal_msg_web:   //公司网址
                if (userType == 0) {
                    intent = new Intent(this, CardDetalEditInfoActivity.class);
                    intent.putExtra("data", buildCorphbInfo());
                    intent.putExtra("type", "web");
                    intent.putExtra("content", tvPersonalMsgWeb.getText().toString());
                    startActivityForResult(intent, REQUEST_CODE_WEB);
                }
                break;
            // 跳转修改邮编
            case R.id.rl_personal_msg_zip_cope:  //邮编
                if (userType == 0) {
                    intent = new Intent(this, CardDetalEditInfoActivity.class);
                    intent.putExtra("data", buildCorphbInfo());
                    intent.putExtra("type", "cope");
                    intent.putExtra("content", tvPersonalMsgZipCope.getText().toString());
                    startActivityForResult(intent, REQUEST_CODE_POST);
                }
                break;
            // 跳转修改公司地址
            case R.id.rl_personal_msg_address:   //公司地址
                if (userType == 0) {
                    intent = new Intent(this, CardDetalEditInfoActivity.class);
                    intent.putExtra("data", buildCorphbInfo());
                    intent.putExtra("type", "address");
                    intent.putExtra("content", tvPersonalMsgAddress.getText().toString());
                    startActivityForResult(intent, REQUEST_CODE_ADDRESS);
                }
                break;
            // 跳转修改职位
            case R.id.rl_position_card:  //职位
                if (userType == 0) {
                    intent = new Intent(this, CardDetalEditInfoActivity.class);
                    intent.putExtra("type", "position_card");
                    intent.putExtra("deptCode", deptCode);
                    intent.putExtra("content", tvPositionCard.getText().toString());
                    intent.putExtra("data", buildCorphbInfo());
                    startActivityForResult(intent, REQUEST_CODE_POSITION_CARD);
                }
                break;
            case R.id.rl_department_card:
                if (userType == 0) {
                    intent = new Intent(this, SelectDepartmentActivity.class);
                    intent.putExtra("deptCode", deptCode);
                    intent.putExtra("data", buildCorphbInfo());
                    startActivityForResult(intent, REQUEST_CODE_CARD_DEP);
                }
                break;
            case R.id.rl_department:
                if (userType == 0) {
                    intent = new Intent(this, SelectDepartmentActivity.class);
                    intent.putExtra("deptCode", deptCode);
                    intent.putExtra("data", buildCorphbInfo());
                    startActivityForResult(intent, REQUEST_CODE_DEP);
                }
                break;
            case R.id.rl_position:
                if (userType == 0) {
                    intent = new Intent(this, CardDetalEditInfoActivity.class);
                    intent.putExtra("type", "position");
                    intent.putExtra("deptCode", deptCode);
                    intent.putExtra("content", tvPosition.getText().toString());
                    intent.putExtra("data", buildCorphbInfo());
                    startActivityForResult(intent, REQUEST_CODE_POSITION);
                }
                break;
            case R.id.rl_name:
                if (userType == 0) {
                    intent = new Intent(this, CardDetalEditInfoActivity.class);
                    intent.putExtra("data", buildCorphbInfo());
                    intent.putExtra("type", "name");
                    intent.putExtra("content", tvName.getText().toString());
                    startActivityForResult(intent, REQUEST_CODE_EDIT);
                }
                break;
            case R.id.rl_mobile:
                intent = new Intent(this, ModifyPhoneActivity.class);
                intent.putStringArrayListExtra("phones", (ArrayList<String>) phones);
                intent.putExtra("data", buildCorphbInfo());
                intent.putExtra("deptCode", deptCode);
                startActivityForResult(intent, REQUEST_CODE_PHONE);
                break;
            case R.id.rl_personal_msg_phone_2:
                intent = new Intent(this, ModifyPhoneActivity.class);
                intent.putStringArrayListExtra("phones", (ArrayList<String>) phones);
                intent.putExtra("deptCode", deptCode);
                intent.putExtra("data", buildCorphbInfo());
                startActivityForResult(intent, REQUEST_CODE_CARD_PHONE);
                break;
            case R.id.rl_personal_msg_phone_3:
                intent = new Intent(this, ModifyPhoneActivity.class);
                intent.putStringArrayListExtra("phones", (ArrayList<String>) phones);
                intent.putExtra("deptCode", deptCode);
                intent.putExtra("data", buildCorphbInfo());
                startActivityForResult(intent, REQUEST_CODE_CARD_PHONE);
                break;
            case R.id.rl_photo:
                // The popup opens at once only when the camera is already allowed. Otherwise
                // onRequestPermissionsResult opens it after a grant.
                if (checkCameraPermission()) {
                    showAvatarPopup();
                }
                break;
            case R.id.rl_portrait:
                if (checkCameraPermission()) {
                    showAvatarPopup();
                }
                break;
            case R.id.iv_back:
                // 返回按钮
                finish();
                break;
            case R.id.tv_logout:   //退出帐户
                // The reply arrives in logout(BaseBean) below, which performs the local sign-out.
                logoutPresenter.logout();
                break;
            case R.id.itemShare:
                shareMiniProgram();
                break;
            default:
                break;

        }
    }

    /**
     * Drops the presenters and leaves EventBus, pairing the registration made in onCreate so that
     * no event reaches a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        userInfoPresenter = null;
        logoutPresenter = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * With no threadMode given, EventBus 3 calls this on the thread that posted the event; the
     * method name itself selects nothing. A profile refresh reloads the data and then closes the
     * screen with RESULT_OK.
     */
    @Subscribe
    public void onEventMainThread(PersonInfoRefreshEvent evt) {
        loadUserInfo();
        finishWithResult();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only one permission is requested here, so its result is at index 0. A grant goes
        // straight on to the photo popup that the earlier tap asked for.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                } else {
                    showAvatarPopup();
                }
                break;
        }
    }

    /**
     * Sets RESULT_OK before finishing so the caller can tell the profile changed. Logout, the
     * phone-editor logout and the refresh event all close the screen this way.
     */
    public void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 修改名片信息 组装原始名片信息
     */
    public CorphbInfo buildCorphbInfo() {
        // The copy is built from what the screen currently shows, not from the last server reply,
        // so edits already returned by editors are included. Card mode reads every card row. Plain
        // mode takes the phones from the phones list and sends the card-only fields as empty
        // strings.
        CorphbInfo corphbInfo = new CorphbInfo();
        if (getIntent().getStringExtra("msgType").equals("Card")) {
            corphbInfo.setUserName(tvNameCard.getText().toString());
            corphbInfo.setPosition(tvPositionCard.getText().toString());
            String phone1 = tvPersonalMsgPhone.getText().toString();
            String phone2 = tvPersonalMsgPhone2.getText().toString();
            String phone3 = tvPersonalMsgPhone3.getText().toString();
            corphbInfo.setMobilePhone(phone1);
            corphbInfo.setMobilePhone2(phone2);
            corphbInfo.setMobilePhone3(phone3);
            // Only the exact text "男" counts as male (1); "女", "未知" and an empty row all become 0.
            if (tvPersonalMsgSex.getText().equals("男")) {
                corphbInfo.setSex(1);
            } else {
                corphbInfo.setSex(0);
            }
            corphbInfo.setBirthday(tvPersonalMsgBirthday.getText().toString());
            corphbInfo.setFax(tvPersonalMsgFax.getText().toString());
            corphbInfo.setEmail(tvPersonalMsgMailbox.getText().toString());
            corphbInfo.setPostCode(tvPersonalMsgZipCope.getText().toString());
            corphbInfo.setWebSite(tvPersonalMsgWeb.getText().toString());
            corphbInfo.setAddress(tvPersonalMsgAddress.getText().toString());
            corphbInfo.setDeptName(tvDepartmentCard.getText().toString());
        } else {
            corphbInfo.setUserName(tvName.getText().toString());
            corphbInfo.setPosition(tvPosition.getText().toString());
            // Phones map by position: ["a"] gives mobilePhone a and mobilePhone2 "", with
            // mobilePhone3 left unset, while ["a","b"] gives a, b and "".
            if (phones.size() >= 1) {
                corphbInfo.setMobilePhone(phones.get(0));
            }
            if (phones.size() > 1) {
                corphbInfo.setMobilePhone2(phones.get(1));
                if (phones.size() > 2) {
                    corphbInfo.setMobilePhone3(phones.get(2));
                } else {
                    corphbInfo.setMobilePhone3("");
                }
            } else {
                corphbInfo.setMobilePhone2("");
            }
            if (tvSex.getText().equals("男")) {
                corphbInfo.setSex(1);
            } else {
                corphbInfo.setSex(0);
            }
            corphbInfo.setBirthday(tvBirthday.getText().toString());
            corphbInfo.setFax("");
            corphbInfo.setEmail("");
            corphbInfo.setPostCode("");
            corphbInfo.setWebSite("");
            corphbInfo.setAddress("");
            corphbInfo.setDeptName(tvDepartment.getText().toString());
        }
        return corphbInfo;
    }

    /**
     * Permission request code checked in onRequestPermissionsResult. No activity request uses 21.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 21;

    @Override
    public void logout(BaseBean bean) {
        // "000" clears the saved login state, token and credentials, stops the call listener
        // service, clears Global and closes with RESULT_OK. The SDK shutdown still runs after
        // finishWithResult, because finish only schedules the close. "006" goes to session-expired
        // handling, and any other code shows a failure toast.
        if (bean.getRespCode().equals("000")) {
            PreferenceUtil.setLoggedOut(this, true);
            PreferenceUtil.saveToken(PersonalMsgActivity.this, "");
            PreferenceUtil.saveLoginInfo(this, "", "", "");
            stopService(new Intent(PersonalMsgActivity.this, CallListenerService.class));
            Global.getGlobal().loginOut();
            MyApplication.getApplicationInstance().initialized = true;
            finishWithResult();
            SDKManager.getInstance(PersonalMsgActivity.this).shutdownClient();
        } else {
            if ("006".equals(bean.getRespCode())) {
                handleSessionExpired();
            } else {
                ToastUtil.show(this, "退出失败");
            }
        }
    }

    /**
     * The gender choice reuses the avatar popup layout and relabels its first two buttons as male
     * and female. It fills the single genderDialog created in initFromIntent, so it must not be
     * called before that. The content view is replaced on every call.
     */
    public void showGenderPicker() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_avatar_picture, null);
        TextView maleBtn = (TextView) contentView.findViewById(R.id.tv_photo);
        TextView femaleBtn = (TextView) contentView.findViewById(R.id.tv_image);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.tv_cancel);
        maleBtn.setText("男");
        femaleBtn.setText("女");
        cancelBtn.setOnClickListener(new PersonalMsgDialogCancelListener(this));
        maleBtn.setOnClickListener(new MaleSexClickListener(this));
        femaleBtn.setOnClickListener(new FemaleSexClickListener(this));
        cancelBtn.setOnClickListener(new PersonalMsgDialogDismissListener(this));
        genderDialog.setContentView(contentView);
        Window dialogWindow = genderDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        genderDialog.show();
    }

    /**
     * Sets the alpha of the given activity's whole window: 0.5 dims the screen behind a popup and
     * 1 restores it.
     */
    final void setWindowAlpha(float alpha, Activity mActivity) {
        WindowManager.LayoutParams layoutParams = mActivity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        mActivity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Upload progress dialog, created in handleCropResult and dismissed in setUserSelfAvatar or in
     * error. Because it is static, all instances of this screen share it.
     */
    private static ProgressDialog progressDialog;
    Dialog genderDialog;
    /**
     * Avatar loads show head_normal while loading and on failure, crop to fill the view, and cache
     * both the original and the resized image on disk.
     */
    RequestOptions avatarOptions = new RequestOptions().centerCrop().placeholder(R.drawable.head_normal)
            .error(R.drawable.head_normal).diskCacheStrategy(DiskCacheStrategy.ALL);

    @Override
    public void error(String message) {
        // Pending sex and birthday are dropped so that a later edit success cannot apply them. The
        // progress dialog is closed only if an upload was in flight. An empty message falls back
        // to the generic load-error string.
        pendingBirthday = null;
        pendingSex = null;
        if (isUploadingAvatar) {
            isUploadingAvatar = false;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showRes(this, R.string.common_load_error);
        } else {
            ToastUtil.show(this, message);
        }
    }

    /**
     * Part of the view interface; this screen ignores this reply.
     */
    @Override
    public void getMessagePersonInfo(PersonInfo person) {

    }

    /**
     * Part of the view interface; this screen ignores this reply.
     */
    @Override
    public void getRandomPwd(RandomPassword password) {

    }

    /**
     * Created again on each successful profile reply; REQUEST_CODE_PHONE results refresh it in
     * place.
     */
    PhoneNumberAdapter phoneAdapter;

    @Override
    public void getPersonInfo(PersonInfo person) {
        // On "000" the phone list is rebuilt from the three server fields with empty ones skipped,
        // so the positions close up: a, "", c gives ["a","c"]. A reply without a user leaves an
        // empty list and does not change the views.
        if ("000".equals(person.getRespCode())) {
            phones = new ArrayList<>();
            if (person.getUser() != null) {
                String phone1 = person.getUser().getMobilePhone();
                String phone2 = person.getUser().getMobilePhone2();
                String phone3 = person.getUser().getMobilePhone3();
                if (!TextUtils.isEmpty(phone1)) {
                    phones.add(phone1);
                }
                if (!TextUtils.isEmpty(phone2)) {
                    phones.add(phone2);
                }
                if (!TextUtils.isEmpty(phone3)) {
                    phones.add(phone3);
                }
                phoneAdapter = new PhoneNumberAdapter(phones);
                phoneList.setAdapter(phoneAdapter);

                String name = person.getUser().getUserName();
                String extensionNumber = person.getUser().getExtNo();
                String birthday = person.getUser().getBirthday();
                CorpFrameWork corpFrameWork = person.getUser().getCorpFrameWork();
                String deparment = "";
                if (corpFrameWork != null) {
                    deptCode = corpFrameWork.getDeptCode();
                    deparment = corpFrameWork.getDeptName();
                }
                String position = person.getUser().getPosition();

                String email = person.getUser().getEmail();
                // Card mode copies each non-empty server value into its card row, so an empty
                // value keeps whatever the row already shows. Sex is always rewritten, and any
                // value other than 1 or 0 is shown as unknown.
                if (getIntent().getStringExtra("msgType").equals("Card")) {
                    //设置名片头像
                    String path = person.getUser().cardUrl;
                    if (!TextUtils.isEmpty(path)) {
                        Glide.with(this).load(path).into(ivCardPerson);
                    }
                    if (!TextUtils.isEmpty(name)) {
                        tvNameCard.setText(name);
                    }
                    if (!TextUtils.isEmpty(phone1)) {
                        tvPersonalMsgPhone.setText(phone1);
                    }
                    if (!TextUtils.isEmpty(phone2)) {
                        tvPersonalMsgPhone2.setText(phone2);
                    }
                    if (!TextUtils.isEmpty(phone3)) {
                        tvPersonalMsgPhone3.setText(phone3);
                    }
                    if (!TextUtils.isEmpty(person.getUser().getBindingPhone())) {
                        tvPersonalMsgOnlineNumber.setText(person.getUser().getBindingPhone());
                    }
                    if (!TextUtils.isEmpty(extensionNumber)) {
                        tvPersonalMsgExtensionNumber.setText(extensionNumber);
                    }
                    if (person.getUser().getCorpglInfo() != null && !TextUtils.isEmpty(person.getUser().getCorpglInfo().getPbxPhone())) {
                        tvPersonalMsgPhoneNumber.setText(person.getUser().getCorpglInfo().getPbxPhone());
                    }
                    if (person.getUser().getSex() == 1) {
                        tvPersonalMsgSex.setText("男");
                    } else if (person.getUser().getSex() == 0) {
                        tvPersonalMsgSex.setText("女");
                    } else {
                        tvPersonalMsgSex.setText("未知");
                    }
                    if (!TextUtils.isEmpty(birthday)) {
                        tvPersonalMsgBirthday.setText(birthday);
                    }
                    if (!TextUtils.isEmpty(person.getUser().weixin)) {
                        tvPersonalMsgWeixin.setText(person.getUser().weixin);
                    }
                    if (!TextUtils.isEmpty(email)) {
                        tvPersonalMsgMailbox.setText(email);
                    }
                    if (!TextUtils.isEmpty(person.getUser().getFax())) {
                        tvPersonalMsgFax.setText(person.getUser().getFax());
                    }
                    if (!TextUtils.isEmpty(person.getUser().getWebSite())) {
                        tvPersonalMsgWeb.setText(person.getUser().getWebSite());
                    }
                    if (!TextUtils.isEmpty(person.getUser().getPostCode())) {
                        tvPersonalMsgZipCope.setText(person.getUser().getPostCode());
                    }
                    if (!TextUtils.isEmpty(person.getUser().addr)) {
                        tvPersonalMsgAddress.setText(person.getUser().addr);
                    }
                    if (!TextUtils.isEmpty(deparment)) {
                        tvDepartmentCard.setText(deparment);
                    }
                    if (!TextUtils.isEmpty(position)) {
                        tvPositionCard.setText(position);
                    }
                } else {
                    // Plain mode also refreshes the avatar. A new picture path is written into the
                    // global login user, so later screens and loadAvatar see it.
                    tvExtension.setText(person.getUser().getExtNo());
                    if (!TextUtils.isEmpty(person.getUser().getUserPic())) {
                        loginUser.getCorphbInfo().setUserPic(person.getUser().getUserPic());
                        Global.getGlobal().setLoginUser(loginUser);
                        Uri uri = Uri.parse(ApiConfig.baseUrl + "static/" + person.getUser().getUserPic());
                        Glide.with(PersonalMsgActivity.this).load(ApiConfig.baseUrl + "static/" + person.getUser().getUserPic()).apply(avatarOptions).into(ivAvatar);
                    }
                    if (person.getUser().getSex() == 1) {
                        tvSex.setText("男");
                    } else if (person.getUser().getSex() == 0) {
                        tvSex.setText("女");
                    } else {
                        tvSex.setText("未知");
                    }
                }
                // These plain rows are filled in both modes. An empty position hides the whole
                // position row, while the email row is set even when the value is empty.
                if (!TextUtils.isEmpty(name)) {
                    tvName.setText(name);
                }
                if (!TextUtils.isEmpty(birthday)) {
                    tvBirthday.setText(birthday);
                }
                if (!TextUtils.isEmpty(deparment)) {
                    tvDepartment.setText(deparment);
                }
                if (!TextUtils.isEmpty(position)) {
                    tvPosition.setText(position);
                    rlPosition.setVisibility(View.VISIBLE);
                } else {
                    rlPosition.setVisibility(View.GONE);
                }
                tvEmail.setText(email);
                // Only a user with cardStatus 1 can share. The user object is serialized to JSON
                // for shareMiniProgram, and any share image is handed to AvatarLoadTask on a new
                // background thread rather than the main thread.
                if (person.getUser().getCardStatus() == 1) {
                    Gson gson = new Gson();
                    shareInfoJson = gson.toJson(person.getUser());

                    String shareImage = person.getUser().shareImage;
                    if (!TextUtils.isEmpty(shareImage)) {
                        new Thread(new AvatarLoadTask(this, shareImage)).start();
                    }
                }
            }
        } else if (person.getRespCode().equals("006")) {
            // "006" means the session is no longer valid; any other code shows the server's
            // description.
            handleSessionExpired();
        } else {
            ToastUtil.show(this, person.getRespDesc());
        }
    }

    @Override
    public void setUserSelfAvatar(BaseBean bean) {
        // "006" goes to session-expired handling, and every other code shows the server's
        // description. The progress dialog shown by handleCropResult is then closed, so this must
        // run only after that dialog exists.
        if ("006".equals(bean.getRespCode())) {
            handleSessionExpired();
        } else if ("000".equals(bean.getRespCode())) {
            ToastUtil.show(this, bean.getRespDesc());
        } else {
            ToastUtil.show(this, bean.getRespDesc());
        }
        progressDialog.dismiss();
    }

    /**
     * Set to true by uploadAvatar and cleared by error, which uses it to decide whether the
     * progress dialog belongs to an upload.
     */
    boolean isUploadingAvatar;

    /**
     * 个人信息裁剪头像并上传回调
     */
    private void handleCropResult(Intent data) {
        // The cropper was asked for return-data, so the cropped bitmap arrives under the "data"
        // extra. Without extras, nothing is shown or uploaded.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap bitmap = extras.getParcelable("data");
            bitmap = ImageUtils.scaleBitmap(bitmap, 4f);
            byte[] buf = ImageUtils.toByteArray(bitmap);
            if (getIntent().getStringExtra("msgType").equals("Card")) {
                // The preview is decoded from the same bytes that are uploaded, sized to 80dp on
                // each side, so the user sees what is sent.
                ivAvatarCard.setImageBitmap(ImageUtils.decodeBitmap(buf, ScreenUtils.dpToPx(this, 80f), ScreenUtils.dpToPx(this, 80f)));
            } else {
                ivAvatar.setImageBitmap(ImageUtils.decodeBitmap(buf, ScreenUtils.dpToPx(this, 80f), ScreenUtils.dpToPx(this, 80f)));
            }
            progressDialog = ProgressDialog.show(this, null, "正在上传图片，请稍候...");
            // NO_WRAP produces one Base64 line without newlines; for example, bytes 1, 2, 3 become
            // "AQID".
            String imageStr = new String(Base64.encode(buf, Base64.NO_WRAP));
            uploadAvatar(imageStr);
        }
    }

    /**
     * Sex and birthday waiting for server confirmation. editMember copies the non-empty ones to
     * the rows on success, and both editMember and error reset them to null.
     */
    String pendingBirthday, pendingSex;

    @Override
    public void editMember(BaseBean bean) {
        // Only on "000" are the pending values written, to the card rows or the plain rows
        // depending on msgType, and RefreshEvent2 is posted for other subscribers. Any other code
        // shows the server's description.
        if ("000".equals(bean.getRespCode())) {
            if (!TextUtils.isEmpty(pendingBirthday)) {
                if (getIntent().getStringExtra("msgType").equals("Card")) {
                    tvPersonalMsgBirthday.setText(pendingBirthday);
                } else {
                    tvBirthday.setText(pendingBirthday);
                }
            }
            if (!TextUtils.isEmpty(pendingSex)) {
                if (getIntent().getStringExtra("msgType").equals("Card")) {
                    tvPersonalMsgSex.setText(pendingSex);
                } else {
                    tvSex.setText(pendingSex);
                }
            }
            EventBus.getDefault().post(new RefreshEvent2());
        } else {
            ToastUtil.show(this, bean.getRespDesc());
        }
        pendingBirthday = null;
        pendingSex = null;
    }

    /**
     * 上传头像
     */
    public void uploadAvatar(String avatarStr) {
        // Set before the request so that a failure reported to error can close the progress
        // dialog.
        isUploadingAvatar = true;
        userInfoPresenter.queryPersonRecord("1", avatarStr);
    }

    /**
     * 裁剪图片
     */
    public void startImageCrop(Uri selectedImage) {
        // Asks the system cropper for a 1:1 crop scaled to 300 by 300 pixels. The result comes
        // back inside the result intent rather than as a saved file, and handleCropResult reads it
        // under REQUEST_CODE_CROP_PHOTO.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(selectedImage, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        int size = 300;
        intent.putExtra("outputX", size); // 输出图片大小
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CODE_CROP_PHOTO);
    }

    final void updateMemberInfo(String name, String email, String fax, String web, String postCode,
                                String address, int sex, String dptName, String birthday, String extensionNumber, String businessPhone, String homePhone, String mobilePhone) {
        // Only the user id, the sex as text (1 becomes "1") and dptName reach the presenter; every
        // other slot is sent as null. editMember above is the IEditMemberView method that applies
        // the pending values on success.
        avatarPresenter.editMember(loginUser.getCorphbInfo().getUserId(), name, null, null, null, null, null, null, String.valueOf(sex), dptName, null, null,
                null, null, null);
    }

}
