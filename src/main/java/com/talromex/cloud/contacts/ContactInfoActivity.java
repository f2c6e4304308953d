/*
 * Shows one contact's details, either as a pager with a details tab and a call-history tab or, for
 * an unknown number, as a single call-history fragment in its own container. onCreate runs
 * parseIntent, which picks a branch by the "openContactInfoWay" extra to gather phone numbers, the
 * avatar and one shared argument Bundle for the fragments; initView then builds the pages and
 * refreshName fills the title. Two presenters answer through callbacks: getPersonInfo handles the
 * person lookup and isInBlack the blacklist status. Each callback writes new keys into the same
 * Bundle and hands it to the fragments again. Local broadcasts and EventBus events update the
 * blacklist label and the name while the screen lives, and onDestroy removes both registrations.
 */
package com.talromex.cloud.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.presenter2.BlacklistPresenter;
import app.presenter2.PersonInfoPresenter;

import com.annotation.base.BaseBean;
import com.bumptech.glide.Glide;
import com.greendao.gen.ContactBeanDao;
import com.library.utils.ActivityManager2;
import com.talromex.bean.LinkmanInfo;
import com.talromex.cloud.LoginActivity;
import com.talromex.cloud.MyApplication;
import com.talromex.cloud.R;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CardBoxInfo;
import com.talromex.entity.CorpglInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;
import com.talromex.entity.mvpResponse.PersonInfo;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.iview.IBlackView;
import com.talromex.iview.IPersonInfoView;
import com.talromex.util.contact.LocalContactSearcher;
import com.talromex.util.LogUtil;
import com.talromex.util.StringUtil;
import com.talromex.util.ToastUtil;
import com.talromex.view.TabViewPager;
import com.talromex.view.ZQRoundOvalImageView;
import com.talromex.widget.RoundedImageView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.event.FrequentRefreshEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.AbstractDao;

/**
 * Activity that is also its own click listener for the back area and the view callback target of
 * both presenters it creates, so every network result arrives in the methods below.
 */
