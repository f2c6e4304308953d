/*
 * Lets the user pick meeting attendees and returns the picks to the caller as an activity result.
 * The caller's preselected contacts seed selectedList, and a contact fragment fills the shared
 * content area. Further fragments are opened by EventBus events in onEventMainThread and stacked
 * on the back stack. Check changes arrive at onItemChecked, which uses isAlreadySelected and
 * removeSelected to keep one entry per person. The horizontal AttendAdapter and the confirm label
 * are redrawn from that same list. On confirm the list is converted to ContactsInfo and returned
 * with result code 102 for audio meetings, after a cap check, or 104 otherwise.
 */
package com.talromex.cloud.attend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talromex.base.BasicActivity;
import com.talromex.cloud.attend.adapter.AttendAdapter;
import com.talromex.entity.Attendee;
import com.talromex.entity.ContactsInfo;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.global.Global;
import com.talromex.util.LogUtil;

import app.core.callback.AdapterCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetingAttendActivity extends BasicActivity implements AdapterCallback {

    RecyclerView selectList;
    LinearLayout llChooseBack;

    /**
     * Upper bound on invitees for audio meetings. initData resets it to 19 or 9 depending on
     * isLimited, and initView then lowers it by the people already in the meeting.
     */
    public int maxCount = 19;

    private FragmentManager fragmentManager;
    TextView tvChooseSure;
    private String meetType;
    private AttendAdapter adapter;
    public List<ContactsInfo> contactparticipantsCount;
    /**
     * Read once, when the activity object is constructed. A non-empty list means a meeting is in
     * progress, which lowers maxCount and starts the confirm button disabled.
     */
    public List<com.talromex.entity.Attendee> onlineAttendees = (List<Attendee>) Global.getGlobal().getGlobalData("metting_online_data");

    boolean isLimited = false;

    public List<CorphbInfo> getSelectedList() {
        return selectedList;
    }

    /**
     * Backs both the chip row and the confirm label. Apart from the seeding in addPreselected, it
     * changes only through onItemChecked, so the row and the label are redrawn together.
     */
    public List<CorphbInfo> selectedList = new ArrayList<>();

    /**
     * Builds the result entries and picks one dialable number per person: the extension if it is
     * non-empty, else the mobile phone, else the binding phone. For example, an entry with an
     * empty extNo, a null mobile and a set binding phone yields the binding phone, while the
     * mobile is still passed separately as the fourth argument.
     */
    private List<ContactsInfo> convertToContacts(List<CorphbInfo> list) {
        List<ContactsInfo> list2 = new ArrayList<>();
        for (CorphbInfo corphbInfo : list) {
            LogUtil.debug("选中的电话号码，mobile:", corphbInfo.getMobilePhone() + " 绑定：" + corphbInfo.getBindingPhone() + " homePhone:" + corphbInfo.getHomePhone() + " phxPhone:" + corphbInfo.getPbxPhone() + " sipphone:" + corphbInfo.getSipPhone() + " extNo:" + corphbInfo.getExtNo());
            String phone;
            if (TextUtils.isEmpty(corphbInfo.getExtNo())) {
                phone = corphbInfo.getMobilePhone() == null ? corphbInfo.getBindingPhone() : corphbInfo.getMobilePhone();
            } else {
                phone = corphbInfo.getExtNo();
            }
            list2.add(new ContactsInfo(corphbInfo.getUserId(), corphbInfo.getUserName(), phone, corphbInfo.getMobilePhone(), corphbInfo.getUserPic(), corphbInfo.getUserType()));
        }
        return list2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_attend;
    }

    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.persionView:
                finish();
                break;
            case R.id.ll_choose_back:

                // The back bar closes the screen from the root contact list and otherwise steps
                // back one fragment level, such as from a view pushed by onEventMainThread.
                if (contactFragment.isVisible()) {
                    finish();
                } else {
                    fragmentManager.popBackStack();
                }
                break;
            case R.id.tv_choose_sure:

                Intent intent = new Intent();

                // The intent is filled before the cap check. If the check fails, no result is set
                // and the screen stays open.
                intent.putExtra("select_people_list", (Serializable) convertToContacts(selectedList));
                if("audio".equals(meetType)){
                    // Only audio meetings are capped here. For example, with maxCount 16, picking
                    // 17 people shows the toast and returns without finishing.
                    if(selectedList.size() > maxCount){
                        showToast("语音会议邀请人数不能大于" + maxCount);
                        return;
                    }
                    setResult(102, intent);
                }else {
                    setResult(104, intent);
                }

                finish();

                break;
        }
    }

    public String getMeetType() {
        return meetType;
    }

    private AttendContactFragment contactFragment;

    /**
     * Runs from onCreate before the EventBus registration. ButterKnife.bind must come before
     * initView, which uses selectList and tvChooseSure. addPreselected must also come first so the
     * first label already counts the preselected people.
     */
    protected void initData() {
        if(isLimited){
            maxCount = 9;
        }else {
            maxCount = 19;
        }
        ButterKnife.bind(this);

        meetType = getIntent().getStringExtra("meetType");
        contactparticipantsCount = (List<ContactsInfo>) getIntent().getSerializableExtra("contactparticipantsCount");

        addPreselected(contactparticipantsCount);

        initView();

        onReady();
    }

    private void onReady() {
    }


    private void initView() {

        fragmentManager = getSupportFragmentManager();
        // This first transaction is also on the back stack, so popping it would leave the
        // container empty. For that reason, onViewClicked and onBackPressed finish instead while
        // this fragment is visible.
        contactFragment = new AttendContactFragment();
        fragmentManager.beginTransaction().add(R.id.fragment_content, contactFragment).addToBackStack(null).commit();

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);

        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);

        selectList.setLayoutManager(linearLayoutManager2);

        adapter = new AttendAdapter(context);
        adapter.setListener(this);
        adapter.setInfos(selectedList);
        selectList.setAdapter(adapter);

        if(onlineAttendees != null && ! onlineAttendees.isEmpty()){
            // One online attendee is not counted. With maxCount 19 and 4 people online, the cap
            // becomes 19 - 3 = 16.
            maxCount = maxCount - (onlineAttendees.size() - 1);
            tvChooseSure.setTextColor(getResources().getColor(R.color.new_main_color_66));
            // Stays disabled until the list becomes non-empty, when onItemChecked or
            // onSelectionChanged re-enables it.
            tvChooseSure.setEnabled(false);
        }

        if("audio".equals(meetType)){
            tvChooseSure.setText("确定（" + selectedList.size() + "/" + maxCount +"）");
        }else {
            // Non-audio meetings show a fixed 5 as the limit in the label, while onViewClicked
            // applies no cap to them.
            tvChooseSure.setText("确定（" + selectedList.size() + "/5）");
        }

    }

    /**
     * Each replacement is pushed on the back stack, so the back bar and the system back button
     * return to the previous level.
     */
    public void replaceFragment(Fragment fragment) {
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_content, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed() {

        // From the root contact list the activity finishes. super.onBackPressed still runs
        // afterwards, and in the other cases it pops one fragment level.
        if (contactFragment.isVisible()) {
            finish();
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // Registered after initData so that fragment-opening events find fragmentManager and
        // contactFragment already set. onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Intent intent) {

        CorpFrameWork corpFrameWork = (CorpFrameWork) intent.getSerializableExtra("corpFrameWork");

        String fragmentName = intent.getStringExtra("fragment");
        try {
            LogUtil.info("MeetingAttendActivity", fragmentName);
            Fragment f = (Fragment) Class.forName(fragmentName).newInstance();
            Bundle bundle = new Bundle();
            bundle.putSerializable("corpFrameWork", corpFrameWork);
            f.setArguments(bundle);
            replaceFragment(f);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSelectionChanged(CorphbInfo corphbInfo) {
        // Follows the same button rules as the end of onItemChecked. An empty list greys the text,
        // but it disables the button only when other people are already in the meeting.
        if(selectedList.size() == 0){
            tvChooseSure.setTextColor(getResources().getColor(R.color.new_main_color_66));
            if(onlineAttendees != null && ! onlineAttendees.isEmpty()){
                tvChooseSure.setEnabled(false);
            }
        }else {
            tvChooseSure.setEnabled(true);
            tvChooseSure.setTextColor(getResources().getColor(R.color.new_main_color_5a));
        }
        if("audio".equals(meetType)){
            tvChooseSure.setText("确定（" + selectedList.size() + "/" + maxCount +"）");
        }else {
            tvChooseSure.setText("确定（" + selectedList.size() + "/5）");
        }
    }

    @Override
    public void onFrameWorkClick(CorpFrameWork corpFrameWork) {
    }

    /**
     * Entry point for a check or an uncheck. It adds the person only if no matching entry exists
     * and removes only if one does, so repeated events with the same state leave the list
     * unchanged. Afterwards it redraws the chip row and the confirm button.
     */
    public void onItemChecked(CorphbInfo info) {
        if (info.isChecked()) {

            if (!isAlreadySelected(selectedList,info)) {

                LogUtil.debug("selectCorphbInfoList", "重复选中");
                selectedList.add(info);


            }
        } else {
            LogUtil.debug("selectCorphbInfoList", "取消选中");
            if (isAlreadySelected(selectedList,info)) {
                LogUtil.debug("selectCorphbInfoList", "取消选中IN");
                removeSelected(selectedList,info);
            }
        }
        adapter.setInfos(selectedList);
        adapter.setListener(this);
        adapter.notifyDataSetChanged();

        if(selectedList.size() == 0){
            tvChooseSure.setTextColor(getResources().getColor(R.color.new_main_color_66));
            if(onlineAttendees != null && ! onlineAttendees.isEmpty()){
                tvChooseSure.setEnabled(false);
            }
        }else {
            tvChooseSure.setEnabled(true);
            tvChooseSure.setTextColor(getResources().getColor( R.color.new_main_color_5a));
        }
        if("audio".equals(meetType)){
            tvChooseSure.setText("确定（" + selectedList.size() + "/" + maxCount +"）");
        }else {
            tvChooseSure.setText("确定（" + selectedList.size() + "/5）");
        }
    }

    /**
     * 是否选择的人员已经存在
     * 有则true 否则false
     */
    private boolean isAlreadySelected(List<CorphbInfo> selectedList,CorphbInfo info) {
        // The field matching below covers entries that are different objects, such as those built
        // in addPreselected, when equals does not treat them as equal.
        if (selectedList.contains(info)) {
            return true;
        }else {
            boolean res = false;
            if(info.getUserType() == 6){//判断手机号和名字是否完全相等
                for (CorphbInfo selectedInfo : selectedList) {
                    if (selectedInfo.getMobilePhone().equals(info.getMobilePhone())
                            && selectedInfo.getUserName().equals(info.getUserName())) {
                        res = true;
                        break;
                    }
                }
            }else if(info.getUserType() == 7){//只在没有userID的已选人员中判断电话号是否相等
                for (CorphbInfo selectedInfo : selectedList) {
                    if(selectedInfo.getUserId()!=null) continue;
                    if (selectedInfo.getMobilePhone().equals(info.getMobilePhone())) {
                        res =true;
                        break;
                    }
                }
            } else {//有UserId时判断UserId是否相等，否则判断手机号码和绑定号码是否相等
                for (CorphbInfo selectedInfo : selectedList) {
                    if (selectedInfo.getUserId() != null) {
                        if(selectedInfo.getUserId().equals(info.getUserId())){
                            res =true;
                            break;
                        }
                    }else {
                        LogUtil.debug("times","空  ？  "+selectedInfo.getMobilePhone());
                        LogUtil.debug("times","空 2 ？  "+selectedInfo.getBindingPhone());
                        // Any pairing of the stored mobile or binding phone with the incoming
                        // mobile or binding phone counts as a match. For example, a stored mobile
                        // equal to the incoming binding phone matches. Null stored numbers are
                        // skipped.
                        if((selectedInfo.getMobilePhone()!= null && selectedInfo.getMobilePhone().equals(info.getMobilePhone())) || (selectedInfo.getMobilePhone() != null && selectedInfo.getMobilePhone().equals(info.getBindingPhone())) || ((selectedInfo.getBindingPhone() != null && selectedInfo.getBindingPhone().equals(info.getMobilePhone()))) ||((selectedInfo.getBindingPhone() != null && selectedInfo.getBindingPhone().equals(info.getBindingPhone())))){
                            res =true;
                            break;
                        }
                    }
                }
            }
            return res;
        }
    }

    /**
     * Converts the caller's preselection back into CorphbInfo entries marked as checked. The loop
     * stops before the final element, so a list of 3 contributes the first 2.
     */
    private void addPreselected(List<ContactsInfo> list) {
        if(list == null) return;
        for (int i = 0; i < list.size() - 1; i++) {
            ContactsInfo contactsInfo = list.get(i);
            CorphbInfo corphbInfo = new CorphbInfo(contactsInfo.getContactsId(), contactsInfo.getContactMoblePhone(), contactsInfo.getContactsPhone(),
                    contactsInfo.getContactsName(), contactsInfo.getPicString(), true);
            corphbInfo.setUserType(contactsInfo.getUserType());
            selectedList.add(corphbInfo);
        }
    }

    /**
     * Removes the matching entry and chooses the rule by the stored entry's userType, not the
     * incoming one. Type 6 compares name and mobile. Type 7 compares the stored mobile, or the
     * binding phone when the mobile is null, with either incoming number. Any other type compares
     * userId.
     */
    private void removeSelected(List<CorphbInfo> selectedList,CorphbInfo corphbInfo) {
        if (!selectedList.contains(corphbInfo)) {

            CorphbInfo corphbInfo1 = new CorphbInfo();
            for (CorphbInfo info : selectedList) {
                if(info.getUserType() == 6){
                    if(info.getUserName().equals(corphbInfo.getUserName()) && info.getMobilePhone().equals(corphbInfo.getMobilePhone())){
                        corphbInfo1 = info;
                        break;
                    }
                }else if(info.getUserType() == 7){
                    String infoPhone = info.getMobilePhone()==null?info.getBindingPhone():info.getMobilePhone();
                    if(infoPhone.equals(corphbInfo.getMobilePhone()) || infoPhone.equals(corphbInfo.getBindingPhone())){
                        corphbInfo1 = info;
                        break;
                    }
                }else {
                    if(info.getUserId().equals(corphbInfo.getUserId())){
                        corphbInfo1 = info;
                        break;
                    }

                }

            }
            selectedList.remove(corphbInfo1);
        } else {
            selectedList.remove(corphbInfo);
        }
    }
}
