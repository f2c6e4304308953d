/*
 * Activity on the BasicActivity base that supplies layout id 0 and does nothing in view setup,
 * extras handling or message handling.
 */
package com.talromex.cloud.webrtc;

import android.os.Bundle;
import android.os.Message;

import com.library.activity.BasicActivity;

public class One2OneVideoActivity extends BasicActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initExtras(Bundle bundle) {

    }

    @Override
    public void onMessage(Message message) {

    }
}
