/*
 * Lets the user choose a department, either to hand the choice back to the calling screen or to
 * move a member into it. onCreate binds the views, sets up a horizontal list of the current
 * selection, reads the starting department from the launching intent and adds
 * SelectDepartmentFragment as the first level. Further fragments arrive as Intent events over
 * EventBus and are pushed onto the back stack; back pops one level, or finishes at the root. On
 * confirm, department mode returns a CorpFrameWork as the result, while member mode sends the edit
 * through the presenter, and editMember finishes the activity once the response code is "000".
 */
package com.talromex.cloud.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.event.EditMemberFinishEvent;
import app.presenter2.EditMemberPresenter;

import com.annotation.base.BaseBean;
import com.talromex.adapter.InviteMemberAdapter;
import com.talromex.base.BaseFragmentActivity;
import com.talromex.cloud.R;
import com.talromex.cloud.contacts.AddPeopleActivity;
import com.talromex.cloud.contacts.EditMemberActivity;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.RandomPassword;
import com.talromex.global.Global;
import com.talromex.iview.IEditMemberView;
import com.talromex.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SelectDepartmentActivity extends BaseFragmentActivity implements IEditMemberView {
    ImageView ivBack;
    LinearLayout llBlackListInfoBack;
    RelativeLayout rlBlackListInfoTitle;
    RecyclerView selectList;
    TextView tvChooseSure;
    String departmentName;
    /**
     * Starts as "0", but initDeptData overwrites it with the intent extra, which is null when the
     * extra is absent; with "0" or null no starting entry is added to the list.
     */
    String deptCode = "0";
    SelectDepartmentFragment selectFragment;
    FragmentManager fragmentManager;
    /**
     * True when the launching intent contains a "department" extra; only its presence is checked,
     * never its value.
     */
    boolean isDepartmentMode;
    InviteMemberAdapter selectAdapter;
    EditMemberPresenter personalInfoUpdater;
    CorphbInfo selectedInfo;
    /**
     * Handed to the adapter in initSelectList before initDeptData adds the starting department
     * entry to it.
     */
    List<CorphbInfo> selectedList = new ArrayList<>();
    CorpFrameWork corpFrameWork;
    public boolean isAddMember;

    /**
     * userId is taken from loginUser rather than from the caller's arguments; the presenter was
     * created with this activity as its IEditMemberView, and editMember below handles its reply.
     */
    private void updatePersonalInfo(String userName, String deptCode, String position, String mobilePhone, String mobilePhone2, String mobilePhone3, int sex, String birthday, String fax, String email, String postCode, String webSite, String address) {
        // Only the user id and the department code are submitted.
        personalInfoUpdater.editMember(loginUser.getCorphbInfo().getUserId(), null, deptCode, null,
                null, null, null, null, null, null,
                null, null, null, null,
                null);

    }

    /**
     * Order matters: ButterKnife.bind fills selectList and tvChooseSure before initSelectList uses
     * them, and the presenter exists before any confirm click can reach it; EventBus registration
     * comes last and is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361890);
        ButterKnife.bind(this);
        personalInfoUpdater = new EditMemberPresenter(this);
        initSelectList();
        initDeptData();
        EventBus.getDefault().register(this);
    }

    /**
     * With a "department" extra it builds the CorpFrameWork that confirm returns; otherwise it
     * takes the member record from "data". Example: deptCode "12" and departmentName "Sales" in
     * department mode yield one list entry whose mobilePhone holds "Sales", while deptCode "0" or
     * a missing extra leaves the list empty.
     */
    private void initDeptData() {
        deptCode = getIntent().getStringExtra("deptCode");
        if (getIntent().hasExtra("department")) {
            isDepartmentMode = true;
            departmentName = getIntent().getStringExtra("departmentName");
            if (getIntent().hasExtra("isAddMember")) {
                isAddMember = true;
            }
            corpFrameWork = new CorpFrameWork();
            corpFrameWork.setDeptCode(deptCode);
            corpFrameWork.setDeptName(departmentName);
        } else {
            selectedInfo = (CorphbInfo) getIntent().getSerializableExtra("data");
        }
        Global.getGlobal().setEnterDeptCode(deptCode);
        if (deptCode != null && !deptCode.equals("0")) {
            CorphbInfo corphbInfo = new CorphbInfo();
            // A placeholder record: userPic is set to "add" and the department name is carried in
            // mobilePhone rather than in a name field.
            corphbInfo.setUserPic("add");
            if (isDepartmentMode) {
                corphbInfo.setMobilePhone(departmentName);
            } else {
                corphbInfo.setMobilePhone(selectedInfo.getDeptName());
            }
            selectedList.add(corphbInfo);
        }
        selectFragment = new SelectDepartmentFragment();
        fragmentManager = getSupportFragmentManager();
        // The root fragment is put on the back stack too, so popping at this level would leave the
        // container empty; for that reason onBackPressed and the back row finish instead while
        // this fragment is visible.
        fragmentManager.beginTransaction().add(R.id.fl_select_department, selectFragment).addToBackStack(null).commit();
    }

    private void initSelectList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectList.setLayoutManager(layoutManager);
        selectAdapter = new InviteMemberAdapter(this, true);
        selectAdapter.setMembers(selectedList);
        selectList.setAdapter(selectAdapter);
        selectAdapter.setOnItemActionListener(new SelectDepartmentItemListener(this));
        tvChooseSure.setText("确定");
    }

    @Override
    public void getRandomPwd(RandomPassword randomPassword) {

    }

    @Override
    public void editMember(BaseBean baseBean) {
        // Only "000" counts as success: the result carries corpFrameWork under "data",
        // EditMemberFinishEvent is posted, and the activity finishes. "006" goes to
        // handleSessionExpired, and any other code shows respDesc.
        if ("000".equals(baseBean.getRespCode())) {
            android.content.Intent intent = new android.content.Intent(this, PersonalMsgActivity.class);
            intent.putExtra("data", corpFrameWork);
            EventBus.getDefault().post(new EditMemberFinishEvent());
            setResult(RESULT_OK, intent);
            finish();
        } else if ("006".equals(baseBean.getRespCode())) {
            handleSessionExpired();
        } else {
            ToastUtil.showToast(this, baseBean.getRespDesc());
        }
    }

    @Override
    public void error(String msg) {
        // An empty or null message falls back to a string resource.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(this, msg);
        } else {
            ToastUtil.showRes(this, 2131624206);
        }
    }

    /**
     * Same rule as the back row in onViewClicked.
     */
    @Override
    public void onBackPressed() {
        if (selectFragment.isVisible()) {
            finish();
        } else {
            fragmentManager.popBackStack();
        }
    }

    /**
     * Handles the back row and the confirm text; any other id falls through the switch and does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_blackList_info_back:
                if (selectFragment.isVisible()) {
                    finish();
                } else {
                    fragmentManager.popBackStack();
                }
                break;
            case R.id.tv_choose_sure:
                // Department mode returns the selection without calling the presenter; the key
                // depends on the caller, "selectDepart" when adding a member and "data" otherwise,
                // and both carry corpFrameWork.
                if (isDepartmentMode) {
                    if (!TextUtils.isEmpty(deptCode)) {
                        Intent intent;
                        if (isAddMember) {
                            intent = new Intent(this, AddPeopleActivity.class);
                            intent.putExtra("selectDepart", corpFrameWork);
                            setResult(RESULT_OK, intent);
                        } else {
                            intent = new Intent(this, EditMemberActivity.class);
                            intent.putExtra("data", corpFrameWork);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    } else {
                        ToastUtil.showToast(this, "部门不能置空");
                    }
                } else {
                    // Member mode does not finish here; the activity stays open until editMember
                    // sees "000".
                    if (!TextUtils.isEmpty(deptCode)) {
                        updatePersonalInfo(selectedInfo.getUserName(), deptCode, selectedInfo.getPosition(), selectedInfo.getMobilePhone(), selectedInfo.getMobilePhone2(), selectedInfo.getMobilePhone3(), selectedInfo.getSex(), selectedInfo.getBirthday(), selectedInfo.getFax(), selectedInfo.getEmail(), selectedInfo.getPostCode(), selectedInfo.getWebSite(), selectedInfo.getAddress());
                    } else {
                        ToastUtil.showToast(this, "部门不能置空");
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Intent intent) {
        String fragmentName = intent.getStringExtra("fragment");
        String deptCode = intent.getStringExtra("deptCode");
        int level = intent.getIntExtra("level", 1);
        Fragment fragment;
        // A failure to find or create the class is only printed, so the fragment already on screen
        // stays.
        try {
            fragment = (Fragment) Class.forName(fragmentName).newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("deptCode", deptCode);
            bundle.putBoolean("isFirst", false);
            fragment.setArguments(bundle);
            replaceFragment(fragment);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Because the replacement is also added to the back stack, back or popBackStack returns to the
     * fragment that was shown before.
     */
    public void replaceFragment(Fragment fragment) {
        fragmentManager.beginTransaction().replace(R.id.fl_select_department, fragment)
                .addToBackStack(null).commit();
    }

    /**
     * Initialized when the activity object is constructed, before onCreate, even though it is
     * declared last; it holds whatever login user Global has at that moment.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
}
