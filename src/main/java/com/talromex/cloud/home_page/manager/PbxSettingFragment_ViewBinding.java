/*
 * Butter Knife binding for PbxSettingFragment. The constructor finds the PBX number text, the
 * voice-menu list and the voice-menu row in source and assigns them to the fragment. unbind sets
 * those fields back to null and refuses to run twice.
 */
package com.talromex.cloud.home_page.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talromex.cloud.R;
import com.talromex.widget.WrapContentListView;

public class PbxSettingFragment_ViewBinding implements Unbinder {

    private PbxSettingFragment target;

    @UiThread
    public PbxSettingFragment_ViewBinding(PbxSettingFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, so a layout
        // mismatch fails at bind time.
        target.tvPbxNumber=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_pbx_number, "field 'tvPbxNumber'", TextView.class);
        target.lvMenuVoice=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lv_menu_voice, "field 'lvMenuVoice'", WrapContentListView.class);
        target.rlVoiceMunu=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_voice_munu, "field 'rlVoiceMunu'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PbxSettingFragment target = this.target;
        // target is nulled on the first unbind, so any second call ends here with an exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPbxNumber=null;
        target.lvMenuVoice=null;
        target.rlVoiceMunu=null;
    }
}
