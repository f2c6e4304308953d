/*
 * Screen for picking call records and deleting them from a paged, pull-to-refresh list. The
 * presenter fetches pages of CallInfo. getCallList merges each page into callInfos, inserts
 * date-header rows and copies contact pictures through addDateHeaders, then the adapter redraws.
 * The select-all row and the confirm button keep selectedSerialIds and the "确定(n)" count in step.
 * A successful delete reply reloads from page 1 and posts refresh events for other screens.
 * onCreate builds the presenter and views before onResume issues the first load, and the callbacks
 * rely on both.
 */
package com.talromex.cloud.call;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.presenter2.CallListPresenter;

import com.annotation.base.BaseBean;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.talromex.adapter.CallRecordAdapter3;
import com.talromex.base.BasicActivity;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.CallList;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.global.Global;
import com.talromex.iview.ICallListView;
import com.talromex.util.ToastUtil;
import app.event.AllCallsRefreshEvent;
import app.event.CallLogChangedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DeleteCallListActivity extends BasicActivity implements View.OnClickListener, RefreshLayout.OnRefreshListener,ICallListView {

    ImageView ivBack;
    LinearLayout llDelCallBack;
    RelativeLayout rlDelCallTitle;
    ListView lvDelete;
    CheckBox checkAllDel;
    RelativeLayout rlBottomDelCall;
    TextView tvDelSure;
    LinearLayout llDelAll;
    RefreshLayout refresh;
    /**
     * Contacts read from the intent in initViews. addDateHeaders scans this list for every record
     * to copy the matching user's picture.
     */
    private List<CorphbInfo> corphbList;

    //视图
    Dialog dialog;
    /**
     * Serial ids of the checked records. Its size is shown in the confirm text and decides whether
     * the confirm button opens the delete dialog.
     */
    List<String> selectedSerialIds = new ArrayList<>();
    //Json
    org.json.JSONArray requestJson = new org.json.JSONArray();
    //适配器
    CallRecordAdapter3 adapter;
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    /**
     * Rows shown by the adapter: call records interleaved with header rows whose isTitle() is
     * true.
     */
    ArrayList<CallInfo> callInfos = new ArrayList<>();
    /**
     * Tracks the select-all toggle. Loading a later page, a pull-down refresh or a successful
     * delete resets it.
     */
    boolean allChecked = false;// 是否全部选中
    //Callpresenter
    CallListPresenter presenter;

    /**
     * Page to request next. When it is 1, the reply replaces callInfos; getCallList increments it
     * after each non-empty page.
     */
    int pageNo = 1;
    String pageSize = "20";
    /**
     * Lets onResume load only on the first resume, so returning to this screen keeps the list and
     * paging as they were.
     */
    boolean firstLoad = true;

    //加载通话
    private void loadCallList() {
        // Requests page pageNo of pageSize records through the presenter, with both values sent as
        // strings.
        presenter.queryCallListOnActivity("", pageNo + "", pageSize + "", null);
    }

    /**
     * On "000", reloads from page 1 and resets the selection, the count text, the confirm colour
     * and the select-all box. It then posts AllCallsRefreshEvent and CallLogChangedEvent so other
     * EventBus subscribers can reload. "006" goes to handleSessionExpired, and any other code
     * shows the reply's description.
     */
    @Override
    public void delleteCallList(BaseBean baseBean) {
        if ("000".equals(baseBean.getRespCode())) {
            pageNo = 1;
            loadCallList();
            selectedSerialIds.clear();
            tvDelSure.setTextColor(getResources().getColor(2131034222));
            tvDelSure.setText("确定(" + selectedSerialIds.size() + ")");
            allChecked = false;
            checkAllDel.setChecked(false);
            EventBus.getDefault().post(new AllCallsRefreshEvent());
            EventBus.getDefault().post(new CallLogChangedEvent());
        } else if ("006".equals(baseBean.getRespCode())) {
            handleSessionExpired();
        } else {
            Toast.makeText(this, baseBean.getRespDesc(), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void error(String error) {
        // TextUtils.isEmpty treats null as empty, so a null or empty message falls back to the
        // fixed string resource.
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.show(this, error);
        } else {
            ToastUtil.show(this, 2131624206);
        }
    }

    @Override
    public void getZongjiContactList(ChildDeptAndMember childDeptAndMember) {

    }

    /**
     * On "000" with records, page 1 replaces callInfos and later pages are appended after header
     * computation. An empty reply clears the list on page 1 or shows a toast on later pages. In
     * that case pageNo stays unchanged, so the next pull-up asks for the same page again.
     */
    @Override
    public void getCallList(CallList callList) {
        if ("000".equals(callList.getRespCode())) {
            if (callList.getCallList() != null && callList.getCallList().size() > 0) {
                if (pageNo == 1) {
                    callInfos.clear();
                    callInfos.addAll(addDateHeaders(callList.getCallList()));
                    adapter.setCalls(callInfos);
                } else {
                    // addDateHeaders compares the first new record's date against this
                    // previous-page row. It leaves that row out of its result, so the row is not
                    // added twice.
                    List<CallInfo> list1 = new ArrayList<>();
                    //添加上次数据的最后一个,目的为了判断是否显示时间头
                    list1.add(callInfos.get(callInfos.size() - 1));
                    list1.addAll(callList.getCallList());
                    callInfos.addAll(addDateHeaders(list1));
                    adapter.setCalls(callInfos);
                    //加载新的数据,取消全选
                    if (allChecked) {
                        allChecked = false;
                        checkAllDel.setChecked(false);
                    }

                }
                // Only a non-empty page advances the counter.
                pageNo++;
            } else {
                if (pageNo == 1) {
                    callInfos.clear();
                    adapter.setCalls(callInfos);
                } else {
                    showToast("没有更多数据了");
                }
            }
            // Puts the confirm text back to its inactive colour when nothing is selected; the
            // count text is not changed here.
            if (selectedSerialIds.size() == 0) {
                tvDelSure.setTextColor(getResources().getColor(2131034222));
            }
            adapter.notifyDataSetChanged();
        } else if ("006".equals(callList.getRespCode())) {
            handleSessionExpired();
        } else {
            Toast.makeText(this, callList.getRespDesc(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131361851;
    }

    @Override
    public void onClick(View v) {
        // These ids match llDelCallBack, llDelAll and tvDelSure as bound in
        // DeleteCallListActivity_ViewBinding. Back closes the screen, the select-all row toggles,
        // and the confirm text opens the dialog only when something is selected.
        switch (v.getId()) {
            case 2131231553:
                finish();
                break;
            case 2131231552:
                // Select-all skips header rows and adds only records not already checked, so no
                // serial id enters the list twice. Deselect unchecks every checked row and removes
                // its id.
                if (!allChecked) {
                    for (CallInfo info : callInfos) {
                        if (info.isTitle()) {
                            continue;
                        }
                        if (!info.isOnclick()) {
                            info.setOnclick(true);
                            selectedSerialIds.add(info.getSerialId());
                        }
                    }
                    allChecked = true;
                    checkAllDel.setChecked(true);
                } else {
                    for (CallInfo info : callInfos) {
                        if (info.isOnclick()) {
                            info.setOnclick(false);
                            selectedSerialIds.remove(info.getSerialId());
                        }
                    }
                    allChecked = false;
                    checkAllDel.setChecked(false);
                }
                // Colour and count are recomputed from the list size after either branch.
                if (selectedSerialIds.size() > 0) {
                    tvDelSure.setTextColor(getResources().getColor(2131034176));
                } else {
                    tvDelSure.setTextColor(getResources().getColor(2131034222));
                }
                tvDelSure.setText("确定(" + selectedSerialIds.size() + ")");
                adapter.notifyDataSetChanged();
                break;
            case 2131232295:
                if (selectedSerialIds.size() > 0) {
                    showDeleteDialog();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CallListPresenter(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
            loadCallList();
        }
    }

    public void initViews() {
        // Unchecked cast of the intent extra; addDateHeaders iterates this list on every call.
        corphbList = (List<CorphbInfo>) getIntent().getSerializableExtra("corphbList");
        llDelCallBack.setOnClickListener(this);
        llDelAll.setOnClickListener(this);
        tvDelSure.setOnClickListener(this);
        tvDelSure.setTextColor(getResources().getColor(2131034222));
        // One Dialog is created here and reused; showDeleteDialog replaces its content each time
        // it opens.
        dialog = new Dialog(this, 2131689472);
        // BOTH enables the pull-down and pull-up gestures, which this activity handles in
        // onPullDownToRefresh and onPullUpToRefresh.
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        adapter = new CallRecordAdapter3(callInfos, this);
        lvDelete.setAdapter(adapter);
        lvDelete.setOnItemClickListener(new DeleteCallItemClickListener(this));
    }

    public void showDeleteDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The layout is inflated without a parent each time the dialog opens, and confirm and
        // cancel get fresh listeners tied to this activity.
        View view = inflater.inflate(2131361925, null);
        TextView confirm = (TextView) view.findViewById(2131232554);
        TextView cancel = (TextView) view.findViewById(2131232248);
        confirm.setOnClickListener(new DeleteCallConfirmListener(this));
        cancel.setOnClickListener(new DeleteCallCancelListener(this));
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    //删除电话记录
    public void deleteCalls(String callFlag, String loginAccount) {
        // Sends the activity's shared requestJson, as it stands at call time, together with the
        // given flag and account.
        presenter.updateCallList(requestJson, callFlag, loginAccount);
    }

    @Override
    public void onPullDownToRefresh() {
        // Pull-down restarts from page 1 and drops the selection and count before reloading.
        pageNo = 1;
        selectedSerialIds.clear();
        tvDelSure.setText("确定(" + selectedSerialIds.size() + ")");
        //如果全选状态，刷新取消全选
        if (allChecked) {
            allChecked = false;
            checkAllDel.setChecked(false);
        }
        loadCallList();
        // The spinner is stopped right after the request is issued, not when the reply arrives.
        refresh.setRefreshing(false);
    }

    @Override
    public void onPullUpToRefresh() {
        // Pull-up asks for pageNo, which getCallList has already advanced past the last loaded
        // page.
        loadCallList();
        refresh.setRefreshing(false);
    }

    /**
     * Returns the records with a header row placed before each record whose date differs from the
     * row before it. A header is a CallInfo built with true and the record's start time; the date
     * is the start-time text before the first space. On page 1 the first record always gets a
     * header. On later pages, element 0 is the previous page's last row: it is never returned and
     * only serves as the comparison for element 1. Example with days A and B, pageNo 2 and rows
     * A1, B1, B2: i=0 adds nothing, i=1 adds a B header and then B1, and i=2 sees the same day and
     * adds only B2.
     */
    public List<CallInfo> addDateHeaders(List<CallInfo> callRecords) {
        List<CallInfo> result = new ArrayList<>();
        CallInfo info;
        for (int i = 0; i < callRecords.size(); i++) {
            info = callRecords.get(i);

            if (result.size() == 0) {
                if (pageNo == 1) {
                    result.add(new CallInfo(true, info.getStartTime()));
                } else {
                    if (i != 0) {
                        String lastDate = callRecords.get(i - 1).getStartTime().split(" ")[0];
                        String currDate = info.getStartTime().split(" ")[0];
                        if (!lastDate.equals(currDate)) {
                            result.add(new CallInfo(true, info.getStartTime()));
                        }
                    }
                }
            } else {
                // Compares with the last row already output. Right after a header, that header
                // carries the same start time, so no second header is added.
                String lastDate = result.get(result.size() - 1).getStartTime().split(" ")[0];
                String currDate = info.getStartTime().split(" ")[0];
                if (!lastDate.equals(currDate)) {
                    result.add(new CallInfo(true, info.getStartTime()));
                }
            }
            // Copies the picture of the first contact whose user name equals the record's call
            // user name; both branches of the callFlag test match the same way. Element 0 of a
            // later page also gets a picture here, though it is not returned.
            for (CorphbInfo corphbInfo : corphbList) {
                if (2 == info.getCallFlag()) {
                    if (corphbInfo.getUserName().equals(info.getCallUserName())){
                        info.setPicture(corphbInfo.getUserPic());
                        break;
                    }
                }else {
                    String lastName = info.getCallUserName();
                    String currName = corphbInfo.getUserName();
                    if (corphbInfo.getUserName().equals(info.getCallUserName())){
                        info.setPicture(corphbInfo.getUserPic());
                        break;
                    }
                }

            }
            // Element 0 of a later page is already in callInfos, so it is skipped.
            if (pageNo != 1) {
                if (i != 0) {
                    result.add(info);
                }
            } else {
                result.add(info);
            }
        }
        return result;
    }
}
