package com.talromex.cloud;

import com.talromex.base.BasicActivity;

/**
 * Android开机自启动设置说明
 */
public class SettingHelpActivity extends BasicActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_help;
    }

    public void onViewClicked() {
        finish();
    }
}
