/*
 * Shows the PBX phone number from the logged-in user and the list of voice menus whose status is
 * "0", loaded through PbxSettingPresenter. The presenter calls back getMenuList with the server
 * response, or error with a message. Response code "000" fills the list, "006" sends the user back
 * to login and closes every activity, and any other code is shown as a toast. Tapping the
 * voice-menu row opens ChangeMenuStatusActivity.
 */
package com.talromex.cloud.home_page.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.presenter2.PbxSettingPresenter;

import com.library.utils.ActivityManager2;
import com.talromex.adapter.MenuListAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.cloud.LoginActivity;
import com.talromex.cloud.R;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.MenuList;
import com.talromex.entity.mvpResponse.MenuListInfo;
import com.talromex.global.Global;
import com.talromex.iview.IPbxSettingView;
import com.talromex.util.ToastUtil;
import com.talromex.widget.WrapContentListView;

import java.util.ArrayList;
import java.util.List;

public class PbxSettingFragment extends BaseFragment implements View.OnClickListener,IPbxSettingView{
    private View rootView;
    TextView tvPbxNumber;
    WrapContentListView lvMenuVoice;
    RelativeLayout rlVoiceMunu;
    private MenuListAdapter menuVoiceAdapter;
    private List<MenuListInfo> menuList = new ArrayList<>();
    private boolean firstResume = true;
    PbxSettingPresenter presenter;

    @Override
    public void error(String msg) {
        // A null or empty message falls back to the generic server_error text.
        if(TextUtils.isEmpty(msg)){
            ToastUtil.show(getContext(), R.string.server_error);
        }else{
            ToastUtil.show(getContext(), msg);
        }
    }

    @Override
    public void getMenuList(MenuList menuListInfo) {
        if ("000".equals(menuListInfo.getRespCode())) {
            // Clears the previous list object, then replaces the reference with the response's
            // list.
            menuList.clear();
            menuList = menuListInfo.getMenuList();

            List<MenuListInfo> mList =new ArrayList<>();
            if (menuList != null && menuList.size() > 0) {
                for (MenuListInfo info : menuList) {
                    // Only entries with menuStatus "0" are kept for display. The full response
                    // list stays in menuList.
                    if (info.getMenuStatus().equals("0")) {
                        mList.add(info);
                    }
                }
            }
            // A new adapter is made for each successful response, so the view always shows the
            // latest filtered list.
            menuVoiceAdapter=new MenuListAdapter(getActivity(), mList,false);
            lvMenuVoice.setAdapter(menuVoiceAdapter);
            menuVoiceAdapter.notifyDataSetChanged();
        }else if("006".equals(menuListInfo.getRespCode())){
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
            ActivityManager2.getInstance().finishAll();
        }else{
            ToastUtil.show(getContext(), menuListInfo.getRespDesc());
        }
    }

    /**
     * Read once when the fragment object is created, so a later change to the global login user is
     * not seen here.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    public void loadMenuList(){
        presenter.loadPbxSettings();
    }

    public void initViews() {
        tvPbxNumber = (TextView) rootView.findViewById(R.id.tv_pbx_number);
        rlVoiceMunu = (RelativeLayout) rootView.findViewById(R.id.rl_voice_munu);
        lvMenuVoice = (WrapContentListView) rootView.findViewById(R.id.lv_menu_voice);
        rlVoiceMunu.setOnClickListener(this);
        // Needs the login user to have corporate info loaded; the number is set once, when the
        // views are built.
        tvPbxNumber.setText(loginUser.getCorphbInfo().getCorpglInfo().getPbxPhone());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_voice_munu://语音目录
                startActivity(new Intent(getActivity(), ChangeMenuStatusActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.list_pbx_setting, container, false);
        // Views are found by hand here before ButterKnife.bind runs. The presenter must exist
        // before loadMenuList, since that call uses it.
        initViews();
        presenter = new PbxSettingPresenter(this);
        loadMenuList();
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Makes a fresh binding over rootView and unbinds it at once, which sets the three view
        // fields to null.
        ButterKnife.bind(this, rootView).unbind();
    }

    @Override
    public void onResume() {
        // Only the first resume triggers a load; later resumes reuse the list already shown.
        if (firstResume) {
            loadMenuList();
            firstResume = false;
        }
        super.onResume();
    }
}
