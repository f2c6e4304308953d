/*
 * Shows the user's customers as a list grouped by initial, with an A–Z index column, and switches
 * to a contact search when a keyword is entered. onCreate creates two presenters, checks whether
 * this user has contacts stored locally, builds the views and requests the customer list;
 * presenter callbacks then fill the adapters. A search first merges local device matches, then
 * goes through the enterprise list: enterprises with stored rows are queried from the database,
 * the rest are requested one at a time. Each network reply moves the walk forward through
 * searchNextCorpFramework. corpInfoList, hasMoreFlags, currentPage and pendingEntIndex are shared
 * by all search steps and are reset at the start of each search.
 */
package com.talromex.cloud;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.greendao.gen.CorphInfoBeanDao;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talromex.adapter.CustomAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.contacts.adapter.SearchContactDbAdapter;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.RecordBean;
import com.talromex.entity.ContactsInfo;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.AddCustomResult;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.CustomList;
import com.talromex.entity.mvpResponse.Customer;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.global.Global;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.ICustomView;
import com.library.utils.ActivityManager2;
import com.talromex.util.ContactIndexer;
import com.talromex.util.ToastUtil;
import com.talromex.util.contact.ContactDbQuery;
import com.talromex.util.contact.ContactSorter;
import com.talromex.util.contact.LocalContactSearcher;
import com.talromex.view.ClearEditTextView;
import app.core.listener.ContactSelectListener;
import app.presenter2.AddressBookPresenter;
import app.presenter2.CustomPresenter;

import org.greenrobot.greendao.query.QueryBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/*
 * 客户
 * */
public class CustomGroupActivity extends BasicActivity implements ICustomView, IAddressBookView, OnRefreshLoadMoreListener, CustomAdapter.ItemActionListener, ContactSelectListener {
	/**
	 * Looked up by id in initViews; contactListView uses the same id as the bound lists field.
	 */
	private ListView contactListView;
	private ListView indexListView;

