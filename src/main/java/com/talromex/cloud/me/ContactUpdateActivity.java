/*
 * Lists the organisation units open to the user and lets each be downloaded for offline contacts,
 * with per-unit progress. initViews restores the auto-update switch, builds the RecyclerView
 * adapter over frameworkList, asks AddressBookPresenter for the units and registers with EventBus.
 * getUnitList fills the list. getDownloadUrl starts DownloadUnitFileService with the unit's URL
 * and row position, and DownloadProgressEvents then update that same row. frameworkList and the
 * adapter are shared by all these callbacks and by ClearUnitCacheTask, so each update writes the
 * item back by index and refreshes the adapter.
 */
package com.talromex.cloud.me;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Switch;
import android.widget.TextView;

import app.event.DownloadProgressEvent;
import app.core.listener.UnitDownloadCallback;
import app.presenter2.AddressBookPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.MyApplication;
import com.talromex.cloud.R;
import com.talromex.cloud.contacts.adapter.DepartmentAdapter2;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.RecordBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.global.Global;
import com.talromex.iview.IAddressBookView;
import com.talromex.service.DownloadUnitFileService;
import com.talromex.util.LogUtil;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ContactUpdateActivity extends BasicActivity implements UnitDownloadCallback, IAddressBookView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sw_auto)
    Switch swAuto;
    @BindView(R.id.unit_list)
    RecyclerView unitList;
    DepartmentAdapter2 adapter;

    /**
     * Source list for the adapter. Its index is the "position" passed to the presenter, the
     * service extras and the progress events, so its order must not change while a download runs.
     */
    List<CorpFrameWork> frameworkList = new ArrayList<>();
    private LoginUser loginUser=Global.getGlobal().getLoginUser();
    AddressBookPresenter addressPresenter;

    @Override
    public void getLocalContactList(List<CorphInfoBean> localList) {

    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> beans) {

    }

    @Override
    public void getUnitContactListByNetWork(UnitContact contacts, int type) {

    }

    @Override
    public void getUnitList(UnitList unitList) {
        // On "000" the list is replaced only when the response holds at least one unit; a null or
        // empty list leaves the current rows in place.
        if ("000".equals(unitList.getRespCode())){
            List<CorpFrameWork> corpFrameWorkList = unitList.getAddrFrameworkList();
            if (corpFrameWorkList!=null&&corpFrameWorkList.size()>0){
                frameworkList = corpFrameWorkList;
                // The adapter was built on the initial list object, so reassigning the field alone
                // would not change what it shows; the new list is passed to it here.
                adapter.setCorpFrameWorks(frameworkList);
                adapter.notifyDataSetChanged();
            }
        } else if ("006".equals(unitList.getRespCode())) {
            handleSessionExpired();
        } else {
            ToastUtil.show(this, unitList.getRespDesc());
        }
    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int position) {
        if (downloadInfo.getRespCode().equals("000")) {
            // On success the item stores fileUrl, and url, position, entId and userLevel are
            // passed as extras to DownloadUnitFileService.
            int userLevel = downloadInfo.userLevel;
            Intent intent = new Intent(this, DownloadUnitFileService.class);
            Bundle bundle = new Bundle();
            CorpFrameWork frameWork = frameworkList.get(position);
            frameWork.setDownloadUrl(downloadInfo.fileUrl);
            frameworkList.set(position,frameWork);
            bundle.putString("url", downloadInfo.fileUrl);
            bundle.putInt("position", position);
            bundle.putString("entId", downloadInfo.entId);
            bundle.putInt("userLevel",userLevel);
            intent.putExtras(bundle);
            startService(intent);
        } else if (downloadInfo.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            // For any code other than "000" or "006", the item is marked failed, not downloading
            // and not auto-loading. Only that row is refreshed, with the item as payload.
            CorpFrameWork frameWork = frameworkList.get(position);
            frameWork.setAutoLoadContact(false);
            frameWork.setDownloading(false);
            frameWork.setDownloadFailure(true);
            frameworkList.set(position,frameWork);
            adapter.refreshCorpFrameWorks(frameworkList);
            adapter.notifyItemChanged(position, frameWork);
            ToastUtil.show(this, downloadInfo.getRespDesc());
        }
    }

    @Override

    protected int getLayoutId() {
        return R.layout.activity_contact_update;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of initViews; without it the finished activity
        // would keep receiving progress events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no threadMode, EventBus delivers on the posting thread, which is why the row
     * notifications below are wrapped in runOnUiThread.
     */
    @Subscribe
    public void onEventMainThread(DownloadProgressEvent event) {
    	// A non-empty errorMessage means failure, and the item at event.position is reset the same
    	// way as a failed URL request.
    	if (!TextUtils.isEmpty(event.errorMessage)){
    		ToastUtil.show(this,event.errorMessage);
			CorpFrameWork frameWork = frameworkList.get(event.position);
			frameWork.setDownloadFailure(true);
			frameWork.setAutoLoadContact(false);
			frameWork.setDownloading(false);
			frameworkList.set(event.position, frameWork);
			adapter.refreshCorpFrameWorks(frameworkList);
			this.runOnUiThread(new ContactItemChangeNotifier(this, event, frameWork));

		}
    	else {
			LogUtil.debug("progress","收到进度   "+event.progress);
			CorpFrameWork frameWork = frameworkList.get(event.position);
			frameWork.setDownloadFailure(false);
			frameWork.setAutoLoadContact(false);
			// Progress above 100 changes only the two flags set above. At exactly 100 the
			// downloading flag is cleared and rate becomes 100; events 40 then 100 leave rate 100
			// and downloading false.
			if (event.progress <= 100) {
				if (event.progress == 100) {
					frameWork.setDownloading(false);
				}
				frameWork.setRate(event.progress);
				frameworkList.set(event.position, frameWork);
				adapter.refreshCorpFrameWorks(frameworkList);
				this.runOnUiThread(new ContactItemChangeRefresher(this, event, frameWork));
			}
		}

    }

    @OnClick(R.id.rl_unit_update_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void error(String error) {
        if (!TextUtils.isEmpty(error)){
            ToastUtil.show(this,error);
        }else {
            ToastUtil.show(this,R.string.request_failed);
        }
    }

    protected void initViews() {
        // The switch takes the stored preference before its listener is attached, so setting the
        // initial state does not fire the listener.
        boolean isAutoUpdate = PreferenceUtil.isAutoUpdate(this);
        swAuto.setChecked(isAutoUpdate);
        tvTitle.setText(getString(R.string.unit_update));
        swAuto.setOnCheckedChangeListener(new ContactUpdateCheckedListener(this));
        addressPresenter = new AddressBookPresenter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        unitList.setLayoutManager(linearLayoutManager);
        // The adapter starts on the empty initial list; rows appear once getUnitList supplies
        // data.
        adapter = new DepartmentAdapter2(frameworkList);
        adapter.setProgressListener(this);
        unitList.setAdapter(adapter);
        adapter.setOnItemClickListener(new ContactUpdateSelectionListener(this));
        adapter.setOnDownLoadClickListener(new ContactUpdateSubmitListener(this));
        loadUnitList();
        // Registration comes last, after the adapter and presenter exist, because the event
        // handler indexes frameworkList and notifies the adapter.
        EventBus.getDefault().register(this);
    }

    private void loadUnitList() {
        addressPresenter.loadUnitList("0", "", 1, 1000000,1);
    }

    /**
     * Passes the row index to the presenter together with the URL and unit id.
     */
    public void startUnitDownload(String downloadUrl, String unitId, int position){
        addressPresenter.loadDeptSummary(downloadUrl, unitId, position);
    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {

    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> deptList) {

    }

    @Override
    public void getChildDeptByDb(List<RecordBean> departmentBeans) {

    }

    @Override
    public void globalSearch(GlobalContact globalContact) {

    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact contacts) {

    }

    @Override
    public void getZongjiContactList(ZongjiContact contacts) {

    }

    /** Clears the locally cached departments and contacts of a unit, then requests its download. */
    public class ClearUnitCacheTask extends AsyncTask<String,String,Void>{
        String url;
        String entId;
        int position;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            // Parameters are read in a fixed order: URL, unit id, then the row index as a decimal
            // string. Integer.valueOf throws NumberFormatException if that string is not numeric.
            url = params[0];
            entId = params[1];
            position = Integer.valueOf(params[2]);
            // Marks the row as downloading before the cache is cleared.
            CorpFrameWork frameWork = frameworkList.get(position);
            frameWork.setDownloading(true);
            frameworkList.set(position,frameWork);
            adapter.refreshCorpFrameWorks(frameworkList);
            // Both queries match the logged-in user's id and this unit's entId, so only this
            // user's departments and contacts for that unit are removed.
            List<RecordBean> records = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder().where(CorpFrameWorkBeanDao.Properties.userId.eq(loginUser.getCorphbInfo().getUserId()), CorpFrameWorkBeanDao.Properties.entId.eq(entId)).list();
            List<CorphInfoBean> list = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder().where(CorphInfoBeanDao.Properties.localUserId.eq(loginUser.getCorphbInfo().getUserId()), CorphInfoBeanDao.Properties.entId.eq(entId)).list();
            // deleteInTx removes each batch in one transaction and is skipped when a query found
            // nothing.
            if (records != null && records.size() > 0) {
                MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().deleteInTx(records);
            }
            if (list != null && list.size() > 0) {
                MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().deleteInTx(list);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread after the deletes finish, so the download request starts only
            // once the old rows are gone. It uses the url, entId and position that doInBackground
            // stored in fields.
            startUnitDownload(url, entId, position);
            super.onPostExecute(aVoid);
        }
    }
}
