/*
 * Lists menu entries in a ListView through MenuListAdapter and passes status changes and order
 * swaps to ChangeMenuStatusPresenter. onCreate creates the presenter, wires the back view and
 * builds the adapter with a ChangeMenuStatusListener, then requests the list. Each result handler
 * uses response codes: "000" is success, "006" opens the login screen and finishes every tracked
 * activity, and any other code shows the response description. A successful order swap requests
 * the list again. A successful status change only shows a toast.
 */
package com.talromex.cloud.home_page.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.annotation.base.BaseBean;
import com.talromex.base.BasicActivity;
import com.talromex.adapter.MenuListAdapter;
import com.talromex.cloud.LoginActivity;
import com.talromex.cloud.R;
import com.talromex.entity.mvpResponse.MenuList;
import com.talromex.entity.mvpResponse.MenuListInfo;
import com.talromex.iview.IChangeMenuStatusView;
import com.library.utils.ActivityManager2;
import com.talromex.util.ToastUtil;
import app.presenter2.ChangeMenuStatusPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class ChangeMenuStatusActivity.
 */
public class ChangeMenuStatusActivity extends BasicActivity implements View.OnClickListener,
        IChangeMenuStatusView {


    /**
     * The iv back.
     */
    ImageView ivBack;

    /**
     * The ll change munu back.
     */
    LinearLayout llChangeMunuBack;

    /**
     * The rl change munu title.
     */
    RelativeLayout rlChangeMunuTitle;

    /**
     * The lv change munu.
     */
    ListView lvChangeMunu;

  	/**
  	 * Created in onCreate before setupMenuList, whose loadMenuList call dereferences it; set to
  	 * null in onDestroy.
  	 */
  	ChangeMenuStatusPresenter  presenter;

    /**
     * The menu adapter.
     */
    private MenuListAdapter menuAdapter;

    /**
     * The menu list.
     */
    private List<MenuListInfo> menuList = new ArrayList<MenuListInfo>();

    /**
     * Setup menu list.
     */
    public void setupMenuList() {
        // The adapter starts on the empty initial list, and getMenuList later gives it the loaded
        // one.
        menuAdapter = new MenuListAdapter(this, menuList, true);
        lvChangeMunu.setAdapter(menuAdapter);
        menuAdapter.notifyDataSetChanged();
        // The listener is handed this activity.
        menuAdapter.setOnMenuActionListener(new ChangeMenuStatusListener(this));
        // Must come after the adapter exists, because getMenuList writes into menuAdapter.
        loadMenuList();

    }

    /**
     * Apply menu status.
     *
     * @param oldStatus the old status
     * @param newStatus the new status
     */
    public void applyMenuStatus(String oldStatus, String newStatus) {
        // Both strings are passed to the presenter unchanged.
        presenter.changeMenuStatus(oldStatus,newStatus);

    }

    /**
     * Apply menu order.
     *
     * @param oldStatus the old status
     * @param newStatus the new status
     */
    public void applyMenuOrder(String oldStatus, String newStatus) {
        // Both strings are passed to the presenter unchanged; the reply is handled in
        // exchangeMenuOrder.
        presenter.exchangeMenuOrder(oldStatus, newStatus);

    }

    /**
     * Load menu list.
     */
    public void loadMenuList() {
        presenter.loadMenuList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ll_change_menu_status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ChangeMenuStatusPresenter(this);
        // Needs llChangeMunuBack to be bound already, or this throws NullPointerException.
        llChangeMunuBack.setOnClickListener(this);
        setupMenuList();
    }

    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	presenter = null;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back view is handled; clicks on other views do nothing.
            case R.id.ll_change_munu_back:
                finish();
                break;

        }
    }

    
    @Override
    public void changeMenuStatus(BaseBean baseBean) {

        if ("000".equals(baseBean.getRespCode())) {
            Toast.makeText(ChangeMenuStatusActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
        		
        } else if ("006".equals(baseBean.getRespCode())) {
            // 退出到登录页面
            Intent intent = new Intent(ChangeMenuStatusActivity.this, LoginActivity.class);
            startActivity(intent);
            this.finish();
            ActivityManager2.getInstance().finishAll();
        } else {
            ToastUtil.show(ChangeMenuStatusActivity.this, baseBean.getRespDesc());
        }
    }

    
    @Override
    public void error(String error) {
        if (TextUtils.isEmpty(error)) {
            ToastUtil.show(ChangeMenuStatusActivity.this, R.string.reqFailed);
        } else {
            ToastUtil.show(ChangeMenuStatusActivity.this, error);
        }
    }

    
    @Override
    public void exchangeMenuOrder(BaseBean baseBean) {
        // Called before the code check so the loading indicator closes on every outcome.
        hideLoading();
        if ("000".equals(baseBean.getRespCode())) {
    		
            // On success the list is fetched again rather than reordered locally, so the screen
            // shows the stored order.
            loadMenuList();
        	
        } else if ("006".equals(baseBean.getRespCode())) {
            // 退出到登录页面
            Intent intent = new Intent(ChangeMenuStatusActivity.this, LoginActivity.class);
            startActivity(intent);
            this.finish();

            ActivityManager2.getInstance().finishAll();
        } else {
            ToastUtil.show(ChangeMenuStatusActivity.this, baseBean.getRespDesc());
        }

    }

  
    @Override
    public void exchangeMenuOrderError(String error) {
        // The error path also closes the loading indicator.
        hideLoading();
        if (TextUtils.isEmpty(error)) {
            ToastUtil.show(ChangeMenuStatusActivity.this, R.string.reqFailed);
        } else {
            ToastUtil.show(ChangeMenuStatusActivity.this, error);
        }
    }


    @Override
    public void getMenuList(MenuList menuList) {
        if ("000".equals(menuList.getRespCode())) {
            // Clears the list the adapter currently holds. The field then points to the response's
            // list, and setMenuList hands that list to the adapter.
            this.menuList.clear();
            this.menuList = menuList.getMenuList();
			menuAdapter.setMenuList(this.menuList);
			menuAdapter.notifyDataSetChanged();
        	
        } else if ("006".equals(menuList.getRespCode())) {
            // 退出到登录页面
            Intent intent = new Intent(ChangeMenuStatusActivity.this, LoginActivity.class);
            startActivity(intent);
            this.finish();

            ActivityManager2.getInstance().finishAll();
        } else {
        	 ToastUtil.show(ChangeMenuStatusActivity.this, menuList.getRespDesc());
        }

    }

   
    @Override
    public void getMenuListError(String error) {
        // A null or empty message falls back to the generic reqFailed string.
        if (TextUtils.isEmpty(error)) {
            ToastUtil.show(ChangeMenuStatusActivity.this, R.string.reqFailed);
        } else {
            ToastUtil.show(ChangeMenuStatusActivity.this, error);
        }

    }
}
