/*
 * Shows the enterprise contact book as a letter-grouped, checkable list for picking meeting
 * participants, capped at nine. The fragment arguments supply the meeting type and the existing
 * participants. loadData parses contacts cached in preferences, builds displayList with letter
 * header rows, and hands it to the adapter. Row taps and the group and search results, which
 * arrive through a local broadcast receiver, all edit the shared selectedUserIds list and the
 * rows' checked flags, and each change is posted over EventBus as an Intent. getSelectedContacts
 * turns the chosen IDs back into ContactsInfo objects from the cached lists.
 */
package com.talromex.cloud;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talromex.adapter.MemberCheckAdapter;
import com.talromex.entity.ContactsInfo;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.util.LogUtil;
import com.talromex.util.PinyinUtil;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.WindowUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 企业列表
 *
 */
@Deprecated
public class AttendEnterContactFragment extends Fragment{
	/**
	 * Inflated once and kept when the view is re-created, so the list rows and their checked state
	 * survive a rebuilt view.
	 */
	private View rootView;
	ListView  listView;
	private MemberCheckAdapter adapter;
	LinearLayout indexLayout;
	TextView titleView;

	private List<CorphbInfo> corphbList;
	/**
	 * Rows shown after the group rows: letter header items of type 0, each followed by copies of
	 * its contacts of type 1; the logged-in user is left out.
	 */
	private List<CorphbInfo> displayList = new ArrayList<>();
	List<CorpFrameWork> groupList = new ArrayList<>();

	String[] indexLetters = {"#","A","B","C","D","E","F","G","H","I","J","K","L",
			"M","N","O","P","Q","R","S","T", "U","V","W","X","Y","Z" };

	/**
	 * Maps an index letter to the displayList position of the item whose user name equals that
	 * letter; filled in setupListView.
	 */
	HashMap<String, Integer> initialIndex;
	private int totalCount;
	/**
	 * Height of one letter in the index bar; buildIndexBar sizes every letter with it, so it has
	 * to be set before that call.
	 */
	int indexItemHeight;
	/**
	 * IDs of the chosen participants. Row taps, group and search results, selectPerson and
	 * uncheckUser all edit this one list, and its size drives the nine-person cap.
	 */
	private ArrayList<String> selectedUserIds = new ArrayList<String>();

