package com.talromex.cloud.home_page.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.R;
import com.talromex.entity.BlacklistInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.util.PreferenceUtil;

import java.util.List;

/**
 * 黑名单申请详情：号码、申请人（从缓存的企业通讯录查其手机和部门）与申请时间。
 */
public class BlackListInfoDetialActivity extends BasicActivity implements View.OnClickListener {

    LinearLayout llBlackListInfoBack;
    TextView tvBlackInfoPhone;
    TextView tvBlackInfoName;
    TextView tvBlackInfoUserPhone;
    TextView tvBlackInfoDept;
    TextView tvBlackInfoTime;

    private BlacklistInfo blacklistInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llBlackListInfoBack = findViewById(R.id.ll_blackList_info_back);
        tvBlackInfoPhone = findViewById(R.id.tv_black_info_phone);
        tvBlackInfoName = findViewById(R.id.tv_black_info_name);
        tvBlackInfoUserPhone = findViewById(R.id.tv_black_info_user_phone);
        tvBlackInfoDept = findViewById(R.id.tv_black_info_dept);
        tvBlackInfoTime = findViewById(R.id.tv_black_info_time);
        llBlackListInfoBack.setOnClickListener(this);

        blacklistInfo = (BlacklistInfo) getIntent().getSerializableExtra("blacklistBean");
        if (blacklistInfo != null) {
            showInfo();
        }
    }

    private void showInfo() {
        tvBlackInfoPhone.setText(blacklistInfo.getPhone());
        tvBlackInfoName.setText(blacklistInfo.getSubmitterUserName());
        tvBlackInfoTime.setText(blacklistInfo.getAddTime());
        CorphbInfo submitter = findSubmitter(blacklistInfo.getSubmitterUserId());
        if (submitter != null) {
            tvBlackInfoUserPhone.setText(submitter.getMobilePhone());
            tvBlackInfoDept.setText(submitter.getDeptName());
        }
    }

    /** 在缓存的企业通讯录里找申请人 */
    private CorphbInfo findSubmitter(String userId) {
        String json = PreferenceUtil.getCorphbListJson(this);
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(userId)) {
            return null;
        }
        List<CorphbInfo> corphbList = new Gson().fromJson(json, new CorphbInfoListTypeToken(this).getType());
        if (corphbList != null) {
            for (CorphbInfo info : corphbList) {
                if (userId.equals(info.getUserId())) {
                    return info;
                }
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_blackList_info_back) {
            finish();
        }
    }
}
