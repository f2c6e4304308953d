/*
 * Shows one person's details (a company member, a customer, a call-log entry or a saved business
 * card) and offers call, SMS, share, blacklist, collect, edit and delete actions on that person.
 * onCreateView binds the views and creates the presenters, then initArguments reads the fragment
 * arguments, fills rows from the passed-in record according to openWay, and asks for full data
 * either from the local greenDAO cache or from the server. Presenter results come back through the
 * view-interface callbacks such as getPersonInfo and getManagerList. These update the rows and
 * also the shared corphbInfo record, which later feeds the share text, the edit screen and the
 * recent-contacts table. For some users the action popup waits on an asynchronous
 * manager-department check, coordinated through one-shot boolean flags that getManagerList reads
 * and clears. EventBus is registered in onCreateView and unregistered in onDestroy, so the two
 * subscribers only fire between those calls.
 */
package com.talromex.cloud.contacts;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import app.presenter2.BlacklistPresenter;
import app.presenter2.CardBoxPresenter;
import app.presenter2.CustomPresenter;
import app.presenter2.DeleteMemberPresenter;
import app.presenter2.ManagerDeptLoader;
import app.presenter2.PersonInfoPresenter;
import app.presenter2.StasticPresenter;

import app.event.CardBoxRefreshEvent;
import app.event.FrequentRefreshEvent;
import app.event.PersonInfoRefreshEvent;
import app.event.RefreshEvent5;

import app.card.CardBoxMapper;

import com.annotation.base.BaseBean;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.adapter.TimelineAdapter2;
import com.talromex.base.BaseFragment;
import com.talromex.bean.CorphbBean;
import com.talromex.bean.LinkmanInfo;
import com.talromex.cloud.MyApplication;
import com.talromex.cloud.call.CallShowActivity;
import com.talromex.cloud.call.IpCallActivity;
import com.talromex.dbbean.ContactBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.RecordBean;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CardBoxInfo;
import com.talromex.entity.ContactsInfo;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorpglInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.AddCustomResult;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;
import com.talromex.entity.mvpResponse.CardBoxList;
import com.talromex.entity.mvpResponse.CustomList;
import com.talromex.entity.mvpResponse.Customer;
import com.talromex.entity.mvpResponse.ManagerDeptList;
import com.talromex.entity.mvpResponse.PersonInfo;
import com.talromex.global.Global;
import com.talromex.iview.IBlackView;
import com.talromex.iview.ICardBoxView;
import com.talromex.iview.ICustomView;
import com.talromex.iview.IDeleteMemberView;
import com.talromex.iview.IManagerDeptView;
import com.talromex.iview.IPersonInfoView;
import com.talromex.iview.IStasticView;
import com.talromex.util.LogUtil;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ScreenUtils;
import com.talromex.util.StringUtil;
import com.talromex.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.AbstractDao;

/**
 * 联系人-联系人详情
 */
