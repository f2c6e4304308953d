/*
 * Shows one department's members as an alphabetised list with letter section headers,
 * sub-department rows and a letter index. When no department is passed in, it shows the whole
 * company's members instead. onCreate reads the department extra, then updateTitle sends a member
 * request whose reply goes to EnterpriseResponseCallback. showGroupList turns allUsers into
 * displayUsers through buildDisplayList and hands both that list and subGroups to a single
 * adapter. Online status comes from matching onlineList values against user ids. Tapping a
 * department reopens this same activity for it, and tapping a member opens ContactInfoActivity.
 */
package com.talromex.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.request.SearchListRequest;
import com.talromex.adapter.CorpMemberAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.contacts.ContactInfoActivity;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.global.Global;
import com.library.utils.ActivityManager2;
import com.talromex.util.PinyinUtil;
import com.talromex.view.ClearEditTextView;
import com.talromex.view.ContactItemListener;
import com.talromex.webrtc.bean.ValueHolder;
import com.talromex.widget.LetterBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Registered as the adapter's ContactItemListener in showGroupList; its overridden callbacks
 * onRefresh and showMessage both post their work to the UI thread.
 */
public class EnterpriseGroupActivity extends BasicActivity implements ContactItemListener {
    CorpMemberAdapter adapter;
    TextView clearSearchView;
    ClearEditTextView etSearch;
    private TextView tvCancel;
    View headerView;
    TextView hintView;
    LetterBar letterBar;
    ListView lvContacts;
    ListView lvGroups;
    TextView countView;
    /**
     * Framework type of the opened department; it keeps the default 0 when the activity covers the
     * whole company.
     */
    private int corpType;
    private TextView tvBack;
    private TextView tvDeptName;
    LinearLayout layoutBreadcrumb;
    View searchClearButton;
    private LinearLayout layoutSearch;
    private RelativeLayout rlSelectAll;
    private RelativeLayout rlSearchMode;
    /**
     * Maps an index letter to a row position in displayUsers. showGroupList rebuilds it on every
     * pass, and a letter that has no section gets no entry.
     */
    private HashMap<String, Integer> letterIndexMap;
    /**
     * Department shown here. Null means the whole-company view, which changes both the request in
     * updateTitle and the department name passed on to contact details.
     */
    CorpFrameWork currentFrameWork;
    /**
     * Its size is the offset the click handler subtracts from a list position to reach a member
     * row.
     */
    List<CorpFrameWork> subGroups;
    /**
     * Source members. buildDisplayList sets each one's initial and online flag, sorts the list in
     * place and then copies each entry into the display list.
     */
    List<CorphbInfo> allUsers;
    List<CorphbInfo> members;
    /**
     * What the adapter shows: section header rows interleaved with per-member copies built by
     * buildDisplayList.
     */
    private List<CorphbInfo> displayUsers;
    /**
     * Presence entries whose value is compared with CorphbInfo user ids. It starts empty, so
     * nobody is marked online until it is filled.
     */
    private List<ValueHolder> onlineList;
    /**
     * Letters the index bar offers, "#" first and then A to Z; showGroupList looks each one up as
     * a section header name.
     */
    private String[] indexLetters;
    private ActivityManager2 helper = ActivityManager2.attach(this);

