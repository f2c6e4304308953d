package com.talromex.cloud.home_page.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.annotation.base.BaseBean;
import com.talromex.adapter.BlacklistAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.cloud.R;
import com.talromex.entity.BlacklistInfo;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;
import com.talromex.iview.IBlackView;
import com.talromex.util.ToastUtil;
import app.core.listener.BlacklistActionListener;
import app.event.RefreshEvent4;
import app.presenter2.BlacklistPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单：企业的黑名单号码（可移除）、待审核的申请数和添加号码的入口。
 */
public class BlackListFragment extends BaseFragment implements IBlackView, BlacklistActionListener {

    private View rootView;
    RecyclerView rvBlackList;
    TextView tvBlackListEmpty;
    LinearLayout llBlackListWait;
    TextView tvBlackListWaitCount;
    TextView tvBlackListAdd;

    BlacklistPresenter presenter;
    private BlacklistAdapter adapter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_black_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        rvBlackList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BlacklistAdapter(getActivity());
        adapter.setBlacklist(new ArrayList<BlacklistInfo>());
        adapter.setListener(this);
        rvBlackList.setAdapter(adapter);
        presenter = new BlacklistPresenter(this);
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBlackList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /** 黑名单号码和待审核的申请 */
    public void loadBlackList() {
        presenter.loadBlacklistAll();
        presenter.loadBlacklistDetail();
    }

    @Override
    public void refresh() {
        loadBlackList();
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent4 event) {
        loadBlackList();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_black_list_wait:
                startActivity(new Intent(getActivity(), BlackListMessageActivity.class));
                break;
            case R.id.tv_black_list_add:
                startActivity(new Intent(getActivity(), BlackListActivity.class));
                break;
        }
    }

    @Override
    public void getBlack(BlackList blackList) {
        if ("000".equals(blackList.getRespCode())) {
            List<BlacklistInfo> list = blackList.blacklist != null ? blackList.blacklist : new ArrayList<BlacklistInfo>();
            adapter.setBlacklist(list);
            adapter.notifyDataSetChanged();
            tvBlackListEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        } else if ("006".equals(blackList.getRespCode())) {
            handleSessionExpired();
        } else {
            ToastUtil.show(getActivity(), blackList.getRespDesc());
        }
    }

    @Override
    public void getWaitBlack(BlackList blackList) {
        if ("000".equals(blackList.getRespCode())) {
            int count = blackList.blacklist != null ? blackList.blacklist.size() : 0;
            tvBlackListWaitCount.setText(String.valueOf(count));
            tvBlackListWaitCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        } else if ("006".equals(blackList.getRespCode())) {
            handleSessionExpired();
        }
    }

    @Override
    public void getWaitNewWorkError(String message) {
        error(message);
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
            ToastUtil.show(getActivity(), R.string.reqFailed);
        } else {
            ToastUtil.show(getActivity(), error);
        }
    }
}