	private CustomAdapter adapter;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.ll_custom_back)
	LinearLayout llCustomBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.et_search)
	ClearEditTextView etSearch;
	@BindView(R.id.ll_enter_custom_add)
	LinearLayout llEnterCustomAdd;
	@BindView(R.id.count)
	TextView count;
	@BindView(R.id.lists)
	ListView lists;
	@BindView(R.id.letter)
	LinearLayout letter;
	@BindView(R.id.word)
	TextView word;

	/**
	 * Pixel height of one index row, set by LetterLayoutMeasurer to the letter column's measured
	 * height divided by 26.
	 */
	int letterHeight;
	@BindView(R.id.tv_search)
	TextView tvSearch;
	@BindView(R.id.no_edit)
	View noEdit;
	@BindView(R.id.tv_cancel)
	TextView tvCancel;
	@BindView(R.id.list_custom)
	RecyclerView listCustom;
	@BindView(R.id.list_search_contact)
	RecyclerView listSearchContact;
	@BindView(R.id.search_no_data)
	TextView searchNoData;
	@BindView(R.id.rl_custom_title)
	RelativeLayout rlCustomTitle;
	private AddressBookPresenter searchPresenter;

	/**
	 * Taken from the launching intent's "type" extra in onCreate, or 0 when the extra is absent.
	 */
	private int entryType;
	private LinearLayout backButtonLayout;

	private ClearEditTextView etTitleSearch;

	private TextView titleText;

	private ActivityManager2 helper = ActivityManager2.attach(this);

	/**
	 * Search results from every source in the current search. Each callback appends to it,
	 * re-sorts it and reassigns it, and doSearch clears it for a new keyword.
	 */
	private List<CorphInfoBean> corpInfoList = new ArrayList<CorphInfoBean>();
	private List<Corpinhb> corpList = new ArrayList<Corpinhb>();
	private List<Corpinhb> corpListCache = new ArrayList<Corpinhb>();
	/**
	 * Labels drawn into the letter column by renderLetterIndex: 26 letters plus "#".
	 */
	String[] letters = new String[]{"A", "B", "C", "D",
			"E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
	CustomPresenter addressPresenter;
	/**
	 * Backing list of the customer RecyclerView. getCustomList replaces it with a grouped list,
	 * and deleteCustom removes from it by adapter position, so both must use the same list
	 * instance as the adapter.
	 */
	List<Corpinhb> customerList = new ArrayList<>();
	/**
	 * The customer list is requested as page 1 of up to 1000 entries; onRefresh resets pageNo to 1
	 * and onLoadMore sends the same values again.
	 */
	int pageNo = 1;
	int maxPageSize = 1000;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_custom_list_search;
	}

	@Override
	public void addCustom(AddCustomResult result) {

	}

	@Override
	public void getCustomer(Customer customer) {

	}


	/**
	 * Uses ButterKnife-bound fields such as listCustom and llEnterCustomAdd, so the bindings must
	 * already be set when onCreate calls this.
	 */
	private void initViews() {
		contactListView = (ListView) findViewById(R.id.lists);
		indexListView = (ListView) findViewById(R.id.index_list);
		letter = (LinearLayout) findViewById(R.id.letter);
		word = (TextView) findViewById(R.id.word);
		count = (TextView) findViewById(R.id.count);
		titleText = (TextView) findViewById(R.id.tv_title);
		etTitleSearch = (ClearEditTextView) findViewById(R.id.et_search);
		backButtonLayout = (LinearLayout) findViewById(R.id.ll_custom_back);
		backButtonLayout.setOnClickListener(new CloseActivityClickListener(CustomGroupActivity.this));
		listCustom.setLayoutManager(new LinearLayoutManager(this));
		listCustom.setNestedScrollingEnabled(false);
		adapter = new CustomAdapter(this, customerList);
		adapter.setItemActionListener(this);
		listCustom.setAdapter(adapter);
		listSearchContact.setLayoutManager(new LinearLayoutManager(this));
		contactSearchAdapter = new SearchContactDbAdapter(this);
		contactSearchAdapter.setListener(this);
		listSearchContact.setAdapter(contactSearchAdapter);
		letter.setVisibility(View.VISIBLE);
		etTitleSearch.setOnEditorActionListener(new SearchEnterKeyListener(this));
		etTitleSearch.addTextChangedListener(new SearchInputWatcher(this));
		llEnterCustomAdd.setOnClickListener(new AddCustomClickListener(this));
		// Measuring is delayed 1.5 seconds so the letter column has been laid out; an unlaid view
		// reports a measured height of 0. The runnable holds the activity weakly and does nothing
		// once the activity is gone.
		new WeakActivityHandler(this).postDelayed(new LetterLayoutMeasurer(this), 1500);
		letter.setOnTouchListener(new CustomGroupLetterTouchListener(this));
	}

	@Override
	public void getUnitList(UnitList unitList) {

	}

	/**
	 * On success, removes the row and then rebinds the rows after it so their positions stay
	 * correct. For example, deleting position 2 from 10 customers leaves 9, and the 7 rows from
	 * index 2 onward are rebound. Code "006" goes to handleSessionExpired; any other code shows
	 * the server's description.
	 */
	@Override
	public void deleteCustom(BaseBean bean, int position) {
		if (bean.getRespCode().equals("000")) {
			ToastUtil.show(CustomGroupActivity.this, "删除成功");
			customerList.remove(position);
			adapter.notifyItemRemoved(position);
			adapter.notifyItemRangeChanged(position, customerList.size() - position);
		} else if (bean.getRespCode().equals("006")) {
			handleSessionExpired();
		} else {
			ToastUtil.show(CustomGroupActivity.this, bean.getRespDesc());
		}
	}

	/**
	 * Shows the given message, or the generic server access error when the message is null or
	 * empty.
	 */
	@Override
	public void error(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			ToastUtil.show(CustomGroupActivity.this, msg);
		} else {
			ToastUtil.show(CustomGroupActivity.this, R.string.server_access_error);

		}
	}

	@Override
	public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {

	}

	@Override
	public void getChildDeptByDb(List<RecordBean> list) {

	}

	@Override
	public void getChildDeptMemberByDb(List<CorphInfoBean> list) {

	}

	/**
	 * Only a non-empty success list replaces the data, so an empty success reply leaves the old
	 * customers on screen. The grouped list becomes customerList, and later delete positions index
	 * into it.
	 */
	@Override
	public void getCustomList(CustomList bean) {
		if (bean.getRespCode().equals("000")) {
			List<Corpinhb> list = bean.getCustomerList();
			if (list != null && list.size() > 0) {
				customerList = ContactIndexer.groupCorpinhbByInitial(list);
				adapter.setData(customerList);
				adapter.notifyDataSetChanged();

			}
		} else if (bean.getRespCode().equals("006")) {
			handleSessionExpired();

		} else {
			ToastUtil.show(CustomGroupActivity.this, bean.getRespDesc());
		}

	}

	/**
	 * Converts each Corpinhb into a CorphInfoBean with user type 5. Duty, department and company
	 * are copied only when they are non-empty; otherwise those fields stay unset.
	 */
	@Override
	public void searchCustomerList(CustomList bean) {
		if (bean.getRespCode().equals("000")) {
			List<CorphInfoBean> list = new ArrayList<CorphInfoBean>();

			if (bean.getCustomerList() != null) {
				List<Corpinhb> corpinhbList = bean.getCustomerList();
				for (Corpinhb corpinhb : corpinhbList) {
					CorphInfoBean contact = new CorphInfoBean();
					contact.setUserId(corpinhb.getCustId());
					contact.setUserType(5);
					contact.setMobilePhone(corpinhb.getMobilePhone1());
					contact.setUserName(corpinhb.getUserName());
					if (!TextUtils.isEmpty(corpinhb.getDuty())) {
						contact.setPosition(corpinhb.getDuty());
					}
					if (!TextUtils.isEmpty(corpinhb.getDept())) {
						contact.setDeptName(corpinhb.getDept());
					}
					if (!TextUtils.isEmpty(corpinhb.getCompanyName())) {
						contact.setEntName(corpinhb.getCompanyName());
					}
					list.add(contact);
				}
			}
			// A page shorter than pageLimit marks this source as exhausted. With pageLimit 30, 12
			// results add false and exactly 30 add true.
			if (list.size() > 0) {
				if (list.size() < pageLimit) {
					hasMoreFlags.add(false);
				} else {
					hasMoreFlags.add(true);
				}
				searchNoData.setVisibility(View.GONE);
				corpInfoList.addAll(list);
				corpInfoList = ContactSorter.sort(corpInfoList);
				contactSearchAdapter.setData(corpInfoList);
			} else {
				hasMoreFlags.add(false);
			}
			// Once any source in this search round has returned a full page, the adapter offers
			// more data.
			if (hasMoreFlags.contains(true)) {
				contactSearchAdapter.setNoMoreData(false);
			} else {
				contactSearchAdapter.setNoMoreData(true);
			}
			contactSearchAdapter.notifyDataSetChanged();

		} else if (bean.getRespCode().equals("006")) {
			handleSessionExpired();
		} else {

			ToastUtil.show(this, bean.getRespDesc());
		}
	}

	/**
	 * doSearch calls this directly with the device search result. It merges the result into
	 * corpInfoList without changing hasMoreFlags, so it never affects whether more data is
	 * offered.
	 */
	@Override
	public void getLocalContactList(List<CorphInfoBean> list) {
		if (list != null && list.size() > 0) {
			corpInfoList.addAll(list);
			corpInfoList = ContactSorter.sort(corpInfoList);
			contactSearchAdapter.setData(corpInfoList);
			contactSearchAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Merges one enterprise's database matches from doSearch; like the local search, it leaves
	 * hasMoreFlags unchanged.
	 */
	@Override
	public void getUnitContactListByDb(List<CorphInfoBean> list) {
		if (list != null && list.size() > 0) {
			corpInfoList.addAll(list);
			corpInfoList = ContactSorter.sort(corpInfoList);
			contactSearchAdapter.setData(corpInfoList);
			contactSearchAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Handles the network result for the enterprise at entIndex.
	 */
	@Override
	public void getUnitContactListByNetWork(UnitContact unitContact, int entIndex) {
		if (unitContact.getRespCode().equals("000")) {
			List<CorphInfoBean> list = unitContact.getUserList();
			if (list != null && list.size() > 0) {
				if (list.size() < pageLimit) {
					hasMoreFlags.add(false);
				} else {
					hasMoreFlags.add(true);
				}
				searchNoData.setVisibility(View.GONE);
				corpInfoList.addAll(list);
				corpInfoList = ContactSorter.sort(corpInfoList);
				contactSearchAdapter.setData(corpInfoList);
			} else {
				hasMoreFlags.add(false);
			}
			contactSearchAdapter.notifyDataSetChanged();

		} else if (unitContact.getRespCode().equals("006")) {
			handleSessionExpired();
		} else {
			ToastUtil.show(CustomGroupActivity.this, unitContact.getRespDesc());
		}

		// Runs for every response code, including failures, so the walk over the remaining
		// enterprises continues after an error.
		searchNextCorpFramework(entIndex);
	}

	@Override
	public void getZongjiContactList(ZongjiContact zongjiContact) {

		// Ends the loading indicator that doSearch or loadMore showed before the network steps.
		hideLoading();
		if (zongjiContact.getRespCode().equals("000")) {
			List<CorphInfoBean> list = zongjiContact.getUserList();
			if (list != null && list.size() > 0) {
				if (list.size() < pageLimit) {
					hasMoreFlags.add(false);
				} else {
					hasMoreFlags.add(true);
				}
				searchNoData.setVisibility(View.GONE);
				corpInfoList.addAll(list);
				corpInfoList = ContactSorter.sort(corpInfoList);
				contactSearchAdapter.setData(corpInfoList);
			} else {
				hasMoreFlags.add(false);
			}

			// When searchMode is false, this chains to a customer list request with the current
			// page, limit and keyword. Otherwise it finishes the search by setting the
			// no-more-data state.
			if (!searchMode) {
				addressPresenter.loadCustomerList("" + currentPage, "" + pageLimit, searchKeyword);

			} else {
				if (hasMoreFlags.contains(true)) {
					contactSearchAdapter.setNoMoreData(false);
				} else {
					contactSearchAdapter.setNoMoreData(true);
				}
				contactSearchAdapter.notifyDataSetChanged();
			}
		} else if (zongjiContact.getRespCode().equals("006")) {
			handleSessionExpired();
		} else {
			ToastUtil.show(CustomGroupActivity.this, zongjiContact.getRespDesc());
		}
	}

	/**
	 * Handles the fallback search used when the user has no stored contacts or no enterprises. It
	 * sets no-more-data directly instead of through hasMoreFlags. An empty first page with nothing
	 * gathered so far shows the no-data text; an empty later page only stops further loading.
	 */
	@Override
	public void globalSearch(GlobalContact globalContact) {
		if (globalContact.getRespCode().equals("000")) {
			List<CorphInfoBean> list = globalContact.getUserList();
			if (list != null && list.size() > 0) {
				searchNoData.setVisibility(View.GONE);
				corpInfoList.addAll(list);
				corpInfoList = ContactSorter.sort(corpInfoList);
				if (list.size() < pageLimit) {
					contactSearchAdapter.setNoMoreData(true);
				}
				contactSearchAdapter.setData(corpInfoList);
			} else {
				if (currentPage == 1) {
					if (corpInfoList.size() == 0) {
						searchNoData.setVisibility(View.VISIBLE);
					} else {
						searchNoData.setVisibility(View.GONE);
						contactSearchAdapter.setNoMoreData(true);
					}
				} else {
					contactSearchAdapter.setNoMoreData(true);
				}

			}
			contactSearchAdapter.notifyDataSetChanged();

		} else if (globalContact.getRespCode().equals("006")) {
			handleSessionExpired();
		} else {
			ToastUtil.show(CustomGroupActivity.this, globalContact.getRespDesc());
		}

	}

	@Override
	public void getDownloadUrl(DownloadInfo downloadInfo, int entIndex) {

	}

	@Override
	public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {

	}
	/**
	 * The login user's type; when it is 4, the department member request at the end of a search is
	 * skipped.
	 */
	int userType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addressPresenter = new CustomPresenter(this);
		searchPresenter = new AddressBookPresenter(this);
		userType = Global.getGlobal().getLoginUser().getCorphbInfo().getUserType();
		corpFrameWorkList = MyApplication.getApplicationInstance().getCorpFrameWorks();

		// hasCorpId is true when any contact for this user is stored locally. When it is false, a
		// search skips the enterprise walk and uses searchPresenter.addContact.
		long count = ContactDbQuery.countByUser(loginUser.getCorphbInfo().getUserId());
		if (count > 0) {
			hasCorpId = true;
		} else {
			hasCorpId = false;
		}
		initViews();
		addressPresenter.queryCustomerBrief("" + pageNo, "" + maxPageSize);

		entryType = getIntent().getIntExtra("type", 0);
		// Registration is paired with the unregister in onDestroy, so the receiver never outlives
		// the activity.
		LocalBroadcastManager.getInstance(this).registerReceiver(addCustomReceiver, new IntentFilter("sing_add_custom_succse"));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(addCustomReceiver);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Switches the title between the search placeholder and the editable field. Tapping the
	 * placeholder focuses the field and toggles the soft keyboard; Cancel hides the field and
	 * empties its text.
	 */
	@OnClick({R.id.no_edit, R.id.tv_cancel})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.no_edit:
				if (noEdit.getVisibility() == View.VISIBLE) {
					noEdit.setVisibility(View.GONE);
					tvSearch.setVisibility(View.GONE);
					etTitleSearch.setVisibility(View.VISIBLE);
					tvCancel.setVisibility(View.VISIBLE);
					etSearch.setFocusable(true);//点击空白问题的也获取焦点
					etSearch.setFocusableInTouchMode(true);//设置触屏
					etSearch.requestFocus();//请求焦点
					InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
				break;
			case R.id.tv_cancel:
				if (tvCancel.getVisibility() == View.VISIBLE) {
					tvCancel.setVisibility(View.GONE);
					etTitleSearch.setVisibility(View.GONE);
					noEdit.setVisibility(View.VISIBLE);
					tvSearch.setVisibility(View.VISIBLE);
					etTitleSearch.setText("");
				}
				break;
		}
	}

	/**
	 * Rebuilds the index column from scratch. Old views are removed first so that repeated calls
	 * don't add duplicate letters, and every label shares one LayoutParams of height letterHeight.
	 */
	public void renderLetterIndex() {

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				letterHeight);
		letter.removeAllViews();
		for (int i = 0; i < letters.length; i++) {
			TextView textView = new TextView(this);
			textView.setLayoutParams(params);
			textView.setText(letters[i]);
			textView.setPadding(10, 0, 10, 0);
			letter.addView(textView);
		}
	}

	/**
	 * The last non-empty keyword; loadMore and the chained enterprise requests reuse it.
	 */
	private String searchKeyword;
	private boolean searchMode = false;

	/**
	 * A blank or whitespace-only keyword only switches back to the customer list, and earlier
	 * search results stay in corpInfoList until the next search.
	 */
	final void doSearch(String keyword) {
		if (TextUtils.isEmpty(keyword.trim())) {

			listCustom.setVisibility(View.VISIBLE);
			listSearchContact.setVisibility(View.GONE);
			searchNoData.setVisibility(View.GONE);
		} else {
			listCustom.setVisibility(View.GONE);
			listSearchContact.setVisibility(View.VISIBLE);
			searchKeyword = keyword;
			// Resets paging and all accumulated results, so that a new keyword starts at page 1
			// with nothing carried over.
			contactSearchAdapter.setNoMoreData(false);
			currentPage = 1;
			corpInfoList.clear();
			hasMoreFlags.clear();
			// Device contacts are merged first, synchronously, before any database or network
			// step.
			getLocalContactList(LocalContactSearcher.search(context, keyword));
			if (corpFrameWorkList != null && corpFrameWorkList.size() > 0) {
				if (hasCorpId) {
					// Each enterprise with stored rows for this user is queried locally. The query
					// requires both localUserId and entId to match, and any of userName,
					// mobilePhone or nameJianpin to contain the keyword. Only the first enterprise
					// without stored rows is saved in pendingEntIndex.
					for (int i = 0; i < corpFrameWorkList.size(); i++) {
						CorpFrameWork entFrame = corpFrameWorkList.get(i);
						long entCount = ContactDbQuery.countByUserAndEnt(loginUser.getCorphbInfo().getUserId(), entFrame.getEntId());
						if (entCount > 0) {
							QueryBuilder<CorphInfoBean> queryBuilder = MyApplication.getApplicationInstance()
									.getDaoSession().getCorphInfoBeanDao().queryBuilder()
									.where(
											CorphInfoBeanDao.Properties.localUserId.eq(loginUser.getCorphbInfo().getUserId()),
											CorphInfoBeanDao.Properties.entId.eq(entFrame.getEntId())
									)
									.whereOr(
											CorphInfoBeanDao.Properties.userName.like("%" + keyword + "%"),
											CorphInfoBeanDao.Properties.mobilePhone.like("%" + keyword + "%"),
											CorphInfoBeanDao.Properties.nameJianpin.like("%" + keyword + "%")
									);

							List<CorphInfoBean> list = queryBuilder.list();
							getUnitContactListByDb(list);
						} else {
							if (pendingEntIndex == -1) {
								pendingEntIndex = i;
							}
						}
					}
					// Only one network request starts here, and its index is passed along so the
					// later network steps can continue from it. For enterprises [A stored, B not,
					// C not], A is queried locally, B is requested, and after B's reply
					// searchNextCorpFramework requests C.
					if (pendingEntIndex != -1) {
						showLoading();
						CorpFrameWork entFrame = corpFrameWorkList.get(pendingEntIndex);
						searchPresenter.loadChildDepts(entFrame.getEntId(), keyword, currentPage, pageLimit, pendingEntIndex);
					} else {
						// If no enterprise needed the network, the search goes straight to
						// department members, except for user type 4.
						if (userType != 4) {
							searchPresenter.loadDeptMembers("" + currentPage, "" + pageLimit, searchKeyword);
						}
					}
				} else {
					searchPresenter.addContact(keyword, currentPage + "", pageLimit + "");
				}
			} else {
				searchPresenter.addContact(keyword, currentPage + "", pageLimit + "");
			}
		}
	}


	List<CorpFrameWork> corpFrameWorkList = new ArrayList<>();
	private LoginUser loginUser = Global.getGlobal().getLoginUser();
	private ArrayList<String> historyList = new ArrayList<>();
	private List<ContactsInfo> contactsInfoList = new ArrayList<>();

	boolean hasCorpId;
	/**
	 * One entry per network reply in the current round: true when that reply filled a whole page.
	 */
	List<Boolean> hasMoreFlags = new ArrayList<>();
	/**
	 * Index of the first enterprise that needs a network search, or -1 when none is pending; it is
	 * reset when the walk reaches the end.
	 */
	int pendingEntIndex = -1;

	/**
	 * Moves from entIndex to the next enterprise. Enterprises with stored rows were already
	 * searched in doSearch and are skipped by recursing. The next enterprise without stored rows
	 * is requested from the network, and its reply calls this again. After the last enterprise, it
	 * either requests department members or, for user type 4, ends the search here.
	 */
	public void searchNextCorpFramework(int entIndex) {
		if (entIndex < corpFrameWorkList.size() - 1) {
			CorpFrameWork entFrame = corpFrameWorkList.get(entIndex + 1);
			long entCount = ContactDbQuery.countByUserAndEnt(loginUser.getCorphbInfo().getUserId(), entFrame.getEntId());
			if (entCount > 0) {
				//本地查询
				searchNextCorpFramework(entIndex + 1);

			} else {
				//服务器查
				searchPresenter.loadChildDepts(entFrame.getEntId(), searchKeyword, currentPage, pageLimit, entIndex + 1);
			}
		} else {
			pendingEntIndex = -1;
			if (userType != 4) {
				searchPresenter.loadDeptMembers("" + currentPage, "" + pageLimit, searchKeyword);
			} else {
				hideLoading();
				if (hasMoreFlags.contains(true)) {
					contactSearchAdapter.setNoMoreData(false);
				} else {
					contactSearchAdapter.setNoMoreData(true);
				}
				contactSearchAdapter.notifyDataSetChanged();
			}


		}

	}

	/**
	 * Reloads the first customer page with the same size as the initial load.
	 */
	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		pageNo = 1;
		addressPresenter.queryCustomerBrief("" + pageNo, "" + maxPageSize);
	}

	/**
	 * Asks for confirmation before deleting. The confirm listener receives the name, position and
	 * dialog, and the dialog is shown centred at full width with its height wrapping the content.
	 */
	@Override
	public void onDeleteClick(int position, String name) {
		final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
		final View dialoginflater = LayoutInflater.from(this).inflate(R.layout.view_add_custom_on_call_warning_dialog, null);

		TextView tv_comfirm = (TextView) dialoginflater.findViewById(R.id.tv_comfirm);
		TextView tv_title = (TextView) dialoginflater.findViewById(R.id.title);
		TextView tv_content = (TextView) dialoginflater.findViewById(R.id.tv_content);
		TextView tv_cancel = (TextView) dialoginflater.findViewById(2131230857);
		tv_comfirm.setText("确定");
		tv_title.setText("提示");
		tv_content.setText("确定要删除该客户吗？");
		tv_content.setGravity(Gravity.CENTER_HORIZONTAL);
		tv_comfirm.setOnClickListener(new ConfirmDialogClickListener(CustomGroupActivity.this, name, position, dialog));
		tv_cancel.setOnClickListener(new DismissClickListener(CustomGroupActivity.this, dialog));
		dialog.setContentView(dialoginflater);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialog.show();


	}

	/**
	 * Search paging: currentPage starts at 1 for each search and loadMore increments it. pageLimit
	 * 30 is both the request size and the full-page test used for hasMoreFlags.
	 */
	int currentPage = 1;
	int pageLimit = 30;

	private SearchContactDbAdapter contactSearchAdapter;

	/**
	 * pageNo is never advanced, so this repeats the first-page customer request.
	 */
	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

		addressPresenter.queryCustomerBrief("" + pageNo, "" + maxPageSize);
	}

	/**
	 * Loads the next search page. Only the first enterprise is checked: if it has stored rows, no
	 * request is sent; otherwise it is fetched at index 0, and the reply walks on from there.
	 * Without stored contacts or enterprises, addContact is called with the new page.
	 */
	@Override
	public void loadMore() {
		currentPage += 1;
		hasMoreFlags.clear();
		if (corpFrameWorkList != null && corpFrameWorkList.size() > 0) {
			if (hasCorpId) {
				CorpFrameWork entFrame = corpFrameWorkList.get(0);
				long entCount = ContactDbQuery.countByUserAndEnt(loginUser.getCorphbInfo().getUserId(), entFrame.getEntId());
				if (entCount > 0) {
				} else {
					showLoading();

					searchPresenter.loadChildDepts(entFrame.getEntId(), searchKeyword, currentPage, pageLimit, 0);
				}
			} else {
				searchPresenter.addContact(searchKeyword, currentPage + "", pageLimit + "");
			}

		} else {
			searchPresenter.addContact(searchKeyword, currentPage + "", pageLimit + "");
		}

	}

	/**
	 * Holds the activity through a WeakReference so a delayed post doesn't keep a finished
	 * activity in memory.
	 */
	class LetterLayoutMeasurer implements Runnable {
		private final WeakReference<CustomGroupActivity> wrActivityContainer;

		LetterLayoutMeasurer(CustomGroupActivity activity) {
			wrActivityContainer = new WeakReference<>(activity);
		}

		@Override
		public void run() {
			CustomGroupActivity container = wrActivityContainer.get();
			if (container != null) {
				// For example, a measured column height of 780 px gives rows of 30 px each.
				container.letterHeight = container.letter.getMeasuredHeight() / 26;
				container.renderLetterIndex();
			}
		}
	}

	/**
	 * Registered in onCreate for the add-customer action and unregistered in onDestroy.
	 */
	BroadcastReceiver addCustomReceiver = new CallStateReceiver(this);
}
