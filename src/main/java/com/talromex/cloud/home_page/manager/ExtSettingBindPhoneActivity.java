/*
 * Lets the user pick either a unit extension phone or unbound members, depending on the "type"
 * intent extra, and hands the choice back to the caller through setResult. Requests go out through
 * ExtSettingBindPhonePresenter and come back through the IExtSettingBindPhoneView callbacks
 * getExtPhoneList, getUnBindUser and error, which fill the lists and adapters. Extension phones
 * arrive in batches of 20. The change button pages through them and wraps to the first batch when
 * a later one comes back empty. Unbound members are paged by pull-to-refresh and load-more, then
 * sorted by initial with a letter header row before each group. Search asks the server for phones
 * but filters members locally.
 */
package com.talromex.cloud.home_page.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.presenter2.ExtSettingBindPhonePresenter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talromex.adapter.DistributeMemberAdapter;
import com.talromex.adapter.PhoneListAdapter;
import com.talromex.adapter.PhoneListRecyclerAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.ExtPhoneInfo;
import com.talromex.entity.mvpResponse.ExtPhoneList;
import com.talromex.entity.mvpResponse.UnBindUserList;
import com.talromex.iview.IExtSettingBindPhoneView;
import com.talromex.iview.ISearchView;
import com.talromex.util.PinyinUtil;
import com.talromex.util.ToastUtil;
import com.talromex.util.contact.LocalContactSearcher;
import com.talromex.view.ClearEditTextView;
import com.talromex.widget.BaseRefreshFooter;
import com.talromex.widget.LetterBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ExtSettingBindPhoneActivity extends BasicActivity implements View.OnClickListener,
        ISearchView, OnRefreshLoadMoreListener, IExtSettingBindPhoneView {
    ImageView ivBack;
    LinearLayout llExtBindPhoneBack;
    TextView tvExtBindPhone;
    RelativeLayout rlExtBindPhoneTitle;
    GridView gvParticipants;
    LinearLayout llChangeBindPhoneList;
    RelativeLayout rlBindPhone;
    RecyclerView lvExtUser;
    LetterBar letterBar;
    TextView tvChooseSure;
    RecyclerView recuclerCount;
    RelativeLayout rlExtUserAll;
    TextView tvSearch;
    ClearEditTextView etSearch;
    TextView tvCancel;
    TextView tvLetter;
    SmartRefreshLayout refreshLayout;
    RelativeLayout distributeMemberLayout;
    BaseRefreshFooter footer;

    /**
     * Current batch shown in the extension grid; finishWithExtPhone indexes into it by clicked
     * position.
     */
    private List<ExtPhoneInfo> extPhones = new ArrayList<>();
    /**
     * Server search results; finishWithSearchedPhone indexes into it, so it must be the same list
     * given to searchPhoneAdapter.
     */
    private List<ExtPhoneInfo> searchExtPhones = new ArrayList<>();
    private PhoneListAdapter extPhoneAdapter;
    private PhoneListRecyclerAdapter searchPhoneAdapter;
    /**
     * Raw member pages from the server: page 1 replaces the list and later pages are appended;
     * buildSortedList also sorts it in place.
     */
    private List<CorphbInfo> allUnboundUsers = new ArrayList<>();//未分配的全部用户（所有字母）
    /**
     * Display list built from allUnboundUsers, holding copies of each member plus a header row
     * before each new initial; DistributeMemberAdapter starts on this exact list.
     */
    List<CorphbInfo> unboundUsers = new ArrayList<>();//未分配的区别开展示用户（所有字母）
    private List<CorpFrameWork> corpFrameWorks = new ArrayList<>();
    private List<String> selectedUserIds = new ArrayList<>();
    /**
     * Letters for which letterIndexMap records a position: "#" followed by A to Z, 27 in all.
     */
    private String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    DistributeMemberAdapter distributeAdapter;
    /**
     * Sent back as "count" together with selectedUserIds when the confirm button is pressed.
     */
    private int selectedCount = 0;
    private List<CorphbInfo> searchResults = new ArrayList<>();
    private String bindType;//绑定的是单位分机电话还是分配成员？
    ExtSettingBindPhonePresenter presenter;
    /**
     * Maps a letter to the position of its matching row in unboundUsers; rebuilt by
     * buildLetterIndex.
     */
    private HashMap<String, Integer> letterIndexMap;
    View vNoEdit;

    /**
     * Next member page to request, starting at 1; advanced only after a non-empty successful page
     * and reset to 1 by onRefresh.
     */
    int unboundPage = 1;
    int pageSize = 20;
    /**
     * Current extension batch, advanced by the change button and reset to 1 by getExtPhoneList
     * when a later batch is empty.
     */
    int extPhonePage = 1;
    /**
     * Same size as pageSize, kept as text for the extension requests.
     */
    String pageSizeText = "20";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ext_setting_bind_phone;
    }

    @Override
    public void refreshSearchInfo(List<CorphInfoBean> infos, int type) {

    }

    /**
     * 搜索查询未分配成员
     *
     * @param contact
     * @param type
     */
    @Override
    public void refreshSearchCorphbInfo(List<CorphbInfo> contact, int type) {
        if (contact == null) return;
        searchResults = contact;
        if (distributeAdapter != null) {
            distributeAdapter.setData(searchResults);
            distributeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Blank text restores the full member list and, in phone mode, brings the grid back. Otherwise
     * phone mode queries the server and member mode filters unboundUsers locally. Only the
     * phone-mode branch of initBindType and getExtPhoneList set extPhoneAdapter, so a non-null
     * value marks phone mode.
     */
    final void onSearchChanged(String text) {
        searchResults.clear();
        if ("".equals(text.trim())) {
            if (distributeAdapter != null) {
                distributeAdapter.setData(unboundUsers);
                distributeAdapter.notifyDataSetChanged();
            }
            if (extPhoneAdapter != null) {
                distributeMemberLayout.setVisibility(View.GONE);
                letterBar.setVisibility(View.GONE);
                rlBindPhone.setVisibility(View.VISIBLE);
            }
        } else {
            if (extPhoneAdapter != null) {
                searchExtPhones.clear();
                // Page "1" with size "10000" asks for the matches in one page; the reply lands in
                // getExtPhoneList's search branch because the box is not empty.
                requestExtPhones(text, "1", "10000");
                distributeMemberLayout.setVisibility(View.VISIBLE);
                rlBindPhone.setVisibility(View.GONE);
            } else {
                // Refresh and load-more are switched off while the filtered list is shown.
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
                List<CorphbInfo> corphbInfos = LocalContactSearcher.search(unboundUsers, text);
                refreshSearchCorphbInfo(corphbInfos, 3);
            }
        }
    }

    /**
     * 根据搜索出来的结果完成分配
     *
     * @param position
     */
    final void finishWithSearchedPhone(int position) {
        // position indexes searchExtPhones; the caller receives extId and phone with RESULT_OK.
        ExtPhoneInfo info = searchExtPhones.get(position);
        Intent intent = new Intent();
        intent.putExtra("extId", info.getExtId());
        intent.putExtra("phone", info.getPhone());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 初始化用户列表
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lvExtUser.setLayoutManager(manager);
        // The adapter starts on unboundUsers itself, so refilling that list and notifying updates
        // the view without a new adapter.
        distributeAdapter = new DistributeMemberAdapter(unboundUsers);
        lvExtUser.setAdapter(distributeAdapter);
    }

    /**
     * 初始化字母列表
     */
    private void initLetterBar() {
        letterBar.setOnLetterChangeListener(new ExtSettingBindPhoneLetterListener(this));
    }

    /**
     * 初始化搜索文本框
     */
    private void initSearchListeners() {
        etSearch.addTextChangedListener(new ExtSettingBindPhoneTextWatcher(this));
        etSearch.setOnEditorActionListener(new ExtSettingBindPhoneEditorActionListener(this));
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setFooterHeight(30.0F);
    }

    /**
     * 构建用户的字母索引
     */
    private void buildLetterIndex() {
        // 创建排好序的列表，并建立首字母索引列表
        if (unboundUsers.size() == 0) {
            // Runs only when unboundUsers is empty; getUnBindUser clears it first, so every new
            // page rebuilds the whole sorted list from allUnboundUsers.
            buildSortedList(allUnboundUsers, unboundUsers);
            letterIndexMap = new HashMap<>();
            // For each of the 27 letters, records the row whose user name equals that letter; if
            // several rows match, the last one wins, and a letter with no row gets no entry.
            for (int i = 0; i < letters.length; i++) {
                for (int j = 0; j < unboundUsers.size(); j++) {
                    if (unboundUsers.get(j).getUserName().equals(letters[i])) {
                        letterIndexMap.put(letters[i], j);
                    }
                }
            }
        }
    }

    @Override
    public void error(String msg) {
        // Ends any running refresh or load-more, then shows msg or, when it is null or empty, the
        // generic http_error text.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.show(this, getString(R.string.http_error));
        } else {
            ToastUtil.show(this, msg);
        }
    }

    /**
     * 获取分机list
     *
     * @param extPhoneList
     */
    @Override
    public void getExtPhoneList(ExtPhoneList extPhoneList) {
        // Only respCode "000" fills lists; "006" goes to handleSessionExpired and any other code
        // shows respDesc.
        if ("000".equals(extPhoneList.getRespCode())) {
            // An empty search box means the reply belongs to a plain batch request; otherwise it
            // answers the search sent by onSearchChanged.
            if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {

                extPhones = extPhoneList.extPhoneList;
                if (extPhones.size() == 0) {
                    // An empty first batch means there are no extensions at all. An empty later
                    // batch wraps around: a reply for page 3 with no rows sets extPhonePage to 1
                    // and requests page 1 again.
                    if (extPhonePage == 1) {
                        Toast.makeText(this, "当前没有更多单位分机电话", Toast.LENGTH_SHORT).show();
                    } else {
                        extPhonePage = 1;
                        requestExtPhones("", String.valueOf(extPhonePage), pageSizeText);
                    }
                } else {
                    // A fresh adapter over the new list keeps grid positions in step with
                    // extPhones for finishWithExtPhone.
                    extPhoneAdapter = new PhoneListAdapter(this, extPhones);
                    gvParticipants.setAdapter(extPhoneAdapter);
                    extPhoneAdapter.notifyDataSetChanged();
                }

            } else {
                searchExtPhones = extPhoneList.extPhoneList;
                // Search results are shown in lvExtUser and replace whatever adapter it had;
                // clicks go to ExtSettingBindPhoneAdapterListener.
                searchPhoneAdapter = new PhoneListRecyclerAdapter(searchExtPhones);
                searchPhoneAdapter.setOnItemClickListener(new ExtSettingBindPhoneAdapterListener(this));
                lvExtUser.setAdapter(searchPhoneAdapter);
            }

        } else if ("006".equals(extPhoneList.getRespCode())) {
            handleSessionExpired();
        } else {
            ToastUtil.show(this, extPhoneList.getRespDesc());
        }
    }

    /**
     * 获取未绑定的用户列表
     *
     * @param unBindUserList
     */
    @Override
    public void getUnBindUser(UnBindUserList unBindUserList) {

        if (unBindUserList.getRespCode().equals("000")) {
            List<CorphbInfo> total = unBindUserList.corphbList;
            // A null list and an empty list both count as no data.
            if (total == null || total.size() <= 0) {
                // An empty first page clears both lists and shows the no-data footer; an empty
                // later page keeps what is loaded and shows the end-of-list footer.
                if (unboundPage == 1) {
                    allUnboundUsers.clear();
                    unboundUsers.clear();
                    distributeAdapter.setData(unboundUsers);
                    distributeAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing("——无数据——");
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing("——已到底部——");
                }

            } else {
                // Cleared so buildLetterIndex rebuilds the display list from every loaded page.
                unboundUsers.clear();
                if (unboundPage == 1) {
                    // Page 1 takes the response list itself and drops earlier pages; later pages
                    // are appended. With pageSize 20, once pages 1 and 2 succeed, allUnboundUsers
                    // holds up to 40 members and unboundPage is 3.
                    allUnboundUsers = total;
                } else {
                    allUnboundUsers.addAll(total);
                }
                buildLetterIndex();
                distributeAdapter.setData(unboundUsers);
                distributeAdapter.notifyDataSetChanged();
                // Re-enables load-more after an earlier no-more-data state, such as when onRefresh
                // follows reaching the end.
                refreshLayout.resetNoMoreData();
                unboundPage++;
            }
        } else if (unBindUserList.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(this, unBindUserList.getRespDesc());
        }
        // Runs on every outcome so the refresh and load-more indicators stop.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

    }

    /**
     * 数据类型判断
     */
    public void initBindType() {
        // The "type" extra must be present because equals is called on it. Values other than
        // "bindPhone" and "extUser" leave the layout as inflated and send no request.
        bindType = getIntent().getStringExtra("type");
        if (bindType.equals("bindPhone")) {
            tvExtBindPhone.setText("单位分机电话");
            rlBindPhone.setVisibility(View.VISIBLE);
            // lvExtUser gets a layout manager here because phone search results are shown in it
            // later.
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            lvExtUser.setLayoutManager(manager);
            distributeMemberLayout.setVisibility(View.GONE);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            letterBar.setVisibility(View.GONE);
            rlExtUserAll.setVisibility(View.GONE);
            // The request goes out before the adapter is built; the reply reaches getExtPhoneList,
            // which replaces extPhones and the grid adapter.
            requestExtPhones("", String.valueOf(extPhonePage), pageSizeText);
            extPhoneAdapter = new PhoneListAdapter(this, extPhones);
            gvParticipants.setAdapter(extPhoneAdapter);
            gvParticipants.setOnItemClickListener(new ExtSettingBindPhoneItemClickListener(this));
        } else if (bindType.equals("extUser")) {
            tvExtBindPhone.setText("分配成员");
            rlBindPhone.setVisibility(View.GONE);
            distributeMemberLayout.setVisibility(View.VISIBLE);
            rlExtUserAll.setVisibility(View.GONE);
            // The adapter must exist before loadUnboundPage, since getUnBindUser calls
            // distributeAdapter without a null check.
            initRecyclerView();
            loadUnboundPage();
        }
    }

    @Override
    public void onClick(View view) {
        // Confirm returns selectedUserIds under "addCorphbInfoList" and selectedCount under
        // "count"; the Serializable cast works because the list is an ArrayList.
        if (view.getId() == R.id.tvChooseSure) {
            Intent intent = new Intent();
            intent.putExtra("addCorphbInfoList", (Serializable) selectedUserIds);
            intent.putExtra("count", selectedCount);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (view.getId() == R.id.llExtBindPhoneBack) {
            finish();
        } else if (view.getId() == R.id.llChangeBindPhoneList) {
            // Shows the next batch; getExtPhoneList wraps back to page 1 when that batch is empty.
            extPhonePage++;
            requestExtPhones("", String.valueOf(extPhonePage), pageSizeText);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initBindType, which sends the first request.
        presenter = new ExtSettingBindPhonePresenter(this);
        tvChooseSure.setOnClickListener(this);
        llExtBindPhoneBack.setOnClickListener(this);
        llChangeBindPhoneList.setOnClickListener(this);
        initSearchListeners();
        initRefreshLayout();
        initBindType();
        initLetterBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    /**
     * Toggles between the search placeholder and the edit box. Cancel also clears the text and
     * calls onSearchChanged("") to restore the unfiltered lists.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.vNoEdit) {
            if (vNoEdit.getVisibility() == View.VISIBLE) {
                vNoEdit.setVisibility(View.GONE);
                tvSearch.setVisibility(View.GONE);
                etSearch.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.tvCancel) {
            if (tvCancel.getVisibility() == View.VISIBLE) {
                tvCancel.setVisibility(View.GONE);
                etSearch.setVisibility(View.GONE);
                vNoEdit.setVisibility(View.VISIBLE);
                tvSearch.setVisibility(View.VISIBLE);
                etSearch.setText("");
                onSearchChanged("");
            }

        }
    }

    public void loadUnboundPage() {
        // Sends the page number and size as strings; the reply comes back through getUnBindUser.
        presenter.unbindPhone("" + unboundPage, "" + pageSize);
    }

    /**
     * Android实现姓名/名称A-Z排序
     *
     * @param corphbInfos
     * @param unboundUsers
     */
    private void buildSortedList(List<CorphbInfo> corphbInfos, List<CorphbInfo> unboundUsers) {
        // Sets each member's sort initial from its name; the list passed in is then sorted in
        // place with CorphbInfoComparator.
        for (CorphbInfo corphbInfo : corphbInfos) {
            corphbInfo.setInitial(PinyinUtil.getSortLetter(corphbInfo.getUserName()));
        }
        Collections.sort(corphbInfos, new CorphbInfoComparator(this));
        String initial = "";
        // Walks the sorted list, adding a header row whenever the initial changes and then a copy
        // of the member with type 1. Initials A, A, B give: header A, member, member, header B,
        // member. Because the rows are copies, later changes to them do not reach allUnboundUsers.
        for (CorphbInfo corphbInfo : corphbInfos) {
            if ("".equals(initial) || !initial.equals(corphbInfo.getInitial())) {
                CorphbInfo info = new CorphbInfo(corphbInfo.getInitial(), 0);
                unboundUsers.add(info);
                initial = corphbInfo.getInitial();
            }
            CorphbInfo info = new CorphbInfo();
            info.setUserId(corphbInfo.getUserId());
            info.setPbxPhone(corphbInfo.getPbxPhone());
            info.setBindingPhone(corphbInfo.getBindingPhone());
            info.setOfficePhone(corphbInfo.getOfficePhone());
            info.setExtNo(corphbInfo.getExtNo());
            info.setHomePhone(corphbInfo.getHomePhone());
            info.setMobilePhone(corphbInfo.getMobilePhone());
            info.setMobilePhone2(corphbInfo.getMobilePhone2());
            info.setUserName(corphbInfo.getUserName());
            info.setBirthday(corphbInfo.getBirthday());
            info.setSex(corphbInfo.getSex());
            info.setExtStatus(corphbInfo.getExtStatus());
            info.setVoiceName(corphbInfo.getVoiceName());
            info.setTransferType(corphbInfo.getTransferType());
            info.setPosition(corphbInfo.getPosition());
            info.setCorpglInfo(corphbInfo.getCorpglInfo());
            info.setCorpFrameWork(corphbInfo.getCorpFrameWork());
            info.setUserPic(corphbInfo.getUserPic());
            info.setPinYinName(corphbInfo.getPinYinName());
            info.setChecked(corphbInfo.isChecked());
            info.setType(1);
            info.setOnline(corphbInfo.isOnline());
            info.setCardStatus(corphbInfo.getCardStatus());
            unboundUsers.add(info);
        }
    }

    /**
     * @param id 记录点击的item条目，跳转到绑定该电话的界面
     */
    void finishWithExtPhone(int id) {
        // id is the clicked grid position and indexes extPhones, the list the grid adapter was
        // built on.
        ExtPhoneInfo info = extPhones.get(id);
        Intent intent = new Intent();
        intent.putExtra("extId", info.getExtId());
        intent.putExtra("phone", info.getPhone());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the position of the last row with an empty userId whose user name equals line, or -1
     * if there is none; rows that have a userId are skipped.
     */
    int findUserIndex(String line, List<CorphbInfo> dataList) {
        // 查找位置 line为字母首部索引名字，用于找出位置
        int position = -1;
        for (int j = 0; j < dataList.size(); j++) {
            CorphbInfo corphbInfo = dataList.get(j);
            if (TextUtils.isEmpty(corphbInfo.getUserId())) {
                if (corphbInfo.getUserName().equals(line)) {
                    position = j;
                }
            }
        }
        return position;
    }

    /**
     * 请求分机电话
     *
     * @param key      搜索关键字
     * @param page     页码
     * @param pageSize 一页条数
     */
    public void requestExtPhones(String key, String page, String pageSize) {
        // An empty key asks for a plain batch; a non-empty key is a search.
        presenter.bindPhone(key, page, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts from page 1, so getUnBindUser replaces allUnboundUsers instead of appending to
        // it.
        unboundPage = 1;
        presenter.unbindPhone("" + unboundPage, "" + pageSize);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // unboundPage already points past the last page that loaded, so this fetches the next one.
        presenter.unbindPhone("" + unboundPage, "" + pageSize);
    }
}
