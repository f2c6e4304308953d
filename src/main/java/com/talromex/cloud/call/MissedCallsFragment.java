/*
 * Shows the missed-call history as a paged list, loading pages through CallListPresenter with
 * "fail" as the last query argument and applying each result with MissedCallsLoadTask. The first
 * resume, a pull-down or a CallLogChangedEvent sets both page counters to 1 and loads page 1; a
 * pull-up advances both counters and loads the next page. getCallList posts the load task to run
 * 100 ms later, and that task clears or appends to the shared callList. onActivityCreated creates
 * the presenter and registers for events, so loadPage must not run before it.
 */
package com.talromex.cloud.call;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.event.CallLogChangedEvent;
import app.presenter2.CallListPresenter;

import com.annotation.base.BaseBean;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.talromex.cloud.WeakActivityHandler;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.mvpResponse.CallList;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.iview.ICallListView;
import com.talromex.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

@SuppressLint("ValidFragment")
public class MissedCallsFragment extends BaseCallListFragment implements RefreshLayout.OnRefreshListener, ICallListView {

    @SuppressLint("ValidFragment")
    public MissedCallsFragment(List<CallInfo> callList, CallFragment dialer, List<CorphbInfo> corpList) {
        super(callList, dialer, corpList);
    }

    @SuppressLint("ValidFragment")
    public MissedCallsFragment() {

    }

    Runnable pendingTask;

    /**
     * Handler on which getCallList posts each MissedCallsLoadTask.
     */
    WeakActivityHandler handler = new WeakActivityHandler(getActivity());

    public void loadPage(String num) {
        // Same query as the all-calls list except that the last argument is "fail".
        callPresenter.queryCallList("", num, String.valueOf(pageSize), "fail");
    }

    @Override
    public void onPullDownToRefresh() {
        pageIndex = 1;
        refreshIndex = 1;
        // This list sends refreshIndex as the page number; it always moves together with
        // pageIndex, so both name the same page.
        loadPage("" + refreshIndex);
        // The spinner is hidden as soon as the request is sent, not when the result arrives.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void error(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.show(getContext(), R.string.common_error);
        } else {
            ToastUtil.showToast(getContext(), msg);
        }
    }



    /**
     * 获取通话记录结果
     *
     * @param result 获取通话记录结果
     */
    @Override
    public void getCallList(final CallList result) {
        // The result is applied 100 ms later on the handler rather than here; MissedCallsLoadTask
        // does the clearing, merging and adapter refresh.
        pendingTask = new MissedCallsLoadTask(MissedCallsFragment.this, result);
        handler.postDelayed(pendingTask, 100);
    }




    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        callPresenter = new CallListPresenter(this);
        refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        refreshLayout.setOnRefreshListener(this);
        // Paired with unregister in onDestroyView, so call-log events are handled only while the
        // view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(CallLogChangedEvent event) {
        // CallAnswerCallback and CallCancelCallback post this event after a call ends, so the
        // missed-call list reloads from page 1.
        pageIndex = 1;
        refreshIndex = 1;
        loadPage("" + refreshIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume starts a load; after that, pulls and events drive reloading.
        if (firstLoad) {
            firstLoad = false;
            pageIndex = 1;
            refreshIndex = 1;
            loadPage("" + refreshIndex);
        }

    }


    @Override
    public void onPullUpToRefresh() {
        // Example: after pages 1 and 2, a pull-up sets both counters to 3 and requests page 3,
        // which the load task appends because neither counter is 1.
        pageIndex++;
        refreshIndex++;
        loadPage("" + refreshIndex);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void delleteCallList(BaseBean baseBean) {

    }

    @Override
    public void getZongjiContactList(ChildDeptAndMember result) {

    }
}
