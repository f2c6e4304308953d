/*
 * Lets the user pick participants for a video meeting from a locally cached personal address book.
 * initData reads the cached JSON user list with Gson, and takes the meeting type and related lists
 * from the fragment arguments. It marks already-invited users as selected, then setupList builds a
 * letter-headed display list and binds it to a ListView whose rows start with the group entries.
 * Taps on contacts and local broadcasts from group and search screens edit the shared selectedIds
 * list and the users' checked flags, and each change posts the current selection on EventBus.
 * getSelectedContacts turns selectedIds back into contact objects using the cached lists.
 */
package com.talromex.cloud;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.talromex.adapter.ContactListAdapter2;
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
import com.talromex.webrtc.bean.ValueHolder;
import com.talromex.webrtc.listener.CallListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class AttendCustomContactFragment extends Fragment implements CallListener {
	/**
	 * Inflated once and then reused by later onCreateView calls, so the data built in initData and
	 * the current selection survive the view being recreated.
	 */
	private View rootView;
	
	ListView contactList;
	TextView title;
	LinearLayout letterBar;
	private TextView tipView;
	
	private ContactListAdapter2 adapter;
	
	/**
	 * Full address book parsed from the cached JSON. It is null when nothing could be parsed, and
	 * then setupList leaves displayUsers empty.
	 */
	private List<CorphbInfo> allUsers;
	
	/**
	 * Rows shown under the group rows: a type 0 header for each initial, followed by type 1 copies
	 * of the users. The adapter holds this same list object.
	 */
	private List<CorphbInfo> displayUsers = new ArrayList<CorphbInfo>();
	
	/**
	 * Maps an index letter to the position of the last display row whose name equals that letter,
	 * which is normally that letter's header row.
	 */
	HashMap<String, Integer> letterIndexMap;
	/**
	 * Height given to each letter view that buildLetterBar creates.
	 */
	int rowHeight;
	
	/**
	 * Group rows shown at the top of the list. List positions below groups.size() are groups, and
	 * the remaining positions index into displayUsers.
	 */
	List<CorpFrameWork> groups = new ArrayList<CorpFrameWork>();
	
	/**
	 * Read from the arguments. "video" and "videoOnline" decide which extra list is read and how
	 * taps on contacts are limited.
	 */
	private String meetType;
	private List<CorphbInfo> pendingUsers = new ArrayList<CorphbInfo>();
	
	/**
	 * Only initials equal to one of these strings get an entry in letterIndexMap.
	 */
	String[] letters = new String[]{"#","A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
	/**
	 * Ids of all selected participants: user ids, plus the phone numbers of invitees marked "add".
	 * The whole list is sent in the count event.
	 */
	ArrayList<String> selectedIds = new ArrayList<String>();
	/**
	 * Group last tapped. The group-result broadcast applies its member list to this group.
	 */
	private int currentGroupIndex = 0;
	private List<ValueHolder> extraItems = new ArrayList<ValueHolder>();
	
	private ContactSelectReceiver receiver;
	/**
	 * Contacts already in the meeting, passed in only when meetType is "video".
	 */
	private List<ContactsInfo> videoInvitees;
	/**
	 * Invitees whose picture string is "add". Their phone numbers are the entries kept for them in
	 * selectedIds.
	 */
	private List<ContactsInfo> addedContacts = new ArrayList<ContactsInfo>();
	/**
	 * The "delete" extra of the last search broadcast. The value "add" sends onSearchResult down
	 * the path that drops an added contact.
	 */
	private String deleteFlag;
	private String addUserPhone;
	/**
	 * Ids passed in when meetType is "videoOnline". They are compared with user ids in
	 * buildDisplayList.
	 */
	private List<String> onlineUserPbxIds = new ArrayList<String>();
	/**
	 * Captured when the fragment is constructed. buildDisplayList leaves this user's own entry out
	 * of the list.
	 */
	private LoginUser loginUser = Global.getGlobal().getLoginUser();
	/**
	 * Lazily filled cache for getUsersByIds. It is reloaded from preferences whenever it is null
	 * or empty.
	 */
	private List<CorphbInfo> cachedUsers = new ArrayList<CorphbInfo>();
	private List<Corpinhb> cachedCorpinhbs = new ArrayList<Corpinhb>();
	
	/**
	 * 初始化列表显示与组件事件应答
	 */
	private void setupList() {
		// Header positions are computed only when cached users exist. Otherwise letterIndexMap
		// stays null and the list shows only the groups.
		if(allUsers!=null) {
			buildDisplayList();
			letterIndexMap = new HashMap<String,Integer>();
			// For each letter, every row is scanned and a later match overwrites an earlier one.
			// Example: rows [A header, Alice, B header, Bob] give A→0 and B→2.
			for(int j=0;j<letters.length;j++) {
				for(int i=0;i<displayUsers.size();i++) {
					if(displayUsers.get(i).getUserName().equals(letters[j])) {
						letterIndexMap.put(letters[j], i);
					}
				}
			}
		}
		
		contactList.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
		// The adapter gets the live displayUsers and groups lists. Later edits to them, and to the
		// users' checked flags, appear after notifyDataSetChanged or setAdapter.
		adapter = new ContactListAdapter2(getActivity(), displayUsers, groups);
		contactList.setOnItemClickListener(new ListItemClickListener());
		contactList.setAdapter(adapter);
		
		contactList.setOnFocusChangeListener(new ContactFocusListener(this));
		
		onListReady();
		
		/**
		 * 组复选框点击事件
		 */
		adapter.setOnCheckClickListener(new GroupCheckListener(this));
	}
	
	/**
	 * Listens on the local broadcast manager for the group-result, group-count and search-result
	 * actions, and onDestroyView unregisters this receiver. It runs on every onCreateView, even
	 * when rootView is reused.
	 */
	private void registerReceiver3() {
		receiver = new ContactSelectReceiver();
		IntentFilter filter = new IntentFilter("refresh_cus_select_staute_action");
		filter.addAction("count_group_participants");
		filter.addAction("update_search_ent_count_action");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
	}
	
	/**
	 * 发送选中成员个数计数
	 */
	final void postSelectedCount() {
		// The Intent itself is posted on EventBus instead of being broadcast. Subscribers get the
		// whole selectedIds list under "selectEntCount", not a number.
		Intent intent = new Intent("update_select_cus_count_action");
		intent.putExtra("selectEntCount", selectedIds);
		EventBus.getDefault().post(intent);
	}
	
	/**
	 * 建立个人通讯录显示列表，分离出首字母标题
	 */
	private void buildDisplayList() {
		// displayUsers is only appended to, so this must run once per list. initData runs only
		// when rootView is first created, which keeps that true. Each user gets its sort initial
		// first because the sort and the header split both read it.
		for(CorphbInfo user : allUsers) {			
			user.setInitial(PinyinUtil.getSortLetter(user.getUserName()));
		}
		
		Collections.sort(allUsers, new ContactComparator(this));
		
		// initial tracks the current section. A type 0 header whose name is the initial is added
		// each time the initial changes. Example: sorted users with initials A, A, B give rows A
		// header, user, user, B header, user.
		String initial = "";
		for(CorphbInfo user : allUsers) {
			// The logged-in user is skipped before the header check, so no header is created for
			// an initial that only this user has.
			if(!user.getUserId().equals(loginUser.getCorphbInfo().getUserId())){
				//有新首字母
				if("".equals(initial) || !(initial.equals(user.getInitial())) ) {
					displayUsers.add(new CorphbInfo(user.getInitial(), 0));
					initial = user.getInitial();
				}
				
				if(!user.getUserId().equals(loginUser.getCorphbInfo().getUserId())) {
					//加入个人联系人列表
					CorphbInfo userInfo = new CorphbInfo();
					userInfo.setUserId(user.getUserId());
					userInfo.setPbxPhone(user.getPbxPhone());
					userInfo.setBindingPhone(user.getBindingPhone());
					userInfo.setOfficePhone(user.getOfficePhone());
					userInfo.setExtNo(user.getExtNo());
					userInfo.setHomePhone(user.getHomePhone());
					userInfo.setMobilePhone(user.getMobilePhone());
					userInfo.setMobilePhone2(user.getMobilePhone2());
					userInfo.setUserName(user.getUserName());
					userInfo.setBirthday(user.getBirthday());
					userInfo.setSex(user.getSex());
					userInfo.setExtStatus(user.getExtStatus());
					userInfo.setVoiceName(user.getVoiceName());
					userInfo.setTransferType(user.getTransferType());
					userInfo.setPosition(user.getPosition());
					userInfo.setCorpglInfo(user.getCorpglInfo());
					userInfo.setCorpFrameWork(user.getCorpFrameWork());
					userInfo.setUserPic(user.getUserPic());
					userInfo.setPinYinName(user.getPinYinName());
					userInfo.setChecked(user.isChecked());
					userInfo.setType(1);
					displayUsers.add(userInfo);
				}
				
				if(meetType.equals("videoOnline")) {
					List<CorphbInfo> deleteList = new ArrayList<CorphbInfo>();
					for (CorphbInfo contact : allUsers) {
						if(onlineUserPbxIds != null && onlineUserPbxIds.size() > 0){
							for(String pbxId : onlineUserPbxIds) {
								if((pbxId!=null)&&(pbxId.equals(contact.getUserId()))){
									deleteList.add(contact);
								}
							}
						}
					}
					displayUsers.removeAll(deleteList);
				}
				
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		registerReceiver3();
		
		// Views and data are built only the first time. A recreated view returns the same rootView
		// with its selection intact.
		if(rootView == null) {
			rootView= inflater.inflate(2131361975, null);
			bindViews(rootView);
			initData();
		}
		applyWindowInsets();
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		// Pairs with registerReceiver3, which runs in onCreateView.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		super.onDestroyView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * 处理透明状态栏上的布局
	 */
	private void applyWindowInsets() {
		if (WindowUtil.shouldAdjust(getActivity())) {
			View decorView = getActivity().getWindow().getDecorView();
			WindowUtil.adjust(decorView,
					getActivity());
		}
	}
	
	/**
	 * 初始化视屏会议主叫联系人列表
	 */
	public void initData() {
		/*
		 *本地缓存个人通讯录信息
		 */
		String json = PreferenceUtil.getCorphbListJson(getActivity());
		// Gson returns null for a null or empty JSON string. The later null checks on allUsers
		// cover that case.
		allUsers = new Gson().fromJson(json, new CorphbInfoListToken(this).getType());
		
		/*
		 *会议类型
		 */
		Bundle bundle = getArguments();
		// getArguments must not be null and must hold a "meetType" string. Any other type reads
		// neither extra list.
		meetType = bundle.getString("meetType");
		if(bundle.getString("meetType").equals("video")) {
			videoInvitees = (List<ContactsInfo>) bundle.getSerializable("VideoMeetInviteInfo");
		} else if(bundle.getString("meetType").equals("videoOnline")) {
			onlineUserPbxIds = (List<String>) bundle.getSerializable("addUserPbxIdList");
		}
		
		// Runs before setupList so that the checked flags set on allUsers are copied into the
		// display rows.
		if(videoInvitees != null) {
			applyInvitedContacts();
		}
		
		/*
		 *使用本地缓存数据建立通讯录
		 */
		setupList();
	}
	
	/**
	 * 在R.id.letter_bar区域建立字母导航。
	 */
	@SuppressLint("ClickableViewAccessibility")
	public void buildLetterBar() {
		// All 27 letters share the same height, rowHeight.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, rowHeight);
		
		// Clears the letters from earlier calls so that repeated calls don't stack letters.
		letterBar.removeAllViews();
		for(int i=0;i<letters.length;i++) {
			TextView letter = new TextView(getActivity());
			letter.setLayoutParams(params);
			letter.setText(letters[i]);
			letter.setTextSize(getResources().getDimension(2131101332));
			letter.setPadding(10, 0, 10, 0);
			
			letterBar.addView(letter);
			// The touch listener is set on the whole bar, not on each letter. Setting it again on
			// each pass only replaces it.
			letterBar.setOnTouchListener(new ContactLetterTouchListener(this));
		}
	}
	
	/**
	 * 获取已选中的联系人列表
	 */
	public List<ContactsInfo> getSelectedContacts() {
		// Ids are resolved through getUsersByIds, so the result follows the order of the cached
		// lists rather than the order of selection.
		List<ContactsInfo> contacts = new ArrayList<ContactsInfo>();
		List<CorphbInfo> users = getUsersByIds(selectedIds);
		
		for(CorphbInfo user : users) {
			contacts.add(new ContactsInfo(user.getUserId(), user.getUserName(), user.getBindingPhone(), user.getMobilePhone(), user.getUserPic(), user.getUserType()));
		}
		
		return contacts;
	}
	
	//更新发呼成员列表中已被邀请的人员为选中状态
	public void applyInvitedContacts() {
		if(videoInvitees != null) {
			for (ContactsInfo contactsInfo : videoInvitees) {
				// An invitee whose picture string is "add" is selected by its phone number and
				// remembered in addedContacts.
				if((contactsInfo.getPicString() != null)&&(contactsInfo.getPicString().equals("add"))) {
					selectedIds.add(contactsInfo.getContactsPhone());
					addedContacts.add(contactsInfo);
				}
				
				// An invitee whose id matches an address-book user selects that user by user id
				// and sets its checked flag.
				if(allUsers!=null){
					for (CorphbInfo corphbInfo : allUsers) {
						if(corphbInfo.getUserId().equals(contactsInfo.getContactsId())){
							selectedIds.add(corphbInfo.getUserId());
							corphbInfo.setChecked(true);
						}
					}
				}
			}
			
			postSelectedCount();
			if(deleteFlag != null && deleteFlag.equals("no")) return;
			postSelectedCount();
		}
	}
	
	private void onListReady() {
	}
	
	private void bindViews(View v) {
		contactList = (ListView)v.findViewById(R.id.list);
		letterBar = (LinearLayout)v.findViewById(R.id.letter_bar);
		title = (TextView)v.findViewById(R.id.tv_title);
		tipView = (TextView)v.findViewById(R.id.tipView);
	}
	
	/**
	 * 更新搜索结果中所选成员的状态
	 * @param searchInfo
	 */
	@SuppressLint("LongLogTag")
	private void onSearchResult(CorphbInfo searchInfo) {
		// Unless the flag is "add", the searched user's checked state is copied to the first
		// display row with the same id, and selectedIds is updated to match. If no row matches,
		// nothing is posted.
		if(!deleteFlag.equals("add")) {
			for (CorphbInfo info : displayUsers) {
				if(searchInfo.getUserId().equals(info.getUserId())) {
					if(searchInfo.isChecked()) {
						info.setChecked(true);
						selectedIds.add(info.getUserId());
						LogUtil.debug("AttendCustomContactFragment", "通过查询选中列表成员："+info.getUserName());
					} else {
						info.setChecked(false);
						selectedIds.remove(info.getUserId());
						LogUtil.debug("AttendCustomContactFragment", "通过查询反选列表成员："+info.getUserName());
					}
					postSelectedCount();
					return;
				}
			}
		} else {
			// With "add", every invitee whose phone number equals addUserPhone is removed from
			// selectedIds and from addedContacts, and the count is then posted once.
			for (ContactsInfo contactsInfo : videoInvitees) {
				if(contactsInfo.getContactsPhone() != null && contactsInfo.getContactsPhone().equals(addUserPhone)) {
					selectedIds.remove(contactsInfo.getContactsPhone());
					addedContacts.remove(contactsInfo);
				}
			}
			postSelectedCount();
		}
		
	}
	
	/**
	 * 分组选择结果与搜索选择结果的接收器，并发送更新计数。
	 *
	 */
	class ContactSelectReceiver extends BroadcastReceiver {

		@Override
		@SuppressLint("LongLogTag")
		public void onReceive(Context context, Intent intent) {
			// Group result: the part of the selection that belongs to group currentGroupIndex is
			// replaced by the ids in the broadcast.
			if("refresh_cus_select_staute_action".equals(intent.getAction())) {
				//获取分组内已选中人员名单
				ArrayList<String> participantIds = intent.getStringArrayListExtra("participantListStr");
				
				//将当前分组所选人员移除总选中名单
				for(CorphbInfo corphbInfo:groups.get(currentGroupIndex).getUserList()){
					selectedIds.remove(corphbInfo.getUserId());
					corphbInfo.setChecked(false);
				}
				LogUtil.debug("AttendCustomContactFragment","分组所选数据清空，当前所选人数："+selectedIds.size());
				LogUtil.debug("AttendCustomContactFragment","分组内选中人数："+participantIds.size()+",userId为："+participantIds.toArray().toString());
				selectedIds.addAll(participantIds);
				
				// An empty result unchecks the group. Otherwise each member whose id is in the
				// result is checked again, and the group is marked checked.
				if(participantIds.size() == 0) {
					groups.get(currentGroupIndex).setChecked(false);
				} else {
					for(String participantId : participantIds){
						for(CorphbInfo corphbInfo:groups.get(currentGroupIndex).getUserList()){
							if(participantId.equals(corphbInfo.getUserId())) {
								corphbInfo.setChecked(true);
							}
						}
					}
					groups.get(currentGroupIndex).setChecked(true);
				}
				LogUtil.debug("AttendCustomContactFragment","分组选中状态："+groups.get(currentGroupIndex).isChecked());
				LogUtil.debug("AttendCustomContactFragment","当前选中人数："+selectedIds.size());
				postSelectedCount();
				// Setting the adapter again redraws the list with the new flags.
				contactList.setAdapter(adapter);
			} else if("update_search_ent_count_action".equals(intent.getAction())){
				CorphbInfo searchInfo = (CorphbInfo)intent.getSerializableExtra("searchInfos");
				// These extras must be read before onSearchResult, which branches on deleteFlag
				// and matches invitees by addUserPhone.
				deleteFlag =  intent.getStringExtra("delete");
				addUserPhone = intent.getStringExtra("addUserPhone");
				onSearchResult(searchInfo);
				contactList.setAdapter(adapter);
				
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 列表项点击处理类
	 */
	class ListItemClickListener implements AdapterView.OnItemClickListener {
		
		public ListItemClickListener() {
			
		}

		/**
		 * 点击分组时记录当前分组，点击联系人时切换其选中状态
		 */
		@Override
		@SuppressLint("LongLogTag")
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			// Example: with 3 groups, position 2 is the last group and position 5 is
			// displayUsers[2].
			if(position < (groups.size())) {
				// Remembered so that the next group-result broadcast updates this group.
				currentGroupIndex = position;
				LogUtil.debug("AttendCustomContactFragment","进入分组："+groups.get(position).getDeptName());
				
				LogUtil.debug("AttendCustomContactFragment","当前选中人数"+selectedIds.size());
				//当前分组所选用户
				ArrayList<String> picattachs = new ArrayList<String>();
				if(groups.get(currentGroupIndex).isChecked()){
					for(CorphbInfo corphbInfo:groups.get(currentGroupIndex).getUserList()){
						if(corphbInfo.isChecked()){
							picattachs.add(corphbInfo.getUserId());
						}
					}
				}
				
				CorpFrameWork lastCorpFrameWork = groups.get(position);
				
				Bundle bundle = new Bundle();
				bundle.putSerializable("corpinhbGroup", lastCorpFrameWork);
				
			} else {
				final CorphbInfo user = displayUsers.get(position - groups.size()) ;
				
				// Header rows are type 0 and ignore taps.
				if(user.getType()==0) {
					return;
				}
				
				// In "video" mode at most 5 people can be selected, counting invitees already in
				// selectedIds. Below 5, a tap toggles the user; at 5, a tap can only deselect, and
				// otherwise a toast refuses.
				if(meetType.equals("video")) {
					if(selectedIds.size() < 5){
						if(!user.isChecked()) {
							selectedIds.add(user.getUserId());
							user.setChecked(true);
						} else {
							selectedIds.remove(user.getUserId());
							user.setChecked(false);
						}
					} else {
						if(user.isChecked()) {
							selectedIds.remove(user.getUserId());
							user.setChecked(false);
						} else {
							Toast.makeText(getActivity(), "参会人数不能超过5个人", Toast.LENGTH_SHORT).show();
						}
					}
				} else if(meetType.equals("videoOnline")) {
					// In "videoOnline" mode, once 5 are selected a tap changes nothing, not even a
					// deselection.
					if(selectedIds.size() < 5){
						if(!user.isChecked()) {
							selectedIds.add(user.getUserId());
							user.setChecked(true);
						} else {
							selectedIds.remove(user.getUserId());
							user.setChecked(false);
						}
					}
				}
				LogUtil.debug("AttendCustomContactFragment","选中联系人："+user.getUserName());
				LogUtil.debug("AttendCustomContactFragment","当前选中人数："+selectedIds.size());
				postSelectedCount();
				adapter.notifyDataSetChanged();
				return;
			}
			
		}
	}
	
	//根据用户ID获取用户信息一起
	private List<CorphbInfo> getUsersByIds(ArrayList<String> ids) {
		List<CorphbInfo> users = new ArrayList<CorphbInfo>();
		
		Context context = getActivity();
		
		// Each cache is reloaded from preferences while it is null or empty, so an empty stored
		// list is read again on every call.
		if(cachedUsers == null || cachedUsers.size() == 0) {
			String json = PreferenceUtil.getCorphbListJson(context);
			cachedUsers = new Gson().fromJson(json, new CorphbInfoListTokenAlt(this).getType());
		}
		
		if(cachedCorpinhbs == null || cachedCorpinhbs.size() == 0) {
			String json = PreferenceUtil.getCorpinhbListJson(context);
			cachedCorpinhbs = new Gson().fromJson(json, new CorpinhbListToken(this).getType());
		}
		
		// Each Corpinhb entry whose custId is in ids becomes a new CorphbInfo with its id, name,
		// entId as ext number, and first mobile phone. The break stops at the first matching id
		// for that entry.
		if(cachedCorpinhbs != null) {
			for (Corpinhb corpinhb : cachedCorpinhbs) {
				for (String userId : ids) {
					if(userId.equals(corpinhb.custId)) {
						CorphbInfo corphbInfo = new CorphbInfo();
						corphbInfo.setUserId(corpinhb.custId);
						corphbInfo.setUserName(corpinhb.userName);
						corphbInfo.setExtNo(corpinhb.entId);
						corphbInfo.setMobilePhone(corpinhb.getMobilePhone1());
						users.add(corphbInfo);
						break;
					}
				}
			}
		}
		
		// Address-book users are added as the cached objects themselves, after all Corpinhb
		// matches.
		for(CorphbInfo user : cachedUsers) {
			for(String id : ids) {
				if(id.equals(user.getUserId())) {
					users.add(user);
					break;
				}
			}
		}
		
		return users;
	}
}