    /**
     * members and letterIndexMap are left null here; letterIndexMap is only created in
     * showGroupList.
     */
    public EnterpriseGroupActivity() {
        this.subGroups = new ArrayList();
        this.indexLetters = new String[]{"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        this.allUsers = new ArrayList();
        this.displayUsers = new ArrayList();
        this.onlineList = new ArrayList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra and an explicit null both leave currentFrameWork null. The whole-company
        // row in GroupItemClickListener relies on this to reopen the screen for everyone.
        currentFrameWork = (CorpFrameWork) getIntent().getSerializableExtra("corpFrameWork");
        if (currentFrameWork != null) {
            corpType = currentFrameWork.getCorpFrameWorkType();
        }
        // Views must be bound before updateTitle runs, because it writes to tvDeptName.
        bindViews();
        updateTitle();
    }

    private void bindViews() {
        this.headerView = this.findViewById(R.id.container);
        this.lvGroups = (ListView) this.findViewById(R.id.lv_groups);
        this.lvContacts = (ListView) this.findViewById(R.id.lv_contacts);
        this.layoutBreadcrumb = (LinearLayout) this.findViewById(R.id.layout_breadcrumb);
        this.tvBack = (TextView) this.findViewById(R.id.tv_back);
        this.tvCancel = (TextView) this.findViewById(R.id.btn_back);
        this.tvDeptName = (TextView) this.findViewById(R.id.tv_dept_name);
        this.layoutSearch = (LinearLayout) this.findViewById(R.id.layout_search);
        this.rlSelectAll = (RelativeLayout) this.findViewById(R.id.rl_selectall);
        this.rlSearchMode = (RelativeLayout) this.findViewById(R.id.rl_search_mode);
        this.letterBar = (LetterBar) this.findViewById(R.id.letter_bar);
        this.hintView = (TextView) this.findViewById(R.id.hint);
        this.layoutSearch.setOnClickListener(new EnterpriseFinishListener(this));
        this.etSearch = (ClearEditTextView) this.findViewById(R.id.et_search);
        this.searchClearButton = this.findViewById(R.id.iv_search_clear);
        this.countView = (TextView) this.findViewById(R.id.tv_result_num);
        this.clearSearchView = (TextView) this.findViewById(R.id.tv_clear_all_search);
        // The clear button and the search-mode bar both get an instance of the same listener
        // class.
        this.searchClearButton.setOnClickListener(new SearchHideListener(this));
        this.clearSearchView.setOnClickListener(new SearchShowListener(this));
        // Every text edit goes to EnterpriseSearchWatcher. lvContacts gets its own click handler
        // here, separate from the one showGroupList sets on lvGroups.
        this.etSearch.addTextChangedListener(new EnterpriseSearchWatcher(this));
        this.lvContacts.setOnItemClickListener(new EnterpriseItemClickListener(this));
        this.rlSelectAll.setOnClickListener(new SelectAllClickListener(this));
        this.rlSearchMode.setOnClickListener(new SearchHideListener(this));
    }

    /**
     * Checks every member against every online entry. It only ever sets flags to true, so a member
     * who was marked earlier stays marked. members must be non-null.
     */
    public void markOnlineUsers() {
        for (CorphbInfo info : members) {
            for (ValueHolder holder : onlineList) {
                if (holder.getValue().equals(info.getUserId())) {
                    info.setOnline(true);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Posted to the UI thread so the refresh runs there whichever thread calls onRefresh.
        this.runOnUiThread(new UiRefreshRunnable(this));
    }

    final void updateTitle() {
        // The whole company is requested with member type "3" and an empty department code; a
        // department uses type "1" with its own code. Both are non-search requests, and the label
        // is set without waiting for the reply.
        if (currentFrameWork == null) {
            this.requestMembers("", "3", false, "");
            this.tvDeptName.setText("全部成员");
        } else {
            this.requestMembers("", "1", false, this.currentFrameWork.getDeptCode());
            this.tvDeptName.setText(this.currentFrameWork.getDeptName());
        }
    }

    final void requestMembers(String searchName, String memberType, boolean search, String deptCode) {
        // Needs a logged-in user, because the result of getLoginUser() is dereferenced directly.
        final String sessionId = Global.getGlobal().getLoginUser().getSessionId();
        // The callback receives the same search flag, name, type and code as the request. The
        // string array is positional: session id, department code, member type, two fixed values,
        // the search name, then "3". Its order must match what SearchListRequest reads.
        new SearchListRequest(new EnterpriseResponseCallback(this, search, searchName, memberType, deptCode), this, search)
                .execute(new String[]{sessionId, deptCode, memberType, "1", "1000000", searchName, String.valueOf(3)});
    }

    @Override
    public void showMessage(String message) {
        // Runs on the UI thread so the popup can be requested from any calling thread.
        this.runOnUiThread(new TipPopupRunnable(this, message));
    }

    private void buildDisplayList() {
        // Every initial is set before the sort, so both the comparator and the header pass below
        // see it.
        for (CorphbInfo c : allUsers) {
            c.setInitial(PinyinUtil.getSortLetter(c.getUserName()));
        }
        Collections.sort(allUsers, new InitialComparator(this));
        // Starts empty so the first user always opens a section. Example: sorted initials A, A, C
        // give header A, member, member, header C, member, which is five rows from three users.
        String initial = "";
        for (CorphbInfo info : allUsers) {
            // Online flags are written onto the allUsers entry first, so the copy below picks them
            // up through isOnline.
            if (onlineList != null) {
                for (ValueHolder holder : onlineList) {
                    if (holder.getValue().equals(info.getUserId())) {
                        info.setOnline(true);
                    }
                }
            }
            if ("".equals(initial) || !initial.equals(info.getInitial())) {
                // Header row. Its type 0 makes GroupItemClickListener ignore taps on it, while
                // member copies get type 1.
                displayUsers.add(new CorphbInfo(info.getInitial(), 0));
                initial = info.getInitial();
            }
            // Each member goes into a new row object rather than being added itself. Object-valued
            // fields such as the corporate info and framework are shared by reference.
            CorphbInfo smi = new CorphbInfo();
            smi.setUserId(info.getUserId());
            smi.setPbxPhone(info.getPbxPhone());
            smi.setBindingPhone(info.getBindingPhone());
            smi.setOfficePhone(info.getOfficePhone());
            smi.setExtNo(info.getExtNo());
            smi.setHomePhone(info.getHomePhone());
            smi.setMobilePhone(info.getMobilePhone());
            smi.setMobilePhone2(info.getMobilePhone2());
            smi.setUserName(info.getUserName());
            smi.setBirthday(info.getBirthday());
            smi.setSex(info.getSex());
            smi.setExtStatus(info.getExtStatus());
            smi.setVoiceName(info.getVoiceName());
            smi.setTransferType(info.getTransferType());
            smi.setPosition(info.getPosition());
            smi.setCorpglInfo(info.getCorpglInfo());
            smi.setCorpFrameWork(info.getCorpFrameWork());
            smi.setUserPic(info.getUserPic());
            smi.setPinYinName(info.getPinYinName());
            smi.setChecked(info.isChecked());
            smi.setType(1);
            smi.setOnline(info.isOnline());
            smi.setCardStatus(info.getCardStatus());
            displayUsers.add(smi);
        }
    }

    /**
     * Returns the index of the first user whose sort letter equals or follows letter, or the list
     * size if none does. The count is taken in the passed list, which has no header rows, and
     * assumes that list is sorted. Example: letters A, B, D with target C give 2.
     */
    public int findLetterPosition(String letter, List<CorphbInfo> allUsers) {
        int position = 0;
        for (CorphbInfo info : allUsers) {
            if (PinyinUtil.getSortLetter(info.getUserName()).equals(letter) || PinyinUtil.getSortLetter(info.getUserName()).compareTo(letter) > 0) {
                break;
            }
            position++;
        }
        return position;
    }

    /**
     * Rebuilds displayUsers and the letter map from scratch on each call, then installs a new
     * adapter. When allUsers is null it skips the rebuild and shows whatever displayUsers already
     * holds.
     */
    final void showGroupList() {
        if (allUsers != null) {
            displayUsers.clear();
            if (displayUsers.size() == 0) {
                buildDisplayList();
                // map each index letter to the position of its section header
                letterIndexMap = new HashMap<>();
                // If several rows carry a name equal to the same letter, the later position
                // overwrites the earlier one in the map.
                for (int i = 0; i < indexLetters.length; i++) {
                    for (int j = 0; j < displayUsers.size(); j++) {
                        if (displayUsers.get(j).getUserName().equals(indexLetters[i])) {
                            letterIndexMap.put(indexLetters[i], j);
                        }
                    }
                }
            }
        }
        // A fresh adapter is created on each call, fed both the display rows and subGroups, with
        // this activity set as its ContactItemListener.
        adapter = new CorpMemberAdapter(this, displayUsers,subGroups,-1);
        adapter.setListener(this);
        lvGroups.setAdapter(adapter);
        lvGroups.setOnItemClickListener(new GroupItemClickListener());
        bindLetterBar();
    }

    private void bindLetterBar() {
        letterBar.setOnLetterChangeListener(new EnterpriseLetterListener(this));
    }

    class GroupItemClickListener implements AdapterView.OnItemClickListener {

        // position 0 is the whole-company entry, then the sub-groups, then the members
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Example with two sub-groups: position 0 reopens the whole-company view, positions 1
            // and 2 open subGroups 0 and 1, and position 3 reads displayUsers[0].
            if (position == 0) {
                Intent intent1 = new Intent(EnterpriseGroupActivity.this, EnterpriseGroupActivity.class);
                Bundle bundle = new Bundle();
                // A null framework makes the new activity load every member through updateTitle.
                bundle.putSerializable("corpFrameWork", null);
                intent1.putExtras(bundle);
                startActivity(intent1);
            } else if (position < subGroups.size() + 1) {
                Intent intent1 = new Intent(EnterpriseGroupActivity.this, EnterpriseGroupActivity.class);
                CorpFrameWork corpFrameWork = subGroups.get(position - 1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("corpFrameWork", corpFrameWork);
                intent1.putExtras(bundle);
                startActivity(intent1);
            } else {
                CorphbInfo info = displayUsers.get(position - subGroups.size() - 1);
                // Header rows have type 0, so tapping one opens nothing.
                if (info.getType() == 0) {
                    return;
                }
                Intent intent2 = new Intent(EnterpriseGroupActivity.this, ContactInfoActivity.class);
                Bundle b = new Bundle();
                // Both branches send the same contact and open-way 3. Only the department name
                // differs, and it is empty in the whole-company view.
                if (currentFrameWork != null) {
                    b.putString("corpFrameWorkName", currentFrameWork.getDeptName());
                    b.putSerializable("corphbInfo", info);
                    intent2.putExtra("openContactInfoWay", 3);
                    intent2.putExtras(b);
                    startActivity(intent2);
                } else {
                    b.putString("corpFrameWorkName", "");
                    b.putSerializable("corphbInfo", info);
                    intent2.putExtra("openContactInfoWay", 3);
                    intent2.putExtras(b);
                    startActivity(intent2);
                }
            }
        }
    }
}
