/*
 * Settings screen for two call switches, incoming and outgoing, whose states are stored through
 * PreferenceUtil. initViews loads each saved value into its switch, then attaches listeners that
 * write each later toggle back. A help button opens CallHelpActivity, and the close button
 * finishes.
 */
package com.talromex.cloud.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.talromex.base.BasicActivity;
import com.talromex.util.PreferenceUtil;

public class CallSettingActivity extends BasicActivity {
    TextView tvTitle;

    Switch swCallIn;
    Switch swCallOut;

    ConstraintLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return 2131361832;
    }

    protected void initViews() {
        this.tvTitle.setText(getString(2131624005));
        // The switches are set before their listeners are attached, so loading the saved state
        // does not write it straight back.
        boolean b = PreferenceUtil.isCallInEnabled(this);
        this.swCallIn.setChecked(b);
        b = PreferenceUtil.isCallOutEnabled(this);
        this.swCallOut.setChecked(b);
        this.swCallIn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle is saved at once, so leaving the screen needs no separate save step.
                PreferenceUtil.setCallInEnabled(CallSettingActivity.this, b);
            }
        });
        this.swCallOut.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                PreferenceUtil.setCallOutEnabled(CallSettingActivity.this, b);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The close id finishes; the other id opens the help tutorial on top of this screen.
            case 2131232191:
                finish();
                return;
            case 2131230836:
                startActivity(new Intent(this, CallHelpActivity.class));
                return;
            default:
                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
