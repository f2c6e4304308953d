/*
 * Shows the logged-in user's enterprise name, PBX number, billing number and address as plain
 * text, with the contact person and phone in editable fields. onCreateView inflates the layout,
 * finds the views in bindViews and fills them in fillEnterpriseInfo, which also attaches the text
 * watchers and the save listener. modifyEnterpriseInfoResult handles the save response: on success
 * it copies linkman and linkPhone into the shared login user and stores that user back in Global.
 */
package com.talromex.cloud.home_page.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import app.presenter2.EnterInfoPresenter;

import com.annotation.base.BaseBean;
import com.talromex.base.BaseFragment;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.iview.IEnterInfoView;
import com.talromex.util.ToastUtil;

/**
 * @ClassName:         EnterInfoFragment
 * @Description:      企业信息
 */

public class EnterInfoFragment extends BaseFragment implements IEnterInfoView {

    private View rootView;
    RelativeLayout rlEnterName;
    RelativeLayout rlEnterPbxNumber;
    RelativeLayout rlEnterChargNumber;
    RelativeLayout rlEnterCity;
    RelativeLayout rlEnterLinkMen;
    TextView tvEnterLinkMenTip;
    RelativeLayout rlEnterLinkPhone;
    TextView tvEnterLinkPhoneTip;
    TextView tvEexSave;
    TextView tvEnterName;
    TextView tvEnterPbxNumber;
    TextView tvEnterChargNumber;
    TextView tvEnterCity;
    EditText tvEnterLinkMen;
    EditText tvEnterLinkPhone;

    /**
     * Read from Global once, in the constructor, and written back to Global after a successful
     * save.
     */
    private LoginUser loginUser;
    //企业联系人
    String linkman;
    //企业联系电话
    String linkPhone;

    EnterInfoPresenter presenter;

    public EnterInfoFragment() {
        loginUser = Global.getGlobal().getLoginUser();
    }

    @Override
    public void error(String msg) {
        if(TextUtils.isEmpty(msg))ToastUtil.showRes(getContext(), R.string.default_error_tip);
        else ToastUtil.show(getContext(),msg);
    }

    /**
     * Needs bindViews to have run first. It places the linkman cursor at the end of the text, and
     * linkman and linkPhone start as the saved values.
     */
    public void fillEnterpriseInfo() {
        tvEnterName.setText(loginUser.getCorphbInfo().getCorpglInfo().getEntName());
        tvEnterPbxNumber.setText(loginUser.getCorphbInfo().getCorpglInfo().getPbxPhone());
        tvEnterChargNumber.setText(loginUser.getCorphbInfo().getCorpglInfo().getBillPhone());
        tvEnterCity.setText(loginUser.getCorphbInfo().getCorpglInfo().getAddr());
        tvEnterLinkMen.setText(loginUser.getCorphbInfo().getCorpglInfo().getLinkman());
        tvEnterLinkMen.setSelection(loginUser.getCorphbInfo().getCorpglInfo().getLinkman().length());
        tvEnterLinkPhone.setText(loginUser.getCorphbInfo().getCorpglInfo().getLinkPhone());

        tvEexSave.setClickable(false);
        linkman = loginUser.getCorphbInfo().getCorpglInfo().getLinkman();
        linkPhone = loginUser.getCorphbInfo().getCorpglInfo().getLinkPhone();

        // The watchers are added after the fields are filled, so the setText calls above do not
        // trigger them.
        tvEnterLinkMen.addTextChangedListener(new EnterInfoLinkMenWatcher(this));
        tvEnterLinkPhone.addTextChangedListener(new EnterInfoPhoneWatcher(this));
        tvEexSave.setOnClickListener(new EnterInfoSubmitClickListener(this));
    }

    @Override
    public void modifyEnterpriseInfoResult(BaseBean bean) {
        // "000" saves the edited contact into the login user; "006" runs session expiry, and other
        // codes show the server's description.
        if (bean.getRespCode().equals("000")) {
            loginUser.getCorphbInfo().getCorpglInfo().setLinkman(linkman);
            loginUser.getCorphbInfo().getCorpglInfo().setLinkPhone(linkPhone);
            Global.getGlobal().setLoginUser(loginUser);
            Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
        } else if (bean.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(getActivity(), bean.getRespDesc());
        }
    }

    /**
     * Looks up, in rootView, the seven views that fillEnterpriseInfo uses, so it must run after
     * inflation.
     */
    public void bindViews() {
        tvEnterName = (TextView) rootView.findViewById(R.id.tv_enter_name);
        tvEnterPbxNumber = (TextView) rootView.findViewById(R.id.tv_enter_pbx_number);
        tvEnterChargNumber = (TextView) rootView.findViewById(R.id.tv_enter_charg_number);
        tvEnterCity = (TextView) rootView.findViewById(R.id.tv_enter_city);
        tvEnterLinkMen = (EditText) rootView.findViewById(R.id.tv_enter_link_men);
        tvEnterLinkPhone = (EditText) rootView.findViewById(R.id.tv_enter_link_phone);
        tvEexSave = (TextView) rootView.findViewById(R.id.tv_eex_save);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching to it; bindViews must come before
        // fillEnterpriseInfo, which uses the views it finds.
        rootView = inflater.inflate(R.layout.framgent_enter_info, container, false);
        presenter = new EnterInfoPresenter(this);
        bindViews();
        fillEnterpriseInfo();
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binds again to get an Unbinder and releases it at once, then drops the presenter.
        ButterKnife.bind(this, rootView).unbind();
        presenter = null;
    }
}
