/*
 * Shows a pickable member list of groups followed by users sorted by initial, and hands the chosen
 * user ids back. Groups sit at the top of the list; opening one starts this same activity for that
 * department with request code 101, and onActivityResult merges the ids it returns.
 * selectedUserIds is the running selection, changed by taps, by search results through
 * syncCheckedState and by group results. allCheckedIds is a snapshot taken in setupContacts that
 * confirmSelection compares against. The order is onCreate, then initViews, then loadUserList;
 * setupContacts needs contactInfos and departments already set.
 */
package com.talromex.cloud;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.request.SearchListRequest;

import com.talromex.adapter.MemberCheckAdapter;
import com.talromex.adapter.UserListAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.global.Global;
import com.talromex.util.LogUtil;
import com.talromex.util.PinyinUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class AttendEnterGroupActivity extends BasicActivity {
    ListView contactList;
    ListView searchList;
    UserListAdapter searchAdapter;
    CorpFrameWork currentDept;
    MemberCheckAdapter contactAdapter;
    /**
     * Rows picked from the search results list, kept apart from the main contact list.
     */
    List<CorphbInfo> searchResults;
    List<CorphbInfo> contactInfos;
    /**
     * Letter header rows (type 0) mixed with user rows (type 1), in sorted order; the adapter
     * shows these after the departments.
     */
    private List<CorphbInfo> displayList = new ArrayList<CorphbInfo>();
    List<CorpFrameWork> departments;
    /**
     * Running set of picked user ids; the confirm button label shows its size.
     */
    ArrayList<String> selectedUserIds = new ArrayList<String>();
    /**
     * Index of the last group opened, so the result for request 101 is applied to that department.
     */
    private int currentGroupIndex = 0;

    /**
     * Maps an index letter to the position of its header row in displayList.
     */
    HashMap<String, Integer> initialIndexMap;

    int sideBarItemHeight;
    private int totalSelected;
    private int checkedCount;

    LinearLayout sideBar;
    TextView titleView;

    /**
     * The 27 side-bar entries; the list height is divided by this count to size each one.
     */
    String[] indexLetters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private ImageView clearSearchButton;
    private TextView titleText;
    TextView confirmButton;
    private EditText searchEdit;

    boolean refreshByReceiver = false;
    /**
     * Ids that were checked when setupContacts ran; confirmSelection checks the current state
     * against it.
     */
    private ArrayList<String> allCheckedIds = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact);

        refreshByReceiver = getIntent().getBooleanExtra("refresh_ent_by_receiver", false);

        // Ids already picked by the caller, which restoreSelection re-applies once the list is
        // built.
        selectedUserIds = (ArrayList<String>) getIntent().getStringArrayListExtra("groupListSelect");

        currentDept = (CorpFrameWork) getIntent().getSerializableExtra("corpFrameWork");

        initViews();

        // With no department the whole member list is loaded with search type "3"; otherwise
        // search type "1" limits it to the department's code.
        if (currentDept == null) {
            loadUserList("", "3", true, "");
            titleText.setText("全部成员");
        } else {
            loadUserList("", "1", true, currentDept.getDeptCode());
            titleText.setText(currentDept.getDeptName());
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // 101 is the request code ItemClickListener uses when it opens a group.
            if (requestCode == 101) {
                List<String> groupSelectedIds = data.getStringArrayListExtra("participantListStr");
                // 清空分组原有已选成员
                for (CorphbInfo user : departments.get(currentGroupIndex).getUserList()) {
                    selectedUserIds.remove(user.getUserId());
                    user.setChecked(false);
                }

                LogUtil.log("AttendEnterGroupActivity", "分组所选数据清空，当前所选人数：" + selectedUserIds.size());
                LogUtil.log("AttendEnterGroupActivity", "分组内选中人数：" + groupSelectedIds.size() + ",userId为：" + Arrays.toString(groupSelectedIds.toArray()));

                selectedUserIds.addAll(groupSelectedIds);

                // A group counts as checked exactly when at least one of its members came back
                // selected.
                if (groupSelectedIds.size() == 0) {
                    departments.get(currentGroupIndex).setChecked(false);
                } else {
                    for (String id : groupSelectedIds) {
                        for (CorphbInfo info : departments.get(currentGroupIndex).getUserList()) {
                            if (id.equals(info.getUserId())) {
                                info.setChecked(true);
                            }
                        }
                    }

                    departments.get(currentGroupIndex).setChecked(true);
                }

                LogUtil.log("AttendEnterGroupActivity", "分组选中状态：" + departments.get(currentGroupIndex).isChecked());
                LogUtil.log("AttendEnterGroupActivity", "当前选中人数：" + selectedUserIds.size());
                confirmButton.setText("完成(" + selectedUserIds.size() + ")");
                // Setting the adapter again redraws the rows so the group and member checkmarks
                // update.
                contactList.setAdapter(contactAdapter);
            }
        }
    }

    private void initViews() {
        contactList = findViewById(R.id.lv_contact);
        searchList = findViewById(R.id.search_list);
        sideBar = findViewById(R.id.ll_alphabet);
        titleView = findViewById(R.id.tv_title);
        clearSearchButton = findViewById(R.id.clear_search);
        titleText = findViewById(R.id.title_text);
        confirmButton = findViewById(R.id.tv_select_confirm);
        searchEdit = findViewById(R.id.edt_search);

        confirmButton.setOnClickListener(new SelectConfirmClickListener(this));
        clearSearchButton.setOnClickListener(new AttendEnterGroupClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchList.setOnItemClickListener(new ResultItemClickListener(this));
    }

    /**
     * Hands keyword, type, department flag and code to the callback, so they are available when
     * the reply is handled.
     */
    final void loadUserList(String keyword, String searchType, boolean isDept, String deptCode) {
        // 搜索联系人
        SearchListRequest contactRequest = new SearchListRequest(new AttendEnterGroupCallback(this, keyword,
                searchType, isDept, deptCode), this, isDept);

        String pageNum = "1";
        // Page 1 with a page size of 1000000 fetches the whole list in one request.
        String pageSize = "1000000";
        String queryType = "1";
        String sessionId = Global.getGlobal().getLoginUser().getSessionId();
        contactRequest.execute(sessionId, deptCode, searchType, pageNum, pageSize, keyword, queryType);
    }

    final void setupContacts() {
        // The display list is built only once: when contacts have arrived and displayList is still
        // empty. Later calls skip to rebinding the adapter.
        if (contactInfos == null || displayList.size() != 0) {
            // 非第一次初始化
        } else {
            buildDisplayList();
            restoreSelection();

            // 建立IndexMap
            initialIndexMap = new HashMap<String, Integer>();
            // For each letter, finds the header row whose name equals it. If a letter matched more
            // than once, the last position would win.
            for (int i = 0; i < indexLetters.length; i++) {
                for (int j = 0; j < displayList.size(); j++) {
                    if (displayList.get(j).getUserName().equals(indexLetters[i])) {
                        initialIndexMap.put(indexLetters[i], j);
                    }
                }
            }
        }
        // 更新indexBar
        sideBarItemHeight = contactList.getMeasuredHeight() / indexLetters.length;

        if (sideBarItemHeight != 0) {
            buildIndexBar();
        }
        contactList.setOnItemClickListener(new ItemClickListener());

        // The -1 is passed to MemberCheckAdapter as given.
        contactAdapter = new MemberCheckAdapter(AttendEnterGroupActivity.this, displayList, departments, -1);
        contactList.setAdapter(contactAdapter);

        contactList.setOnFocusChangeListener(new AttendEnterGroupFocusListener(this));

        contactAdapter.setOnCheckClickListener(new AttendEnterGroupAdapterListener(this));

        // Rebuilds the snapshot from scratch, adding checked rows from the flat list and from
        // every department.
        allCheckedIds.clear();

        // 获取所选人
        for (CorphbInfo info : displayList) {
            if (info.isChecked()) {
                allCheckedIds.add(info.getUserId());
            }
        }

        for (CorpFrameWork department : departments) {
            for (CorphbInfo user : department.getUserList()) {
                if (user.isChecked()) {
                    allCheckedIds.add(user.getUserId());
                }
            }
        }
    }

    /**
     * Asks before leaving. The negative button keeps the screen open; the positive one finishes
     * it.
     */
    private void showExitDialog() {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle(R.string.confirm);
        adb.setMessage(R.string.explorer_destory_exit_confirm);
        adb.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
        adb.setPositiveButton(R.string.ok, new FinishDialogListener(this));
        adb.show();
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        @SuppressLint("LongLogTag")
        @Override
        public void onItemClick(final AdapterView<?> parent, View view, int position, final long id) {
            // Departments take the first positions in the list, so any lower position is a group.
            // For example, with 3 groups, position 5 maps to displayList index 2.
            if (position < departments.size()) {
                currentGroupIndex = position;
                LogUtil.log("AttendEnterGroupActivity", "进入分组：" + departments.get(position).getDeptName());
                LogUtil.log("AttendEnterGroupActivity", "当前选中人数" + selectedUserIds.size());

                ArrayList<String> selectedIds = new ArrayList<String>();

                // Only a checked group passes its checked members to the child screen; an
                // unchecked group opens with an empty selection.
                if (departments.get(currentGroupIndex).isChecked()) {
                    for (CorphbInfo info : departments.get(currentGroupIndex).getUserList()) {
                        if (info.isChecked()) {
                            selectedIds.add(info.getUserId());
                        }
                    }
                }

                Intent intent = new Intent(AttendEnterGroupActivity.this, AttendEnterGroupActivity.class);
                CorpFrameWork department = departments.get(position);

                Bundle bundle = new Bundle();
                bundle.putSerializable("corpFrameWork", department);

                intent.putExtras(bundle);
                intent.putStringArrayListExtra("groupListSelect", selectedIds);
                startActivityForResult(intent, 101);
            } else {
                CorphbInfo info = displayList.get(position - departments.size());

                // 字母栏
                if (info.getType() == 0) {
                    return;
                }

                // 取消选中
                if (info.isChecked()) {
                    selectedUserIds.remove(info.getUserId());
                } else {
                    selectedUserIds.add(info.getUserId());
                }

                LogUtil.log("AttendEnterGroupActivity", "选中联系人：" + info.getUserName());
                LogUtil.log("AttendEnterGroupActivity", "当前选中人数：" + selectedUserIds.size());

                confirmButton.setText("完成(" + selectedUserIds.size() + ")");

                info.setChecked(!info.isChecked());
                contactAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Counts how many snapshot ids are still checked in the departments and the flat list. The
     * screen closes only if that count and the current selection size both equal the snapshot
     * size; any change brings up the confirm dialog. Example: 3 ids were in the snapshot and the
     * user unchecks one, so checkedCount is 2, not 3, and the dialog shows.
     */
    final void confirmSelection() {
        totalSelected = allCheckedIds.size();
        checkedCount = 0;

        for (String id : allCheckedIds) {
            for (CorpFrameWork department : departments) {
                for (CorphbInfo user : department.getUserList()) {
                    if (id.equals(user.getUserId()) && user.isChecked()) {
                        checkedCount++;
                    }
                }
            }

            for (CorphbInfo user : displayList) {
                if (id.equals(user.getUserId()) && user.isChecked()) {
                    checkedCount++;
                }
            }
        }

        if (checkedCount == totalSelected && selectedUserIds.size() == totalSelected) {
            finish();
        } else {
            showExitDialog();
        }
    }

    private void buildDisplayList() {
        // 获取成员姓名拼音首写字母
        for (CorphbInfo info : contactInfos) {
            info.setInitial(PinyinUtil.getSortLetter(info.getUserName()));
        }

        // PinyinUtil gives each user a sort letter; ContactNameComparator then sorts the list.
        Collections.sort(contactInfos, new ContactNameComparator(this));

        // 添加A B C等字母进入显示结构体
        String tempInitial = "";
        for (CorphbInfo info : contactInfos) {
            // Adds a header row each time the initial changes. For example, initials A, A, B give
            // [A header, a1, a2, B header, b1].
            if ("".equals(tempInitial) || !tempInitial.equals(info.getInitial())) {
                // 添加初始字母
                displayList.add(new CorphbInfo(info.getInitial(), 0));
                tempInitial = info.getInitial();
            }

            // Each row is a new CorphbInfo copied field by field and marked type 1, so checking it
            // in the list does not change the entry in contactInfos.
            CorphbInfo user = new CorphbInfo();
            user.setUserId(info.getUserId());
            user.setPbxPhone(info.getPbxPhone());
            user.setBindingPhone(info.getBindingPhone());
            user.setOfficePhone(info.getOfficePhone());
            user.setExtNo(info.getExtNo());
            user.setHomePhone(info.getHomePhone());
            user.setMobilePhone(info.getMobilePhone());
            user.setMobilePhone2(info.getMobilePhone2());
            user.setUserName(info.getUserName());
            user.setBirthday(info.getBirthday());
            user.setSex(info.getSex());
            user.setExtStatus(info.getExtStatus());
            user.setVoiceName(info.getVoiceName());
            user.setTransferType(info.getTransferType());
            user.setPosition(info.getPosition());
            user.setCorpglInfo(info.getCorpglInfo());
            user.setCorpFrameWork(info.getCorpFrameWork());
            user.setUserPic(info.getUserPic());
            user.setPinYinName(info.getPinYinName());
            user.setChecked(info.isChecked());
            user.setType(1);
            displayList.add(user);
        }
    }

    /**
     * Re-applies the incoming ids. A department is marked checked if any of its members is in the
     * selection, and matching flat-list rows are checked too.
     */
    protected void restoreSelection() {
        if (selectedUserIds.size() == 0) {
            return;
        }

        for (String userId : selectedUserIds) {
            for (CorpFrameWork department : departments) {
                for (CorphbInfo user : department.getUserList()) {
                    if (userId.equals(user.getUserId())) {
                        user.setChecked(true);
                        department.setChecked(true);
                    }
                }
            }

            for (CorphbInfo user : displayList) {
                if (userId.equals(user.getUserId())) {
                    user.setChecked(true);
                }
            }
        }

        confirmButton.setText("完成(" + selectedUserIds.size() + ")");
        // Seeds checkedCount with the size of the restored selection.
        checkedCount = selectedUserIds.size();
    }

    public void buildIndexBar() {
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, sideBarItemHeight);
        // Clearing first keeps repeated setupContacts calls from stacking duplicate letters.
        sideBar.removeAllViews();

        for (int i = 0; i < indexLetters.length; i++) {
            TextView tv = new TextView(this);
            tv.setLayoutParams(itemParams);
            tv.setText(indexLetters[i]);
            tv.setPadding(10, 0, 10, 0);
            sideBar.addView(tv);

            // The touch listener is attached to the whole bar, not to each letter view.
            sideBar.setOnTouchListener(new LetterTouchListener(this));

        }
    }

    @SuppressLint("LongLogTag")
    final void syncCheckedState(CorphbInfo info) {
        // 选中了联系人
        for (CorphbInfo item : displayList) {
            if (info.getUserId().equals(item.getUserId())) {
                // 选中
                if (info.isChecked()) {
                    selectedUserIds.add(info.getUserId());
                    item.setChecked(true);

                    LogUtil.log("AttendEnterGroupActivity", "通过查询选中列表成员：" + item.getUserName());
                } else {// 反选
                    selectedUserIds.remove(info.getUserId());
                    item.setChecked(false);

                    LogUtil.log("AttendEnterGroupActivity", "通过查询反选列表成员：" + item.getUserName());
                }
                return;
            }
        }

        // 在分组中
        for (CorpFrameWork department : departments) {
            for (CorphbInfo user : department.getUserList()) {
                if (info.getUserId().equals(user.getUserId())) {
                    if (info.isChecked()) {
                        selectedUserIds.add(info.getUserId());
                        user.setChecked(true);
                        department.setChecked(true);

                        LogUtil.log("AttendEnterGroupActivity", "通过查询选中列表分组：" + department.getDeptName()
                                + "中的成员：" + user.getUserName());
                    } else {
                        selectedUserIds.remove(info.getUserId());
                        user.setChecked(false);
                        // On uncheck, the department's own checked state is worked out again from
                        // its members rather than simply cleared.
                        department.setCheckedByUserList();

                        LogUtil.log("AttendEnterGroupActivity", "通过查询反选列表分组：" + department.getDeptName()
                                + "中的成员：" + user.getUserName());
                    }

                    LogUtil.log("AttendEnterGroupActivity", "分组：" + department.getDeptName() + " 选中状态为："
                            + department.isChecked());

                    return;
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

}