	// 分组刷新选择状态的Receiver
	private SelectStateReceiver selectReceiver;
	/**
	 * Group row opened last; the receiver applies a returning group result to this group.
	 */
	private int currentGroupIndex = 0;
	private List<ContactsInfo> selectedContacts = new ArrayList<>();
	/**
	 * PBX IDs already in an online audio meeting; they lower the cap, and contacts matching them
	 * are removed from the list.
	 */
	private List<String> pbxIdList = new ArrayList<>();
	private List<ContactsInfo> inviteContacts;
	private LoginUser loginUser = Global.getGlobal().getLoginUser();
	private String meetType;
	private String action;
	private String pendingPhone;
	private final int requestCode=100;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A new receiver is registered on every view creation and unregistered in onDestroyView,
		// so registrations stay paired even though the view itself is reused.
		registerSelectReceiver();
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.activity_attend_enter_contact, null);
			// Views must be bound before loadData, because setupListView attaches the adapter and
			// listeners to listView.
			bindViews(rootView);
			applyWindowStyle();
			loadData();
		}
		return rootView;
	}

	private void applyWindowStyle() {
		if (WindowUtil.shouldAdjust(getActivity())) {
			WindowUtil.adjust(getActivity().getWindow().getDecorView(), getActivity());
		}
	}



	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(selectReceiver);
		super.onDestroyView();
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	/**
	 * 加载空间通讯录
	 */
     public void loadData(){
  		String serverListLocalString = PreferenceUtil.getCorphbListJson(getActivity());
		// If parsing yields null, setupListView builds no rows and the adapter receives an empty
		// displayList.
		corphbList= new Gson().fromJson(serverListLocalString, new CorphbInfoListToken2(this).getType());
		// getArguments must not be null and must hold meetType. addMember is read for every type,
		// the invite list only for audio and the PBX IDs only for audioOnline.
		Bundle bundle = getArguments();
		meetType = bundle.getString("meetType");
		List<ContactsInfo> addMember=(List<ContactsInfo>) bundle.getSerializable("contactparticipantsCount");
		selectedUserIds=extractUserIds(addMember);
		if(bundle.getString("meetType").equals("audio")){
			inviteContacts=(List<ContactsInfo>) bundle.getSerializable("VideoMeetInviteInfo");
		}else if(bundle.getString("meetType").equals("audioOnline")){
			pbxIdList = (List<String>) bundle.getSerializable("addUserPbxIdList");
		}
		//初始化 并显示
		setupListView();
		// Only audio meetings with invite data restore checks, and this has to follow
		// setupListView because it uses the adapter.
		if(inviteContacts != null){
			restoreCheckedState();
		}

     }

	private void bindViews(View rootView) {
		listView = (ListView) rootView.findViewById(R.id.enter_listview);
		indexLayout = (LinearLayout) rootView.findViewById(R.id.indexLayout);
		titleView = (TextView) rootView.findViewById(R.id.titleView);
	}
	/**
	 * Collects every entry's contact ID and then drops the last collected one, so addMember must
	 * be non-null and hold at least one entry; with a single entry the result is empty.
	 */
	private ArrayList<String> extractUserIds(List<ContactsInfo>addMember){
		ArrayList<String> addMemberId=new ArrayList<>();
		for(ContactsInfo info:addMember){
			addMemberId.add(info.getContactsId());
		}
		addMemberId.remove(addMemberId.size()-1);
		return addMemberId;
	}

	/**
	 * Contacts parsed lazily by loadSelectedPersons and reused for the fragment's lifetime.
	 */
	private List<CorphbInfo> cachedPersons;
	/**
	 * Looks up the selected IDs first among the cached contacts by userId, then among the Corpinhb
	 * entries by custId; each Corpinhb match is wrapped in a new CorphbInfo whose extNo comes from
	 * entId. Results follow cache order, not selection order, and an ID found in both lists yields
	 * two entries. Both caches are parsed once, so later preference changes are not seen.
	 */
	private List<CorphbInfo> loadSelectedPersons(ArrayList<String> selectedIds) {
		List<CorphbInfo> selectedPersons = new ArrayList<CorphbInfo>();
		FragmentActivity activity = getActivity();
		if (cachedPersons == null) {
			String cacheString = PreferenceUtil.getCorphbListJson(activity);
			Type type3 = new TypeToken<List<CorphbInfo>>() {}.getType();
			cachedPersons = new Gson().fromJson(cacheString, type3);
		}
		for (CorphbInfo p : cachedPersons) {
			for (String id : selectedIds) {
				if (id.equals(p.getUserId())) {
					selectedPersons.add(p);
					break;
				}
			}
		}
		if (cachedCorpinhb == null) {
			String corphbString = PreferenceUtil.getCorpinhbListJson(activity);
			Type type4 = new TypeToken<List<Corpinhb>>() {}.getType();
			cachedCorpinhb = new Gson().fromJson(corphbString, type4);
		}

		if (cachedCorpinhb != null) {
			for (Corpinhb h : cachedCorpinhb) {
				for (String id : selectedIds) {
					if (id.equals(h.custId)) {
						CorphbInfo person = new CorphbInfo();
						person.setUserId(h.custId);
						person.setUserName(h.userName);
						person.setExtNo(h.entId);
						person.setMobilePhone(h.getMobilePhone1());
						selectedPersons.add(person);
						break;
					}
				}
			}
		}
		return selectedPersons;
	}

	/**
	 * 初始化列表数据、字母索引及各项监听
	 */
	private void setupListView() {
		// The displayList.size() guard matters because buildDisplayList appends; a second run
		// would duplicate every row.
		if (corphbList != null) {
			if (displayList.size() == 0) {
				buildDisplayList();
				initialIndex = new HashMap<String, Integer>();
				// Each letter scans the whole list and keeps the last matching position; a letter
				// with no matching item gets no entry.
				for (int h = 0; h < indexLetters.length; h++) {
					for (int i = 0; i < displayList.size(); i++) {
						if (displayList.get(i).getUserName().equals(indexLetters[h])) {
							initialIndex.put(indexLetters[h], i);
						}
					}
				}
			}
		}
		listView.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutMeasureListener(this));

		// The click listener treats the first groupList.size() positions as group rows and maps
		// the rest onto displayList offset by that count.
		listView.setOnItemClickListener(new GroupItemClickListener());

		adapter = new MemberCheckAdapter(getActivity(), displayList, groupList, totalCount);
		listView.setAdapter(adapter);
		listView.setOnFocusChangeListener(new MeasureFocusListener(this));

		// Posts the freshly built list once, before any tap changes it.
		sendSortCountUpdate();
		// 响应勾选点击事件
		adapter.setOnCheckClickListener(new CorpAdapterCallback(this));
	}

	/**
	 * Opens the group page for group rows and toggles contact rows under the cap set by the
	 * meeting type.
	 */
	class GroupItemClickListener implements AdapterView.OnItemClickListener {

		public GroupItemClickListener() {
		}

		@Override
		@SuppressLint("LongLogTag")
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			/*
			 1、点击位置在groupList范围内时进入对应分组页面
			 2、否则点击的是displayList中的联系人，切换其选中状态
			 */
			if (position < groupList.size()) {
				// 获取选中的分组position
				currentGroupIndex = position;
				LogUtil.info("AttendEnterContact", "进入分组：" + groupList.get(position).getDeptName());
				LogUtil.info("AttendEnterContact", "当前选中人数" + selectedUserIds.size());
				// 收集当前分组内已选中的用户，放入新的列表
				ArrayList<String> groupListSelect = new ArrayList<String>();
				// Pre-selected IDs are sent only while the group itself is checked; otherwise the
				// group page starts with an empty list.
				if (groupList.get(currentGroupIndex).isChecked()) {
					for (CorphbInfo info : groupList.get(currentGroupIndex).getUserList()) {
						if (info.isChecked()) {
							groupListSelect.add(info.getUserId());
						}
					}
				}
				// 进入分组页面
				Intent intent = new Intent(getActivity(), AttendEnterGroupActivity.class);
				CorpFrameWork group = groupList.get(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("corpFrameWork", group);
				intent.putExtras(bundle);
				intent.putExtra("position", position);
				intent.putStringArrayListExtra("groupListSelect", groupListSelect);
				intent.putExtra("refresh_ent_by_receiver", true);
				startActivity(intent);

			} else {
				// Header rows (type 0) ignore taps. Example: with two group rows, position 5 maps
				// to displayList index 3.
				CorphbInfo person = displayList.get(position - groupList.size());
				if(person.getType()==0){
					return;
				}else if(meetType.equals("audio")){
					// Below nine selections a tap toggles the row. At nine, only unchecking works,
					// and trying to check a tenth shows a toast instead.
					if(selectedUserIds.size()<(9)){
						if(!person.isChecked()){
							selectedUserIds.add(person.getUserId());
							person.setChecked(true);
						}else{
							selectedUserIds.remove(person.getUserId());
							person.setChecked(false);
						}
					}else{
						if(person.isChecked()){
							selectedUserIds.remove(person.getUserId());
							person.setChecked(false);
						}else{
							Toast.makeText(getActivity(),
									"参会人数不能超过9个人", Toast.LENGTH_SHORT).show();
						}

					}

				}else if(meetType.equals("audioOnline")){
					// The cap shrinks by the PBX IDs already in the call. With 3 of them, checking
					// stops once 6 contacts are held, so at most 6 can be chosen here.
					if(selectedUserIds.size()<(9-pbxIdList.size())){
						if(!person.isChecked()){
							selectedUserIds.add(person.getUserId());
							person.setChecked(true);
						}else{
							selectedUserIds.remove(person.getUserId());
							person.setChecked(false);
						}
					}else{
						if(person.isChecked()){
							selectedUserIds.remove(person.getUserId());
							person.setChecked(false);
						}else{
							Toast.makeText(getActivity(),
									"参会人数不能超过"+(9-pbxIdList.size())+"个人", Toast.LENGTH_SHORT).show();
						}

					}

				}
				LogUtil.info("AttendEnterContact", "选中联系人：" + person.getUserName());
				LogUtil.info("AttendEnterContact", "当前选中人数：" + selectedUserIds.size());
				// Any other meetType leaves the row unchanged but still posts both updates.
				sendSelectCountUpdate();
				sendSortCountUpdate();
			}
			adapter.notifyDataSetChanged();
		}
	}

	// 构建右侧字母索引栏
	@SuppressLint("ClickableViewAccessibility")
	public void buildIndexBar() {
		// Rebuilds the letter column with one TextView per index letter, each indexItemHeight
		// tall, so a height of zero gives the letters no height. The touch listener goes on the
		// whole layout, so setting it inside the loop still leaves just one listener.
		LinearLayout.LayoutParams item = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, indexItemHeight);
		indexLayout.removeAllViews();
		for (int i = 0; i < indexLetters.length; i++) {
			TextView textView = new TextView(getActivity());
			textView.setLayoutParams(item);
			textView.setText(indexLetters[i]);
			textView.setTextSize(getResources().getDimension(R.dimen.text_size_s));
			textView.setPadding(10, 0, 10, 0);
			indexLayout.addView(textView);
			indexLayout.setOnTouchListener(new LetterIndexTouchListener(this));
		}
	}

	/**
	 * 按首字母排序，生成带字母目录项的显示列表，当前登录用户不加入列表
	 */
	private void buildDisplayList() {
		// 设置每个联系人的首字母
		for (CorphbInfo corphbInfo : corphbList) {
			// Initials are stored on the corphbList items so the comparator and the header logic
			// below can read them.
			String s2i = PinyinUtil.getSortLetter(corphbInfo.getUserName());
			corphbInfo.setInitial(s2i);
		}
		// corphbList进行排序
		Collections.sort(corphbList , new CorphbInfoComparator(this));
		String lastInitial = "";
		for (CorphbInfo cp : corphbList) {
			// 自己的信息不要加入这个列表
			if (cp.getUserId().equals(loginUser.getCorphbInfo().getUserId())) {
				continue;
			}
			// A header row is added whenever the initial differs from the previous contact's.
			// Example: sorted initials A, A, B give header A, contact, contact, header B, contact.
			if("".equals(lastInitial) || !lastInitial.equals(cp.getInitial()))
				// 字母目录项，类型为0
			displayList.add(new CorphbInfo(cp.getInitial(), 0));
			lastInitial = cp.getInitial();
			if (!(cp.getUserId().equals(loginUser.getCorphbInfo().getUserId()))) {
				// A copy is added rather than cp itself, so checking displayList rows never
				// changes the corphbList objects.
				CorphbInfo corphbInfo = new CorphbInfo();
				corphbInfo.setUserId(cp.getUserId());
				corphbInfo.setPbxPhone(cp.getPbxPhone());
				corphbInfo.setBindingPhone(cp.getBindingPhone());
				corphbInfo.setOfficePhone(cp.getOfficePhone());
				corphbInfo.setExtNo(cp.getExtNo());
				corphbInfo.setHomePhone(cp.getHomePhone());
				corphbInfo.setMobilePhone(cp.getMobilePhone());
				corphbInfo.setMobilePhone2(cp.getMobilePhone2());
				corphbInfo.setUserName(cp.getUserName());
				corphbInfo.setBirthday(cp.getBirthday());
				corphbInfo.setSex(cp.getSex());
				corphbInfo.setExtStatus(cp.getExtStatus());
				corphbInfo.setVoiceName(cp.getVoiceName());
				corphbInfo.setTransferType(cp.getTransferType());
				corphbInfo.setPosition(cp.getPosition());
				corphbInfo.setCorpglInfo(cp.getCorpglInfo());
				corphbInfo.setCorpFrameWork(cp.getCorpFrameWork());
				corphbInfo.setUserPic(cp.getUserPic());
				corphbInfo.setPinYinName(cp.getPinYinName());
				corphbInfo.setChecked(cp.isChecked());
				corphbInfo.setType(1);
				displayList.add(corphbInfo);
			}
		}
		// For online audio, removeAll drops rows equal, by CorphbInfo.equals, to any contact whose
		// binding phone, mobile phone or extension matches a PBX ID already in the call.
		if(meetType.equals("audioOnline")){
			List<CorphbInfo> addOnlineInfoList = new ArrayList<>();
			for(CorphbInfo info : corphbList){
				if(pbxIdList != null && pbxIdList.size() > 0) {
					for(String pbxId : pbxIdList) {
						if(pbxId != null && (pbxId.equals(info.getBindingPhone()) || pbxId.equals(info.getMobilePhone()) || pbxId.equals(info.getExtNo()))) {
							addOnlineInfoList.add(info);
						}
					}
				}
			}
			displayList.removeAll(addOnlineInfoList);
		}
	}


	/**
	 * Corpinhb entries parsed lazily by loadSelectedPersons and reused afterwards.
	 */
	private List<Corpinhb> cachedCorpinhb;
	/**
	 * 根据已选用户ID恢复列表中的勾选状态
	 */
	@SuppressLint("LongLogTag")
	public void restoreCheckedState() {
		// Checks each row whose userId appears in selectedUserIds, skipping rows with a null
		// userId, then refreshes the list and posts the count.
		for (CorphbInfo info : displayList) {
			for (String userId : selectedUserIds) {
				if (info.getUserId() != null
						&& info.getUserId().equals(userId)) {
					info.setChecked(true);
					break;
				}
			}
		}

		adapter.notifyDataSetChanged();
		sendSelectCountUpdate();
	}

	/**
	 * Builds one ContactsInfo per person found for the current selection; IDs found in neither
	 * cache are dropped.
	 */
	@SuppressLint("LongLogTag")
	public List<ContactsInfo> getSelectedContacts() {
		List<ContactsInfo> list = new ArrayList<>();
		ArrayList<String> userId = selectedUserIds;
		List<CorphbInfo> p = loadSelectedPersons(userId);
			 for (CorphbInfo info : p) {
				list.add(new ContactsInfo(info.getUserId(), info.getUserName(), info.getBindingPhone(), info.getMobilePhone(), info.getUserPic(),info.getUserType()));
			}

		return list;
	}

	/**
	 * Both updates are Intents posted through EventBus rather than broadcast, so only EventBus
	 * subscribers receive them; this one carries selectedUserIds.
	 */
	public void sendSelectCountUpdate() {
		Intent intent = new Intent("update_select_ent_count_action");
		intent.putExtra("selectEntCount", selectedUserIds);
		EventBus.getDefault().post(intent);
	}
		/**
		 * The Serializable cast holds because displayList is an ArrayList.
		 */
		public void sendSortCountUpdate() {
		Intent intent = new Intent("update_sort_ent_count_action");
		intent.putExtra("sort", (Serializable) displayList);
		EventBus.getDefault().post(intent);
		}
	/**
	 * 将搜索页面传来的勾选/反选状态同步到列表
	 */

	@SuppressLint("LongLogTag")
	private void syncCheckedState(CorphbInfo searchInfo) {
		// action must be set before this runs. Unless it is "add", the first row matching the
		// search result's userId is toggled and its ID added or removed. With "add", the invite
		// contact whose phone equals pendingPhone is removed from selectedUserIds and
		// selectedContacts, which needs inviteContacts, present only for audio meetings.
		if(!action.equals("add")){
			for (CorphbInfo info : displayList) {
				if (searchInfo.getUserId().equals(info.getUserId())) {
					if (searchInfo.isChecked()) {
						info.setChecked(true);
						selectedUserIds.add(info.getUserId());
						LogUtil.info("AttendEnterContact", "通过查询选中列表成员：" + info.getUserName());
					} else {
						info.setChecked(false);
						LogUtil.debug("AttendEnterContact", "!!!!!!!!!~~~~！");
						selectedUserIds.remove(info.getUserId());
						LogUtil.info("AttendEnterContact", "通过查询反选列表成员：" + info.getUserName());
					}
					break;
				}
			}
			}else{
				for (ContactsInfo contactsInfo : inviteContacts) {
					if (contactsInfo.getContactsPhone() != null) {
						if (contactsInfo.getContactsPhone().equals(pendingPhone)) {
							selectedUserIds.remove(contactsInfo.getContactsPhone());
							selectedContacts.remove(contactsInfo);
						}
					}
					}
		}


	}

	/**
	 * 添加选中人员，并通知更新选中人数
	 */
	public void selectPerson(CorphbInfo person) {
			// Adds the ID without checking a row or the cap; the posted Intent carries
			// selectCustom to mark this path.
			selectedUserIds.add(person.getUserId());
	  // 更新选中人数
		Intent intent = new Intent("update_select_ent_count_action");
		intent.putExtra("selectEntCount", selectedUserIds);
		intent.putExtra("selectCustom", true);
		EventBus.getDefault().post(intent);
	}


	/**
	 * Unchecks only the first matching row but removes every copy of the ID from the selection,
	 * because the iterator loop continues after a match.
	 */
	public void uncheckUser(String userId) {
		for (CorphbInfo info : displayList) {
			if (info.getUserId() != null
					&& info.getUserId().equals(userId)) {
				info.setChecked(false);
				break;
			}
		}
		Iterator<String> iterable = selectedUserIds.iterator();
		while (iterable.hasNext()) {
			String id = iterable.next();
			if (id.equals(userId)) {
				iterable.remove();
			}
		}
		// 通知更新当前左侧选中人数
		sendSelectCountUpdate();
		//通知adapter更新选择状态
		adapter.notifyDataSetChanged();
	}

	/**
	 * 接收分组页面及搜索页面的选中状态广播，刷新选中状态
	 */
	class SelectStateReceiver extends BroadcastReceiver {
		/**
		 * Group result: every member of the group opened last is first removed from the selection
		 * and unchecked, then the returned IDs are added and checked again. Example: group {a, b,
		 * c}, selection {a, x} and result {b} leave the selection {x, b}.
		 */
		@Override
		@SuppressLint("LongLogTag")
		public void onReceive(Context arg0, Intent intent) {

			if ("refresh_ent_select_staute_action".equals(intent.getAction())) {

				ArrayList<String> participantIds = intent.getStringArrayListExtra("participantListStr");
				// 先清空，再加，即把分组中原先选中的数据从选中列表中剔除出去
				for (CorphbInfo info : groupList.get(currentGroupIndex).getUserList()) {
					LogUtil.debug("AttendEnterContact","!!!!!!!!!~aaa");
					selectedUserIds.remove(info.getUserId());
					info.setChecked(false);
				}
				LogUtil.info("AttendEnterContact", "分组所选数据清空，当前所选人数：" + selectedUserIds.size());
				LogUtil.info("AttendEnterContact", "分组内选中人数：" + participantIds.size() + ",userId为：" + participantIds.toArray().toString());

				// 加入该分组新选中的数据
				selectedUserIds.addAll(participantIds);
				// An empty result clears the group's check, so opening that group again sends no
				// pre-selected IDs.
				if (participantIds.size() == 0) {
					groupList.get(currentGroupIndex).setChecked(false);
				} else {
					for (String userId : participantIds) {
						for (CorphbInfo cp : groupList.get(currentGroupIndex).getUserList()) {
							if (userId.equals(cp.getUserId())) {
								cp.setChecked(true);
							}
						}
					}
					groupList.get(currentGroupIndex).setChecked(true);
				}
				LogUtil.info("AttendEnterContact", "分组选中状态：" + groupList.get(currentGroupIndex).isChecked());
				LogUtil.info("AttendEnterContact", "当前选中人数：" + selectedUserIds.size());
				// 通知更新当前左侧选中人数
				sendSelectCountUpdate();
				listView.setAdapter(adapter); // 重新setAdapter，刷新UI

			} else if ("update_search_ent_count_action".equals(intent.getAction())) {
				// Search result: the extra named delete is stored as action and decides which
				// branch syncCheckedState takes.
				CorphbInfo info = (CorphbInfo) intent.getSerializableExtra("searchInfos");
			    action=intent.getStringExtra("delete");
				pendingPhone=intent.getStringExtra("addUserPhone");
				// 同步搜索列表传过来的数据
				syncCheckedState(info);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();

			}
		}

	}


	/**
	 * Listens on LocalBroadcastManager for the group and search actions, so senders must post
	 * through the same local manager.
	 */
	private void registerSelectReceiver() {
		selectReceiver = new SelectStateReceiver();
		IntentFilter intentFilter = new IntentFilter("refresh_ent_select_staute_action");
		intentFilter.addAction("update_search_ent_count_action");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(selectReceiver,
				intentFilter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == this.requestCode) {
			Serializable serializableExtra = data.getSerializableExtra("select_people_list");
			Corpinhb corphb = (Corpinhb) data.getSerializableExtra("select_people_list");
			CorphbInfo corphbInfo = new CorphbInfo();
		}
	}
}
