/*
 * Shared base for the call-history lists. It inflates the list layout, binds a CallRecordAdapter
 * over the callList given to the constructor, and wires the list's touch, item-click and adapter
 * listeners. Subclasses add the CallListPresenter, the refresh listener and paging, using the
 * shared pageIndex, refreshIndex, pageSize and firstLoad fields. It is also the view for
 * CustomPresenter: getCustomer opens ContactInfoActivity from callInfo, so callInfo must be set
 * before a customer result arrives.
 */
package com.talromex.cloud.call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.presenter2.CallListPresenter;
import app.presenter2.CustomPresenter;

import com.annotation.base.BaseBean;
import com.library.widget.refreshlayout.RefreshLayout;
import com.talromex.adapter.CallRecordAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.cloud.contacts.ContactInfoActivity;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.mvpResponse.AddCustomResult;
import com.talromex.entity.mvpResponse.CustomList;
import com.talromex.entity.mvpResponse.Customer;
import com.talromex.iview.ICustomView;
import com.talromex.util.ToastUtil;

import java.util.List;

public class BaseCallListFragment extends BaseFragment implements ICustomView {

    /**
     * Record whose contact getCustomer opens; both branches of getCustomer read it.
     */
    CallInfo callInfo;

    /**
     * Created only by the three-argument constructor; the no-argument constructor leaves it null.
     */
    CustomPresenter customerPresenter;

    private static int[] iconResIds = {R.drawable.cloud_line_kb_cc_08, R.drawable.cloud_line_kb_cc_09, R.drawable.cloud_line_kb_cc_10, R.drawable.cloud_line_kb_cc_11,
                R.drawable.cloud_line_kb_cc_12, R.drawable.cloud_line_kb_cc_13, R.drawable.cloud_line_kb_cc_14};

    /**
     * 列表
     */
    private ListView listView;
    /**
     * 适配器
     */
    public CallRecordAdapter adapter;

    /**
     * 刷新控件
     */
    RefreshLayout refreshLayout;

    /**
     * 上下文
     */
    private Activity activity;

    /**
     * 拨号盘
     */
    public CallFragment dialer;

    /**
     * Given to the adapter in initViews; the load tasks clear and append to this list and then
     * call notifyDataSetChanged.
     */
    public List<CallInfo> callList;
    public List<CorphbInfo> corpList;
    CallInfoListener listener;

    String phoneNumber;

    /** 长按通话记录时匹配到的联系人号码 */
    String searchKey;

    private int startPage = 1;

    /**
     * True until the subclass's first onResume, which then performs the first load.
     */
    protected boolean firstLoad = true;
    protected int pageSize = 30;
    /**
     * 1-based page counters that move together; when either is 1, the load task clears the list
     * before adding results.
     */
    public int pageIndex = 1;
    public int refreshIndex = 1;

    interface CallInfoListener {

        void onItemSelected(CallInfo callInfo);
    }

    public BaseCallListFragment() {
    }

    /**
     * Takes the list, dialer and directory list as constructor arguments instead of a Bundle,
     * which is what the suppressed ValidFragment lint flags; it also builds CustomPresenter.
     */
    @SuppressLint("ValidFragment")
    public BaseCallListFragment(List<CallInfo> callList, CallFragment dialer, List<CorphbInfo> corpList) {
        this.callList = callList;
        this.dialer = dialer;
        this.corpList = corpList;
        customerPresenter = new CustomPresenter(this);
    }

    public CallListPresenter callPresenter;

    /**
     * 实例化时调用
     *
     * @param savedInstanceState 保存值
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 显示页面时调用
     *
     * @param inflater           布局加载器
     * @param container          容器
     * @param savedInstanceState 保存值
     * @return 当前布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the XML root's layout params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.cloud_fragment_call_list, null);
        activity = getActivity();

        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void setListener(CallInfoListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化布局
     *
     * @param view 当前布局
     */
    private void initViews(View view) {

        // Uses the activity captured in onCreateView, so initViews must run after that assignment.
        adapter = new CallRecordAdapter(activity);
        adapter.setCallInfos(callList);
        listView = (ListView) view.findViewById(R.id.call_history_list);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.call_refresh);

        listView.setAdapter(adapter);
        listView.setOnTouchListener(new PanelTouchListener(this));

        adapter.setListener(new CallListListener(this));

        listView.setOnItemClickListener(new CallItemClickListener(this));


    }

    @Override
    public void getCustomer(Customer customer) {

        // On "000" the contact is found. ContactInfoActivity opens with a Corpinhb built from
        // callInfo's user id and name, open mode 5 and callInfo's user type.
        if (customer.getRespCode().equals("000")) {
            Intent intent = new Intent(getActivity(), ContactInfoActivity.class);

            Corpinhb corpinhb = new Corpinhb();
            corpinhb.setCustId(callInfo.getUserId());
            corpinhb.setUserName(callInfo.getCallUserName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("corpinhb", corpinhb);
            intent.putExtra("openContactInfoWay", 5);
            bundle.putInt("userType", callInfo.getUserType());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (customer.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            // Any other code shows the server's message and still opens ContactInfoActivity,
            // passing the whole callInfo, open mode 1, its card status and user type 0.
            ToastUtil.showToast(getContext(), customer.getRespDesc());
            Intent intent = new Intent(getActivity(), ContactInfoActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtra("openContactInfoWay", 1);
            bundle.putSerializable("noCallInfo", callInfo);
            bundle.putInt("CardStatus", callInfo.getCardStatus());
            bundle.putInt("userType", 0);

            intent.putExtras(bundle);
            startActivity(intent);

        }
    }

    @Override
    public void getCustomList(CustomList customList) {

    }

    @Override
    public void searchCustomerList(CustomList customList) {

    }

    @Override
    public void addCustom(AddCustomResult result) {

    }

    @Override
    public void deleteCustom(BaseBean result, int id) {

    }

    @Override
    public void error(String msg) {
        // Falls back to a generic string resource when the message is null or empty.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.show(getContext(), R.string.common_error);
        } else {
            ToastUtil.showToast(getContext(), msg);
        }
    }
}