public class ContatcInfoFragement extends BaseFragment implements PopupMenu.OnMenuItemClickListener,
        IPersonInfoView, IStasticView, IBlackView, IDeleteMemberView, ICardBoxView, ICustomView, IManagerDeptView {

    /**
     * Application id passed to WXAPIFactory.createWXAPI in initArguments; shareToMiniProgram sends
     * through the resulting wxApi.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Identity and numbers of whichever record the screen shows. initArguments copies them from
     * the chosen source, and getCustomer copies them again later. They build the single
     * ContactsInfo entry appended to contactsList.
     */
    String userName;
    String userId;
    String bindingPhone;
    String mobilePhone;
    String userPic;
    /**
     * Card flag from the "cardStatus" argument. The value 1 selects the card layout: initArguments
     * shows svPersonalMsgInfo and hides rlNoCard, getPersonInfo puts the department timeline into
     * cardDeptList, and the popup menu code branches on it.
     */
    private int cardStatus;
    /**
     * Fragment arguments kept after initArguments so onResume and the more-button click can
     * re-read "addStatus" later.
     */
    private Bundle args;
    /**
     * Type from the "userType" argument. The value 4 relabels the phone rows and swaps the
     * more-button icon, and 5 switches to customer mode and adds the customer name to call
     * intents. The value 0 suppresses the toasts in addBlack and deleteBlack.
     */
    int userType;
    /**
     * Number from the "bindPhone" argument. addBlack stores it as the blacklisted phone, and the
     * openWay 4 customer lookup compares it with each customer's three numbers.
     */
    String bindPhone;
    /**
     * Candidate customers scanned in initArguments for openWay 4 with userType 5. When the list is
     * null the lookup is skipped and no customer row is filled.
     */
    List<Corpinhb> customerList;
    /**
     * Starts from the "status" argument and is overwritten with the host activity's blackStatus
     * each time the more button is pressed.
     */
    private int status;
    /**
     * From the "addStatus" argument: 2 makes onResume reload the card box, and 1 sets isBlack when
     * the more menu opens.
     */
    private int addStatus;
    /**
     * User id from the "userId" argument. It is one of the three keys (login user, this id,
     * enterprise id) used to find the cached CorphInfoBean row.
     */
    private String targetUserId;
    private String from;
    /**
     * Login user's id. The popup code compares it with corphbInfo.getUserId() to detect that the
     * viewer is looking at their own record.
     */
    String loginUserId;
    /**
     * Card box entry from the "cardboxinfo" parcelable, read only when no corphbInfo argument is
     * present. Its fields fill the card rows through showCardField.
     */
    private CardBoxInfo cardBoxInfo;
    /**
     * Rebuilt every time the action popup opens, either directly in onViewClicked or later in
     * getManagerList, so this field refers only to the newest instance.
     */
    PopupWindow popupWindow;
    /**
     * Bottom offset of the popup: 130 dp, converted to pixels once in onCreateView.
     */
    int popupYOffset;
    /**
     * Presenters below are created in onCreateView with this fragment as their view; go by type
     * rather than field name. cardPresenter (PersonInfoPresenter) fetches person info,
     * callPresenter (StasticPresenter) reports call actions, markPresenter (CardBoxPresenter)
     * handles the card box and collections, customerPresenter loads customer tags, and
     * personInfoPresenter (ManagerDeptLoader) loads managed departments.
     */
    PersonInfoPresenter cardPresenter;
    StasticPresenter callPresenter;
    BlacklistPresenter contactPresenter;
    /**
     * Department timeline for the card layout. noCardDeptList is its counterpart in the plain
     * layout, and both may be given the same TimelineAdapter2.
     */
    RecyclerView cardDeptList;
    TimelineAdapter2 deptAdapter;
    DeleteMemberPresenter clientPresenter;
    /**
     * Popup item views are looked up again whenever the popup layout is inflated. getManagerList
     * hides some of them after the manager check, so they must belong to the popup currently being
     * built.
     */
    TextView popupItemFirst;
    CardBoxPresenter markPresenter;
    View popupLine1;
    CustomPresenter customerPresenter;
    TextView popupItemFourth;
    ManagerDeptLoader personInfoPresenter;
    View popupLine2;
    TextView popupItemThird;
    ImageView ivCustomAllphone;
    ImageView ivCustomOtherPhone;
    ImageView ivCustomPhone;
    ImageView ivCustomSlinephone;
    ImageView ivDepartment;
    ImageView ivMoreButton;
    ImageView ivName;
    ImageView ivOtherPhone;
    ImageView ivPersonalMsgAddress;
    ImageView ivPersonalMsgBirthday;
    ImageView ivPersonalMsgExtensionNumber;
    ImageView ivPersonalMsgFax;
    ImageView ivPersonalMsgMailbox;
    ImageView ivPersonalMsgOnlineNumber;
    ImageView ivPersonalMsgPhone;
    ImageView ivPersonalMsgPhone2;
    ImageView ivPersonalMsgPhone3;
    ImageView ivPersonalMsgPhoneNumber;
    ImageView ivPersonalMsgSex;
    ImageView ivPersonalMsgWeb;
    ImageView ivPersonalMsgWeixin;
    ImageView ivPersonalMsgZipCope;
    ImageView ivPersonalPhone1;
    ImageView ivPersonalPhone2;
    ImageView ivPhone;
    ImageView ivPhone2;
    ImageView ivPositionCard;
    ImageView ivRlCampeny;
    ImageView ivRlDuty;
    ImageView ivRlFromen;
    ImageView ivRlPosition;
    ImageView ivSlinephone;
    View popupLine3;
    /**
     * Set when the viewer opens the popup on their own card in openWay 3. getManagerList then
     * hides the first item and its divider if the viewer manages no department containing this
     * member. Nothing in this class clears it.
     */
    boolean hideWhenNotManagerA;
    TextView popupItemSecond;
    /**
     * pendingMgrHideA to D are one-shot requests. The popup code sets one, calls
     * loadManagerDeptsBound and leaves. getManagerList then hides the listed items when isManager
     * is false, clears the flag and opens the popup. A covers openWay 3 on another member's card.
     */
    boolean pendingMgrHideA;
    TextView popupItemA;
    LinearLayout l2;
    LinearLayout l3;
    LinearLayout l4;
    LinearLayout l5;
    LinearLayout l6;
    /**
     * See pendingMgrHideA; B covers openWay 3 on another member without a card.
     */
    boolean pendingMgrHideB;
    LinearLayout llCustomAllPhoneNumber;
    LinearLayout llCustomOtherPhoneNumber;
    LinearLayout llCustomSlinePhoneNumber;
    LinearLayout llPersonalMsgMailbox;
    TextView popupItemB;
    /**
     * See pendingMgrHideA; C covers openWay 1 on another member's card for a type-1 viewer.
     */
    boolean pendingMgrHideC;
    private View rootView;
    /**
     * See pendingMgrHideA; D covers openWay 1 on another member without a card for a type-1
     * viewer.
     */
    boolean pendingMgrHideD;
    RecyclerView noCardDeptList;
    /**
     * The member record the screen is built around. It is filled from the "corphbInfo" argument or
     * aliased to contactInfo, created on demand in getPersonInfo, and rewritten with server or
     * cache values. The share text, the edit screen, member deletion and the recent-contact
     * entries all read it.
     */
    CorphbInfo corphbInfo;
    /**
     * Pending edit request, resolved in getManagerList. That method opens EditMemberActivity only
     * when the viewer qualifies, then clears the flag.
     */
    boolean pendingEditCheck;
    /**
     * Bottom dialog reused by every showCallDialog call; it is created near the end of
     * initArguments.
     */
    Dialog callDialog;
    /**
     * Pending delete request, resolved the same way. When the viewer qualifies, getManagerList
     * calls showDeleteConfirmDialog.
     */
    boolean pendingDeleteCheck;
    TextView phoneNumber1;
    TextView phoneNumber2;
    private Dialog secondaryDialog;
    /**
     * Inflated popup content, kept so getManagerList can still show the popup after the
     * asynchronous manager check returns.
     */
    View popupView;
    private Dialog extraDialog;
    /**
     * View the popup was opened from, reused as the anchor when getManagerList shows the deferred
     * popup.
     */
    View anchorView;
    RelativeLayout rlAddr;
    RelativeLayout rlCampeny;
    RelativeLayout rlCompany;
    RelativeLayout rlCustomAllphone;
    RelativeLayout rlCustomDepartment;
    RelativeLayout rlCustomEmail;
    RelativeLayout rlCustomOtherPhone;
    RelativeLayout rlCustomPhone;
    RelativeLayout rlCustomPhone2;
    RelativeLayout rlCustomPhone3;
    RelativeLayout rlCustomSlinephone;
    RelativeLayout rlDepartment;
    RelativeLayout rlDuty;
    RelativeLayout rlEmail;
    RelativeLayout rlFax;
    RelativeLayout rlFromen;
    RelativeLayout rlMessageOne;
    RelativeLayout rlMessageThree;
    RelativeLayout rlMessageTwo;
    RelativeLayout rlName;
    ScrollView rlNoCard;
    RelativeLayout rlOfficePhone;
    RelativeLayout rlOtherPhone;
    RelativeLayout rlPersonalMsgAddress;
    RelativeLayout rlPersonalMsgAddress2;
    RelativeLayout rlPersonalMsgBirthday;
    RelativeLayout rlPersonalMsgExtensionNumber;
    RelativeLayout rlPersonalMsgFax;
    RelativeLayout rlPersonalMsgMailbox;
    RelativeLayout rlPersonalMsgOfficePhone;
    RelativeLayout rlPersonalMsgOnlineNumber;
    RelativeLayout rlPersonalMsgPhone;
    RelativeLayout rlPersonalMsgPhone2;
    RelativeLayout rlPersonalMsgPhone3;
    RelativeLayout rlPersonalMsgPhoneNumber;
    RelativeLayout rlPersonalMsgSex;
    RelativeLayout rlPersonalMsgWeb;
    RelativeLayout rlPersonalMsgWeixin;
    RelativeLayout rlPersonalMsgZipCope;
    RelativeLayout rlPersonalPhone1;
    RelativeLayout rlPersonalPhone2;
    RelativeLayout rlPhone;
    RelativeLayout rlPhone2;
    RelativeLayout rlPhone3;
    RelativeLayout rlPosition;
    RelativeLayout rlPositionCard;
    RelativeLayout rlPostcode;
    RelativeLayout rlSex;
    RelativeLayout rlSlinephone;
    RelativeLayout rlWeb;
    RelativeLayout rlWx;
    RelativeLayout rlbindingPhone;
    /**
     * Reused by showTipDialog; it is created at the end of initArguments, so it is null before
     * that.
     */
    Dialog tipDialog;
    /**
     * When true, getManagerList must not open the popup. Either the check was started in the
     * background by getPersonInfo, or it resolved a pending edit or delete. It is reset to false
     * at the end of every getManagerList call.
     */
    private boolean mgrCheckPending;
    ScrollView svCustom;
    ScrollView svPersonalMsgInfo;
    /**
     * Entry mode from the "openWay" argument. In initArguments, 5 loads a customer, 3 a member
     * record, 4 a call record and 7 phones only; any other value reads contactInfo or a card box
     * entry. It also picks the popup (1, 3 or 6), limits saveContactRecord to 3 and 7, and makes
     * cancleCollection close the screen for 6.
     */
    int openWay;
    /**
     * JSON of the displayed person, built with Gson either in getPersonInfo or from the card box
     * mapper. shareToMiniProgram URL-encodes it into the mini program path and sends nothing while
     * it is empty.
     */
    String shareData;
    TextView tvAddr;
    TextView tvBindingPhone;
    TextView tvCampeny;
    TextView tvCompany;
    TextView tvCustomAllPhoneNumber;
    TextView tvCustomDepartment;
    TextView tvCustomEmail;
    TextView tvCustomOtherPhoneNumber;
    TextView tvCustomPhoneNumber;
    TextView tvCustomPhoneNumber2;
    TextView tvCustomPhoneNumber3;
    TextView tvCustomSlinePhoneNumber;
    TextView tvDepartment;
    TextView tvDuty;
    TextView tvEmail;
    TextView tvEmailTip;
    TextView tvFax;
    TextView tvFroment;
    TextView tvFromentTip;
    TextView tvName;
    TextView tvOfficePhone;
    TextView tvOtherPhoneNumber;
    TextView tvOtherPhoneNumberTip;
    TextView tvPersonalMsgAddress;
    TextView tvPersonalMsgAddress2;
    TextView tvPersonalMsgBirthday;
    TextView tvPersonalMsgExtensionNumber;
    TextView tvPersonalMsgFax;
    TextView tvPersonalMsgMailbox;
    TextView tvPersonalMsgOfficePhone;
    TextView tvPersonalMsgOnlineNumber;
    TextView tvPersonalMsgPhone;
    TextView tvPersonalMsgPhone2;
    TextView tvPersonalMsgPhone3;
    TextView tvPersonalMsgPhoneNumber;
    TextView tvPersonalMsgSex;
    TextView tvPersonalMsgWeb;
    TextView tvPersonalMsgWeixin;
    TextView tvPersonalMsgZipCope;
    TextView tvPersonalPhone1;
    TextView tvPersonalPhone2;
    TextView tvPhoneNumber;
    TextView tvPhoneNumber2;
    TextView tvPhoneNumber3;
    TextView tvPosition;
    TextView tvPositionCard;
    TextView tvPositionTip;
    TextView tvPostcode;
    TextView tvSex;
    TextView tvSlinePhoneNumber;
    TextView tvWeb;
    TextView tvWx;
    /**
     * Customer shown in the customer layout. It is set from the "corpinhb" argument, from the
     * openWay 4 lookup or from getCustomer, and read by saveCustomerRecord and, for userType 5, by
     * call.
     */
    Corpinhb customer;
    /**
     * Share thumbnail; when it is null, shareToMiniProgram decodes a bundled drawable instead.
     */
    Bitmap shareBitmap;
    /**
     * Record from the "corphbInfo" argument in the default openWay branch. initArguments also
     * assigns it to corphbInfo, so in that branch both fields refer to the same object.
     */
    CorphbInfo contactInfo;
    // 与微信通信的接口
    com.tencent.mm.opensdk.openapi.IWXAPI wxApi;
    /**
     * Call record from the "noCallInfo" argument for openWay 4. When corphbInfo is null, its user
     * id drives the person-info request.
     */
    private CallInfo callInfo;
    private List<String> deptNames = new ArrayList<>();
    private org.json.JSONArray jsonObject = new org.json.JSONArray();
    /**
     * Local blacklist state: true after addBlack succeeds, false after deleteBlack succeeds. The
     * more click also derives it from addStatus.
     */
    private boolean isBlack = false;
    /**
     * Receives exactly one entry at the end of initArguments, built from userId, userName,
     * bindingPhone, mobilePhone, userPic and userType as they stand at that moment.
     */
    private List<ContactsInfo> contactsList = new ArrayList<>();
    /**
     * Name passed to the call screens. call fills it from the record only while it is empty, and
     * onResume reloads it from "callName" when addStatus is 2.
     */
    private String callName = "";
    Handler handler = new Handler();
    /**
     * Login user's type as text. "0" makes isSelf true in initArguments, and "4" makes the phone
     * rows dial directly instead of opening the call dialog.
     */
    String userTypeStr = "";
    /**
     * True only when the login user's type is "0", regardless of who is viewed. It chooses the
     * blackStatus value in addBlack, gates manager checks and decides which popup items appear.
     */
    boolean isSelf = false;
    /**
     * Card id copied from the host ContactInfoActivity in initArguments.
     */
    String parentTag = "";
    /**
     * Login user captured when the fragment object is constructed. call writes a SIP phone into it
     * and stores it back through Global.setLoginUser.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * Cleared when getPersonInfo receives a response code other than "000" or "006".
     */
    boolean personInfoOk = true;
    /**
     * Result of the last getManagerList: true when this member's department code starts with one
     * of the viewer's managed department codes.
     */
    boolean isManager = false;
    /**
     * When true, the openWay 3 popup hides its second item and no manager check is requested, so
     * the popup opens immediately.
     */
    boolean isWaiting = false;

    /**
     * Fills department, position, email and sex from the locally cached CorphInfoBean row keyed by
     * login user, targetUserId and corphbInfo's enterprise id. It needs corphbInfo to be non-null
     * and uses only the first matching row; initArguments calls it only after counting at least
     * one such row.
     */
    private void showCachedMemberInfo() {
        List<CorphInfoBean> list = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                .where(CorphInfoBeanDao.Properties.localUserId.eq(loginUser.getCorphbInfo().getUserId()),
                        CorphInfoBeanDao.Properties.userId.eq(targetUserId),
                        CorphInfoBeanDao.Properties.entId.eq(corphbInfo.getEntId())).list();
        // Without a cached row nothing changes, and the rows keep the values set from the
        // arguments.
        if (list.size() > 0) {
            CorphInfoBean bean = list.get(0);
            List<String> names = new ArrayList<>();
            // collectDeptNames walks from the member's department up to the root, so names arrive
            // leaf first, and reversing puts the top level first. Example: codes "0102", then
            // parent "01", then parent "0" give [team, division], reversed to [division, team].
            // Company then becomes division and deptName becomes team.
            collectDeptNames(names, bean.getDeptCode(), bean);
            Collections.reverse(names);
            if (names.size() > 0) {
                deptAdapter = new TimelineAdapter2(names);
                noCardDeptList.setAdapter(deptAdapter);
                rlFromen.setVisibility(VISIBLE);
                // The first and last names also go into corphbInfo, so the summary text built in
                // onViewClicked shows company and department.
                corphbInfo.setCompany(names.get(0));
                corphbInfo.setDeptName(names.get(names.size() - 1));
            } else {
                rlFromen.setVisibility(GONE);
            }
            // Position and email are copied even when empty, overwriting whatever the argument
            // carried.
            corphbInfo.setPosition(bean.getPosition());
            corphbInfo.setEmail(bean.getEmail());
            if (TextUtils.isEmpty(bean.getPosition())) {
                rlPosition.setVisibility(GONE);
            } else {
                rlPosition.setVisibility(VISIBLE);
                tvPosition.setText(bean.getPosition());
            }
            if (TextUtils.isEmpty(bean.getEmail())) {
                rlEmail.setVisibility(GONE);
            } else {
                rlEmail.setVisibility(VISIBLE);
                tvEmail.setText(bean.getEmail());
            }
            // Sex 0 is shown as female and 1 as male; any other value hides the row.
            if (bean.getSex() == 0) {
                tvSex.setText("女");
                rlSex.setVisibility(VISIBLE);
            } else if (bean.getSex() == 1) {
                tvSex.setText("男");
                rlSex.setVisibility(VISIBLE);
            } else {
                rlSex.setVisibility(GONE);
            }
        }
    }

    /**
     * Adds or refreshes the current customer in the recent-contacts table (ContactBean), then
     * posts FrequentRefreshEvent so listeners reload. A row matches when its name equals the
     * customer's custId. The match is rewritten under the same id with level 5, the customer name
     * in department and the login user id in remark.
     */
    final void saveCustomerRecord() {
        AbstractDao dao = MyApplication.getApplicationInstance().getDaoSession().getContactBeanDao();
        List list = dao.loadAll();
        int i = 0;
        int notFound;
        while (true) {
            // Reaching the end of the list without a match leaves notFound at 1, which leads to
            // insertion below.
            if (i >= list.size()) {
                notFound = 1;
                break;
            }
            Corpinhb customer = this.customer;
            if (customer != null) {
                String custId = customer.getCustId();
                // An empty custId never matches, so such a customer is always inserted as a new
                // row.
                if (!TextUtils.isEmpty(custId) && ((ContactBean) list.get(i)).getName().equals(custId)) {
                    ContactBean record = new ContactBean();
                    record.setDepartment(this.customer.getUserName());
                    record.setId(((ContactBean) list.get(i)).getId());
                    record.setLevel(5);
                    record.setName(custId);
                    record.setRemark(loginUser.getCorphbInfo().getUserId());
                    dao.update(record);
                    notFound = 0;
                    break;
                }
            }
            i++;
        }
        if (notFound != 0) {
            // 最近联系人最多保留 6 条
            if (list.size() == 6) {
                // Only an exact count of six triggers the deletion, and the row dropped is
                // whichever loadAll returns first. Example: rows with ids 1 to 6 are loaded, id 1
                // is deleted and the new row becomes the sixth.
                dao.delete(list.get(0));
            }
            ContactBean record = new ContactBean();
            Corpinhb customer = this.customer;
            // With a null customer the inserted row carries none of the fields set here.
            if (customer != null) {
                record.setDepartment(customer.getUserName());
                record.setLevel(5);
                record.setRemark(loginUser.getCorphbInfo().getUserId());
                record.setName(this.customer.getCustId());
            }
            dao.insert(record);
        }
        // Posted on both paths, update or insert.
        EventBus.getDefault().post(new FrequentRefreshEvent());
    }

    /**
     * Same recent-contacts bookkeeping for a member, but only when openWay is 3 or 7; other modes
     * touch neither the table nor EventBus. ContactBean columns are reused: name holds the user
     * id, department the user name, level the user type and remark the login user id. For people
     * without a user id, email, phone and address hold mobiles one to three.
     */
    final void saveContactRecord() {
        int openWay = this.openWay;
        if (openWay == 3 || openWay == 7) {
            AbstractDao dao = MyApplication.getApplicationInstance().getDaoSession().getContactBeanDao();
            List list = dao.loadAll();
            int i = 0;
            int notFound;
            while (true) {
                if (i >= list.size()) {
                    notFound = 1;
                    break;
                }
                // Matching uses corphbInfo; contactInfo is consulted only when corphbInfo is null.
                CorphbInfo corphbInfo = this.corphbInfo;
                if (corphbInfo != null) {
                    String userId = corphbInfo.getUserId();
                    // With a user id, the row is matched on its name column. Without one, it is
                    // matched on the stored user name, so two id-less contacts with the same name
                    // share one row.
                    if (!TextUtils.isEmpty(userId)) {
                        if (((ContactBean) list.get(i)).getName().equals(userId)) {
                            ContactBean record = new ContactBean();
                            record.setDepartment(this.corphbInfo.getUserName());
                            record.setId(((ContactBean) list.get(i)).getId());
                            // The existing avatarUrl is carried over so the rewritten record keeps
                            // it.
                            record.setAvatarUrl(((ContactBean) list.get(i)).getAvatarUrl());
                            record.setLevel(this.corphbInfo.getUserType());
                            record.setName(userId);
                            record.setRemark(loginUser.getCorphbInfo().getUserId());
                            dao.update(record);
                            notFound = 0;
                            break;
                        }
                    } else {
                        String userName = this.corphbInfo.getUserName();
                        if (!TextUtils.isEmpty(userName) && ((ContactBean) list.get(i)).getDepartment().equals(userName)) {
                            ContactBean record = new ContactBean();
                            record.setDepartment(this.corphbInfo.getUserName());
                            record.setId(((ContactBean) list.get(i)).getId());
                            record.setLevel(this.corphbInfo.getUserType());
                            record.setAvatarUrl(((ContactBean) list.get(i)).getAvatarUrl());
                            // Id-less entries keep an empty name, so a later lookup by a non-empty
                            // user id never matches them.
                            record.setName("");
                            record.setEmail(this.corphbInfo.getMobilePhone());
                            record.setRemark(loginUser.getCorphbInfo().getUserId());
                            String mobilePhone2 = this.corphbInfo.getMobilePhone2();
                            if (!TextUtils.isEmpty(mobilePhone2)) {
                                record.setPhone(mobilePhone2);
                            }
                            String mobilePhone3 = this.corphbInfo.getMobilePhone3();
                            if (!TextUtils.isEmpty(mobilePhone3)) {
                                record.setAddress(mobilePhone3);
                            }
                            dao.update(record);
                            notFound = 0;
                            break;
                        }
                    }
                } else {
                    CorphbInfo contactInfo = this.contactInfo;
                    if (contactInfo != null) {
                        String userId = contactInfo.getUserId();
                        if (!TextUtils.isEmpty(userId)) {
                            if (((ContactBean) list.get(i)).getName().equals(userId)) {
                                ContactBean record = new ContactBean();
                                record.setDepartment(this.contactInfo.getUserName());
                                record.setId(((ContactBean) list.get(i)).getId());
                                record.setLevel(this.contactInfo.getUserType());
                                record.setAvatarUrl(((ContactBean) list.get(i)).getAvatarUrl());
                                record.setName(userId);
                                record.setRemark(loginUser.getCorphbInfo().getUserId());
                                dao.update(record);
                                notFound = 0;
                                break;
                            }
                        } else {
                            String userName = this.contactInfo.getUserName();
                            if (!TextUtils.isEmpty(userName)
                                    && ((ContactBean) list.get(i)).getDepartment().equals(userName)) {
                                ContactBean record = new ContactBean();
                                record.setDepartment(this.contactInfo.getUserName());
                                record.setId(((ContactBean) list.get(i)).getId());
                                record.setLevel(this.contactInfo.getUserType());
                                record.setAvatarUrl(((ContactBean) list.get(i)).getAvatarUrl());
                                record.setName("");
                                record.setEmail(this.corphbInfo.getMobilePhone());
                                record.setRemark(loginUser.getCorphbInfo().getUserId());
                                String mobilePhone2 = this.corphbInfo.getMobilePhone2();
                                if (!TextUtils.isEmpty(mobilePhone2)) {
                                    record.setPhone(mobilePhone2);
                                }
                                String mobilePhone3 = this.corphbInfo.getMobilePhone3();
                                if (!TextUtils.isEmpty(mobilePhone3)) {
                                    record.setAddress(mobilePhone3);
                                }
                                dao.update(record);
                                notFound = 0;
                                break;
                            }
                        }
                    }
                }
                i++;
            }
            if (notFound != 0) {
                // 最近联系人最多保留 6 条
                if (list.size() == 6) {
                    // As in saveCustomerRecord, only an exact count of six triggers this deletion
                    // of the first loaded row.
                    dao.delete(list.get(0));
                }
                ContactBean record = new ContactBean();
                CorphbInfo corphbInfo = this.corphbInfo;
                if (corphbInfo != null) {
                    record.setDepartment(corphbInfo.getUserName());
                    record.setLevel(this.corphbInfo.getUserType());
                    // A new entry without a user id stores the phones in the reused columns and
                    // keeps the enterprise id in avatarUrl.
                    if (TextUtils.isEmpty(this.corphbInfo.getUserId())) {
                        record.setName("");
                        record.setEmail(this.corphbInfo.getMobilePhone());
                        String mobilePhone2 = this.corphbInfo.getMobilePhone2();
                        record.setAvatarUrl(this.corphbInfo.getEntId());
                        if (!TextUtils.isEmpty(mobilePhone2)) {
                            record.setPhone(mobilePhone2);
                        }
                        String mobilePhone3 = this.corphbInfo.getMobilePhone3();
                        if (!TextUtils.isEmpty(mobilePhone3)) {
                            record.setAddress(mobilePhone3);
                        }
                    } else {
                        record.setName(this.corphbInfo.getUserId());
                    }
                } else {
                    CorphbInfo contactInfo = this.contactInfo;
                    if (contactInfo != null) {
                        record.setDepartment(contactInfo.getUserName());
                        record.setLevel(this.contactInfo.getUserType());
                        if (TextUtils.isEmpty(this.contactInfo.getUserId())) {
                            record.setName("");
                            record.setEmail(this.contactInfo.getMobilePhone());
                            String mobilePhone2 = this.contactInfo.getMobilePhone2();
                            record.setAvatarUrl(this.corphbInfo.getEntId());
                            if (!TextUtils.isEmpty(mobilePhone2)) {
                                record.setPhone(mobilePhone2);
                            }
                            String mobilePhone3 = this.contactInfo.getMobilePhone3();
                            if (!TextUtils.isEmpty(mobilePhone3)) {
                                record.setAddress(mobilePhone3);
                            }
                        } else {
                            record.setName(this.contactInfo.getUserId());
                        }
                    }
                }
                // Remark is set on every inserted row, tying the entry to the current login user.
                record.setRemark(loginUser.getCorphbInfo().getUserId());
                dao.insert(record);
            }
            EventBus.getDefault().post(new FrequentRefreshEvent());
            return;
        }
    }

    /**
     * Asks the card box presenter for the list. Its result arrives in getCardList, which is empty
     * in this class; onResume calls this when addStatus is 2.
     */
    private void requestCardBox() {
        markPresenter.loadCardBox();
    }

    /**
     * Shows the cached member's four numbers under per-number visibility levels. It reads the
     * first cached row with get(0), so it assumes a row exists; initArguments checks this by
     * counting before calling it.
     */
    private void showCachedPhones() {
        CorphInfoBean bean = (CorphInfoBean) MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                .where(CorphInfoBeanDao.Properties.localUserId.eq(loginUser.getCorphbInfo().getUserId()),
                        CorphInfoBeanDao.Properties.userId.eq(targetUserId),
                        CorphInfoBeanDao.Properties.entId.eq(corphbInfo.getEntId())).list().get(0);
        String ownPhone = PreferenceUtil.getAccount(getContext());
        // The login account number is compared with all four cached numbers. If it equals any of
        // them, the viewer counts as this member and every non-empty number is shown without level
        // checks.
        if (!ownPhone.equals(bean.getMobilePhone()) && !ownPhone.equals(bean.getMobilePhone2()) && !ownPhone.equals(bean.getOfficePhone())
                && !ownPhone.equals(bean.getExtNo())) {
            // 非本人：按号码的可见级别决定是否显示
            if (!TextUtils.isEmpty(bean.getMobileClass())) {
                // A number is visible when the member's user level is at most the number's class.
                // Example: level 2 with class "3" shows the row, while class "1" hides it.
                // Integer.valueOf throws NumberFormatException if the class text is not a number.
                if (bean.getUserLevel() <= Integer.valueOf(bean.getMobileClass()).intValue()) {
                    if (!TextUtils.isEmpty(bean.getMobilePhone())) {
                        rlPhone.setVisibility(VISIBLE);
                        tvPhoneNumber.setText(bean.getMobilePhone());
                    } else {
                        rlPhone.setVisibility(GONE);
                    }
                } else {
                    rlPhone.setVisibility(GONE);
                    // A hidden number is also blanked in corphbInfo, so the summary text and later
                    // records do not carry it.
                    corphbInfo.setMobilePhone("");
                }
            }
            // An empty class skips the whole block, leaving the row as initArguments set it.
            if (!TextUtils.isEmpty(bean.getMobile2Class())) {
                if (bean.getUserLevel() <= Integer.valueOf(bean.getMobile2Class()).intValue()) {
                    if (!TextUtils.isEmpty(bean.getMobilePhone2())) {
                        rlPhone2.setVisibility(VISIBLE);
                        tvPhoneNumber2.setText(bean.getMobilePhone2());
                        // The call icon goes on the first visible number. Mobile 2 gets it only
                        // when mobile 1 is gone, the office line only when both mobiles are gone,
                        // and the extension only when all three are gone.
                        if (rlPhone.getVisibility() == GONE) {
                            ivPhone2.setVisibility(VISIBLE);
                        }
                    } else {
                        rlPhone2.setVisibility(GONE);
                    }
                } else {
                    rlPhone2.setVisibility(GONE);
                    corphbInfo.setMobilePhone2("");
                }
            }
            if (!TextUtils.isEmpty(bean.getOfficePhoneClass())) {
                if (bean.getUserLevel() <= Integer.valueOf(bean.getOfficePhoneClass()).intValue()) {
                    if (!TextUtils.isEmpty(bean.getOfficePhone())) {
                        rlOfficePhone.setVisibility(VISIBLE);
                        tvOfficePhone.setText(bean.getOfficePhone());
                        // The office number is shown in two rows at once, rlOfficePhone and
                        // rlSlinephone.
                        rlSlinephone.setVisibility(VISIBLE);
                        tvSlinePhoneNumber.setText(bean.getOfficePhone());
                        if (rlPhone.getVisibility() == GONE && rlPhone2.getVisibility() == GONE) {
                            ivSlinephone.setVisibility(VISIBLE);
                        }
                    } else {
                        rlOfficePhone.setVisibility(GONE);
                        rlSlinephone.setVisibility(GONE);
                    }
                } else {
                    rlOfficePhone.setVisibility(GONE);
                    rlSlinephone.setVisibility(GONE);
                    corphbInfo.setOfficePhone("");
                }
            }
            if (!TextUtils.isEmpty(bean.getExtClass())) {
                if (bean.getUserLevel() <= Integer.valueOf(bean.getExtClass()).intValue()) {
                    if (!TextUtils.isEmpty(bean.getExtNo())) {
                        rlOtherPhone.setVisibility(VISIBLE);
                        tvOtherPhoneNumber.setText(bean.getExtNo());
                        if (rlPhone.getVisibility() == GONE && rlPhone2.getVisibility() == GONE
                                && rlSlinephone.getVisibility() == GONE) {
                            ivOtherPhone.setVisibility(VISIBLE);
                        }
                    } else {
                        rlOtherPhone.setVisibility(GONE);
                    }
                } else {
                    rlOtherPhone.setVisibility(GONE);
                    corphbInfo.setExtNo("");
                }
            }
        } else {
            // Own record: every non-empty number is shown, with the same first-visible call-icon
            // rule.
            if (!TextUtils.isEmpty(bean.getMobilePhone())) {
                rlPhone.setVisibility(VISIBLE);
                tvPhoneNumber.setText(bean.getMobilePhone());
            } else {
                rlPhone.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(bean.getMobilePhone2())) {
                rlPhone2.setVisibility(VISIBLE);
                tvPhoneNumber2.setText(bean.getMobilePhone2());
                if (rlPhone.getVisibility() == GONE) {
                    ivPhone2.setVisibility(VISIBLE);
                }
            } else {
                rlPhone2.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(bean.getOfficePhone())) {
                rlOfficePhone.setVisibility(VISIBLE);
                tvOfficePhone.setText(bean.getOfficePhone());
                rlSlinephone.setVisibility(VISIBLE);
                tvSlinePhoneNumber.setText(bean.getOfficePhone());
                if (rlPhone.getVisibility() == GONE && rlPhone2.getVisibility() == GONE) {
                    ivSlinephone.setVisibility(VISIBLE);
                }
            } else {
                rlOfficePhone.setVisibility(GONE);
                rlSlinephone.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(bean.getExtNo())) {
                rlOtherPhone.setVisibility(VISIBLE);
                tvOtherPhoneNumber.setText(bean.getExtNo());
                if (rlPhone.getVisibility() == GONE && rlPhone2.getVisibility() == GONE && rlSlinephone.getVisibility() == GONE) {
                    ivOtherPhone.setVisibility(VISIBLE);
                }
            } else {
                rlOtherPhone.setVisibility(GONE);
            }
        }
    }

    /**
     * Sends the person's JSON to a WeChat mini program page through wxApi. Nothing is sent while
     * shareData is empty.
     */
    final void shareToMiniProgram() {
        if (!TextUtils.isEmpty(shareData)) {
            LogUtil.debug("分享的数据", shareData);
            com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject miniProgram = new com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject();
            miniProgram.webpageUrl = "/pages/welcome/index";
            miniProgram.miniprogramType = 0;
            miniProgram.userName = "YOUR_MINI_PROGRAM_ID";
            miniProgram.withShareTicket = true;
            try {
                // The JSON is URL-encoded into the info query parameter. UTF-8 is always
                // supported, so the catch is not expected to run; if it did, path would stay
                // unset.
                miniProgram.path = "/pages/welcome/index?from=share&info=" + URLEncoder.encode(shareData, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            com.tencent.mm.opensdk.modelmsg.WXMediaMessage message = new com.tencent.mm.opensdk.modelmsg.WXMediaMessage(miniProgram);
            message.title = "示例应用";
            message.description = "名片分享";
            Bitmap shareBitmap = this.shareBitmap;
            if (shareBitmap != null) {
                // shareBitmap is not recycled because the field stays in use. The fallback bitmap
                // is decoded just for this message and recycled once compressed.
                message.thumbData = bmpToByteArray(shareBitmap, false);
            } else {
                message.thumbData = bmpToByteArray(BitmapFactory.decodeResource(getResources(), 2131166000), true);
            }
            com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req request = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req();
            // The timestamp suffix from buildTransaction gives each request its own transaction
            // string.
            request.transaction = buildTransaction("miniProgram");
            request.message = message;
            request.scene = 0;
            wxApi.sendReq(request);
        }
    }

    final void showDeleteConfirmDialog() {
        // A fresh centered confirmation dialog is built on each call. The confirm listener
        // receives this fragment and the dialog, and cancel gets a dismiss listener for the same
        // dialog.
        Dialog dialog = new Dialog(getActivity(), 2131689472);
        View view = LayoutInflater.from(getActivity()).inflate(2131361957, null);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView confirmView = (TextView) view.findViewById(2131232079);
        TextView contentView = (TextView) view.findViewById(2131230915);
        TextView cancelView = (TextView) view.findViewById(2131230857);
        confirmView.setText("确定");
        titleView.setText("提示");
        contentView.setText("确定要删除该成员吗？");
        contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        confirmView.setOnClickListener(new ContatcInfoCallDialogConfirm(this, dialog));
        cancelView.setOnClickListener(new ContactInfoDialogDismiss(this, dialog));
        dialog.setContentView(view);
        // Window attributes are applied before show, so the dialog opens full width and only as
        // tall as its content.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog.show();
    }

    final void showTipDialog() {
        // Reuses tipDialog, so it must not run before initArguments has created it. Each call
        // replaces the dialog's content view.
        View view = LayoutInflater.from(getActivity()).inflate(2131361946, null);
        ((TextView) view.findViewById(2131232555)).setOnClickListener(new ContactInfoDismissSheet(this));
        tipDialog.setContentView(view);
        Window window = tipDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        tipDialog.show();
    }

    /**
     * Result of adding this number to the blacklist. On "000" it stores the state in the host
     * activity (2 when isSelf, 1 otherwise), saves the flag and phone in preferences and sends the
     * local broadcast "sing_add_black_succse". "006" goes to handleSessionExpired.
     */
    @Override
    public void addBlack(BaseBean bean) {
        String respCode = bean.getRespCode();
        if ("000".equals(respCode)) {
            isBlack = true;
            if (isSelf) {
                ((ContactInfoActivity) getActivity()).blackStatus = 2;
            } else {
                ((ContactInfoActivity) getActivity()).blackStatus = 1;
            }
            PreferenceUtil.setBlackFlag(getActivity(), "true");
            PreferenceUtil.setBlackPhone(getActivity(), bindPhone);
            // Toasts here and on failure are skipped when userType is 0.
            if (userType != 0) {
                Toast.makeText(getActivity(), "标记成功", Toast.LENGTH_SHORT).show();
            }
            Intent intent = new Intent("sing_add_black_succse");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        } else if (respCode.equals("006")) {
            handleSessionExpired();
        } else {
            // 失败
            if (userType != 0) {
                Toast.makeText(getActivity(), "标记失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Result of removing a collected card. Only with openWay 6 does success close the screen and
     * post CardBoxRefreshEvent; other entry modes stay open after the toast.
     */
    @Override
    public void cancleCollection(BaseBean bean) {
        String respCode = bean.getRespCode();
        if (respCode.equals("000")) {
            Toast.makeText(ContatcInfoFragement.this.getActivity(), "取消收藏成功", Toast.LENGTH_SHORT).show();
            // 取消收藏成功后，关闭当前界面
            if (openWay == 6) {
                ContatcInfoFragement.this.getActivity().finish();
                EventBus.getDefault().post(new CardBoxRefreshEvent());
            }
        } else if (respCode.equals("006")) {
            handleSessionExpired();
        } else {
            String respDesc = bean.getRespDesc();
            // The server description is preferred, and the fixed text is used only when it is
            // null.
            ToastUtil.show(ContatcInfoFragement.this.getActivity(), respDesc == null ? "取消收藏失败" : respDesc);
        }
    }

    /**
     * Result of collecting this card, started by requestCollectCard; it only shows a toast or goes
     * to handleSessionExpired.
     */
    @Override
    public void collectCard(BaseBean bean) {
        String respCode = bean.getRespCode();
        if (respCode.equals("000")) {
            ToastUtil.show(ContatcInfoFragement.this.getActivity(), "收藏成功");
        } else if (respCode.equals("006")) {
            handleSessionExpired();
        } else {
            String respDesc = bean.getRespDesc();
            ToastUtil.show(ContatcInfoFragement.this.getActivity(), respDesc == null ? "收藏失败" : respDesc);
        }
    }

    /**
     * Reverse of addBlack. On "000", blackStatus becomes 3, the saved flag becomes "false", the
     * saved phone is cleared and "sing_add_black_faile" is broadcast locally.
     */
    @Override
    public void deleteBlack(BaseBean bean) {
        String respCode = bean.getRespCode();
        if ("000".equals(respCode)) {
            isBlack = false;
            ((ContactInfoActivity) getActivity()).blackStatus = 3;
            PreferenceUtil.setBlackFlag(getActivity(), "false");
            PreferenceUtil.setBlackPhone(getActivity(), "");
            if (userType != 0) {
                Toast.makeText(getActivity(), "取消标记成功", Toast.LENGTH_SHORT).show();
            }
            Intent intent = new Intent("sing_add_black_faile");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        } else if (respCode.equals("006")) {
            handleSessionExpired();
        } else {
            // 失败
            if (userType != 0) {
                Toast.makeText(getActivity(), "取消标记失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Result of deleting this member. On success it notifies list screens with RefreshEvent5 and
     * removes every recent-contact row whose name equals the member's user id. It posts
     * FrequentRefreshEvent for each removed row, then closes the activity.
     */
    @Override
    public void deleteMember(BaseBean baseBean) {
        String respCode = baseBean.getRespCode();
        if (respCode.equals("000")) {
            ToastUtil.show(ContatcInfoFragement.this.getActivity(), "删除成功");
            AbstractDao contactBeanDao = MyApplication.getApplicationInstance().getDaoSession().getContactBeanDao();
            // 删除成员之后，通知刷新列表页
            EventBus.getDefault().post(new RefreshEvent5());

            List all = contactBeanDao.loadAll();
            if (all != null && all.size() > 0) {
                for (ContactBean contact : (List<ContactBean>) all) {
                    if (!TextUtils.isEmpty(contact.getName()) && contact.getName().equals(corphbInfo.getUserId())) {
                        contactBeanDao.delete(contact);
                        EventBus.getDefault().post(new FrequentRefreshEvent());
                    }
                }
            }
            ContatcInfoFragement.this.getActivity().finish();
        } else if (respCode.equals("006")) {
            handleSessionExpired();
        } else {
            String respDesc = baseBean.getRespDesc();
            ToastUtil.show(ContatcInfoFragement.this.getActivity(), respDesc == null ? "删除失败" : respDesc);
        }
    }

    /**
     * Generic presenter failure: shows the message, or a string resource when the message is null
     * or empty.
     */
    @Override
    public void error(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(getContext(), message);
        } else {
            ToastUtil.show(getContext(), 2131624206);
        }
    }

    /**
     * Customer details for openWay 5, requested through queryCustomerTags in initArguments. On
     * "000" it switches to the customer layout and fills each row, hiding rows whose value is
     * empty; the first mobile is always written.
     */
    @Override
    public void getCustomer(Customer customerBean) {
        if ("000".equals(customerBean.getRespCode())) {
            svCustom.setVisibility(VISIBLE);
            rlNoCard.setVisibility(GONE);
            customer = customerBean.getCustomer();
            String pbxPhone = customer.getPbxPhone();
            String extPhone = customer.getExtPhone();
            if (!TextUtils.isEmpty(pbxPhone)) {
                rlCustomAllphone.setVisibility(VISIBLE);
                tvCustomAllPhoneNumber.setText(customer.getPbxPhone());
            } else {
                rlCustomAllphone.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(extPhone)) {
                rlCustomSlinephone.setVisibility(VISIBLE);
                tvCustomSlinePhoneNumber.setText(customer.getExtPhone());
            } else {
                rlCustomSlinephone.setVisibility(GONE);
            }
            tvCustomPhoneNumber.setText(customer.getMobilePhone1());
            // These fields are updated here, but contactsList was already built in initArguments,
            // so its entry keeps the earlier values.
            userName = customer.getUserName();
            userId = customer.getCustId();
            bindingPhone = customer.getPbxPhone();
            mobilePhone = customer.getMobilePhone1();
            userPic = "";
            if (!TextUtils.isEmpty(customer.getMobilePhone2())) {
                rlCustomPhone2.setVisibility(VISIBLE);
                tvCustomPhoneNumber2.setText(customer.getMobilePhone2());
            } else {
                rlCustomPhone2.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(customer.getMobilePhone3())) {
                rlCustomPhone3.setVisibility(VISIBLE);
                tvCustomPhoneNumber3.setText(customer.getMobilePhone3());
            } else {
                rlCustomPhone3.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(customer.getCompanyName())) {
                rlCampeny.setVisibility(VISIBLE);
                tvCampeny.setText(customer.getCompanyName());
            } else {
                rlCampeny.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(customer.getDept())) {
                rlCustomDepartment.setVisibility(VISIBLE);
                tvCustomDepartment.setText(customer.getDept());
            } else {
                rlCustomDepartment.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(customer.getDuty())) {
                tvDuty.setText(customer.getDuty());
                rlDuty.setVisibility(VISIBLE);
            } else {
                rlDuty.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(customer.getEmail())) {
                rlCustomEmail.setVisibility(VISIBLE);
                tvCustomEmail.setText(customer.getEmail());
            } else {
                rlCustomEmail.setVisibility(GONE);
            }
        } else if ("006".equals(customerBean.getRespCode())) {
            handleSessionExpired();
        } else {
            ToastUtil.show(getContext(), customerBean.getRespDesc());
        }
    }

    /**
     * EventBus subscriber that overwrites four customer rows with values from a LinkmanInfo event.
     * It writes them without checking for empty values.
     */
    @Subscribe
    public void getEventBus(LinkmanInfo info) {
        tvCustomPhoneNumber.setText(info.getMobilePhone());
        tvCustomSlinePhoneNumber.setText(info.getPbxPhon());
        tvCampeny.setText(info.getCompanyName());
        tvDuty.setText(info.getDuty());
    }

    /**
     * Answer to loadManagerDeptsBound. isManager becomes true when this member's department code
     * starts with one of the returned codes. The pending flags then decide which popup items to
     * hide and whether an edit or delete may proceed. Finally, the popup opens unless
     * mgrCheckPending says the check was not for it.
     */
    @Override
    public void getManagerList(ManagerDeptList managerDeptList) {
        if (managerDeptList.getRespCode().equals("000")) {
            if (managerDeptList.getManagerDepartmentList() != null && managerDeptList.getManagerDepartmentList().size() > 0) {
                isManager = false;
                for (String ids : managerDeptList.getManagerDepartmentList()) {
                    // A prefix match means managing a parent covers all its descendants. Example:
                    // managed "0102" and member "010203" give true, while managed "0103" gives
                    // false. It needs corphbInfo and its department code to be set.
                    if (corphbInfo.getDeptCode().startsWith(ids)) {
                        isManager = true;
                        break;
                    }
                }

                if (hideWhenNotManagerA && !isManager) {
                    popupItemFirst.setVisibility(GONE);
                    popupLine1.setVisibility(GONE);
                }

                if (pendingMgrHideA) {
                    if (!isManager) {
                        popupItemFirst.setVisibility(GONE);
                        popupLine1.setVisibility(GONE);
                        popupLine3.setVisibility(GONE);
                        popupItemFourth.setVisibility(GONE);
                    }
                    pendingMgrHideA = false;
                }
                if (pendingMgrHideB) {
                    if (!isManager) {
                        popupItemFirst.setVisibility(GONE);
                        popupLine3.setVisibility(GONE);
                        popupItemFourth.setVisibility(GONE);
                    }
                    pendingMgrHideB = false;
                }
                if (pendingMgrHideC) {
                    if (!isManager) {
                        popupItemFirst.setVisibility(GONE);
                        popupLine1.setVisibility(GONE);
                        popupLine3.setVisibility(GONE);
                        popupItemFourth.setVisibility(GONE);
                    }
                    pendingMgrHideC = false;
                }
                if (pendingMgrHideD) {
                    if (!isManager) {
                        popupItemFirst.setVisibility(GONE);
                        popupLine3.setVisibility(GONE);
                        popupItemFourth.setVisibility(GONE);
                    }
                    pendingMgrHideD = false;
                }
                // After a background check from getPersonInfo, a non-manager viewing a member
                // without a card loses the more button.
                if (mgrCheckPending && !isManager && corphbInfo.getCardStatus() == 0) {
                    ivMoreButton.setVisibility(GONE);
                }

                if (pendingDeleteCheck) {
                    // Marks the check as handled so no popup opens below; the edit or delete takes
                    // its place.
                    mgrCheckPending = true;
                    if (isSelf) {
                        if (!isManager) {
                            ToastUtil.show(getContext(), "无权操作");
                            if (corphbInfo.getCardStatus() == 0) {
                                ivMoreButton.setVisibility(GONE);
                            }
                        } else {
                            showDeleteConfirmDialog();
                        }
                    }
                    pendingDeleteCheck = false;
                }
                if (pendingEditCheck) {
                    mgrCheckPending = true;
                    if (isSelf) {
                        if (!isManager) {
                            ToastUtil.show(getContext(), "无权操作");
                            if (corphbInfo.getCardStatus() == 0) {
                                ivMoreButton.setVisibility(GONE);
                            }
                        } else {
                            startActivity(new Intent(getActivity(), EditMemberActivity.class).putExtra("data", corphbInfo));
                        }
                    }
                    pendingEditCheck = false;
                }
            } else {
                // An empty or missing managed-department list lands here. A pending edit or delete
                // then proceeds for an isSelf viewer with no manager test.
                if (pendingDeleteCheck) {
                    mgrCheckPending = true;
                    if (isSelf) {
                        showDeleteConfirmDialog();
                    }
                    pendingDeleteCheck = false;
                }
                if (pendingEditCheck) {
                    mgrCheckPending = true;
                    if (isSelf) {
                        startActivity(new Intent(getActivity(), EditMemberActivity.class).putExtra("data", corphbInfo));
                    }
                    pendingEditCheck = false;
                }
            }
        } else if (managerDeptList.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(getContext(), managerDeptList.getRespDesc());
        }
        // Opens the popup saved by onViewClicked, anchored bottom-right, 15 dp from the right edge
        // and popupYOffset from the bottom. This also runs after an error response.
        if (!mgrCheckPending) {
            popupWindow = new PopupWindow(popupView, ScreenUtils.dpToPx(getActivity(), 150.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAtLocation(anchorView, Gravity.RIGHT | Gravity.BOTTOM, ScreenUtils.dpToPx(getActivity(), 15.0F), popupYOffset);
        }
        // Reset so the next check opens the popup by default.
        mgrCheckPending = false;
    }

    /**
     * Full person record from the server. It serializes the record for sharing, starts loading the
     * share image and may start a background manager check. It copies identity and phones into
     * corphbInfo, then shows or hides each pair of summary and personal-info rows. "006" goes to
     * handleSessionExpired; other codes set personInfoOk to false and show the description.
     */
    @Override
    public void getPersonInfo(PersonInfo personInfo) {
        if ("000".equals(personInfo.getRespCode())) {
            CorphbInfo bean = personInfo.getUser();
            if (bean != null) {

                shareData = new Gson().toJson(bean);
                LogUtil.debug("分享的数据", shareData);

                String imagePath = bean.shareImage;
                if (!TextUtils.isEmpty(imagePath)) {
                    // Glide's memory cache is cleared, then the share image is loaded on a
                    // separate thread instead of the main thread.
                    Glide.get((Context) getActivity()).clearMemory();
                    new Thread(new ContactPhotoLoader(this, imagePath)).start();
                }

                String phoneNumber = bean.getMobilePhone();
                String phoneNumber2 = bean.getMobilePhone2();
                String phoneNumber3 = bean.getMobilePhone3();
                String officePhone = bean.getOfficePhone();
                if (!isWaiting && isSelf) {
                    // mgrCheckPending marks this check as a background one, so getManagerList will
                    // not open the popup for it.
                    mgrCheckPending = true;
                    personInfoPresenter.loadManagerDeptsBound();
                }

                tvName.setText(bean.getUserName());
                // corphbInfo is null for call-record entries (openWay 4), so a new record is
                // created to receive the copied values.
                if (corphbInfo == null) {
                    corphbInfo = new CorphbInfo();
                }
                ((ContactInfoActivity) getActivity()).tvName.setText(bean.getUserName());
                corphbInfo.setUserName(bean.getUserName());
                corphbInfo.setBindingPhone(bean.getBindingPhone());
                corphbInfo.setUserId(bean.getUserId());
                corphbInfo.setMobilePhone(phoneNumber);
                corphbInfo.setMobilePhone2(phoneNumber2);
                corphbInfo.setMobilePhone3(phoneNumber3);
                corphbInfo.setExtNo(bean.getExtNo());
                corphbInfo.setOfficePhone(bean.getOfficePhone());
                if (bean.getCorpFrameWork() != null) {
                    corphbInfo.setDeptCode(bean.getCorpFrameWork().getDeptCode());
                }

                // For type-4 members, the call icon moves to mobile 2 when mobile 1 is empty.
                if (bean.getUserType() == 4) {
                    if (TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(phoneNumber2)) {
                        ivPhone2.setVisibility(VISIBLE);
                    }
                }

                String phone = ScreenUtils.safeText(bean.getMobilePhone());
                if (phone != null && !"".equals(phone.trim())) {
                    tvPhoneNumber.setText(phone);
                    rlPhone.setVisibility(VISIBLE);
                    tvPersonalMsgPhone.setText(phone);
                    rlPersonalMsgPhone.setVisibility(VISIBLE);
                } else {
                    rlPhone.setVisibility(GONE);
                    rlPersonalMsgPhone.setVisibility(GONE);
                }
                if (TextUtils.isEmpty(phoneNumber2)) {
                    rlPhone2.setVisibility(GONE);
                    rlPersonalMsgPhone2.setVisibility(GONE);
                } else {
                    rlPhone2.setVisibility(VISIBLE);
                    tvPhoneNumber2.setText(ScreenUtils.safeText(phoneNumber2));
                    tvPersonalMsgPhone2.setText(ScreenUtils.safeText(phoneNumber2));
                    rlPersonalMsgPhone2.setVisibility(VISIBLE);
                }
                if (TextUtils.isEmpty(phoneNumber3)) {
                    rlPhone3.setVisibility(GONE);
                    rlPersonalMsgPhone3.setVisibility(GONE);
                } else {
                    rlPhone3.setVisibility(VISIBLE);
                    tvPhoneNumber3.setText(ScreenUtils.safeText(phoneNumber3));
                    tvPersonalMsgPhone3.setText(ScreenUtils.safeText(phoneNumber3));
                    rlPersonalMsgPhone3.setVisibility(VISIBLE);
                }
                if (bean.getBindingPhone() == null || bean.getBindingPhone().trim().equals("")) {
                    rlSlinephone.setVisibility(GONE);
                    rlPersonalMsgOnlineNumber.setVisibility(GONE);
                } else {
                    tvSlinePhoneNumber.setText(ScreenUtils.safeText(bean.getBindingPhone()));
                    rlSlinephone.setVisibility(VISIBLE);
                    // These icon checks put the call icon on the first present number, in the
                    // order mobile 1, mobile 2, bound phone, extension, office phone.
                    if (TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(phoneNumber2)) {
                        ivSlinephone.setVisibility(VISIBLE);
                    }
                    tvPersonalMsgOnlineNumber.setText(ScreenUtils.safeText(bean.getBindingPhone()));
                    rlPersonalMsgOnlineNumber.setVisibility(VISIBLE);
                }
                String extNo = ScreenUtils.safeText(bean.getExtNo());
                if (extNo != null && !extNo.equals("")) {
                    tvOtherPhoneNumber.setText(ScreenUtils.safeText(bean.getExtNo()));
                    rlOtherPhone.setVisibility(VISIBLE);
                    if (TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(phoneNumber2) && TextUtils.isEmpty(bean.getBindingPhone())) {
                        ivOtherPhone.setVisibility(VISIBLE);
                    }
                    rlPersonalMsgExtensionNumber.setVisibility(VISIBLE);
                    tvPersonalMsgExtensionNumber.setText(ScreenUtils.safeText(bean.getExtNo()));
                } else {
                    rlOtherPhone.setVisibility(GONE);
                    rlPersonalMsgExtensionNumber.setVisibility(GONE);
                }

                String officePhoneRt = ScreenUtils.safeText(officePhone);
                if (!TextUtils.isEmpty(officePhoneRt)) {
                    tvOfficePhone.setText(officePhoneRt);
                    rlOfficePhone.setVisibility(VISIBLE);
                    if (TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(phoneNumber2) && TextUtils.isEmpty(bean.getBindingPhone()) && TextUtils.isEmpty(extNo)) {
                        ivOtherPhone.setVisibility(VISIBLE);
                    }
                } else {
                    rlOfficePhone.setVisibility(GONE);
                }
                CorpglInfo corpglInfo = bean.getCorpglInfo();
                if (corpglInfo != null) {
                    String pbxPhone = corpglInfo.getPbxPhone();
                    String entName = corpglInfo.getEntName();
                    if (!TextUtils.isEmpty(pbxPhone)) {
                        rlPersonalMsgPhoneNumber.setVisibility(VISIBLE);
                        tvPersonalMsgPhoneNumber.setText(pbxPhone);
                        // The enterprise switchboard number is stored in corphbInfo only when
                        // present.
                        corphbInfo.setPbxPhone(pbxPhone);
                        rlbindingPhone.setVisibility(VISIBLE);
                        tvBindingPhone.setText(pbxPhone);
                    } else {
                        rlPersonalMsgPhoneNumber.setVisibility(GONE);
                        rlbindingPhone.setVisibility(GONE);
                    }
                    if (!TextUtils.isEmpty(entName)) {
                        rlCompany.setVisibility(VISIBLE);
                        tvCompany.setText(entName);
                    } else {
                        rlCompany.setVisibility(GONE);
                    }
                }
                int sex_int = bean.getSex();
                if (sex_int == 1) {
                    rlPersonalMsgSex.setVisibility(VISIBLE);
                    tvPersonalMsgSex.setText("男");
                    rlSex.setVisibility(VISIBLE);
                    tvSex.setText("男");
                } else if (sex_int == 0) {
                    rlPersonalMsgSex.setVisibility(VISIBLE);
                    tvPersonalMsgSex.setText("女");
                    rlSex.setVisibility(VISIBLE);
                    tvSex.setText("女");
                } else {
                    rlPersonalMsgSex.setVisibility(GONE);
                    rlSex.setVisibility(View.GONE);
                }

                String birthday = bean.getBirthday();
                if (!TextUtils.isEmpty(birthday)) {
                    corphbInfo.setBirthday(birthday);
                    tvPersonalMsgBirthday.setText(birthday);
                    rlPersonalMsgBirthday.setVisibility(VISIBLE);
                } else {
                    rlPersonalMsgBirthday.setVisibility(GONE);
                }

                String weixin = bean.weixin;
                if (!TextUtils.isEmpty(weixin)) {
                    corphbInfo.setWx(weixin);
                    tvPersonalMsgWeixin.setText(weixin);
                    rlPersonalMsgWeixin.setVisibility(VISIBLE);
                    rlWx.setVisibility(VISIBLE);
                    tvWx.setText(weixin);
                } else {
                    rlPersonalMsgWeixin.setVisibility(GONE);
                    rlWx.setVisibility(View.GONE);
                }

                String email = bean.getEmail();
                if (!TextUtils.isEmpty(email)) {
                    corphbInfo.setEmail(email);
                    tvPersonalMsgMailbox.setText(email);
                    rlPersonalMsgMailbox.setVisibility(VISIBLE);
                    rlEmail.setVisibility(VISIBLE);
                    tvEmail.setText(email);
                }else {
                    rlPersonalMsgMailbox.setVisibility(GONE);
                    rlEmail.setVisibility(View.GONE);
                }

                String fax = bean.getFax();
                if (!TextUtils.isEmpty(fax)) {
                    corphbInfo.setFax(fax);
                    tvPersonalMsgFax.setText(fax);
                    rlPersonalMsgFax.setVisibility(VISIBLE);
                    tvFax.setText(fax);
                    rlFax.setVisibility(VISIBLE);
                } else {
                    rlPersonalMsgFax.setVisibility(GONE);
                    rlFax.setVisibility(View.GONE);
                }

                String website = bean.getWebSite();
                if (!TextUtils.isEmpty(website)) {
                    corphbInfo.setWebSite(website);
                    rlPersonalMsgWeb.setVisibility(VISIBLE);
                    tvPersonalMsgWeb.setText(website);
                    rlWeb.setVisibility(VISIBLE);
                    tvWeb.setText(website);
                } else {
                    rlPersonalMsgWeb.setVisibility(GONE);
                    rlWeb.setVisibility(View.GONE);
                }

                String zipCode = bean.getPostCode();
                if (!TextUtils.isEmpty(zipCode)) {
                    corphbInfo.setPostCode(zipCode);
                    rlPersonalMsgZipCope.setVisibility(VISIBLE);
                    tvPersonalMsgZipCope.setText(zipCode);
                    rlPostcode.setVisibility(VISIBLE);
                    tvPostcode.setText(zipCode);
                } else {
                    rlPersonalMsgZipCope.setVisibility(GONE);
                    rlPostcode.setVisibility(View.GONE);
                }

                String address = bean.addr;
                if (!TextUtils.isEmpty(address)) {
                    corphbInfo.setAddress(address);
                    tvPersonalMsgAddress.setText(address);
                    rlPersonalMsgAddress.setVisibility(VISIBLE);
                    tvAddr.setText(address);
                    rlAddr.setVisibility(VISIBLE);
                } else {
                    rlPersonalMsgAddress.setVisibility(GONE);
                    rlAddr.setVisibility(View.GONE);
                }

                CorpFrameWork corpFrameWork = bean.getCorpFrameWork();
                String deptName = "";
                if (corpFrameWork != null) {
                    deptName = corpFrameWork.getDeptName();
                }
                if (corpFrameWork == null || deptName == null || "".equals(deptName.trim())) {
                    rlFromen.setVisibility(View.GONE);
                    rlDepartment.setVisibility(View.GONE);
                } else {
                    tvFroment.setText(deptName);
                    rlFromen.setVisibility(VISIBLE);
                    corphbInfo.setDeptName(deptName);
                    rlDepartment.setVisibility(VISIBLE);
                    tvDepartment.setText(deptName);
                }
                // The first name in the department path becomes the company and the last becomes
                // the department. The adapter goes to noCardDeptList and then to whichever list
                // matches cardStatus.
                if (bean.getDepartmentNameList() != null && bean.getDepartmentNameList().size() > 0) {
                    deptAdapter = new TimelineAdapter2(bean.getDepartmentNameList());
                    corphbInfo.setCompany((String) bean.getDepartmentNameList().get(0));
                    corphbInfo.setDeptName((String) bean.getDepartmentNameList().get(bean.getDepartmentNameList().size() - 1));
                    noCardDeptList.setAdapter(deptAdapter);
                    if (cardStatus == 1) {
                        cardDeptList.setAdapter(deptAdapter);
                    } else {
                        noCardDeptList.setAdapter(deptAdapter);
                    }
                }
                String position = ScreenUtils.safeText(bean.getPosition());
                if (!TextUtils.isEmpty(position.trim())) {
                    corphbInfo.setPosition(position.trim());
                    tvPosition.setText(position.trim());
                    rlPosition.setVisibility(VISIBLE);
                    rlPositionCard.setVisibility(VISIBLE);
                    tvPositionCard.setText(position.trim());
                } else {
                    rlPosition.setVisibility(GONE);
                    rlPositionCard.setVisibility(GONE);
                }
                // A card image replaces the host activity's name and avatar header.
                if (!TextUtils.isEmpty(bean.cardUrl)) {
                    ((ContactInfoActivity) getActivity()).tvName.setVisibility(GONE);
                    ((ContactInfoActivity) getActivity()).tvAvatar.setVisibility(GONE);
                    ((ContactInfoActivity) getActivity()).tvAvatarBg.setVisibility(GONE);
                    ((ContactInfoActivity) getActivity()).ivCard.setVisibility(VISIBLE);
                    Glide.with(getActivity()).load(bean.cardUrl)
                            .into(((ContactInfoActivity) getActivity()).ivCard);
                }
            }
        } else if ("006".equals(personInfo.getRespCode())) {
            handleSessionExpired();
        } else {
            personInfoOk = false;
            ToastUtil.show(getActivity(), personInfo.getRespDesc());
        }
    }

    /**
     * Inflates and binds the views, sets up both timelines, creates the presenters, then calls
     * initArguments. The order matters because initArguments touches bound views and may call
     * presenters straight away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2131361967, container, false);
        ButterKnife.bind(this, rootView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cardDeptList.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        noCardDeptList.setLayoutManager(layoutManager1);
        //弹框用
        popupYOffset = ScreenUtils.dpToPx(getContext(), 130.0F);

        cardPresenter = new PersonInfoPresenter(this);
        callPresenter = new StasticPresenter(this);
        contactPresenter = new BlacklistPresenter(this);
        clientPresenter = new DeleteMemberPresenter(this);
        markPresenter = new CardBoxPresenter(this);
        customerPresenter = new CustomPresenter(this);
        personInfoPresenter = new ManagerDeptLoader(this);
        initArguments();
        // Registered only after initArguments has run, so events posted during setup are not
        // received.
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Unregisters EventBus, pairing with the registration in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this, rootView).unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.bind(this, rootView).unbind();
    }

    /**
     * Returns false, so menu item clicks are not consumed here.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        menuItem.getItemId();
        return false;
    }

    /**
     * With addStatus 2, the card box is reloaded on every resume and callName is refreshed from
     * the arguments.
     */
    @Override
    public void onResume() {
        super.onResume();
        addStatus = args.getInt("addStatus");
        if (addStatus == 2) {
            requestCardBox();
            callName = args.getString("callName");
        }
    }

    /**
     * Click dispatcher keyed by view id. The first case opens the action popup, or a summary
     * dialog for type-4 members. The SMS cases open a messaging app, and every other listed case
     * dials the number read from the matching text view.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131231311: {
                // Members of type 4, whether from the argument or the record, skip the popup and
                // get the text dialog built below.
                if (userType != 4) {
                    CorphbInfo info = this.corphbInfo;
                    if (info == null || info.getUserType() != 4) {
                        addStatus = args.getInt("addStatus");
                        // Black state is re-read from the arguments and the host activity each
                        // time before the menu is built.
                        status = ((ContactInfoActivity) getActivity()).blackStatus;
                        if (addStatus == 1) {
                            isBlack = true;
                        } else {
                            isBlack = false;
                        }
                        popupView = null;
                        //  底部弹框
                        anchorView = view;
                        int openWay = this.openWay;
                        if (openWay == 3) {
                            popupView = LayoutInflater.from(getActivity()).inflate(2131362155, null);
                            popupItemFirst = (TextView) popupView.findViewById(2131230970);
                            popupLine1 = popupView.findViewById(R.id.line1);
                            popupItemSecond = (TextView) popupView.findViewById(2131230906);
                            popupLine2 = popupView.findViewById(2131231443);
                            popupItemThird = (TextView) popupView.findViewById(2131232044);
                            popupLine3 = popupView.findViewById(R.id.line3);
                            popupItemFourth = (TextView) popupView.findViewById(2131230945);

                            // While waiting, the second item is hidden and no manager check is
                            // requested, so the popup opens directly.
                            if (isWaiting) {
                                popupItemSecond.setVisibility(GONE);
                                popupLine2.setVisibility(GONE);
                            } else {
                                popupItemSecond.setVisibility(VISIBLE);
                                popupLine2.setVisibility(VISIBLE);
                            }

                            popupItemFirst.setOnClickListener(new ContactInfoAcceptClickListener(this));
                            popupItemSecond.setOnClickListener(new ContactInfoSecondActionClickListener(this));
                            popupItemThird.setOnClickListener(new ContactInfoThirdActionClickListener(this));
                            popupItemFourth.setOnClickListener(new ContactInfoRejectClickListener(this));

                            if (isSelf) {
                                int type = userType;
                                // For isSelf viewers, only user types 1 and 3 get a menu; any
                                // other type leaves without showing anything.
                                if (type != 1 && type != 3) {
                                    break;
                                }
                                if (cardStatus == 1) {
                                    if (loginUserId.equals(this.corphbInfo.getUserId())) {
                                        popupItemSecond.setVisibility(GONE);
                                        popupLine3.setVisibility(GONE);
                                        popupItemFourth.setVisibility(GONE);
                                        // Own card: the popup is deferred to getManagerList, which
                                        // hides the first item if the viewer manages no department
                                        // containing this member.
                                        if (!isWaiting) {
                                            hideWhenNotManagerA = true;
                                            personInfoPresenter.loadManagerDeptsBound();
                                            break;
                                        }
                                    } else if (!isWaiting) {
                                        pendingMgrHideA = true;
                                        personInfoPresenter.loadManagerDeptsBound();
                                        break;
                                    }
                                } else if (loginUserId.equals(this.corphbInfo.getUserId())) {
                                    popupLine1.setVisibility(GONE);
                                    popupItemSecond.setVisibility(GONE);
                                    popupLine2.setVisibility(GONE);
                                    popupItemThird.setVisibility(GONE);
                                    popupLine3.setVisibility(GONE);
                                    popupItemFourth.setVisibility(GONE);
                                } else {
                                    popupLine1.setVisibility(GONE);
                                    popupItemSecond.setVisibility(GONE);
                                    popupLine2.setVisibility(GONE);
                                    popupItemThird.setVisibility(GONE);
                                    if (!isWaiting) {
                                        pendingMgrHideB = true;
                                        personInfoPresenter.loadManagerDeptsBound();
                                        break;
                                    }
                                }
                                // Reached when no check was requested; the popup opens at once.
                                popupWindow = new PopupWindow(popupView, ScreenUtils.dpToPx(getActivity(), 150.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                                popupWindow.setOutsideTouchable(true);
                                popupWindow.showAtLocation(view, Gravity.RIGHT | Gravity.BOTTOM, ScreenUtils.dpToPx(getActivity(), 15.0F), popupYOffset);
                                break;
                            }
                            // For other viewers on a card, only the second and third items stay,
                            // or just the third on one's own card. Without a card, the full menu
                            // is shown.
                            if (cardStatus == 1) {
                                if (loginUserId.equals(this.corphbInfo.getUserId())) {
                                    popupItemFirst.setVisibility(GONE);
                                    popupLine1.setVisibility(GONE);
                                    popupItemSecond.setVisibility(GONE);
                                    popupLine2.setVisibility(GONE);
                                    popupLine3.setVisibility(GONE);
                                    popupItemFourth.setVisibility(GONE);
                                } else {
                                    popupItemFirst.setVisibility(GONE);
                                    popupLine1.setVisibility(GONE);
                                    popupLine2.setVisibility(GONE);
                                    popupLine3.setVisibility(GONE);
                                    popupItemFourth.setVisibility(GONE);
                                }
                            }
                            popupWindow = new PopupWindow(popupView, ScreenUtils.dpToPx(getActivity(), 150.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.showAtLocation(view, Gravity.RIGHT | Gravity.BOTTOM, ScreenUtils.dpToPx(getActivity(), 15.0F), popupYOffset);
                            break;
                        }
                        // openWay 6 always shows a two-item popup with no checks.
                        if (openWay == 6) {
                            popupView = LayoutInflater.from(getActivity()).inflate(2131362154, null);
                            popupItemA = (TextView) popupView.findViewById(2131232045);
                            popupItemB = (TextView) popupView.findViewById(2131230861);
                            popupItemA.setOnClickListener(new ContactInfoOkClickFirst(this));
                            popupItemB.setOnClickListener(new ContactInfoEditClickListener(this));
                            popupWindow = new PopupWindow(popupView, ScreenUtils.dpToPx(getActivity(), 150.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.showAtLocation(view, Gravity.RIGHT | Gravity.BOTTOM, ScreenUtils.dpToPx(getActivity(), 15.0F), popupYOffset);
                            break;
                        }
                        // openWay 1 uses the same four-item layout as openWay 3, but with
                        // different listeners.
                        if (openWay == 1) {
                            popupView = LayoutInflater.from(getActivity()).inflate(2131362155, null);
                            popupItemFirst = (TextView) popupView.findViewById(2131230970);
                            popupLine1 = popupView.findViewById(R.id.line1);
                            popupItemSecond = (TextView) popupView.findViewById(2131230906);
                            popupLine2 = popupView.findViewById(2131231443);
                            popupItemThird = (TextView) popupView.findViewById(2131232044);
                            popupLine3 = popupView.findViewById(R.id.line3);
                            popupItemFourth = (TextView) popupView.findViewById(2131230945);

                            popupItemFirst.setOnClickListener(new ContactInfoEditMemberClickListener(this));
                            popupItemSecond.setOnClickListener(new ContactInfoFifthActionClickListener(this));
                            popupItemThird.setOnClickListener(new ContactInfoFourthActionClickListener(this));
                            popupItemFourth.setOnClickListener(new ContactInfoOkClickSecond(this));

                            if (isSelf) {
                                // isSelf viewers get a menu here only when their type is 1.
                                if (userType == 1) {
                                    if (cardStatus == 1) {  // 已创建名片
                                        if (loginUserId.equals(this.corphbInfo.getUserId())) { // 自己
                                            // On one's own card every item is hidden, so the popup
                                            // opens empty.
                                            popupLine1.setVisibility(GONE);
                                            popupItemSecond.setVisibility(GONE);
                                            popupLine2.setVisibility(GONE);
                                            popupItemThird.setVisibility(GONE);
                                            popupItemFirst.setVisibility(GONE);
                                            popupLine3.setVisibility(GONE);
                                            popupItemFourth.setVisibility(GONE);
                                        } else if (!isWaiting) {
                                            // Another member's card: the popup waits for
                                            // getManagerList.
                                            pendingMgrHideC = true;
                                            personInfoPresenter.loadManagerDeptsBound();
                                            break;
                                        }
                                    } else if (loginUserId.equals(this.corphbInfo.getUserId())) {
                                        popupLine1.setVisibility(GONE);
                                        popupItemSecond.setVisibility(GONE);
                                        popupLine2.setVisibility(GONE);
                                        popupItemThird.setVisibility(GONE);
                                        popupLine3.setVisibility(GONE);
                                        popupItemFourth.setVisibility(GONE);
                                        popupItemFirst.setVisibility(GONE);
                                    } else {
                                        popupLine1.setVisibility(GONE);
                                        popupItemSecond.setVisibility(GONE);
                                        popupLine2.setVisibility(GONE);
                                        popupItemThird.setVisibility(GONE);
                                        if (!isWaiting) {
                                            pendingMgrHideD = true;
                                            personInfoPresenter.loadManagerDeptsBound();
                                            break;
                                        }
                                    }
                                    popupWindow = new PopupWindow(popupView, ScreenUtils.dpToPx(getActivity(), 150.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                                    popupWindow.setOutsideTouchable(true);
                                    popupWindow.showAtLocation(view, Gravity.RIGHT | Gravity.BOTTOM, ScreenUtils.dpToPx(getActivity(), 15.0F), popupYOffset);
                                }
                                break;
                            }
                            // For other viewers a popup appears only on a card; without a card
                            // nothing is shown.
                            if (cardStatus == 1) {
                                //  自己
                                if (loginUserId.equals(this.corphbInfo.getUserId())) {
                                    popupItemFirst.setVisibility(GONE);
                                    popupLine1.setVisibility(GONE);
                                    popupItemSecond.setVisibility(GONE);
                                    popupLine2.setVisibility(GONE);
                                    popupLine3.setVisibility(GONE);
                                    popupItemFourth.setVisibility(GONE);
                                } else {
                                    popupItemFirst.setVisibility(GONE);
                                    popupLine1.setVisibility(GONE);
                                    popupLine3.setVisibility(GONE);
                                    popupItemFourth.setVisibility(GONE);
                                }

                                popupWindow = new PopupWindow(popupView, ScreenUtils.dpToPx(getActivity(), 150.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                                popupWindow.setOutsideTouchable(true);
                                popupWindow.showAtLocation(view, Gravity.RIGHT | Gravity.BOTTOM, ScreenUtils.dpToPx(getActivity(), 15.0F), popupYOffset);
                            }
                        }
                        break;
                    }
                }
                // Summary text joined with "|", each part added only when present. Example: name X
                // and first mobile Y with nothing else give "姓名：X|手机一：Y".
                StringBuilder bigText = new StringBuilder("");
                if (!TextUtils.isEmpty(this.corphbInfo.getUserName())) {
                    bigText.append("姓名：" + this.corphbInfo.getUserName());
                }
                if (!TextUtils.isEmpty(this.corphbInfo.getMobilePhone())) {
                    bigText.append("|手机一：" + this.corphbInfo.getMobilePhone());
                }
                if (!TextUtils.isEmpty(this.corphbInfo.getMobilePhone2())) {
                    bigText.append("|手机二：" + this.corphbInfo.getMobilePhone2());
                }
                if (!TextUtils.isEmpty(this.corphbInfo.getOfficePhone())) {
                    bigText.append("|办公电话：" + this.corphbInfo.getOfficePhone());
                }
                if (!TextUtils.isEmpty(this.corphbInfo.getEmail())) {
                    bigText.append("|邮箱：" + this.corphbInfo.getEmail());
                }

                List<CorpFrameWork> corpFrameWorks = MyApplication.getApplicationInstance().getCorpFrameWorks();
                String entId = this.corphbInfo.getEntId();
                if (!TextUtils.isEmpty(entId)) {
                    String deptName = "";
                    if (corpFrameWorks != null && corpFrameWorks.size() > 0) {
                        for (CorpFrameWork frameWork : corpFrameWorks) {
                            // The company comes from the cached framework whose enterprise id
                            // matches, and if several match, the last one wins. Without an
                            // enterprise id, corphbInfo's company is used.
                            if (frameWork.getEntId().equals(entId)) {
                                deptName = frameWork.getDeptName();
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(deptName)) {
                        bigText.append("|公司：" + deptName);
                    }
                } else {
                    if (!TextUtils.isEmpty(this.corphbInfo.getCompany())) {
                        bigText.append("|公司：" + this.corphbInfo.getCompany());
                    }
                }

                if (!TextUtils.isEmpty(this.corphbInfo.getDeptName())) {
                    bigText.append("|部门：" + this.corphbInfo.getDeptName());
                }
                if (!TextUtils.isEmpty(this.corphbInfo.getPosition())) {
                    bigText.append("|职位：" + this.corphbInfo.getPosition());
                }
                ScreenUtils.showTextDialog(getActivity(), "", bigText.toString());
                break;
            }
            case 2131231776:
                // Dial pattern repeated below: a type "4" login user dials directly after a
                // CALL_PHONE permission check, logging the recent contact and reporting
                // "localCall". Other users get showCallDialog with the trimmed number. Without the
                // permission, only a toast appears and nothing is recorded.
                if (userTypeStr.equals("4")) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(getContext(), "未授予拨号权限");
                    } else {
                        // saveContactRecord writes only for openWay 3 or 7, so direct calls from
                        // other entry modes leave no recent-contact entry.
                        saveContactRecord();
                        reportCallAction("localCall");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tvBindingPhone.getText().toString().trim()));
                        startActivity(intent);
                    }
                } else {
                    showCallDialog(tvBindingPhone.getText().toString().trim());
                }
                break;
            case 2131231817:
                if (userTypeStr.equals("4")) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(getContext(), "未授予拨号权限");
                    } else {
                        saveContactRecord();
                        reportCallAction("localCall");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tvCustomPhoneNumber.getText().toString().trim()));
                        startActivity(intent);
                    }
                } else {
                    showCallDialog(tvCustomPhoneNumber.getText().toString().trim());
                }
                break;
//           发短信
            case 2131231884:
                // SMS cases pass the displayed text untrimmed to sendSms.
                sendSms("" + tvPhoneNumber.getText().toString());
                break;
            case 2131231885:
                sendSms("" + tvPhoneNumber2.getText().toString());
                break;
            case 2131231886:
                sendSms("" + tvPhoneNumber2.getText().toString());
                break;
            case 2131231888:
                sendSms("" + tvPersonalMsgPhone.getText().toString());
                break;
            case 2131231891:
                sendSms("" + tvPersonalMsgPhone3.getText().toString());
                break;
            case 2131231892:
                sendSms("" + tvPersonalMsgPhone2.getText().toString());
                break;
//           打电话
            case 2131231907:
                // Same dial pattern, using the office phone row's number.
                if (userTypeStr.equals("4")) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(getContext(), "未授予拨号权限");
                    } else {
                        saveContactRecord();
                        reportCallAction("localCall");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tvOfficePhone.getText().toString().trim()));
                        startActivity(intent);
                    }
                } else {
                    showCallDialog(tvOfficePhone.getText().toString().trim());
                }
                break;
            case 2131231910:
                if (userTypeStr.equals("4")) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(getContext(), "未授予拨号权限");
                    } else {
                        saveContactRecord();
                        reportCallAction("localCall");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tvOtherPhoneNumber.getText().toString().trim()));
                        startActivity(intent);
                    }
                } else {
                    showCallDialog(tvOtherPhoneNumber.getText().toString().trim());
                }
                break;
            case 2131231920:
                if (userTypeStr.equals("4")) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(getContext(), "未授予拨号权限");
                    } else {
                        saveContactRecord();
                        reportCallAction("localCall");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tvPersonalMsgExtensionNumber.getText().toString().trim()));
                        startActivity(intent);
                    }
                } else {
                    showCallDialog(tvPersonalMsgExtensionNumber.getText().toString().trim());
                }
                break;
            case 2131231924:
                if (userTypeStr.equals("4")) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(getContext(), "未授予拨号权限");
                    } else {
                        saveContactRecord();
                        reportCallAction("localCall");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tvPersonalMsgOfficePhone.getText().toString().trim()));
                        startActivity(intent);
                    }
                } else {
                    showCallDialog(tvPersonalMsgOfficePhone.getText().toString().trim());
                }
                break;
            case 2131231925:
                if (userTypeStr.equals("4")) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(getContext(), "未授予拨号权限");
                    } else {
                        saveContactRecord();
                        reportCallAction("localCall");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tvPersonalMsgOnlineNumber.getText().toString().trim()));
                        startActivity(intent);
                    }
                } else {
                    showCallDialog(tvPersonalMsgOnlineNumber.getText().toString().trim());
                }
                break;
            case 2131231926:
                if (userTypeStr.equals("4")) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(getContext(), "未授予拨号权限");
                    } else {
                        saveContactRecord();
                        reportCallAction("localCall");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tvPersonalMsgPhone.getText().toString().trim()));
                        startActivity(intent);
                    }
                } else {
                    showCallDialog(tvPersonalMsgPhone.getText().toString().trim());
                }
                break;
            case 2131231927:
                if (userTypeStr.equals("4")) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(getContext(), "未授予拨号权限");
                    } else {
                        saveContactRecord();
                        reportCallAction("localCall");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tvPersonalMsgPhone2.getText().toString().trim()));
                        startActivity(intent);
                    }
                } else {
                    showCallDialog(tvPersonalMsgPhone2.getText().toString().trim());
                }
                break;
            case 2131231928:
                if (userTypeStr.equals("4")) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(getContext(), "未授予拨号权限");
                    } else {
                        saveContactRecord();
                        reportCallAction("localCall");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tvPersonalMsgPhone3.getText().toString().trim()));
                        startActivity(intent);
                    }
                } else {
                    showCallDialog(tvPersonalMsgPhone3.getText().toString().trim());
                }
                break;
            case 2131231931:
                if (userTypeStr.equals("4")) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(getContext(), "未授予拨号权限");
                    } else {
                        saveContactRecord();
                        reportCallAction("localCall");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tvPersonalMsgPhoneNumber.getText().toString().trim()));
                        startActivity(intent);
                    }
                } else {
                    showCallDialog(tvPersonalMsgPhoneNumber.getText().toString().trim());
                }
                break;
            case 2131231937:
                if (userTypeStr.equals("4")) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(getContext(), "未授予拨号权限");
                    } else {
                        saveContactRecord();
                        reportCallAction("localCall");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tvPersonalPhone1.getText().toString().trim()));
                        startActivity(intent);
                    }
                } else {
                    showCallDialog(tvPersonalPhone1.getText().toString().trim());
                }
                break;
            case 2131231938:
                if (userTypeStr.equals("4")) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(getContext(), "未授予拨号权限");
                    } else {
                        saveContactRecord();
                        reportCallAction("localCall");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tvPersonalPhone2.getText().toString().trim()));
                        startActivity(intent);
                    }
                } else {
                    showCallDialog(tvPersonalPhone2.getText().toString().trim());
                }
                break;
            case 2131231941:
                if (userTypeStr.equals("4")) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(getContext(), "未授予拨号权限");
                    } else {
                        saveContactRecord();
                        reportCallAction("localCall");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tvPhoneNumber.getText().toString().trim()));
                        startActivity(intent);
                    }
                } else {
                    showCallDialog(tvPhoneNumber.getText().toString().trim());
                }
                break;
            case 2131231942:
                if (userTypeStr.equals("4")) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(getContext(), "未授予拨号权限");
                    } else {
                        saveContactRecord();
                        reportCallAction("localCall");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tvPhoneNumber2.getText().toString().trim()));
                        startActivity(intent);
                    }
                } else {
                    showCallDialog(tvPhoneNumber2.getText().toString().trim());
                }
                break;
            case 2131231943:
                if (userTypeStr.equals("4")) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(getContext(), "未授予拨号权限");
                    } else {
                        saveContactRecord();
                        reportCallAction("localCall");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tvPhoneNumber3.getText().toString().trim()));
                        startActivity(intent);
                    }
                } else {
                    showCallDialog(tvPhoneNumber3.getText().toString().trim());
                }
                break;
            case 2131231966:
                if (userTypeStr.equals("4")) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(getContext(), "未授予拨号权限");
                    } else {
                        saveContactRecord();
                        reportCallAction("localCall");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tvSlinePhoneNumber.getText().toString().trim()));
                        startActivity(intent);
                    }
                } else {
                    showCallDialog(tvSlinePhoneNumber.getText().toString().trim());
                }
                break;
            case 2131232289:
                if (userTypeStr.equals("4")) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(getContext(), "未授予拨号权限");
                    } else {
                        saveContactRecord();
                        reportCallAction("localCall");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tvCustomPhoneNumber2.getText().toString().trim()));
                        startActivity(intent);
                    }
                } else {
                    showCallDialog(tvCustomPhoneNumber2.getText().toString().trim());
                }
                break;
            case 2131232290:
                if (userTypeStr.equals("4")) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(getContext(), "未授予拨号权限");
                    } else {
                        saveContactRecord();
                        reportCallAction("localCall");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tvCustomPhoneNumber3.getText().toString().trim()));
                        startActivity(intent);
                    }
                } else {
                    showCallDialog(tvCustomPhoneNumber3.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Reloads the person when a PersonInfoRefreshEvent arrives, but only if corphbInfo has a user
     * id.
     */
    @Subscribe
    public void refreshData(PersonInfoRefreshEvent event) {
        CorphbInfo corphbInfo = this.corphbInfo;
        if (corphbInfo != null && !TextUtils.isEmpty(corphbInfo.getUserId())) {
            requestPersonInfo(this.corphbInfo.getUserId(), this.corphbInfo.getUserType());
        }
    }

    /**
     * Result of reportCallAction. Success needs no UI, "006" goes to handleSessionExpired, and
     * other codes show the description.
     */
    @Override
    public void stastic(BaseBean baseBean) {
        if (baseBean.getRespCode().equals("000")) {
        } else if (baseBean.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(getActivity(), baseBean.getRespDesc());
        }
    }

    // 手机号不可见时，在第一个可见的号码上显示拨号图标
    private void showFirstCallIcon() {
        // Runs after every showCardField call. The order below sets the priority: mobile 2, mobile
        // 3, phone 1, phone 2, online number, extension, switchboard. Nothing changes while the
        // first mobile row is visible.
        if (rlPersonalMsgPhone.getVisibility() == GONE) {
            if (rlPersonalMsgPhone2.getVisibility() == VISIBLE) {
                ivPersonalMsgPhone2.setVisibility(VISIBLE);
            } else if (rlPersonalMsgPhone3.getVisibility() == VISIBLE) {
                ivPersonalMsgPhone3.setVisibility(VISIBLE);
            } else if (rlPersonalPhone1.getVisibility() == VISIBLE) {
                ivPersonalPhone1.setVisibility(VISIBLE);
            } else if (rlPersonalPhone2.getVisibility() == VISIBLE) {
                ivPersonalPhone2.setVisibility(VISIBLE);
            } else if (rlPersonalMsgOnlineNumber.getVisibility() == VISIBLE) {
                ivPersonalMsgOnlineNumber.setVisibility(VISIBLE);
            } else if (rlPersonalMsgExtensionNumber.getVisibility() == VISIBLE) {
                ivPersonalMsgExtensionNumber.setVisibility(VISIBLE);
            } else if (rlPersonalMsgPhoneNumber.getVisibility() == VISIBLE) {
                ivPersonalMsgPhoneNumber.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Collects this member's card for the login user; the result arrives in collectCard.
     */
    final void requestCollectCard() {
        markPresenter.updateCardHolder(corphbInfo.getUserId(), loginUser.getCorphbInfo().getUserId());
    }

    /**
     * Needs bound views and existing presenters, which onCreateView provides, and casts the host
     * to ContactInfoActivity. It reads the arguments and fills rows from the record chosen by
     * openWay. It then creates the four dialogs, records contactsList and asks for full data from
     * the cache or the server.
     */
    public void initArguments() {
        wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(getActivity(), APP_ID, false);
        parentTag = ((ContactInfoActivity) getActivity()).cardId;
        args = getArguments();
        userTypeStr = String.valueOf(loginUser.getCorphbInfo().getUserType());
        // isSelf depends only on the login user's type being 0, not on who is viewed.
        if (userTypeStr.equals("0")) {
            isSelf = true;
        } else {
            isSelf = false;
        }
        loginUserId = loginUser.getCorphbInfo().getUserId();
        status = args.getInt("status");
        this.openWay = args.getInt("openWay");
        cardStatus = args.getInt("cardStatus");
        userType = args.getInt("userType");
        bindPhone = args.getString("bindPhone");
        targetUserId = args.getString("userId");
        from = args.getString("from");
        // openWay 8 and customer mode hide the more button; openWay 7 does the same a few lines
        // below.
        if (this.openWay == 8 || userType == 5) {
            ivMoreButton.setVisibility(GONE);
        }
        // Type 4 relabels the rows as mobile one, mobile two, home or short number, department,
        // email and title, and swaps the more-button icon.
        if (userType == 4) {
            ivMoreButton.setImageResource(2131166047);
            phoneNumber1.setText("手机一");
            phoneNumber2.setText("手机二");
            tvOtherPhoneNumberTip.setText("家庭电话/短号");
            tvFromentTip.setText("所属部门");
            tvEmailTip.setText("电子邮箱");
            tvPositionTip.setText("职务");
        }
        if (this.openWay == 7) {
            ivMoreButton.setVisibility(GONE);
        }
        int openWay = this.openWay;
        // openWay 5 is customer mode. The customer's details are requested by custId and rendered
        // in getCustomer.
        if (openWay == 5) {
            customer = (Corpinhb) args.getSerializable("corpinhb");
            if (customer != null) {
                svCustom.setVisibility(VISIBLE);
                rlNoCard.setVisibility(GONE);
                customerPresenter.queryCustomerTags(customer.getCustId());
            }
        } else if (openWay == 3) {
            // openWay 3: the member record from the arguments fills both the summary rows and the
            // personal-info rows. The more button stays only for isSelf viewers or type-4 members.
            this.corphbInfo = (CorphbInfo) args.getSerializable("corphbInfo");
            CorphbInfo corphbInfo = this.corphbInfo;
            if (corphbInfo != null) {
                if (!isSelf && corphbInfo.getUserType() != 4) {
                    ivMoreButton.setVisibility(GONE);
                }
                if (this.corphbInfo.getUserType() == 4) {
                    ivMoreButton.setImageResource(2131166047);
                    if (TextUtils.isEmpty(this.corphbInfo.getMobilePhone()) && !TextUtils.isEmpty(this.corphbInfo.getMobilePhone2())) {
                        ivPhone2.setVisibility(VISIBLE);
                    }
                    phoneNumber1.setText("手机一");
                    phoneNumber2.setText("手机二");
                    tvOtherPhoneNumberTip.setText("家庭电话/短号");
                    tvFromentTip.setText("所属部门");
                    tvEmailTip.setText("电子邮箱");
                    tvPositionTip.setText("职务");
                }
                if (this.corphbInfo.getBindingPhone() != null && !this.corphbInfo.getBindingPhone().trim().equals("")) {
                    tvSlinePhoneNumber.setText(ScreenUtils.safeText(this.corphbInfo.getBindingPhone()));
                    rlSlinephone.setVisibility(VISIBLE);
                    tvPersonalMsgOnlineNumber.setText(ScreenUtils.safeText(this.corphbInfo.getBindingPhone()));
                    rlPersonalMsgOnlineNumber.setVisibility(VISIBLE);
                } else {
                    rlSlinephone.setVisibility(GONE);
                    rlPersonalMsgOnlineNumber.setVisibility(GONE);
                }
                String phone = ScreenUtils.safeText(this.corphbInfo.getMobilePhone());
                if (phone != null && !"".equals(phone.trim())) {
                    tvPhoneNumber.setText(phone);
                    rlPhone.setVisibility(VISIBLE);
                    tvPersonalMsgPhone.setText(phone);
                    rlPersonalMsgPhone.setVisibility(VISIBLE);
                } else {
                    rlPhone.setVisibility(GONE);
                    rlPersonalMsgPhone.setVisibility(GONE);
                }
                String mobilePhone2 = this.corphbInfo.getMobilePhone2();
                if (TextUtils.isEmpty(mobilePhone2)) {
                    rlPhone2.setVisibility(GONE);
                    rlPersonalMsgPhone2.setVisibility(GONE);
                } else {
                    rlPhone2.setVisibility(VISIBLE);
                    tvPhoneNumber2.setText(ScreenUtils.safeText(mobilePhone2));
                    tvPersonalMsgPhone2.setText(ScreenUtils.safeText(mobilePhone2));
                    rlPersonalMsgPhone2.setVisibility(VISIBLE);
                }
                String mobilePhone3 = this.corphbInfo.getMobilePhone3();
                if (TextUtils.isEmpty(mobilePhone3)) {
                    rlPhone3.setVisibility(GONE);
                    rlPersonalMsgPhone3.setVisibility(GONE);
                } else {
                    rlPhone3.setVisibility(VISIBLE);
                    tvPhoneNumber3.setText(ScreenUtils.safeText(mobilePhone3));
                    tvPersonalMsgPhone3.setText(ScreenUtils.safeText(mobilePhone3));
                    rlPersonalMsgPhone3.setVisibility(VISIBLE);
                }
                if (this.corphbInfo.getExtNo() != null && !this.corphbInfo.getExtNo().trim().equals("")) {
                    tvOtherPhoneNumber.setText(ScreenUtils.safeText(this.corphbInfo.getExtNo()));
                    rlOtherPhone.setVisibility(VISIBLE);
                    rlPersonalMsgExtensionNumber.setVisibility(VISIBLE);
                    tvPersonalMsgExtensionNumber.setText(ScreenUtils.safeText(this.corphbInfo.getExtNo()));
                } else {
                    rlOtherPhone.setVisibility(GONE);
                    rlPersonalMsgExtensionNumber.setVisibility(GONE);
                }
                String pbxPhone = this.corphbInfo.getPbxPhone();
                if (!TextUtils.isEmpty(pbxPhone)) {
                    rlPersonalMsgPhoneNumber.setVisibility(VISIBLE);
                    tvPersonalMsgPhoneNumber.setText(pbxPhone);
                    rlbindingPhone.setVisibility(VISIBLE);
                    tvBindingPhone.setText(pbxPhone);
                } else {
                    rlPersonalMsgPhoneNumber.setVisibility(GONE);
                    rlbindingPhone.setVisibility(GONE);
                }
                int sex = this.corphbInfo.getSex();
                if (sex == 1) {
                    rlPersonalMsgSex.setVisibility(VISIBLE);
                    tvPersonalMsgSex.setText("男");
                } else if (sex == 0) {
                    rlPersonalMsgSex.setVisibility(VISIBLE);
                    tvPersonalMsgSex.setText("女");
                } else {
                    rlPersonalMsgSex.setVisibility(GONE);
                }
                String birthday = this.corphbInfo.getBirthday();
                if (!TextUtils.isEmpty(birthday)) {
                    tvPersonalMsgBirthday.setText(birthday);
                    rlPersonalMsgBirthday.setVisibility(VISIBLE);
                } else {
                    rlPersonalMsgBirthday.setVisibility(GONE);
                }
                String wx = this.corphbInfo.getWx();
                if (!TextUtils.isEmpty(wx)) {
                    tvPersonalMsgWeixin.setText(wx);
                    rlPersonalMsgWeixin.setVisibility(VISIBLE);
                } else {
                    rlPersonalMsgWeixin.setVisibility(GONE);
                }
                String email = this.corphbInfo.getEmail();
                if (!TextUtils.isEmpty(email)) {
                    tvPersonalMsgMailbox.setText(email);
                    rlPersonalMsgMailbox.setVisibility(VISIBLE);
                    rlEmail.setVisibility(VISIBLE);
                    tvEmail.setText(email);
                } else {
                    rlPersonalMsgMailbox.setVisibility(GONE);
                    rlEmail.setVisibility(GONE);
                }
                String fax = this.corphbInfo.getFax();
                if (!TextUtils.isEmpty(fax)) {
                    tvPersonalMsgFax.setText(fax);
                    rlPersonalMsgFax.setVisibility(VISIBLE);
                    tvFax.setText(fax);
                    rlFax.setVisibility(VISIBLE);
                } else {
                    rlPersonalMsgFax.setVisibility(GONE);
                    rlFax.setVisibility(GONE);
                }
                String webSite = this.corphbInfo.getWebSite();
                if (!TextUtils.isEmpty(webSite)) {
                    rlPersonalMsgWeb.setVisibility(VISIBLE);
                    tvPersonalMsgWeb.setText(webSite);
                    tvWeb.setText(webSite);
                    rlWeb.setVisibility(VISIBLE);
                } else {
                    rlPersonalMsgWeb.setVisibility(GONE);
                    rlWeb.setVisibility(GONE);
                }
                String postCode = this.corphbInfo.getPostCode();
                if (!TextUtils.isEmpty(postCode)) {
                    rlPersonalMsgZipCope.setVisibility(VISIBLE);
                    tvPersonalMsgZipCope.setText(postCode);
                    rlPostcode.setVisibility(VISIBLE);
                    tvPostcode.setText(postCode);
                } else {
                    rlPersonalMsgZipCope.setVisibility(GONE);
                    rlPostcode.setVisibility(GONE);
                }
                String address = this.corphbInfo.getAddress();
                if (!TextUtils.isEmpty(address)) {
                    tvPersonalMsgAddress.setText(address);
                    rlPersonalMsgAddress.setVisibility(VISIBLE);
                    tvAddr.setText(address);
                    rlAddr.setVisibility(VISIBLE);
                } else {
                    rlPersonalMsgAddress.setVisibility(GONE);
                    rlAddr.setVisibility(GONE);
                }
                // Without an enterprise id, the department comes from the embedded CorpFrameWork.
                // With one, the department name and full path list are used, and an empty list
                // hides both department rows even after the name was set.
                if (TextUtils.isEmpty(this.corphbInfo.getEntId())) {
                    CorpFrameWork corpFrameWork = this.corphbInfo.getCorpFrameWork();
                    String deptName;
                    if (corpFrameWork != null) {
                        deptName = corpFrameWork.getDeptName();
                    } else {
                        deptName = "";
                    }
                    if (corpFrameWork != null && deptName != null && !"".equals(deptName.trim())) {
                        tvFroment.setText(deptName);
                        rlFromen.setVisibility(VISIBLE);
                    } else {
                        rlFromen.setVisibility(GONE);
                    }
                } else {
                    String deptName = this.corphbInfo.getDeptName();
                    if (!TextUtils.isEmpty(deptName)) {
                        tvFroment.setText(deptName);
                        rlFromen.setVisibility(VISIBLE);
                    }
                    List<String> departmentNameList = this.corphbInfo.getDepartmentNameList();
                    if (departmentNameList != null && departmentNameList.size() > 0) {
                        deptAdapter = new TimelineAdapter2(departmentNameList);
                        cardDeptList.setAdapter(deptAdapter);
                        noCardDeptList.setAdapter(deptAdapter);
                        rlFromen.setVisibility(VISIBLE);
                        rlDepartment.setVisibility(VISIBLE);
                    } else {
                        rlFromen.setVisibility(GONE);
                        rlDepartment.setVisibility(GONE);
                    }
                }
                if (!TextUtils.isEmpty(this.corphbInfo.getPosition())) {
                    rlPosition.setVisibility(VISIBLE);
                    tvPosition.setText(this.corphbInfo.getPosition());
                }
                // These snapshot fields feed the contactsList entry built at the end of this
                // method.
                userName = this.corphbInfo.getUserName();
                if (!TextUtils.isEmpty(userName)) {
                    rlName.setVisibility(VISIBLE);
                    tvName.setText(userName);
                } else {
                    rlName.setVisibility(GONE);
                }
                userId = this.corphbInfo.getUserId();
                bindingPhone = this.corphbInfo.getBindingPhone();
                mobilePhone = this.corphbInfo.getMobilePhone();
                userPic = this.corphbInfo.getUserPic();
                String officePhone = this.corphbInfo.getOfficePhone();
                if (!TextUtils.isEmpty(officePhone)) {
                    rlPersonalMsgOfficePhone.setVisibility(VISIBLE);
                    tvPersonalMsgOfficePhone.setText(officePhone);
                    rlOfficePhone.setVisibility(VISIBLE);
                    tvOfficePhone.setText(officePhone);
                } else {
                    rlPersonalMsgOfficePhone.setVisibility(GONE);
                    rlOfficePhone.setVisibility(GONE);
                }
            }
        } else if (openWay == 4) {
            // openWay 4 shows a call record; for userType 5 the matching customer is looked up.
            this.callInfo = (CallInfo) args.getSerializable("noCallInfo");
            CallInfo callInfo = this.callInfo;
            // The more button stays only for isSelf viewers or call records of user type 4, 1 or
            // 3.
            if (callInfo != null && !isSelf && callInfo.getUserType() != 4 && this.callInfo.getUserType() != 1 && this.callInfo.getUserType() != 3) {
                ivMoreButton.setVisibility(GONE);
            }
            if (userType == 5) {
                List<Corpinhb> list = customerList;
                if (list != null) {
                    // The loop has no break, so if several customers match bindPhone, the last one
                    // is used.
                    for (Corpinhb corpinhb : list) {
                        if (!bindPhone.equals(corpinhb.getMobilePhone1()) && !bindPhone.equals(corpinhb.getPbxPhone())
                                && !bindPhone.equals(corpinhb.getExtPhone())) {
                            continue;
                        }
                        customer = corpinhb;
                    }
                    if (customer != null) {
                        svCustom.setVisibility(VISIBLE);
                        rlPhone.setVisibility(GONE);
                        callName = customer.getUserName();
                        tvCustomPhoneNumber.setText(customer.getMobilePhone1());
                        tvCustomAllPhoneNumber.setText(customer.getPbxPhone());
                        tvCustomSlinePhoneNumber.setText(customer.getExtPhone());
                        userName = customer.getUserName();
                        userId = customer.getCustId();
                        bindingPhone = customer.getPbxPhone();
                        mobilePhone = customer.getMobilePhone1();
                        userPic = "";
                        tvCampeny.setText(customer.getCompanyName());
                        tvDuty.setText(customer.getDuty());
                    }
                }
            } else {
                // Non-customer call records show only the bound phone and department from the
                // arguments.
                rlSlinephone.setVisibility(GONE);
                rlOtherPhone.setVisibility(GONE);
                tvPhoneNumber.setText(args.getString("bindPhone"));
                tvFroment.setText(args.getString("deptName"));
            }
        } else if (openWay == 7) {
            // openWay 7 shows only the mobile numbers. corphbInfo is used without a null check, so
            // this mode requires the argument.
            this.corphbInfo = (CorphbInfo) args.getSerializable("corphbInfo");
            tvPhoneNumber.setText(ScreenUtils.safeText(this.corphbInfo.getMobilePhone()));
            String mobilePhone2 = this.corphbInfo.getMobilePhone2();
            if (TextUtils.isEmpty(mobilePhone2)) {
                rlPhone2.setVisibility(GONE);
            } else {
                rlPhone2.setVisibility(VISIBLE);
                tvPhoneNumber2.setText(ScreenUtils.safeText(mobilePhone2));
            }
            String mobilePhone3 = this.corphbInfo.getMobilePhone3();
            if (TextUtils.isEmpty(mobilePhone3)) {
                rlPhone3.setVisibility(GONE);
            } else {
                rlPhone3.setVisibility(VISIBLE);
                tvPhoneNumber3.setText(ScreenUtils.safeText(mobilePhone3));
            }
            rlSlinephone.setVisibility(GONE);
            rlOtherPhone.setVisibility(GONE);
        } else {
            // Any other openWay reads contactInfo, or a card box entry when no record was passed.
            this.contactInfo = (CorphbInfo) args.getSerializable("corphbInfo");
            CorphbInfo contactInfo = this.contactInfo;
            if (contactInfo != null) {
                this.corphbInfo = contactInfo;
                if (!isSelf) {
                    ivMoreButton.setVisibility(GONE);
                }
                tvPhoneNumber.setText(ScreenUtils.safeText(this.contactInfo.getMobilePhone()));
                String mobilePhone = this.contactInfo.getMobilePhone();
                if (TextUtils.isEmpty(mobilePhone)) {
                    rlPhone.setVisibility(GONE);
                } else {
                    rlPhone.setVisibility(VISIBLE);
                    tvPhoneNumber.setText(ScreenUtils.safeText(mobilePhone));
                }
                String mobilePhone2 = this.contactInfo.getMobilePhone2();
                if (TextUtils.isEmpty(mobilePhone2)) {
                    rlPhone2.setVisibility(GONE);
                } else {
                    rlPhone2.setVisibility(VISIBLE);
                    tvPhoneNumber2.setText(ScreenUtils.safeText(mobilePhone2));
                }
                String mobilePhone3 = this.contactInfo.getMobilePhone3();
                if (TextUtils.isEmpty(mobilePhone3)) {
                    rlPhone3.setVisibility(GONE);
                } else {
                    rlPhone3.setVisibility(VISIBLE);
                    tvPhoneNumber3.setText(ScreenUtils.safeText(mobilePhone3));
                }
                if (TextUtils.isEmpty(this.contactInfo.getBindingPhone())) {
                    rlSlinephone.setVisibility(GONE);
                } else {
                    tvSlinePhoneNumber.setText(this.contactInfo.getBindingPhone());
                    rlSlinephone.setVisibility(VISIBLE);
                }
                if (TextUtils.isEmpty(this.contactInfo.getExtNo())) {
                    rlOtherPhone.setVisibility(GONE);
                } else {
                    rlOtherPhone.setVisibility(VISIBLE);
                    tvOtherPhoneNumber.setText(this.contactInfo.getExtNo());
                }
                // openWay 8 uses the plain department name; other modes use the embedded
                // framework's name.
                if (this.openWay == 8) {
                    if (!TextUtils.isEmpty(this.contactInfo.getDeptName())) {
                        tvFroment.setText(this.contactInfo.getDeptName());
                        rlFromen.setVisibility(VISIBLE);
                    }
                } else if (this.contactInfo.getCorpFrameWork() != null) {
                    tvFroment.setText(this.contactInfo.getCorpFrameWork().getDeptName());
                    rlFromen.setVisibility(VISIBLE);
                }
                userName = this.contactInfo.getUserName();
                userId = this.contactInfo.getUserId();
                bindingPhone = this.contactInfo.getBindingPhone();
                this.mobilePhone = this.contactInfo.getMobilePhone();
                userPic = this.contactInfo.getUserPic();
                // cardStatus 1 also fills the card rows from contactInfo.
                if (cardStatus == 1) {
                    String name = this.contactInfo.getUserName();
                    if (!TextUtils.isEmpty(name)) {
                        rlName.setVisibility(VISIBLE);
                        tvName.setText(name);
                    } else {
                        rlName.setVisibility(GONE);
                    }
                    String mobilePhone1 = this.contactInfo.getMobilePhone();
                    if (TextUtils.isEmpty(mobilePhone1)) {
                        rlPersonalMsgPhone.setVisibility(GONE);
                    } else {
                        tvPersonalMsgPhone.setText(mobilePhone1);
                        rlPersonalMsgPhone.setVisibility(VISIBLE);
                    }
                    if (TextUtils.isEmpty(this.contactInfo.getDeptName())) {
                        rlDepartment.setVisibility(GONE);
                    } else {
                        // Whatever the path list holds, rlDepartment ends visible because of the
                        // call after this block.
                        List<String> departmentNameList = this.contactInfo.getDepartmentNameList();
                        if (departmentNameList != null && departmentNameList.size() > 0) {
                            deptAdapter = new TimelineAdapter2(departmentNameList);
                            cardDeptList.setAdapter(deptAdapter);
                            rlDepartment.setVisibility(VISIBLE);
                        } else {
                            rlDepartment.setVisibility(GONE);
                        }
                        rlDepartment.setVisibility(VISIBLE);
                    }
                    String position = this.contactInfo.getPosition();
                    if (position != null && !"".equals(position)) {
                        tvPositionCard.setText(position);
                        rlPositionCard.setVisibility(VISIBLE);
                    } else {
                        rlPositionCard.setVisibility(GONE);
                    }
                    String bindingPhone = this.contactInfo.getBindingPhone();
                    if (TextUtils.isEmpty(bindingPhone)) {
                        rlPersonalMsgOnlineNumber.setVisibility(GONE);
                    } else {
                        tvPersonalMsgOnlineNumber.setText(bindingPhone);
                        rlPersonalMsgOnlineNumber.setVisibility(VISIBLE);
                    }
                    String extNo = this.contactInfo.getExtNo();
                    if (TextUtils.isEmpty(extNo)) {
                        rlPersonalMsgExtensionNumber.setVisibility(GONE);
                    } else {
                        tvPersonalMsgExtensionNumber.setText(extNo);
                        rlPersonalMsgExtensionNumber.setVisibility(VISIBLE);
                    }
                    // getSex is an int turned into text, so the empty check never hides the row;
                    // values other than "1" and "0" do.
                    String sex = String.valueOf(this.contactInfo.getSex());
                    if (TextUtils.isEmpty(sex)) {
                        rlPersonalMsgSex.setVisibility(GONE);
                    } else if (sex.equals("1")) {
                        tvPersonalMsgSex.setText("男");
                        rlPersonalMsgSex.setVisibility(VISIBLE);
                    } else if (sex.equals("0")) {
                        tvPersonalMsgSex.setText("女");
                        rlPersonalMsgSex.setVisibility(VISIBLE);
                    } else {
                        rlPersonalMsgSex.setVisibility(GONE);
                    }
                    String birthday = this.contactInfo.getBirthday();
                    if (TextUtils.isEmpty(birthday)) {
                        rlPersonalMsgBirthday.setVisibility(GONE);
                    } else {
                        tvPersonalMsgBirthday.setText(birthday);
                        rlPersonalMsgBirthday.setVisibility(VISIBLE);
                    }
                    String wx = this.contactInfo.getWx();
                    if (TextUtils.isEmpty(wx)) {
                        rlPersonalMsgWeixin.setVisibility(GONE);
                    } else {
                        tvPersonalMsgWeixin.setText(wx);
                        rlPersonalMsgWeixin.setVisibility(VISIBLE);
                    }
                    String email = this.contactInfo.getEmail();
                    if (TextUtils.isEmpty(email)) {
                        rlPersonalMsgMailbox.setVisibility(GONE);
                        rlEmail.setVisibility(GONE);
                    } else {
                        tvPersonalMsgMailbox.setText(email);
                        rlPersonalMsgMailbox.setVisibility(VISIBLE);
                        rlEmail.setVisibility(VISIBLE);
                        tvEmail.setText(email);
                    }
                    String fax = this.contactInfo.getFax();
                    if (TextUtils.isEmpty(fax)) {
                        rlPersonalMsgFax.setVisibility(GONE);
                        rlFax.setVisibility(GONE);
                    } else {
                        tvPersonalMsgFax.setText(fax);
                        rlPersonalMsgFax.setVisibility(VISIBLE);
                        tvFax.setText(fax);
                        rlFax.setVisibility(VISIBLE);
                    }
                    String webSite = this.contactInfo.getWebSite();
                    if (TextUtils.isEmpty(webSite)) {
                        rlPersonalMsgWeb.setVisibility(GONE);
                        rlWeb.setVisibility(GONE);
                    } else {
                        rlPersonalMsgWeb.setVisibility(VISIBLE);
                        tvPersonalMsgWeb.setText(webSite);
                        rlWeb.setVisibility(VISIBLE);
                        tvWeb.setText(webSite);
                    }
                    String postCode = this.contactInfo.getPostCode();
                    if (TextUtils.isEmpty(postCode)) {
                        rlPersonalMsgZipCope.setVisibility(GONE);
                        rlPostcode.setVisibility(GONE);
                    } else {
                        rlPersonalMsgZipCope.setVisibility(VISIBLE);
                        tvPersonalMsgZipCope.setText(postCode);
                        rlPostcode.setVisibility(VISIBLE);
                        tvPostcode.setText(postCode);
                    }
                    String address = this.contactInfo.getAddress();
                    if (TextUtils.isEmpty(address)) {
                        rlPersonalMsgAddress.setVisibility(GONE);
                        rlAddr.setVisibility(GONE);
                    } else {
                        tvPersonalMsgAddress.setText(address);
                        rlPersonalMsgAddress.setVisibility(VISIBLE);
                        tvAddr.setText(address);
                        rlAddr.setVisibility(VISIBLE);
                    }
                }
            } else {
                // No record at all: the card box entry is shown in the card layout.
                rlNoCard.setVisibility(GONE);
                svPersonalMsgInfo.setVisibility(VISIBLE);
                cardBoxInfo = (CardBoxInfo) args.getParcelable("cardboxinfo");
                CardBoxInfo info = cardBoxInfo;
                if (info == null) {
                    // Returning here also skips the dialog creation, the contactsList entry and
                    // the data request that follow.
                    return;
                }
                CardBoxInfo.CardInfoBean cardInfo = info.getCardInfo();
                CardBoxInfo.UserInfoBean userInfo = cardBoxInfo.getUserInfo();
                if (userInfo == null || cardInfo == null) {
                    return;
                }
                // The card is mapped to the list bean so the share JSON has the same shape as list
                // entries. The share image is fetched on a separate thread.
                CorphbBean.CorphbListBean bean = CardBoxMapper.INSTANCE.toListBean(cardBoxInfo);
                shareData = new Gson().toJson(bean);
                new Thread(new ShareImageLoader(this, cardInfo)).start();
                // One call per field, so a later field with the same label overwrites an earlier
                // one. showFirstCallIcon must run after all fields have set their rows.
                for (int i = 0; i < userInfo.getFields().size(); i++) {
                    showCardField((CardBoxInfo.UserInfoBean.FieldsBean) userInfo.getFields().get(i));
                }
                showFirstCallIcon();
            }
        }
        // All four dialogs share one style and are created once; showCallDialog and showTipDialog
        // reuse them.
        callDialog = new Dialog(getActivity(), 2131689472);
        secondaryDialog = new Dialog(getActivity(), 2131689472);
        extraDialog = new Dialog(getActivity(), 2131689472);
        this.tipDialog = new Dialog(getActivity(), 2131689472);
        contactsList.add(new ContactsInfo(userId, userName, bindingPhone, this.mobilePhone, userPic, userType));
        // cardStatus 1 forces the card layout regardless of the branch taken above.
        if (cardStatus == 1) {
            rlNoCard.setVisibility(GONE);
            svPersonalMsgInfo.setVisibility(VISIBLE);
        }
        CorphbInfo corphbInfo = this.corphbInfo;
        if (corphbInfo != null) {
            String userId = corphbInfo.getUserId();
            // Non-type-4 members are fetched from the server when they have a user id. Type-4
            // members use the local cache when a row exists for this login user, id and enterprise
            // id. A null enterprise id counts as zero rows and goes to the server.
            if (this.corphbInfo.getUserType() != 4) {
                if (!TextUtils.isEmpty(userId)) {
                    requestPersonInfo(this.corphbInfo.getUserId(), this.corphbInfo.getUserType());
                }
            } else if ((this.corphbInfo.getEntId() != null
                    ? MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                    .where(CorphInfoBeanDao.Properties.localUserId.eq(loginUser.getCorphbInfo().getUserId()),
                            CorphInfoBeanDao.Properties.userId.eq(userId),
                            CorphInfoBeanDao.Properties.entId.eq(this.corphbInfo.getEntId()))
                    .count() : 0L) > 0L) {
                // 本地已缓存该成员，直接读取本地数据
                showCachedMemberInfo();
                showCachedPhones();
            } else {
                requestPersonInfo(this.corphbInfo.getUserId(), this.corphbInfo.getUserType());
            }
        } else {
            // Without corphbInfo, a call record with a user id is fetched instead.
            CallInfo callInfo = this.callInfo;
            if (callInfo != null) {
                String userId = callInfo.getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    requestPersonInfo(userId, this.callInfo.getUserType());
                }
            }
        }
    }

    /**
     * Appends the current millisecond time to the type, so each share request gets a distinct
     * transaction string; a null type gives just the time.
     */
    private String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    final void requestCancelCollection(String cardId) {
        markPresenter.removeCardHolder(cardId);
    }

    /**
     * ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the number; nothing is
     * sent automatically.
     */
    private void sendSms(String phone) {
        Uri uri = Uri.parse("smsto:" + phone);
        startActivity(new Intent(Intent.ACTION_SENDTO, uri));
    }

    /**
     * Fills the shared callDialog with three call options for the number and shows it at the
     * bottom, full width and 20 px above the edge. Each option listener gets this fragment and the
     * number, and cancel gets a dismiss listener.
     */
    public void showCallDialog(String phone) {
        View view = LayoutInflater.from(getActivity()).inflate(2131361944, null);
        TextView firstOption = (TextView) view.findViewById(2131230847);
        TextView secondOption = (TextView) view.findViewById(2131230844);
        TextView cancelView = (TextView) view.findViewById(2131230857);
        TextView titleView = (TextView) view.findViewById(2131230848);
        TextView thirdOption = (TextView) view.findViewById(2131230846);
        // Type "4" login users see the first two options recolored and given different icons.
        if (userTypeStr.equals("4")) {
            secondOption.setTextColor(getResources().getColor(2131034222));
            firstOption.setTextColor(getResources().getColor(2131034222));
            secondOption.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2131165990), null, null, null);
            firstOption.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2131166052), null, null, null);
        }
        titleView.setText("呼叫 " + phone);
        firstOption.setOnClickListener(new ContactInfoDialPbxClick(this, phone));
        secondOption.setOnClickListener(new ContactInfoDialExtClick(this, phone));
        thirdOption.setOnClickListener(new ContactInfoLocalCallClick(this, phone));
        cancelView.setOnClickListener(new ContactInfoDismissCallDialog(this));
        callDialog.setContentView(view);
        Window window = callDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.y = 20;
        window.setAttributes(attributes);
        callDialog.show();
    }

    /**
     * Sends the call type ("localCall" or "directCall" from this class) to the statistics
     * presenter; the reply arrives in stastic.
     */
    public void reportCallAction(String type) {
        callPresenter.queryStasticDetail(type);
    }

    // 由部门编码逐级向上查找部门名称
    public void collectDeptNames(List<String> list, String deptCode, CorphInfoBean bean) {
        if (!deptCode.equals("0")) {
            List<RecordBean> beans = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                    .where(CorpFrameWorkBeanDao.Properties.deptCode.eq(deptCode),
                            CorpFrameWorkBeanDao.Properties.entId.eq(bean.getEntId()),
                            CorpFrameWorkBeanDao.Properties.userId.eq(loginUser.getCorphbInfo().getUserId())).list();
            if (beans != null && beans.size() > 0) {
                list.add(beans.get(0).getContent());
                collectDeptNames(list, beans.get(0).getExtra2(), bean);
            }
        }
    }

    /**
     * Starts a call using the call mode saved in preferences. "callBack" opens CallShowActivity,
     * and "online" reports a direct call and opens IpCallActivity. Any other non-empty mode does
     * nothing, and an empty or missing mode shows a toast.
     */
    public void call(String phone, String showNumberType, CorphbInfo info) {
        String callMode = PreferenceUtil.getCallMode(getActivity());
        if (callMode != null && !callMode.equals("")) {
            // callName is filled from the record only while it is empty, so a name from the
            // arguments or a customer takes precedence.
            if (info != null && StringUtil.isEmpty(callName)) {
                callName = info.getUserName();
            }
            if ("callBack".equals(callMode)) {
                LogUtil.debug("callphone", "callBack");
                Intent intent = new Intent(getActivity(), CallShowActivity.class);
                intent.putExtra("called", phone);
                intent.putExtra("calledId", "");
                intent.putExtra("callFlag", "0");
                intent.putExtra("callType", "contatcInfo");
                intent.putExtra("corphbList", info);
                intent.putExtra("showNumberType", showNumberType);
                // Customer mode (userType 5) reads customer, which must be set by then.
                if (userType == 5) {
                    intent.putExtra("customer", customer.getUserName());
                }
                // In callback mode, the name is passed only when userType is 0.
                if (userType == 0) {
                    intent.putExtra("callName", callName);
                } else {
                    intent.putExtra("callName", "");
                }
                startActivity(intent);
            } else if ("online".equals(callMode)) {
                LogUtil.debug("callphone", "online");
                reportCallAction("directCall");
                Intent intent = new Intent(getActivity(), IpCallActivity.class);
                intent.putExtra("type", "callOut");
                if (info != null) {
                    intent.putExtra("corphbList", info);
                }
                // In online mode, the number becomes the login user's SIP phone and is passed only
                // for "pbx" or "ext". Any other type opens the call screen without a called
                // number.
                if (showNumberType.equals("pbx")) {
                    loginUser.getCorphbInfo().setSipPhone(phone);
                    intent.putExtra("showNumberType", showNumberType);
                    intent.putExtra("called", phone);
                } else if (showNumberType.equals("ext")) {
                    loginUser.getCorphbInfo().setSipPhone(phone);
                    intent.putExtra("showNumberType", showNumberType);
                    intent.putExtra("called", "" + phone);
                }
                // The modified login user is stored back so other screens see the new SIP phone.
                Global.getGlobal().setLoginUser(loginUser);
                intent.putExtra("callName", callName);
                if (userType == 5) {
                    intent.putExtra("customer", customer.getUserName());
                }
                startActivity(intent);
            }
        } else {
            Toast.makeText(getActivity(),
                    "呼叫方式未设置，请前往通话设置选择呼叫方式",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The user type is sent as text; the result arrives in getPersonInfo.
     */
    private void requestPersonInfo(String userId, int userType) {
        cardPresenter.queryPersonInfo(userId, "" + userType);
    }

    /**
     * PNG-encodes a bitmap for a message thumbnail. PNG is lossless, so the quality of 100 has no
     * effect. Compression happens before the optional recycle because a recycled bitmap cannot be
     * drawn.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] bytes = stream.toByteArray();
        try {
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Applies one card field by its Chinese label. The label picks the row, and StringUtil.setGone
     * receives that row and whether the value is empty. Unlisted labels are ignored.
     */
    private void showCardField(CardBoxInfo.UserInfoBean.FieldsBean bean) {
        String name = bean.getName();
        String value = bean.getValue();
        LogUtil.debug("卡片信息", name + " " + value);
        boolean empty = StringUtil.isEmpty(value);
        switch (name) {
            case "手机":
            case "手机1":
                StringUtil.setGone(rlPersonalMsgPhone, empty);
                tvPersonalMsgPhone.setText(value);
                break;
            case "手机2":
                StringUtil.setGone(rlPersonalMsgPhone2, empty);
                tvPersonalMsgPhone2.setText(value);
                break;
            case "手机3":
                StringUtil.setGone(rlPersonalMsgPhone3, empty);
                tvPersonalMsgPhone3.setText(value);
                break;
            case "部门":
                // Department uses the plain text view and hides the timeline list.
                StringUtil.setGone(rlDepartment, empty);
                cardDeptList.setVisibility(GONE);
                tvDepartment.setVisibility(VISIBLE);
                tvDepartment.setText(value);
                break;
            case "职务":
                StringUtil.setGone(rlPositionCard, empty);
                tvPositionCard.setText(value);
                break;
            case "电话":
            case "电话1":
                StringUtil.setGone(rlPersonalPhone1, empty);
                tvPersonalPhone1.setText(value);
                // The row is set to GONE after setGone, so on this path the phone-1 and phone-2
                // rows end hidden and showFirstCallIcon does not pick them.
                rlPersonalPhone1.setVisibility(GONE);
                break;
            case "电话2":
                StringUtil.setGone(rlPersonalPhone2, empty);
                tvPersonalPhone2.setText(value);
                rlPersonalPhone2.setVisibility(GONE);
                break;
            case "邮箱":
                StringUtil.setGone(rlPersonalMsgMailbox, empty);
                tvPersonalMsgMailbox.setText(value);
                break;
            case "传真":
                StringUtil.setGone(rlPersonalMsgFax, empty);
                tvPersonalMsgFax.setText(value);
                break;
            case "公司":
                StringUtil.setGone(rlCompany, empty);
                tvCompany.setText(value);
                break;
            case "地址":
            case "地址1":
                StringUtil.setGone(rlPersonalMsgAddress, empty);
                tvPersonalMsgAddress.setText(value);
                break;
            case "地址2":
                StringUtil.setGone(rlPersonalMsgAddress2, empty);
                tvPersonalMsgAddress2.setText(value);
                break;
            case "网址":
                StringUtil.setGone(rlPersonalMsgWeb, empty);
                tvPersonalMsgWeb.setText(value);
                break;
            case "邮编":
                StringUtil.setGone(rlPersonalMsgZipCope, empty);
                tvPersonalMsgZipCope.setText(value);
                break;
            case "微信":
                StringUtil.setGone(rlPersonalMsgWeixin, empty);
                tvPersonalMsgWeixin.setText(value);
                break;
            case "性别":
                StringUtil.setGone(rlPersonalMsgSex, empty);
                // Value "1" is shown as male, and anything else as female.
                if (value.equals("1")) {
                    tvPersonalMsgSex.setText("男");
                    break;
                }
                tvPersonalMsgSex.setText("女");
                break;
            case "生日":
                StringUtil.setGone(rlPersonalMsgBirthday, empty);
                tvPersonalMsgBirthday.setText(value);
                break;
            case "单位分机":
                StringUtil.setGone(rlPersonalMsgOnlineNumber, empty);
                tvPersonalMsgOnlineNumber.setText(value);
                break;
            case "单位分机短号":
                StringUtil.setGone(rlPersonalMsgExtensionNumber, empty);
                tvPersonalMsgExtensionNumber.setText(value);
                break;
            case "单位总机电话":
                StringUtil.setGone(rlPersonalMsgPhoneNumber, empty);
                tvPersonalMsgPhoneNumber.setText(value);
                break;
            case "处室":
            case "QQ":
            case "微博":
            case "公众号":
            case "备注":
            default:
                break;
        }
    }

    /**
     * The remaining callbacks are required by the implemented view interfaces and do nothing on
     * this screen.
     */
    @Override
    public void addCustom(AddCustomResult customBean) {

    }

    @Override
    public void deleteCustom(BaseBean bean, int position) {

    }

    @Override
    public void getBlack(BlackList blackList) {

    }

    /**
     * Card box results requested by requestCardBox arrive here and are ignored.
     */
    @Override
    public void getCardList(CardBoxList cardBoxList) {

    }

    @Override
    public void getCustomList(CustomList customList) {

    }

    @Override
    public void getMessagePersonInfo(PersonInfo messageInfo) {

    }

    @Override
    public void getWaitBlack(BlackList blackList) {

    }

    @Override
    public void getWaitNewWorkError(String err) {

    }

    @Override
    public void isInBlack(BlackPhone blackPhone) {

    }

    @Override
    public void searchCustomerList(CustomList customerListBean) {

    }

    @Override
    public void setUserSelfAvatar(BaseBean baseBean) {

    }
}
