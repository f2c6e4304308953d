/*
 * Shows the pending blacklist entries in a RecyclerView and asks BlacklistPresenter to load them.
 * initView builds the list, creates the presenter and registers on EventBus. A reload is requested
 * on every onResume, on each RefreshEvent4 and whenever the adapter calls refresh(). The loaded
 * list is handled in getWaitBlack by response code: "000" fills the adapter, "006" opens the login
 * screen and closes all tracked activities, and any other code shows the response description.
 * onDestroy drops the presenter and unregisters from the bus.
 */
package com.talromex.cloud.home_page.manager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.annotation.base.BaseBean;
import com.library.activity.BasicActivity;
import com.library.utils.ActivityManager2;
import com.talromex.adapter.ConfirmBlackListAdapter;
import com.talromex.cloud.LoginActivity;
import com.talromex.cloud.R;
import com.talromex.entity.BlacklistInfo;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;
import com.talromex.iview.IBlackView;
import com.talromex.util.ToastUtil;
import app.event.RefreshEvent4;
import app.core.listener.BlacklistActionListener;
import app.presenter2.BlacklistPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class BlackListMessageActivity extends BasicActivity implements BlacklistActionListener,
        IBlackView {
    /**
     * Package-private so BlackListMessageActivity_ViewBinding can assign it when ButterKnife binds
     * this activity.
     */
    RecyclerView listBlackListConfirm;

    BlacklistPresenter presenter;

    private ConfirmBlackListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.abl_fragment_list_confirm;
    }

    /**
     * Needs listBlackListConfirm to be bound already, or the first line throws
     * NullPointerException.
     */
    private void setupRecyclerView() {
        listBlackListConfirm.setLayoutManager(new LinearLayoutManager(activity));
        adapter =  new ConfirmBlackListAdapter(this);
        // The adapter reports back to this activity, so its refresh() call reloads the list.
        adapter.setListener(this);
        listBlackListConfirm.setAdapter(adapter);
    }

    @Override
    protected void initExtras(Bundle savedInstanceState) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the view binding, which sets the RecyclerView field and attaches the back-button
        // click listener.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setupRecyclerView();
        presenter = new BlacklistPresenter(this);
        // Paired with unregister in onDestroy; without it the bus keeps a reference to the
        // finished activity.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is given, so this runs on the thread that posts the event, whatever the
     * method name says.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent4 event) {
        loadBlackList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows entries that changed while another screen was in front.
        loadBlackList();
    }

    public void loadBlackList() {
        presenter.loadBlacklist();
    }

    @Override
    public void refresh() {
        loadBlackList();
    }

    /**
     * Attached by the view binding to the back view; any other view id is ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_blacklist_confirm_back) {
            finish();
        }
    }

    @Override
    public void getBlack(BlackList blackList) {

    }

    /**
     * With code "000" and a null list, the adapter keeps its previous rows.
     */
    @Override
    public void getWaitBlack(BlackList blackList) {
        if ("000".equals(blackList.getRespCode())) {
            List<BlacklistInfo> backlist = blackList.blacklist;
            if(backlist!=null){
                adapter.setBlacklist(backlist);
                adapter.notifyDataSetChanged();
            }

        } else if ("006".equals(blackList.getRespCode())) {
            Intent intent = new Intent(BlackListMessageActivity.this, LoginActivity.class);
            startActivity(intent);
            this.finish();
            // Starting the login screen first and then finishing every tracked activity leaves
            // login as the only screen.
            ActivityManager2.getInstance().finishAll();
        } else {
            ToastUtil.show(BlackListMessageActivity.this, blackList.getRespDesc());
        }

    }

    @Override
    public void getWaitNewWorkError(String error) {
        // A null or empty message falls back to the generic reqFailed string.
        if (TextUtils.isEmpty(error)) {
            ToastUtil.show(BlackListMessageActivity.this, R.string.reqFailed);
        } else {
            ToastUtil.show(BlackListMessageActivity.this, error);
        }
    }

    @Override
    public void addBlack(BaseBean baseBean) {

    }

    @Override
    public void deleteBlack(BaseBean baseBean) {

    }

    @Override
    public void isInBlack(BlackPhone blackPhone) {

    }

    @Override
    public void error(String error) {
        if (TextUtils.isEmpty(error)) {
            ToastUtil.show(BlackListMessageActivity.this, R.string.reqFailed);
        } else {
            ToastUtil.show(BlackListMessageActivity.this, error);
        }
    }

    @Override
    public void onMessage(Message msg) {

    }
}
