/*
 * Shows the address book as a list of rows mapped by position onto corpFrameWorks and
 * letter-grouped contacts. onCreateView inflates the layout only once, and initViews fires
 * requestContacts, whose LoadContactsCallback receives this fragment. setUpAdapter groups the
 * contacts the first time it finds them loaded and binds a CorpMemberAdapter over groupedContacts
 * and corpFrameWorks. Row clicks open EnterpriseGroupActivity for position 0 and for the
 * organization rows, and ContactInfoActivity for contact rows. The header and footer open other
 * screens through their own listeners.
 */
package com.talromex.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.request.SearchListRequest;
import com.talromex.adapter.CorpMemberAdapter;
import com.talromex.cloud.contacts.ContactInfoActivity;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.global.Global;
import com.talromex.util.PinyinUtil;
import com.talromex.webrtc.bean.ValueHolder;
import com.talromex.webrtc.listener.MessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 联系人 Fragment Contact list  Fragment
 */
@Deprecated
public class ContactListFragment extends Fragment implements MessageListener {

    /**
     * 相关布局文件实例 child view instance
     */
    ListView listView;
    /**
     * Kept across calls so the view is inflated and initialised only once.
     */
    private View rootView;
    private RelativeLayout headerLayout;
    private RelativeLayout footerLayout;
    /**
     * 列表类型，传给适配器 list type
     */
    int listMode;
    /**
     * 相关数据 data
     */
    List<CorphbInfo> contacts;
    /**
     * Holds letter header rows followed by copies of the contacts under each one; filled once and
     * never rebuilt here.
     */
    private List<CorphbInfo> groupedContacts = new ArrayList<>();
    /**
     * Its order fixes list positions 1..size for the organization rows.
     */
    List<CorpFrameWork> corpFrameWorks = new ArrayList<>();

    int selectedCount;

    /**
     * "#" and then A to Z, 27 keys scanned in this order when building letterPositions.
     */
    String[] indexLetters = new String[]{"#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y",
            "Z"};

    /**
     * 首字母在列表中的位置 letter positions
     */
    private HashMap<String, Integer> letterPositions;
    private boolean loaded = false;

    private List<ValueHolder> pendingItems = new ArrayList<>();

    /**
     * 根据数据的有无更新 ListView
     */
    final void setUpAdapter() {
        // No grouping without loaded contacts; a non-empty groupedContacts is left as is, so
        // repeated calls do not add duplicate headers.
        if (contacts != null && groupedContacts.size() == 0) {
            // 初始化时将相同首字母的人放到一起 group
            groupContactsByInitial();
            letterPositions = new HashMap<>();
            // For each letter, every row is scanned and put overwrites, so the last row whose
            // userName equals the letter wins; letters with no match get no key.
            for (int index = 0; index < indexLetters.length; index++) {
                for (int j = 0; j < groupedContacts.size(); j++) {
                    if (groupedContacts.get(j).getUserName().equals(indexLetters[index])) {
                        letterPositions.put(indexLetters[index], j);
                    }
                }
            }
        }

        // A new adapter is built on every call, even when grouping was skipped.
        listView.setOnItemClickListener(new ContactItemClickListener());
        ListAdapter adapter = new CorpMemberAdapter(getActivity(), groupedContacts, corpFrameWorks, listMode);
        listView.setAdapter(adapter);
        // 设置 listView 键盘焦点改变监听器
        listView.setOnFocusChangeListener(new FocusHeightListener(this));
    }

