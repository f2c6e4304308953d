/*
 * Shows the call history for one contact, customer or phone number, 30 records per page, and lets
 * the user blacklist or unblacklist the number and delete records. Three presenters are built in
 * onCreateView and answer through the view-interface callbacks here: getCallList, getCustomer,
 * isInBlack, addBlack, deleteBlack and delleteCallList. The first onResume picks the source: a
 * customer record from the arguments, then a contact record, then the bound phone number. pageNo
 * is shared state: onLoadMore raises it, a successful delete resets it to 1, and getCallList
 * clears the list only when it is 1. The host activity is cast to ContactInfoActivity, and its
 * blackStatus field is read and written from these callbacks.
 */
package com.talromex.cloud.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.app.listener.LoadMoreListener;
import com.annotation.base.BaseBean;
import com.library.utils.ActivityManager2;
import com.talromex.base.BaseFragment;
import com.talromex.cloud.AddCustomActivity;
import com.talromex.cloud.LoginActivity;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.AddCustomResult;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;
import com.talromex.entity.mvpResponse.CallList;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.CustomList;
import com.talromex.entity.mvpResponse.Customer;
import com.talromex.global.Global;
import com.talromex.iview.IBlackView;
import com.talromex.iview.ICallListView;
import com.talromex.iview.ICustomView;
import com.talromex.util.contact.ContactSorter;
import com.talromex.util.LogUtil;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ScreenUtils;
import com.talromex.util.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class ContatcCallHistoryFragment extends BaseFragment implements View.OnClickListener, PopupMenu.OnMenuItemClickListener,
        ICallListView, IBlackView, LoadMoreListener, ICustomView {
    ListView lvPhoneList;
    SwipeMenuRecyclerView cmmRecyc;
    ImageView ivDeleteCall;
    private SwipeMenuRecyclerView callListRecycler;
    Dialog bottomDialog;
    PopupWindow popupWindow;
    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;
    String bindPhone;
    JSONArray emptyParams = new JSONArray();
    /**
     * Phone numbers sent with add and remove blacklist requests. initData puts bindPhone in it;
     * onMenuItemClick either rebuilds it with only bindPhone or appends to it.
     */
    JSONArray blackParams = new JSONArray();
    private boolean isBlack = false;
    private com.talromex.adapter.CallRecordAdapter2 callListAdapter;
    List<CallInfo> callInfos = new ArrayList<>();
    private List<CallInfo> pendingCallInfos = new ArrayList<>();
    private CorphbInfo corphbInfo;
    private int userType;
    private View rootView;
    private String userTypeStr = "";
    private Dialog progressDialog;
    private Dialog confirmDialog;
    /**
     * Snapshots taken on each tap of the delete icon: the host activity's blackStatus and the
     * addStatus argument.
     */
    private int currentStatus, addStatus;
    private Corpinhb customerInfo;
    private Bundle arguments;

    app.presenter2.CallListPresenter callPresenter;
    app.presenter2.CustomPresenter customerPresenter;
    app.presenter2.BlacklistPresenter blacklistPresenter;

    /**
     * Read by isInBlack on results after the first one, to choose between removing from and adding
     * to the blacklist.
     */
    boolean isBlackPending;
    /**
     * Ensures the initial load and the blacklist status query run on the first resume only, not
     * each time the fragment comes back.
     */
    boolean firstResume = true;
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * One-based page index shared by every call-list request.
     */
    int pageNo = 1;
    /**
     * A page is treated as the last one when fewer rows than this come back.
     */
    int pageSize = 30;
    static int defaultPageNo = 1;
    /**
     * isInBlack clears this at the end of every call, so the first result only updates status,
     * while later results can also add or remove.
     */
    boolean firstQuery = true;//判断是否为第一次获取黑名单状态

    /**
     * Type codes for queryCallListExport: "3" loads by customer id, "2" by the id of a contact
     * whose user type is 4, and "1" by any other contact's user id.
     */
    public final String typeThird = "3";
    public final String typeSecond = "2";
    public final String typeFirst = "1";

    /**
     * The swipe creator and listener are built here so they already exist when initData attaches
     * them to the recycler.
     */
    public ContatcCallHistoryFragment() {
        swipeMenuCreator = new CallHistorySwipeCreator(this);
        swipeMenuItemClickListener = new SwipeMenuItemClickListenerImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters: initData uses callListRecycler and ivDeleteCall, which initViews looks
        // up. ButterKnife.bind then assigns the same views again by the same ids.
        rootView = inflater.inflate(2131361966, container, false);
        callPresenter = new app.presenter2.CallListPresenter(this);
        customerPresenter = new app.presenter2.CustomPresenter(this);
        blacklistPresenter = new app.presenter2.BlacklistPresenter(this);
        initViews();
        initData();
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Creates a fresh binding and unbinds it at once, which sets lvPhoneList, cmmRecyc and
        // ivDeleteCall to null. rootView must still hold those views, because binding requires
        // them.
        ButterKnife.bind(this, rootView).unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            // Read here rather than in initData, so the contact record is only needed at the first
            // resume.
            corphbInfo = (CorphbInfo) getArguments().getSerializable("corphbInfo");

            // A customer record wins over a contact record. In that case the call list loads
            // later, from getCustomer, once the customer's numbers are known.
            if (customerInfo != null) {
                customerPresenter.queryCustomerTags(customerInfo.getCustId());
            } else if (corphbInfo != null) {
                String userId = corphbInfo.getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    // A contact whose user type is 4 loads with type "2"; every other contact with
                    // a user id loads with type "1".
                    if (corphbInfo.getUserType() == 4) {
                        loadCallList(userId, pageNo + "", "" + pageSize, typeSecond);
                    } else {
                        loadCallList(userId, pageNo + "", "" + pageSize, typeFirst);
                    }
                } else {
                    // A contact without a user id falls back to loading by the bound phone number.
                    loadCallListByPhone(false, bindPhone);
                }
                // Blacklist status is queried only when the userType argument is 0, and never for
                // a contact whose user type is 4.
                if (userType == 0) {
                    if (corphbInfo.getUserType() != 4)
                        queryBlackStatus();
                }
            } else {
                loadCallListByPhone(false, bindPhone);
                if (userType == 0) {
                    queryBlackStatus();
                }
            }
        }
    }

    //加入黑名单结果
    @Override
    public void addBlack(BaseBean result) {
        // On "000", the host activity gets status 2 when the logged-in user's type is "0", and
        // status 1 otherwise. A flag is also saved and a local "sing_add_black_succse" broadcast
        // is sent.
        if ("000".equals(result.getRespCode())) {
            isBlack = true;
            if (userTypeStr.equals("0")) {
                ((ContactInfoActivity) getActivity()).blackStatus = 2;
            } else {
                ((ContactInfoActivity) getActivity()).blackStatus = 1;
            }
            PreferenceUtil.setBlackFlag(getActivity(), "true");

            // Toasts are shown only when the userType argument is non-zero.
            if (userType != 0) {
                Toast.makeText(getActivity(), "标记成功", Toast.LENGTH_SHORT).show();
            }
            Intent intent = new Intent("sing_add_black_succse");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        } else if ("006".equals(result.getRespCode())) {
            handleSessionExpired();
        } else {
            if (userType != 0) {
                Toast.makeText(getActivity(), "标记失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //移出黑名单结果
    @Override
    public void deleteBlack(BaseBean result) {
        // Success sets the host status to 3 and sends a local "sing_add_black_faile" broadcast.
        // Unlike addBlack, the toasts here depend on the logged-in user's type string, not on the
        // userType argument.
        if ("000".equals(result.getRespCode())) {
            isBlack = false;
            ((ContactInfoActivity) getActivity()).blackStatus = 3;
            if (!userTypeStr.equals("0")) {
                Toast.makeText(getActivity(), "取消标记成功", Toast.LENGTH_SHORT).show();
            }
            Intent intent = new Intent("sing_add_black_faile");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        } else if ("006".equals(result.getRespCode())) {
            handleSessionExpired();
        } else {
            if (!userTypeStr.equals("0")) {
                Toast.makeText(getActivity(), "取消标记失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void delleteCallList(BaseBean result) {
        if ("000".equals(result.getRespCode())) {
            // Resetting to page 1 makes getCallList clear the list and refill it. The reload uses
            // the same source order as onLoadMore.
            pageNo = 1;
            if (customerInfo != null) {
                loadCallList(customerInfo.getCustId(), pageNo + "", "" + pageSize, typeThird);
            } else if (corphbInfo != null) {
                if (corphbInfo.getUserType() == 4) {
                    loadCallList(corphbInfo.getUserId(), pageNo + "", "" + pageSize, typeSecond);
                } else {
                    loadCallList(corphbInfo.getUserId(), pageNo + "", "" + pageSize, typeFirst);
                }
            } else {
                loadCallListByPhone(false, bindPhone);
            }
            // The success toast is shown as soon as the reload is requested, without waiting for
            // its result.
            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getCustomer(Customer result) {
        if ("000".equals(result.getRespCode())) {
            Corpinhb customer = result.getCustomer();
            // 拼接客户的号码，以逗号分隔
            StringBuffer phones = new StringBuffer();
            // Joins the non-empty numbers in the order extension, mobile, PBX. Example: "8001",
            // empty and "6600" give "8001,6600," and then "8001,6600" after the trailing comma is
            // cut. With all three empty the result is "".
            if (!TextUtils.isEmpty(customer.getExtPhone())) {
                phones.append(customer.getExtPhone());
                phones.append(",");
            }
            if (!TextUtils.isEmpty(customer.getMobilePhone1())) {
                phones.append(customer.getMobilePhone1());
                phones.append(",");
            }
            if (!TextUtils.isEmpty(customer.getPbxPhone())) {
                phones.append(customer.getPbxPhone());
                phones.append(",");
            }
            bindPhone = phones.length() > 0 ? phones.substring(0, phones.length() - 1) : "";
            // Loads by customer id with the current pageNo, which is 1 on the first resume.
            loadCallList(customer.getCustId(), pageNo + "", "" + pageSize, typeThird);
        } else if ("006".equals(result.getRespCode())) {
            handleSessionExpired();
        }
    }

    @Override
    public void searchCustomerList(CustomList result) {

    }

    @Override
    public void getCustomList(CustomList result) {

    }

    @Override
    public void addCustom(AddCustomResult result) {

    }

    @Override
    public void deleteCustom(BaseBean result, int position) {

    }

    @Override
    public void getBlack(BlackList result) {

    }

    @Override
    public void getWaitBlack(BlackList result) {

    }

    @Override
    public void getWaitNewWorkError(String message) {

    }

    @Override
    public void getZongjiContactList(ChildDeptAndMember result) {

    }

    @Override
    public void error(String message) {
        // A null or empty message falls back to a string resource.
        if (TextUtils.isEmpty(message)) {
            ToastUtil.show(getContext(), 2131624206);
        } else
            ToastUtil.show(getContext(), message);
    }

    @Override
    public void getCallList(CallList result) {
        if ("000".equals(result.getRespCode())) {
            List<CallInfo> resultCallInfos = result.getCallList();

            // A page with no records only marks the adapter as fully loaded, so the list shown so
            // far is kept.
            if (resultCallInfos != null && resultCallInfos.size() > 0) {
                // 第一页清空
                if (pageNo == 1) {
                    // Only page 1 replaces the list; every later page is appended.
                    callInfos.clear();
                }

                // 取上一页最后一笔记录的开始日期
                String lastCallDate = null;
                if (callInfos.size() > 0) {
                    CallInfo callInfo = callInfos.get(callInfos.size() - 1);
                    // Takes the text before the first space of the last record's start time. It is
                    // passed to sortCallList with the new page, and it stays null on page 1
                    // because the list was just cleared.
                    lastCallDate = callInfo.getStartTime().split(" ")[0];
                }

                //生成分组数据
                List<CallInfo> resultCallInfos2 = ContactSorter.sortCallList(resultCallInfos, lastCallDate);
                //添加数据
                callInfos.addAll(resultCallInfos2);
                //数据更新
                callListAdapter.setRecords(callInfos);
                //处理不足一页的情况
                if (resultCallInfos2.size() < pageSize) {
                    // Checks the size of the list returned by sortCallList against pageSize. For
                    // example, 12 rows with a pageSize of 30 mark everything as loaded.
                    callListAdapter.setAllLoaded(true);
                } else {
                    callListAdapter.setAllLoaded(false);
                }
                callListAdapter.notifyDataSetChanged();
            } else {
                callListAdapter.setAllLoaded(true);
                callListAdapter.notifyDataSetChanged();
            }
        } else if ("006".equals(result.getRespCode())) {
            handleSessionExpired();
        } else {
            ToastUtil.show(getContext(), result.getRespDesc());
        }
    }

    //黑名单状态查询结果
    @Override
    public void isInBlack(BlackPhone blackPhone) {
        if ("000".equals(blackPhone.getRespCode())) {
            // Server status "1" maps to host status 1, "2" to 2, and any other value to 3.
            if (blackPhone.getStatus().equals("1")) {
                ((ContactInfoActivity) getActivity()).blackStatus = 1;
                // On later results, a pending removal runs only for users whose type is not "0".
                // Otherwise those users get a toast, and type "0" users trigger an add.
                if (!firstQuery) {
                    if (isBlackPending) {
                        if (!userTypeStr.equals("0")) {
                            removeFromBlack();
                        }
                    } else {
                        if (!userTypeStr.equals("0")) {
                            ToastUtil.show(getActivity(), "号码已标记");
                        } else {
                            addToBlack();
                        }
                    }
                }
            } else if (blackPhone.getStatus().equals("2")) {
                ((ContactInfoActivity) getActivity()).blackStatus = 2;
                ((ContactInfoActivity) getActivity()).tvIsAddblack.setText("已被加入黑名单");
                ((ContactInfoActivity) getActivity()).tvIsAddblack.setVisibility(View.VISIBLE);
                // For type "0" users at status 2, a later result removes the number when
                // isBlackPending is set, and otherwise shows a toast.
                if (userTypeStr.equals("0")) {
                    if (!firstQuery) {
                        if (isBlackPending) {
                            removeFromBlack();
                        } else {
                            ToastUtil.show(getActivity(), "号码已加入黑名单");
                        }
                    }
                } else {
                    if (!firstQuery) {
                        ToastUtil.show(getActivity(), "号码已加入黑名单");
                    }
                    // Other users at status 2 lose the delete icon.
                    ivDeleteCall.setVisibility(View.GONE);
                }
            } else {
                ((ContactInfoActivity) getActivity()).tvIsAddblack.setVisibility(View.GONE);
                ((ContactInfoActivity) getActivity()).blackStatus = 3;
                // At status 3, a later result removes or adds depending on isBlackPending.
                if (!firstQuery) {
                    if (isBlackPending) {
                        removeFromBlack();
                    } else {
                        addToBlack();
                    }
                }
            }
        } else if ("006".equals(blackPhone.getRespCode())) {
            // An expired session is handled here directly: the login screen opens, then this
            // activity and every activity tracked by ActivityManager2 is finished.
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
            ActivityManager2.getInstance().finishAll();
        } else {
            ToastUtil.show(getActivity(), blackPhone.getRespDesc());
        }
        // Cleared on every outcome, error codes included.
        firstQuery = false;
    }

    public void addToBlack() {
        // Sends whatever blackParams holds at the time of the call.
        blacklistPresenter.addBlacklist(blackParams);
    }

    public void removeFromBlack() {
        blacklistPresenter.removeBlacklist(blackParams);
    }

    @Override
    public void onClick(View v) {
        // Only the delete icon is handled. Its id is the one initViews gives ivDeleteCall.
        if (v.getId() == 2131231231) {
            currentStatus = ((ContactInfoActivity) getActivity()).blackStatus;
            addStatus = arguments.getInt("addStatus");
            // isBlack is reset on each tap from the addStatus argument: 1 makes it true, and any
            // other value, including a missing argument, makes it false.
            if (addStatus == 1) {
                isBlack = true;
            } else {
                isBlack = false;
            }
            LogUtil.log("status", currentStatus + " " + userTypeStr);

            View view = LayoutInflater.from(getActivity()).inflate(2131362153, null);
            TextView add_black = view.findViewById(2131232074);
            TextView delete_call = view.findViewById(2131230762);
            View view_seper = view.findViewById(2131231435);
            //已被加黑
            if (currentStatus == 2) {
                // At status 2, the delete option and its separator are hidden, so only the
                // blacklist entry remains.
                view_seper.setVisibility(View.GONE);
                delete_call.setVisibility(View.GONE);
            }
            delete_call.setOnClickListener(new OnDeleteClickListener(ContatcCallHistoryFragment.this));
            // Type "0" users always get the popup. Status 3 offers adding, status 2 offers
            // cancelling, and any other status opens add-customer.
            if (userTypeStr.equals("0")) {
                if (currentStatus == 3) {
                    //黑名单待加入
                    add_black.setOnClickListener(new OnBlackClickListener(ContatcCallHistoryFragment.this, view_seper, delete_call));
                } else if (currentStatus == 2) {
                    //已被加黑
                    add_black.setText(getString(2131624244));
                    add_black.setOnClickListener(new OnCancelBlackClickListener(ContatcCallHistoryFragment.this, view_seper, delete_call));
                } else {
                    add_black.setOnClickListener(new OnAddCustomClickListener(ContatcCallHistoryFragment.this));
                }
                // The popup is 150dp wide, anchored bottom-right with offsets of 15dp and 130dp,
                // and closes on an outside touch.
                popupWindow = new PopupWindow(view, ScreenUtils.dpToPx(getActivity(), 150), ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, ScreenUtils.dpToPx(getActivity(), 15), ScreenUtils.dpToPx(getActivity(), 130));

            } else {
                //待加黑
                if (currentStatus == 1) {
                    // For other users the popup appears only at status 1 (offering removal) or
                    // status 3 (offering adding). At status 2 the tap shows nothing.
                    add_black.setText(getString(2131624007));
                    add_black.setOnClickListener(new OnRemoveClickListener(ContatcCallHistoryFragment.this));
                    popupWindow = new PopupWindow(view, ScreenUtils.dpToPx(getActivity(), 150), ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, ScreenUtils.dpToPx(getActivity(), 15), ScreenUtils.dpToPx(getActivity(), 130));
                } else if (currentStatus == 3) {
                    add_black.setText(getString(2131624165));
                    add_black.setOnClickListener(new OnAddClickListener(ContatcCallHistoryFragment.this));
                    popupWindow = new PopupWindow(view, ScreenUtils.dpToPx(getActivity(), 150), ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, ScreenUtils.dpToPx(getActivity(), 15), ScreenUtils.dpToPx(getActivity(), 130));
                }

            }


        }
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {

            //添加加入黑名单
            case 2131230925:
                // These two items rebuild the array so it holds only the current number.
                blackParams = new JSONArray();
                blackParams.put(bindPhone);
                addToBlack();
                break;
            case 2131231143:
                blackParams = new JSONArray();
                blackParams.put(bindPhone);
                showBottomMenu();
                break;
            //移出黑名单
            case 2131231144:
                // Here the array is not rebuilt; the number is appended to whatever blackParams
                // already holds.
                blackParams.put(bindPhone);
                removeFromBlack();
                break;
            //添加保存到客户
            case 2131232005:
                // All three save items open AddCustomActivity with the same extras.
                Intent saveIntent = new Intent(getActivity(), AddCustomActivity.class);
                saveIntent.putExtra("mobilPhone", bindPhone);
                saveIntent.putExtra("type", "save");
                startActivity(saveIntent);
                break;
            case 2131232006:
                Intent intent = new Intent(getActivity(), AddCustomActivity.class);
                intent.putExtra("mobilPhone", bindPhone);
                intent.putExtra("type", "save");
                startActivity(intent);
                break;
            case 2131232007:
                Intent intent2 = new Intent(getActivity(), AddCustomActivity.class);
                intent2.putExtra("mobilPhone", bindPhone);
                intent2.putExtra("type", "save");
                startActivity(intent2);
                break;
        }
        // Returns false for every item.
        return false;
    }


    public void initData() {
        arguments = getArguments();
        bindPhone = arguments.getString("bindPhone");
        if (bindPhone != null) {
            // Spaces are removed, so "12 34 56" becomes "123456".
            bindPhone = bindPhone.replace(" ", "");
        }
        // The logged-in user's type as text. The code compares it with "0" to decide prompts,
        // toasts and popup choices.
        userTypeStr = String.valueOf(loginUser.getCorphbInfo().getUserType());
        // Bundle.getInt returns 0 when the key is absent. A missing argument therefore shows the
        // delete icon and allows the blacklist query.
        userType = arguments.getInt("userType");
        if (userType == 0) {
            ivDeleteCall.setVisibility(View.VISIBLE);
        }
        customerInfo = (Corpinhb) arguments.getSerializable("corpinhb");

        // Seeds the blacklist request with the bound number, so addToBlack and removeFromBlack
        // work before any menu item is chosen.
        blackParams.put(bindPhone);

        progressDialog = new Dialog(getActivity(), 2131689472);
        confirmDialog = new Dialog(getActivity(), 2131689472);

        //用于设置RecyclerView的布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Dragging and whole-item swiping are turned off, so the swipe menu is the only swipe
        // action.
        callListRecycler.setLayoutManager(layoutManager);
        callListRecycler.setLongPressDragEnabled(false);
        callListRecycler.setItemViewSwipeEnabled(false);
        //滑动删除
        callListRecycler.setSwipeMenuCreator(swipeMenuCreator);
        callListRecycler.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        callListAdapter = new com.talromex.adapter.CallRecordAdapter2(getActivity(), callInfos);
        // The adapter reports load-more to this fragment, and onLoadMore then requests the next
        // page.
        callListAdapter.setLoadMoreListener(this);
        callListRecycler.setAdapter(callListAdapter);
        callListAdapter.setItemClickListener(new CallHistoryItemClickListener(ContatcCallHistoryFragment.this));

    }

    public void initViews() {
        // Must run before initData, which uses callListRecycler and ivDeleteCall.
        lvPhoneList = rootView.findViewById(2131231664);
        ivDeleteCall = rootView.findViewById(2131231231);
        callListRecycler = rootView.findViewById(2131230904);

        ivDeleteCall.setOnClickListener(this);
        // A single dialog is reused; showBottomMenu replaces its content each time.
        bottomDialog = new Dialog(getActivity(), 2131689472);
    }


    //查询Blacklist
    public void queryBlackStatus() {
        blacklistPresenter.searchBlacklist(bindPhone);
    }


    public void showBottomMenu() {

        View view = LayoutInflater.from(getActivity()).inflate(2131361941, null);
        RelativeLayout rl_confirm = view.findViewById(2131231504);
        TextView tv_dismiss = view.findViewById(2131232303);
        rl_confirm.setOnClickListener(new CallHistoryConfirmClickListener(ContatcCallHistoryFragment.this));
        //关闭
        tv_dismiss.setOnClickListener(new CallHistoryDismissClickListener(ContatcCallHistoryFragment.this));
        // The sheet is pinned to the bottom of the screen, at full width and the height of its
        // content.
        bottomDialog.setContentView(view);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        bottomDialog.show();
    }

    private void loadCallList(String userID, String pageNo, String pageSize, String type) {
        // Every paging value is passed to the presenter as a string.
        callPresenter.queryCallListExport(userID, pageNo, pageSize, type);
    }

    private void loadCallListByPhone(boolean isLoadNextPage, String filter) {
        // Always requests the current pageNo, with null as the last argument.
        callPresenter.queryCallList(filter.trim(), pageNo + "", "" + pageSize, null);
    }

    public void submitBlack(JSONArray deleteArray, String custId, String custType) {
        // Passes the selected records, customer id and customer type to the presenter's
        // deleteCallList.
        callPresenter.deleteCallList(deleteArray, custId, custType);
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request, and the source order is the same as in
        // delleteCallList.
        pageNo += 1;
        if (customerInfo != null) {
            loadCallList(customerInfo.getCustId(), pageNo + "", "" + pageSize, typeThird);
        } else if (corphbInfo != null) {
            if (corphbInfo.getUserType() == 4) {
                loadCallList(corphbInfo.getUserId(), pageNo + "", "" + pageSize, typeSecond);
            } else {
                loadCallList(corphbInfo.getUserId(), pageNo + "", "" + pageSize, typeFirst);
            }
        } else {
            loadCallListByPhone(false, bindPhone);
        }
    }

}