public class ContactInfoActivity extends RxAppCompatActivity implements View.OnClickListener, IBlackView,IPersonInfoView {
    @BindView(R.id.ll_conversation_back)
    LinearLayout llConversationBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.pageView)
    TabViewPager pageView;
    @BindView(R.id.riv_card)
    public RoundedImageView ivCard;
    @BindView(R.id.tv_avatar)
    ZQRoundOvalImageView tvAvatar;
    @BindView(R.id.tv_avatar_bg)
    View tvAvatarBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.is_add_black)
    TextView tvIsAddblack;
    @BindView(R.id.rl_backInfo)
    RelativeLayout rlBackInfo;
    /**
     * First number gathered for the contact; refreshName also falls back to it as the displayed
     * name when the call record carries no user name.
     */
    String primaryPhone; // 绑定电话
    /**
     * Numbers collected by parseIntent, added in the same order they are appended to phoneBuffer.
     */
    List<String> phoneList = new ArrayList<>();
    /**
     * Numbers joined with a trailing comma after each one; parseIntent strips the final comma to
     * form bindPhone, e.g. "100," plus "200," gives "100,200".
     */
    private StringBuffer phoneBuffer = new StringBuffer();
    /**
     * Filled from the CorphbInfo user id in the company-structure branch or from the card info in
     * the card branch; stays empty otherwise.
     */
    private String contactUserId = "";
    String userId; // 用户ID
    private Corpinhb corpContact;
    private CorphbInfo corphbInfo;

    /**
     * Read from the "openContactInfoWay" extra with 1 as the default; parseIntent, initView,
     * refreshName, onResume and getPersonInfo all branch on this value.
     */
    private int openWay; // 打开联系人详情界面的方式
    /**
     * Comma-joined numbers (or a single number) handed to the fragments under "bindPhone" and used
     * for the blacklist query; getPersonInfo overwrites it with the looked-up mobile phone.
     */
    private String bindPhone; // 要搜索的手机号
    String cardId; // 名片id
    private String corpFrameworkName; // 公司架构名称
    /**
     * Passed to the fragments as "cardStatus"; set to 1 in the card branch and copied from the
     * "CardStatus" extra in the default branch.
     */
    private int cardStatus; // 名片状态
    private CorphbInfo callUserInfo;
    private CallInfo noCallInfo;
    /**
     * Starts from the "userType" extra, is forced to 5 or 1 by some branches, and decides in
     * initView whether the unknown-number layout is used; checkBlack sends it to the server as
     * text.
     */
    private int userType = 0; // 联系人类型，0 为未知联系人，5 为企业联系人
    String userTypeText;

    /**
     * Pages of the pager; the adapter reads this list directly, so a page only appears once it has
     * been added before setAdapter is called.
     */
    private List<Fragment> fragments = new ArrayList<>();
    ContatcInfoFragement infoFragment = new ContatcInfoFragement();
    ContatcCallHistoryFragment callHistoryFragment = new ContatcCallHistoryFragment();
    /**
     * Separate call-history instance placed into the unknown-user container by a fragment
     * transaction, never into the pager, and only when userType is 0.
     */
    private ContatcCallHistoryFragment unknownUserFragment = new ContatcCallHistoryFragment();
    @BindView(R.id.fragment_unknow_user)
    FrameLayout fragmentUnknewUser;
    /**
     * Set by isInBlack to 1, 2 or 3 from the returned status text; 0 means no answer has arrived
     * yet.
     */
    public int blackStatus = 0; // 黑名单状态，0 为尚未获取
    /**
     * Makes onResume start the blacklist query only once, not on every return to the screen.
     */
    boolean firstResume = true;
    private String deptName;
    BlacklistPresenter personInfoPresenter;
    PersonInfoPresenter blackPresenter;
    private ContactActionReceiver refreshReceiver;
    /**
     * Logged-in user captured when the activity object is created; its user type and user id drive
     * tab hiding, the blacklist label text and local contact deletion.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * The one Bundle passed to every fragment; parseIntent and the callbacks keep adding keys to
     * this same object and call setArguments again after each change.
     */
    Bundle arguments;
    @BindView(R.id.rl_info_title)
    RelativeLayout rlInfoTitle;

    /**
     * Glide options for server-side avatars: centre crop, the default avatar drawable both while
     * loading and on failure, and disk caching of all versions; the card-box avatar and the avatar
     * in getPersonInfo load without these options.
     */
    com.bumptech.glide.request.RequestOptions avatarOptions = new com.bumptech.glide.request.RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.bg_default_avatar)
            .error(R.drawable.bg_default_avatar)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_info);
        // Binding must come before parseIntent, because parseIntent already loads images into
        // tvAvatar and ivCard and toggles their visibility.
        ButterKnife.bind(this);
        ActivityManager2.getInstance().addActivity(this);
        // Both presenters are built before parseIntent, since its branch for openWay 8 and its
        // default branch can call checkBlack at once.
        blackPresenter = new PersonInfoPresenter(this);
        personInfoPresenter = new BlacklistPresenter(this);
        registerReceiver2();
        // parseIntent sets openWay, userType and the fragment arguments, which initView and
        // refreshName read, so it has to run first.
        parseIntent();
        initView();
        refreshName();
        setListeners();
        // Registration pairs with the unregister call in onDestroy; events of type LinkmanInfo
        // then reach getEventBus.
        EventBus.getDefault().register(this);
    }

    /**
     * 意图解析
     */
    private void parseIntent() {
        // Login user's type as text; initView compares it with "4" to hide the tab row and drop
        // the call-history page.
        userTypeText = String.valueOf(loginUser.getCorphbInfo().getUserType());
        cardId = getIntent().getStringExtra("cardId");
        arguments = new Bundle();
        // Missing extra gives 1, which lands in the default branch below and triggers the
        // blacklist query on first resume.
        openWay = getIntent().getIntExtra("openContactInfoWay", 1);
        userType = getIntent().getIntExtra("userType", 0);
        arguments.putInt("openWay", openWay);
        getIntent().getStringExtra("deptName");
        bindPhone = getIntent().getStringExtra("bindPhoneCallList");
        LogUtil.debug("openWay", openWay + "");
        // Enterprise contact: numbers come from the Corpinhb extra's extension, first mobile and
        // PBX fields, each added only when not null, and userType becomes 5.
        if (openWay == 5) { // 企业联系人
            corpContact = (Corpinhb) getIntent().getSerializableExtra("corpinhb");
            if (null != primaryPhone) {
                phoneBuffer.append(primaryPhone + ",");
            }
            phoneBuffer.append(primaryPhone + ",");
            phoneList.add(primaryPhone);
            if (null != corpContact.getExtPhone()) {
                phoneList.add(corpContact.getExtPhone());
                phoneBuffer.append(corpContact.getExtPhone() + ",");
            }
            if (null != corpContact.getMobilePhone1()) {
                phoneList.add(corpContact.getMobilePhone1());
                phoneBuffer.append(corpContact.getMobilePhone1() + ",");
            }
            if (null != corpContact.getPbxPhone()) {
                phoneList.add(corpContact.getPbxPhone());
                phoneBuffer.append(corpContact.getPbxPhone() + ",");
            }
            // Drops the last comma from the joined numbers, e.g. "100,200," becomes "100,200".
            bindPhone = phoneBuffer.substring(0, phoneBuffer.length() - 1);
            arguments.putSerializable("corpinhb", corpContact);
            // infoFragment is given the Bundle before "bindPhone" is put, and the key is then
            // added to that same Bundle object.
            infoFragment.setArguments(arguments);
            arguments.putString("bindPhone", bindPhone);
            callHistoryFragment.setArguments(arguments);
            userType = 5;
        } else if (openWay == 3) { // 公司架构
            corphbInfo = (CorphbInfo) getIntent().getSerializableExtra("corphbInfo");
            cardStatus = corphbInfo.getCardStatus();
            corpFrameworkName = getIntent().getStringExtra("corpFrameWorkName");
            // A contact without a user id gets an empty bindPhone and no numbers or avatar.
            if (TextUtils.isEmpty(corphbInfo.getUserId())) {
                bindPhone = "";
            } else {
                primaryPhone = corphbInfo.getBindingPhone();
                if (null != primaryPhone) {
                    phoneBuffer.append(primaryPhone + ",");
                }
                phoneList.add(primaryPhone);
                if (null != corphbInfo.getExtNo()) {
                    phoneList.add(corphbInfo.getExtNo());
                    phoneBuffer.append(corphbInfo.getExtNo() + ",");
                }
                if (null != corphbInfo.getHomePhone()) {
                    phoneList.add(corphbInfo.getHomePhone());
                    phoneBuffer.append(corphbInfo.getHomePhone() + ",");
                }
                if (null != corphbInfo.getMobilePhone()) {
                    phoneList.add(corphbInfo.getMobilePhone());
                    phoneBuffer.append(corphbInfo.getMobilePhone() + ",");
                }
                if (null != corphbInfo.getMobilePhone2()) {
                    phoneList.add(corphbInfo.getMobilePhone2());
                    phoneBuffer.append(corphbInfo.getMobilePhone2() + ",");
                }
                if (null != corphbInfo.getOfficePhone()) {
                    phoneList.add(corphbInfo.getOfficePhone());
                    phoneBuffer.append(corphbInfo.getOfficePhone() + ",");
                }
                if(corphbInfo.getUserPic() != null) {
                    // Avatar address is the API base URL plus "static/" plus the stored picture
                    // path.
                    Uri uri = Uri.parse(ApiConfig.BASE_URL + "static/" + corphbInfo.getUserPic());
                    Glide.with(this).load(uri).apply(avatarOptions).into(tvAvatar);
                }
                // The empty check keeps substring from being called with an end index of -1 when
                // no number was appended, which would throw; an empty buffer simply gives an empty
                // bindPhone.
                if (!"".equals(phoneBuffer.toString())) {
                    bindPhone = phoneBuffer.substring(0, phoneBuffer.length() - 1);
                } else {
                    bindPhone = phoneBuffer.toString();
                }
            }
            arguments.putSerializable("corphbInfo", corphbInfo);
            arguments.putString("deptName", corpFrameworkName);
            infoFragment.setArguments(arguments);
            arguments.putString("bindPhone", bindPhone);
            callHistoryFragment.setArguments(arguments);
            unknownUserFragment.setArguments(arguments);
            // userType 1 here means the pager layout is used rather than the unknown-number
            // container.
            contactUserId = corphbInfo.getUserId();
            userType = 1;
        } else if (openWay == 6) { // 名片
            // Business card: nothing in this branch appends to phoneBuffer, so bindPhone below
            // always ends up empty.
            cardId = getIntent().getStringExtra("cardId");
            cardStatus = 1;
            corpFrameworkName = getIntent().getStringExtra("corpFrameWorkName");
            arguments.putString("userId", cardId);
            if (null != getIntent().getExtras()) {
                CardBoxInfo parcelable = getIntent().getExtras().getParcelable("cardboxinfo");
                if (parcelable != null) {
                    CardBoxInfo.CardInfoBean cardInfo = parcelable.getCardInfo();

                    // Avatar and thumbnail are applied in order, so when both exist the thumbnail
                    // wins: ivCard stays visible and tvAvatar is hidden again.
                    if (null != cardInfo.getAvatarUrl()) {
                        Glide.with(this).load(cardInfo.getAvatarUrl()).into(tvAvatar);
                        ivCard.setVisibility(View.GONE);
                        tvAvatar.setVisibility(View.VISIBLE);
                    }
                    if (null != cardInfo.getThumbnailUrl()) {
                        Glide.with(this).load(cardInfo.getThumbnailUrl()).into(ivCard);
                        ivCard.setVisibility(View.VISIBLE);
                        tvAvatarBg.setVisibility(View.GONE);
                        tvAvatar.setVisibility(View.GONE);
                    }
                    contactUserId = cardInfo.getUserId();
                    arguments.putParcelable("cardboxinfo", parcelable);
                    arguments.putString("deptName", corpFrameworkName);
                    infoFragment.setArguments(arguments);

                }
            }
            // Same trailing-comma trim as the company-structure branch, guarded against an empty
            // buffer.
            if (!"".equals(phoneBuffer.toString())) {
                bindPhone = phoneBuffer.substring(0, phoneBuffer.length() - 1);
            } else {
                bindPhone = phoneBuffer.toString();
            }
            arguments.putString("bindPhone", bindPhone);
            callHistoryFragment.setArguments(arguments);
            unknownUserFragment.setArguments(arguments);
            userType = 1;
        } else if (openWay == 8) {
            // With a user id the screen waits for the remote lookup, and getPersonInfo builds the
            // tabs; without one it searches local contacts by the CorphbInfo user name.
            userId = getIntent().getStringExtra("userId");
            corphbInfo = (CorphbInfo) getIntent().getSerializableExtra("corphbInfo");
            if (!TextUtils.isEmpty(userId)) {
                checkBlack(userId, userType);// 查询联系人信息，后台返回无此用户的话删除已保存的联系人
            } else { // 没有 userId 时在本地查找，查到则显示，查不到提示信息并删除
                List<?> contactDatas = LocalContactSearcher.search(this, corphbInfo.getUserName());
                // No local match: show a message, delete saved contact rows whose Remark is the
                // login user's id and whose Name equals userId, and post FrequentRefreshEvent so
                // listeners reload.
                if (contactDatas.size() == 0) {
                    ToastUtil.show(this, "无此用户");
                    AbstractDao dao = MyApplication.getApplicationInstance().getDaoSession().getContactBeanDao();
                    List infoList = dao.queryBuilder().where(ContactBeanDao.Properties.Remark.eq(loginUser.getCorphbInfo().getUserId()),
                            ContactBeanDao.Properties.Name.eq(userId)).list();
                    if (null != infoList && infoList.size() > 0) {
                        dao.deleteInTx(infoList);
                    }
                    EventBus.getDefault().post(new FrequentRefreshEvent());
                } else {
                    // Local match found: the tabs are built here because initView skips pager
                    // setup when openWay is 8.
                    arguments.putSerializable("corphbInfo", corphbInfo);
                    arguments.putString("bindPhone", corphbInfo.getMobilePhone());
                    infoFragment.setArguments(arguments);
                    callHistoryFragment.setArguments(arguments);
                    fragments.add(infoFragment);
                    fragments.add(callHistoryFragment);
                    String[] data = {"详情", "通话记录"};
                    // Each tab title gets half the screen width, e.g. 540 px on a 1080 px wide
                    // display.
                    pageView.setTabTitles(data, getResources().getDisplayMetrics().widthPixels / 2);
                    pageView.setAdapter(new ContactPagerAdapter(getSupportFragmentManager()));
                }

            }

        } else if (openWay == 7) {
            // Only the mobile phone becomes bindPhone here; corpFrameworkName is not read from the
            // intent in this branch, so "deptName" receives whatever the field already holds.
            corphbInfo = (CorphbInfo) getIntent().getSerializableExtra("corphbInfo");
            if (null != corphbInfo) {
                if (!StringUtil.isEmpty(corphbInfo.getUserPic())) {
                    Uri uri = Uri.parse(ApiConfig.BASE_URL + "static/" + corphbInfo.getUserPic());
                    Glide.with(this).load(uri).apply(avatarOptions).into(tvAvatar);
                }
                bindPhone = corphbInfo.getMobilePhone();
                userType = 1;
                arguments.putSerializable("corphbInfo", corphbInfo);
                arguments.putString("deptName", corpFrameworkName);
                infoFragment.setArguments(arguments);
                arguments.putString("bindPhone", bindPhone);
                callHistoryFragment.setArguments(arguments);
            }
        } else {
            // Default branch for openWay 1 and any other value: the contact comes from a
            // "callInfo" CorphbInfo extra, otherwise from a "noCallInfo" CallInfo record.
            callUserInfo = (CorphbInfo) getIntent().getSerializableExtra("callInfo");
            int intExtraCardStatus = getIntent().getIntExtra("CardStatus",0);
            // Card status 1 swaps the name and avatar for the card image and starts the remote
            // person lookup by the caller's user id.
            if(intExtraCardStatus == 1) {
                tvName.setVisibility(View.GONE);
                tvAvatar.setVisibility(View.GONE);
                tvAvatarBg.setVisibility(View.GONE);
                ivCard.setVisibility(View.VISIBLE);
                checkBlack(callUserInfo.getUserId(), userType);// 查询联系人信息，后台返回无此用户的话删除已保存的联系人
            }
            cardStatus = intExtraCardStatus;
            if (callUserInfo != null) {
                primaryPhone = callUserInfo.getBindingPhone();
                // The binding phone and its comma are appended without a check, so the buffer
                // always has a trailing comma and the substring below needs no empty guard.
                phoneBuffer.append(primaryPhone).append(",");
                phoneList.add(primaryPhone);
                if (null != callUserInfo.getExtNo()) {
                    phoneList.add(callUserInfo.getExtNo());
                    phoneBuffer.append(callUserInfo.getExtNo()).append(",");
                }

                if (null != callUserInfo.getHomePhone()) {
                    phoneList.add(callUserInfo.getHomePhone());
                    phoneBuffer.append(callUserInfo.getHomePhone()).append(",");
                }
                if (null != callUserInfo.getMobilePhone()) {
                    phoneList.add(callUserInfo.getMobilePhone());
                    phoneBuffer.append(callUserInfo.getMobilePhone()).append(",");
                }
                if (null != callUserInfo.getMobilePhone2()) {
                    phoneList.add(callUserInfo.getMobilePhone2());
                    phoneBuffer.append(callUserInfo.getMobilePhone2()).append(",");
                }
                if (null != callUserInfo.getOfficePhone()) {
                    phoneList.add(callUserInfo.getOfficePhone());
                    phoneBuffer.append(callUserInfo.getOfficePhone()).append(",");
                }
                if(callUserInfo.getUserPic() != null) {
                    Uri uri = Uri.parse(ApiConfig.BASE_URL + "static/" + callUserInfo.getUserPic());
                    Glide.with(this).load(uri).apply(avatarOptions).into(tvAvatar);
                }

                // Trims the final comma, e.g. "100,200," gives "100,200".
                bindPhone = phoneBuffer.substring(0, phoneBuffer.length() - 1);
                arguments.putSerializable("corphbInfo", callUserInfo);
                arguments.putString("deptName", corpFrameworkName);
                infoFragment.setArguments(arguments);
                arguments.putString("bindPhone", bindPhone);
                callHistoryFragment.setArguments(arguments);
                unknownUserFragment.setArguments(arguments);
                if(callUserInfo.getUserPic() != null) {
                    Uri uri = Uri.parse(ApiConfig.BASE_URL + "static/" + callUserInfo.getUserPic());
                    Glide.with(this).load(uri).apply(avatarOptions).into(tvAvatar);
                }



                arguments.putString("deptName", corpFrameworkName);
                infoFragment.setArguments(arguments);
                callHistoryFragment.setArguments(arguments);
                unknownUserFragment.setArguments(arguments);
            } else {
                // No caller profile: the other party's number comes from the call record instead.
                noCallInfo = (CallInfo) getIntent().getSerializableExtra("noCallInfo");
                // Flag 2 takes the caller side, any other flag the called side; e.g. flag 2 with
                // caller "300" sets primaryPhone and bindPhone to "300".
                if (2 == noCallInfo.getCallFlag()) { // 接听
                    primaryPhone = noCallInfo.getCaller();
                    bindPhone = noCallInfo.getCaller();
                    deptName = noCallInfo.getDeptName();
                } else {
                    primaryPhone = noCallInfo.getCalled();
                    bindPhone = noCallInfo.getCalled();
                    deptName = noCallInfo.getDeptName();
                }
                arguments.putSerializable("noCallInfo", noCallInfo);
                arguments.putString("deptName", corpFrameworkName);
                arguments.putString("bindPhone",bindPhone);
                infoFragment.setArguments(arguments);
                callHistoryFragment.setArguments(arguments);
                unknownUserFragment.setArguments(arguments);
                // Only the value seen by the fragments changes to 4; the openWay field keeps its
                // own value.
                arguments.putInt("openWay", 4);
            }
        }
        // This local variable shadows the field and re-reads the "corphbInfo" extra, so "userId"
        // is put only when the intent carried that extra, whatever branch ran.
        CorphbInfo corphbInfo = (CorphbInfo) getIntent().getSerializableExtra("corphbInfo");
        arguments.putInt("cardStatus", cardStatus);
        arguments.putInt("userType", userType);
        if (null != corphbInfo) {
            arguments.putString("userId", corphbInfo.getUserId());
        }
        arguments.putString("deptName", corpFrameworkName);
        // Final setArguments, after the keys shared by every branch have been added.
        infoFragment.setArguments(arguments);
    }

    private void refreshName() {
        // Chooses the title text by openWay; 3 and 6 read the CorphbInfo field, which the card
        // branch does not set, so the name stays unset there.
        switch (openWay) {
            case 3:
            case 6:
                if (null != corphbInfo) {
                    tvName.setText(corphbInfo.getUserName());
                }
                break;
            case 5:
                tvName.setText(corpContact.getUserName());
                break;
            case 7:
                if (corphbInfo != null) {
                    tvName.setText(corphbInfo.getUserName());
                    if (!StringUtil.isEmpty(corphbInfo.getUserPic())) {
                        Uri uri = Uri.parse(ApiConfig.BASE_URL + "static/" + corphbInfo.getUserPic());
                        // The avatar is loaded again here, on top of the load parseIntent already
                        // started for openWay 7.
                        Glide.with(this).load(uri).apply(avatarOptions).into(tvAvatar);
                    }
                }
                break;
            case 8:
                tvName.setText(corphbInfo.getUserName());
                break;
            default:
                // Name order is the call profile's user name, then primaryPhone.
                if (callUserInfo != null) {
                    String userName = callUserInfo.getUserName();
                    if (callUserInfo.getUserName() != null) {
                        userName = callUserInfo.getUserName();
                    } else {
                        userName = primaryPhone;
                    }
                    tvName.setText(userName);
                } else {
                    // Unknown number shows the number itself; otherwise the call record's user
                    // name, falling back to bindPhone when that name is null.
                    if (userType == 0) {
                        tvName.setText(bindPhone);
                    } else {
                        if (noCallInfo.getCallUserName() != null) {
                            tvName.setText(noCallInfo.getCallUserName());
                        } else {
                            tvName.setText(bindPhone);
                        }
                    }
                }
        }
    }

    private void initView() {
        // Builds the pager for every openWay except 8, which gets its pages later from parseIntent
        // or getPersonInfo.
        ivCard.setCornerRadius(10);
        pageView.initTabs();
        if (openWay != 8) {
            fragments.add(infoFragment);
            // Card view shows only the details page and no tab row.
            if (openWay == 6) {
                pageView.hideTabContainer();
            } else {
                // Login users of type "4" also see only the details page, with the tab row hidden.
                if (userTypeText.equals("4")) {
                    pageView.hideTabContainer();
                } else {
                    fragments.add(callHistoryFragment);
                }
                String[] data = {"详情", "通话记录"};
                pageView.setTabTitles(data, getResources().getDisplayMetrics().widthPixels / 2);
            }
            pageView.setOffscreenPageLimit(0);
            pageView.setAdapter(new ContactPagerAdapter(getSupportFragmentManager()));
        }
        if (openWay != 8) {
            // userType 0 hides the pager and puts unknownUserFragment into the unknown-user
            // container; any other type shows the pager.
            if (userType == 0) { // 未知号码
                pageView.setVisibility(View.GONE);
                fragmentUnknewUser.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_unknew_user, unknownUserFragment).commit();
            } else {
                pageView.setVisibility(View.VISIBLE);
                fragmentUnknewUser.setVisibility(View.GONE);
            }
        }

    }

    private void registerReceiver2() {
        // Listens on the local broadcast manager for a call-list refresh and for blacklist and
        // custom-add results; onDestroy unregisters it.
        refreshReceiver = new ContactActionReceiver();
        IntentFilter intentFilter = new IntentFilter("refresh_calllist_action");
        intentFilter.addAction("sing_add_black_faile");
        intentFilter.addAction("sing_add_black_succse");
        intentFilter.addAction("sing_add_custom_succse");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, intentFilter);
    }

    private void setListeners() {
        llConversationBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back area is registered with this listener, and it closes the screen.
        int id = view.getId();
        if (id == R.id.ll_conversation_back) {
            finish();
        }
    }

    /**
     * Pager adapter backed by the activity's fragments list; getItem hands back the prepared
     * instances instead of creating new ones, so their arguments set earlier are the ones shown.
     */
    class ContactPagerAdapter extends FragmentStatePagerAdapter {

        public ContactPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    /**
     * Any posted LinkmanInfo event replaces the displayed name with the event's user name.
     */
    @Subscribe
    public void getEventBus(LinkmanInfo event) {
        tvName.setText(event.getUserName());
    }

    /**
     * Reacts to local broadcasts: refresh only logs, blacklist success and failure toggle the
     * label and the "addStatus" argument, and a custom-add result is handed to
     * ContactInfoUpdateTask.
     */
    class ContactActionReceiver extends BroadcastReceiver {
        final ContactInfoActivity activity = ContactInfoActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refresh_calllist_action".equals(intent.getAction())) {
                LogUtil.info("action", "ContactInfoActivity : refresh");

            } else if ("sing_add_black_succse".equals(intent.getAction())) {
                // The label text is replaced only when the login user's type is 0; other types
                // keep whatever text the label already holds.
                if (loginUser.getCorphbInfo().getUserType() == 0) {
                    tvIsAddblack.setText("已被加入黑名单");
                }
                tvIsAddblack.setVisibility(View.VISIBLE);
                // addStatus 1 after a successful blacklist add and 0 after a failure; the same
                // Bundle is handed to all three fragments again.
                arguments.putInt("addStatus", 1);
                infoFragment.setArguments(arguments);
                callHistoryFragment.setArguments(arguments);
                unknownUserFragment.setArguments(arguments);
            } else if ("sing_add_black_faile".equals(intent.getAction())) {
                tvIsAddblack.setVisibility(View.GONE);
                arguments.putInt("addStatus", 0);
                infoFragment.setArguments(arguments);
                callHistoryFragment.setArguments(arguments);
                unknownUserFragment.setArguments(arguments);
            } else if ("sing_add_custom_succse".equals(intent.getAction())) {
                // The update task receives this receiver and the intent, and is run on the UI
                // thread through runOnUiThread.
                ContactInfoActivity.this.runOnUiThread(new ContactInfoUpdateTask(this, intent));
            }
        }
    }

    /**
     * Starts the person lookup on the PersonInfoPresenter held in blackPresenter, sending userType
     * as text (1 becomes "1"); callers pass a user id as phone.
     */
    private void checkBlack(String phone, int userType) {
        blackPresenter.queryPersonInfoByLifecycle(phone,userType+"");
    }


    @Override
    public void getPersonInfo(PersonInfo personInfo) {
        // Only the "000" code builds the contact; "006" sends the user to login and finishes every
        // activity, and any other code shows the response description.
        if ("000".equals(personInfo.getRespCode())) {
            if (null != personInfo.getUser()) {
                String mobilePhone = personInfo.getUser().getMobilePhone();
                String mobilePhone2 = personInfo.getUser().getMobilePhone2();
                String mobilePhone3 = personInfo.getUser().getMobilePhone3();
                String officePhone = personInfo.getUser().getOfficePhone();
                String userId = personInfo.getUser().getUserId();
                String userType = String.valueOf(personInfo.getUser().getUserType());
                // Copies the server user's numbers, ids, department, personal details and card
                // status into a fresh CorphbInfo that becomes the fragments' "corphbInfo"
                // argument.
                CorphbInfo corphbInfoo = new CorphbInfo();
                corphbInfoo.setMobilePhone(mobilePhone);
                corphbInfoo.setMobilePhone2(mobilePhone2);
                corphbInfoo.setMobilePhone3(mobilePhone3);
                corphbInfoo.setOfficePhone(officePhone);
                corphbInfoo.setUserId(userId);
                corphbInfoo.setUserType(Integer.valueOf(userType));
                corphbInfoo.setBindingPhone(personInfo.getUser().getBindingPhone());
                corphbInfoo.setExtNo(personInfo.getUser().getExtNo());
                CorpglInfo corpglInfo = personInfo.getUser().getCorpglInfo();
                corphbInfoo.setEntId(personInfo.getUser().getEntId());
                if (corpglInfo != null) {
                    corphbInfoo.setPbxPhone(corpglInfo.getPbxPhone());
                }
                if (personInfo.getUser().getCorpFrameWork() != null) {
                    corphbInfoo.setDeptName(personInfo.getUser().getCorpFrameWork().getDeptName());
                }
                corphbInfoo.setPosition(personInfo.getUser().getPosition());
                corphbInfoo.setUserName(personInfo.getUser().getUserName());
                // 设置名字
                tvName.setText(personInfo.getUser().getUserName());

                // bindPhone is narrowed to the server's mobile phone, which the blacklist query
                // and the fragments then use.
                bindPhone = personInfo.getUser().getMobilePhone();
                // 设置个人信息
                corphbInfoo.setCardStatus(personInfo.getUser().getCardStatus());
                corphbInfoo.setBirthday(personInfo.getUser().getBirthday());
                corphbInfoo.setSex(personInfo.getUser().getSex());
                corphbInfoo.setWx(personInfo.getUser().weixin);
                corphbInfoo.setEmail(personInfo.getUser().getEmail());
                corphbInfoo.setFax(personInfo.getUser().getFax());
                corphbInfoo.setPostCode(personInfo.getUser().getPostCode());
                corphbInfoo.setWebSite(personInfo.getUser().getWebSite());
                corphbInfoo.setAddress(personInfo.getUser().addr);
                // 设置部门名字
                if (personInfo.getUser().getDepartmentNameList() != null) {
                    corphbInfoo.setDepartmentNameList(personInfo.getUser().getDepartmentNameList());
                }
                // Outside company structure, the person lookup chains straight into the blacklist
                // query for that mobile phone.
                if (openWay != 3) { // 不是公司架构里面
                    requestPersonInfo(bindPhone);
                }

                // A card image replaces the name and avatar views, and rlBackInfo is moved below
                // the pager.
                if (!TextUtils.isEmpty(personInfo.getUser().cardUrl)) {
                    tvName.setVisibility(View.GONE);
                    tvAvatar.setVisibility(View.GONE);
                    tvAvatarBg.setVisibility(View.GONE);
                    ivCard.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(personInfo.getUser().cardUrl)
                            .into(ivCard);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.pageView);
                    rlBackInfo.setLayoutParams(layoutParams);
                } else {
                    if (!TextUtils.isEmpty(personInfo.getUser().getUserPic())) {
                        Uri uri = Uri.parse(ApiConfig.BASE_URL + "static/" + personInfo.getUser().getUserPic());
                        Glide.with(this).load(uri).into(tvAvatar);
                    }
                }

                // The card image is loaded once more whenever a card URL exists.
                String cardUrl = personInfo.getUser().cardUrl;
                if (!TextUtils.isEmpty(cardUrl)) {
                    Glide.with(this).load(cardUrl).into(ivCard);
                }
                arguments.putString("deptName", corpFrameworkName);
                // For openWay 8 the title is also refreshed from the server name, skipped when
                // that name is empty.
                if (openWay == 8) {
                    if (!TextUtils.isEmpty(cardUrl)) {
                        tvName.setVisibility(View.GONE);
                        tvAvatar.setVisibility(View.GONE);
                        tvAvatarBg.setVisibility(View.GONE);
                        ivCard.setVisibility(View.VISIBLE);
                    }
                    String realName = personInfo.getUser().getUserName();
                    if (!TextUtils.isEmpty(realName))
                        tvName.setText(realName);
                }
                arguments.putInt("cardStatus", corphbInfoo.getCardStatus());
                arguments.putSerializable("corphbInfo", corphbInfoo);
                arguments.putString("bindPhone", bindPhone);
                infoFragment.setArguments(arguments);
                // openWay 8 builds its two tabs only here, once the server has answered, because
                // initView skipped the pager.
                if (openWay == 8) {
                    callHistoryFragment.setArguments(arguments);
                    fragments.add(infoFragment);
                    fragments.add(callHistoryFragment);
                    String[] data = {"详情", "通话记录"};
                    pageView.setTabTitles(data, getResources().getDisplayMetrics().widthPixels / 2);
                    pageView.setAdapter(new ContactPagerAdapter(getSupportFragmentManager()));
                }
                callHistoryFragment.setArguments(arguments);
            }
        } else if ("006".equals(personInfo.getRespCode())) {
            // Opens the login screen and closes this and every activity tracked by
            // ActivityManager2.
            startActivity(new Intent(ContactInfoActivity.this, LoginActivity.class));
            finish();
            ActivityManager2.getInstance().finishAll();
        } else {
            ToastUtil.show(this, personInfo.getRespDesc());
            // When the description matches the no-such-user text, locally saved contact rows for
            // this login user and userId are deleted and FrequentRefreshEvent is posted.
            if (personInfo.getRespDesc().equals("无此用户")) {
                AbstractDao dao = MyApplication.getApplicationInstance().getDaoSession().getContactBeanDao();
                List infoList = dao.queryBuilder().where(ContactBeanDao.Properties.Remark.eq(loginUser.getCorphbInfo().getUserId()),
                        ContactBeanDao.Properties.Name.eq(userId)).list();
                if (null != infoList && infoList.size() > 0) {
                    dao.deleteInTx(infoList);
                }
                EventBus.getDefault().post(new FrequentRefreshEvent());
            }
        }
    }



    @Override
    protected void onDestroy() {
        // Undoes both registrations made in onCreate; the null check covers a receiver that was
        // never created.
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume only, openWay 1 and 5 start the blacklist query with bindPhone; the
        // other ways wait for getPersonInfo or make no query.
        if (firstResume) {
            firstResume = false;
            switch (openWay){
                case 1:
                    requestPersonInfo(bindPhone);
                    break;
                case 8:
                    break;
                case 5:
                    requestPersonInfo(bindPhone);
                    break;
            }
        }
    }


    /**
     * 获取黑名单信息
     */
    public void requestPersonInfo(String phone) {
        // Despite its name, this calls the BlacklistPresenter held in personInfoPresenter; the
        // result comes back through isInBlack.
        personInfoPresenter.queryBlacklistByPhone(phone);
    }

    @Override
    public void error(String msg) {
        // Shows the server message or, when it is empty, the generic request-error string.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(this, msg);
        } else {
            ToastUtil.showRes(this, R.string.request_error);
        }
    }

    /**
     * This and the other callbacks with empty bodies below do nothing with their results on this
     * screen.
     */
    @Override
    public void getBlack(BlackList blackList) {

    }

    @Override
    public void isInBlack(BlackPhone blackPhone) {
        // Status "1" shows the label as it is, "2" sets its blacklisted text and addStatus 1, and
        // any other text counts as status 3; each case stores "status" in the shared Bundle for
        // all three fragments.
        if ("000".equals(blackPhone.getRespCode())) {
            if (blackPhone.getStatus().equals("1")) {
                arguments.putInt("status", 1);
                blackStatus = 1;
                infoFragment.setArguments(arguments);
                callHistoryFragment.setArguments(arguments);
                unknownUserFragment.setArguments(arguments);
                tvIsAddblack.setVisibility(View.VISIBLE);
            } else if (blackPhone.getStatus().equals("2")) {
                blackStatus = 2;
                tvIsAddblack.setVisibility(View.VISIBLE);
                tvIsAddblack.setText("已被加入黑名单");
                arguments.putInt("status", 2);
                arguments.putInt("addStatus", 1);
                infoFragment.setArguments(arguments);
                callHistoryFragment.setArguments(arguments);
                unknownUserFragment.setArguments(arguments);
            } else {
                blackStatus = 3;
                arguments.putInt("status", 3);
                infoFragment.setArguments(arguments);
                callHistoryFragment.setArguments(arguments);
                unknownUserFragment.setArguments(arguments);
            }
        } else if ("006".equals(blackPhone.getRespCode())) {
            // Same handling for "006" as in getPersonInfo: go to login and finish every tracked
            // activity.
            startActivity(new Intent(ContactInfoActivity.this, LoginActivity.class));
            finish();
            ActivityManager2.getInstance().finishAll();
        } else {
            ToastUtil.show(this, blackPhone.getRespDesc());
        }
    }

    @Override
    public void getMessagePersonInfo(PersonInfo messagePersonInfo) {

    }

    @Override
    public void getWaitBlack(BlackList waiteBlackList) {

    }

    @Override
    public void deleteBlack(BaseBean baseBean) {

    }

    @Override
    public void addBlack(BaseBean baseBean) {

    }

    @Override
    public void getWaitNewWorkError(String error) {

    }


    @Override
    public void setUserSelfAvatar(BaseBean baseBean) {

    }

}