    /**
     * 将相同首字母的人放到一起 group by initial.
     */
    private void groupContactsByInitial() {//获取到联系人的所有首字母

        // The sort initial is stored on each contact first, because the walk below compares
        // getInitial values.
        for (CorphbInfo corphbInfo : contacts) {

            corphbInfo.setInitial(PinyinUtil.getSortLetter(corphbInfo.getUserName()));

        }

        Collections.sort(contacts, new InitialComparator2(this));//比较AB-Z

        // Empty string marks that no group has been opened yet.
        String tempInitial = "";

        for (CorphbInfo contact : contacts) {

            // A header row is added at each change of initial; for sorted initials A, A, B the
            // result is [A header, A1, A2, B header, B1].
            if ("".equals(tempInitial) || !tempInitial.equals(contact.getInitial())) {

                groupedContacts.add(new CorphbInfo(contact.getInitial(), 0));

                tempInitial = contact.getInitial();

            }

            // 复制联系人的所有数据
            CorphbInfo corphbInfo = new CorphbInfo();

            // Copying field by field means setType(1) below changes only the copy, and the entries
            // in contacts stay as they were.
            corphbInfo.setUserId(contact.getUserId());

            corphbInfo.setPbxPhone(contact.getPbxPhone());

            corphbInfo.setBindingPhone(contact.getBindingPhone());

            corphbInfo.setOfficePhone(contact.getOfficePhone());

            corphbInfo.setExtNo(contact.getExtNo());

            corphbInfo.setHomePhone(contact.getHomePhone());

            corphbInfo.setMobilePhone(contact.getMobilePhone());

            corphbInfo.setMobilePhone2(contact.getMobilePhone2());

            corphbInfo.setUserName(contact.getUserName());

            corphbInfo.setBirthday(contact.getBirthday());

            corphbInfo.setSex(contact.getSex());

            corphbInfo.setExtStatus(contact.getExtStatus());

            corphbInfo.setVoiceName(contact.getVoiceName());

            corphbInfo.setTransferType(contact.getTransferType());

            corphbInfo.setPosition(contact.getPosition());

            corphbInfo.setCorpglInfo(contact.getCorpglInfo());

            corphbInfo.setCorpFrameWork(contact.getCorpFrameWork());

            corphbInfo.setUserPic(contact.getUserPic());

            corphbInfo.setPinYinName(contact.getPinYinName());

            corphbInfo.setChecked(contact.isChecked());

            // Type 1 marks a contact row; onItemClick ignores rows of type 0.
            corphbInfo.setType(1);

            corphbInfo.setOnline(contact.isOnline());

            corphbInfo.setCardStatus(contact.getCardStatus());

            groupedContacts.add(corphbInfo);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A later call returns the same view, so initViews and the first request run once per
        // fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_contact_list, null);
            initViews(rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化相关视图控件 initialize child views.
     */
    private void initViews(View rootView) {

        // ListView 列表
        listView = (ListView) rootView.findViewById(R.id.contact_list);
        // 名片盒
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.contact_list_header);
        // 集团通讯录
        footerLayout = (RelativeLayout) rootView.findViewById(R.id.contact_list_footer);

        // First load, with cache allowed.
        requestContacts("", "4", true, "0");

        // 点击名片盒事件
        headerLayout.setOnClickListener(new OpenCardBoxListener(this));
        // 点击集团通讯录的事件
        footerLayout.setOnClickListener(new OpenCustomGroupListener(this));

    }


    /**
     * 获取 通讯录列表 请求 get address book list.
     */
    public void requestContacts(String corpId, String entId, boolean cache, String cardStatus) {

        // A single request for page 1 with a page size of 1000000; the numbers are sent as
        // strings.
        int pageNo = 1;
        int pageSize = 1000000;
        int searchType = 1;
        // The callback gets the same parameters as the request, together with this fragment.
        SearchListRequest request = new SearchListRequest(new LoadContactsCallback(this,
                corpId, entId, cache, cardStatus), getActivity(), cache);
        String sessionId = Global.getGlobal().getLoginUser().getSessionId();
        // The request expects session id, card status, enterprise id, page number, page size, corp
        // id and search type in this order.
        request.execute(sessionId, cardStatus, entId, pageNo + "", pageSize + "", corpId, searchType
                + "");

    }

    /**
     * 点击 listItem 响应 选择 联系人 点击事件 选择 联系人
     */
    class ContactItemClickListener implements AdapterView.OnItemClickListener {

        public ContactItemClickListener() {
            super();
        }

        /**
         * 选中 listItem 响应 点击 事件 响应 联系人项点击事件
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Example with 3 organization rows: positions 1 to 3 open corpFrameWorks 0 to 2,
            // position 4 maps to groupedContacts[0] and position 6 to groupedContacts[2].
            if (position == 0) {
                Intent enterpriseGroupIntent = new Intent(getActivity(), EnterpriseGroupActivity.class);
                Bundle mBundle = new Bundle();
                // Position 0 opens the group screen with a null framework.
                mBundle.putSerializable("corpFrameWork", null);
                enterpriseGroupIntent.putExtras(mBundle);
                startActivity(enterpriseGroupIntent);
            } else if(position < corpFrameWorks.size() + 1){
                Intent enterpriseGroupIntent = new Intent(getActivity(), EnterpriseGroupActivity.class);
                CorpFrameWork corpFrameWork = corpFrameWorks.get(position - 1);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("corpFrameWork", corpFrameWork);
                enterpriseGroupIntent.putExtras(mBundle);
                startActivity(enterpriseGroupIntent);
            }else{
                CorphbInfo corphbInfo = groupedContacts.get(position - corpFrameWorks.size() - 1);
                // Header rows carry type 0, so clicking them does nothing.
                if(corphbInfo.getType() == 0){
                    // 如果点击的是首字母就不去跳转
                    return;
                }

                Intent intent = new Intent(getActivity(), ContactInfoActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("corphbInfo", corphbInfo);
                intent.putExtra("openContactInfoWay", 3);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        }
    }

}
