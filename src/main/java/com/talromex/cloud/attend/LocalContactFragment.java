package com.talromex.cloud.attend;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.library.utils.ContactsUtil;
import com.talromex.base.BaseFragment;
import com.talromex.bean.PhoneContact;
import com.talromex.cloud.R;
import com.talromex.cloud.attend.adapter.AttendLocalAdapter;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.RecordBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.IAttendView;
import com.talromex.util.PinyinUtil;
import com.talromex.util.ToastUtil;
import com.talromex.view.ClearEditTextView;
import com.talromex.widget.LetterBar;

import app.presenter2.AddressBookPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 本地联系人：手机通讯录里的联系人，按首字母分组，勾选后加入参会人。
 */
public class LocalContactFragment extends BaseFragment implements IAddressBookView, IAttendView {

    RecyclerView listLocalContact;
    RecyclerView listSearchContact;
    LetterBar letterBar;
    TextView tvLetter;
    ClearEditTextView etSearch;
    TextView tvSearch;
    TextView tvCancel;
    View noEdit;
    LinearLayoutManager layoutManager;
    AttendLocalAdapter localAdapter;
    AttendLocalAdapter searchAdapter;
    AddressBookPresenter presenter;
    private View rootView;
    private Unbinder unbinder;
    private Activity activity;
    private List<PhoneContact> contacts = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_attend_local_contact, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        presenter = new AddressBookPresenter(this);
        layoutManager = new LinearLayoutManager(activity);
        listLocalContact.setLayoutManager(layoutManager);
        localAdapter = new AttendLocalAdapter(activity);
        localAdapter.setAttendView(this);
        listLocalContact.setAdapter(localAdapter);
        listSearchContact.setLayoutManager(new LinearLayoutManager(activity));
        searchAdapter = new AttendLocalAdapter(activity);
        searchAdapter.setAttendView(this);
        listSearchContact.setAdapter(searchAdapter);
        letterBar.setOnLetterChangeListener(new LetterBarListener(this));
        etSearch.setOnEditorActionListener(new LocalContactEditorListener(this));
        if (checkContactsPermission()) {
            loadLocalContacts();
        }
    }

    @TargetApi(23)
    private boolean checkContactsPermission() {
        int hasReadPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS);
        if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)) {
                new AlertDialog.Builder(activity)
                        .setTitle("权限解释")
                        .setMessage("因为您拒绝了通讯录权限，所以无法获取到本地联系人，请您点击允许")
                        .setPositiveButton("我知道了", null)
                        .setOnDismissListener(new ContactPermissionRequester(this))
                        .create().show();
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
            }
            return false;
        }
        return true;
    }

    private void loadLocalContacts() {
        contacts = new ArrayList<>();
        for (String line : ContactsUtil.getPhoneContacts(activity)) {
            String[] value = line.split("#");
            if (value.length == 2) {
                contacts.add(new PhoneContact(value[0], value[1], "", ""));
            } else if (value.length == 3) {
                contacts.add(new PhoneContact(value[0], value[1], value[2], ""));
            } else if (value.length == 4) {
                contacts.add(new PhoneContact(value[0], value[1], value[2], value[3]));
            }
        }
        for (PhoneContact contact : contacts) {
            contact.letter = PinyinUtil.getSortLetter(contact.userName);
        }
        Collections.sort(contacts, new ContactLetterComparator(this));
        localAdapter.setContacts(insertLetterHeaders(contacts));
        localAdapter.markCheckedContacts(((MeetingAttendActivity) activity).getSelectedList());
    }

    /** 在每个新的首字母前插入一个字母标题项 */
    private List<PhoneContact> insertLetterHeaders(List<PhoneContact> sorted) {
        List<PhoneContact> list = new ArrayList<>();
        String letter = null;
        for (PhoneContact contact : sorted) {
            if (!contact.letter.equals(letter)) {
                letter = contact.letter;
                list.add(new PhoneContact(letter));
            }
            list.add(contact);
        }
        return list;
    }

    /** 按姓名或号码在本地联系人中查找 */
    final void searchContacts(String keyword) {
        if (TextUtils.isEmpty(keyword.trim())) {
            listLocalContact.setVisibility(View.VISIBLE);
            listSearchContact.setVisibility(View.GONE);
            return;
        }
        List<PhoneContact> results = new ArrayList<>();
        for (PhoneContact contact : contacts) {
            if ((contact.userName != null && contact.userName.contains(keyword.trim()))
                    || (contact.phoneNumber != null && contact.phoneNumber.contains(keyword.trim()))) {
                results.add(contact);
            }
        }
        searchAdapter.setContacts(results);
        searchAdapter.markCheckedContacts(((MeetingAttendActivity) activity).getSelectedList());
        listLocalContact.setVisibility(View.GONE);
        listSearchContact.setVisibility(View.VISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (tvCancel.getVisibility() == View.VISIBLE) {
                    noEdit.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                    etSearch.setVisibility(View.GONE);
                    etSearch.setText("");
                    searchContacts("");
                }
                break;
            case R.id.no_edit:
                if (noEdit.getVisibility() == View.VISIBLE) {
                    noEdit.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.VISIBLE);
                    etSearch.setVisibility(View.VISIBLE);
                    etSearch.setFocusable(true);
                    etSearch.setFocusableInTouchMode(true);
                    etSearch.requestFocus();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadLocalContacts();
            } else {
                Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(List<CorphbInfo> selectedList) {
        localAdapter.markCheckedContacts(selectedList);
        searchAdapter.markCheckedContacts(selectedList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void selectPeople(CorphbInfo corphbInfo) {
        ((MeetingAttendActivity) activity).onItemChecked(corphbInfo);
    }

    @Override
    public void error(String error) {
        ToastUtil.show(getContext(), error);
    }

    @Override
    public void showRearchInfo(List<CorphbInfo> list) {
    }

    @Override
    public void initPeopleInfo(List<CorphbInfo> list) {
    }

    @Override
    public void initDepartmentInfo(List<CorpFrameWork> list) {
    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> data) {
    }

    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int type) {
    }

    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {
    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {
    }

    @Override
    public void globalSearch(GlobalContact globalContact) {
    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> list) {
    }

    @Override
    public void getUnitList(UnitList unitList) {
    }

    @Override
    public void getChildDeptByDb(List<RecordBean> recordBeans) {
    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {
    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> corphInfoBeanList) {
    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int flag) {
    }
}
