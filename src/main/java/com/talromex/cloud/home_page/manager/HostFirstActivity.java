/*
 * Provides a one-container host screen. onCreate inflates the layout, binds the views, hooks up
 * the back row, then calls initFragment. initFragment shows the "title" extra in the header and
 * uses the "type" extra to choose one fragment to add into the fragment_host_first frame. Tapping
 * the back row finishes the activity.
 */
package com.talromex.cloud.home_page.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talromex.base.BaseFragmentActivity;
import com.talromex.cloud.CustomManageFragment;
import com.talromex.cloud.R;
import com.talromex.cloud.attend.AudioConferenceFragment;
import com.talromex.cloud.attend.MeetingVideoFragment;
import com.talromex.cloud.call.CallFragment;

public class HostFirstActivity extends BaseFragmentActivity implements View.OnClickListener {

    FrameLayout fragmentHostFirst;
    ImageView ivBack;
    LinearLayout llHostFirstBack;
    TextView tvHostFirst;
    RelativeLayout rlHostFirstTitle;
    private String type;
    private String title;

    /**
     * Maps the type extra to a fragment by exact, case-sensitive string match. Example:
     * "blackList" adds a BlackListFragment. A null or unrecognised type adds nothing and leaves
     * the frame empty under the title. Each branch uses add rather than replace, so calling this a
     * second time would stack another fragment in the same container.
     */
    public void initFragment() {
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        // A missing title extra gives null, which the TextView shows as empty text.
        tvHostFirst.setText(title);
        // The literal is compared first so that a null type falls through every branch without
        // throwing.
        if ("callPhone".equals(type)) {
            CallFragment callFragment = new CallFragment();

            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_first, callFragment).commit();
        } else if ("audioMeet".equals(type)) {//语音会议
            AudioConferenceFragment audioConferenceFragment = new AudioConferenceFragment();

            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_first, audioConferenceFragment).commit();
        } else if ("videoMeet".equals(type)) {//视频会议
            MeetingVideoFragment fragment = new MeetingVideoFragment();

            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_first, fragment).commit();
        } else if ("pbxSetting".equals(type)) {//pbx设置
            PbxSettingFragment pbxSettingFragment = new PbxSettingFragment();

            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_first, pbxSettingFragment).commit();
        } else if ("etxSetting".equals(type)) {//分机设置
            ExtSettingFragment extSettingFragment = new ExtSettingFragment();

            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_first, extSettingFragment).commit();
        } else if ("blackList".equals(type)) {//黑名单
            BlackListFragment blackListFragment = new BlackListFragment();

            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_first, blackListFragment).commit();
        } else if ("enterInfo".equals(type)) {
            EnterInfoFragment enterInfoFragment = new EnterInfoFragment();

            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_first, enterInfoFragment).commit();
        } else if ("callCard".equals(type)) {
            CallingCardFragment callingCardFragment = new CallingCardFragment();

            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_first, callingCardFragment).commit();
        } else if ("checkRepote".equals(type)) {
            CheckReportFragment checkReportFragment = new CheckReportFragment();

            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_first, checkReportFragment).commit();
        }else if("custom".equals(type)){
            CustomManageFragment customManageFragment=new CustomManageFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_first, customManageFragment).commit();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back row is registered with this listener, so any other id falls through
        // without action.
        switch (view.getId()) {
            case R.id.ll_host_first_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_first);
        // Binding must come before the listener setup and initFragment, because both read view
        // fields that ButterKnife fills.
        ButterKnife.bind(this);
        llHostFirstBack.setOnClickListener(this);
        initFragment();
    }

}
