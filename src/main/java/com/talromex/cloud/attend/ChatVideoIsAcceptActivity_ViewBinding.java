/*
 * Connects the activity to eight views in its layout through ButterKnife. The constructor finds
 * each view by id and assigns it to the matching field on the activity. unbind later clears those
 * fields. The binding must be created before the activity touches any of these fields, and it can
 * be cleared only once.
 */
package com.talromex.cloud.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;

public class ChatVideoIsAcceptActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can reach the activity's fields. When set to null, it marks the bindings
     * as already cleared.
     */
    private ChatVideoIsAcceptActivity target;

    @UiThread
    public ChatVideoIsAcceptActivity_ViewBinding(ChatVideoIsAcceptActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field if the id is
        // absent from source or the view has a different type. A layout missing any of these eight
        // ids therefore stops the binding.
        target.tvVideoAcceptPiture = Utils.findRequiredViewAsType(source, R.id.tvVideoAcceptPiture, "field 'tvVideoAcceptPiture'", ImageView.class);
        target.tvVideoAcceptName = Utils.findRequiredViewAsType(source, R.id.tvVideoAcceptName, "field 'tvVideoAcceptName'", TextView.class);
        target.tvVideoAcceptTip1 = Utils.findRequiredViewAsType(source, R.id.tvVideoAcceptTip1, "field 'tvVideoAcceptTip1'", TextView.class);
        target.tvVideoAcceptTip2 = Utils.findRequiredViewAsType(source, R.id.tvVideoAcceptTip2, "field 'tvVideoAcceptTip2'", TextView.class);
        target.ivVideoInoge = Utils.findRequiredViewAsType(source, R.id.iv_video_inoge, "field 'ivVideoInoge'", ImageView.class);
        target.llVideoInoge = Utils.findRequiredViewAsType(source, R.id.ll_video_inoge, "field 'llVideoInoge'", LinearLayout.class);
        target.ivVideoAccept = Utils.findRequiredViewAsType(source, R.id.iv_video_accept, "field 'ivVideoAccept'", ImageView.class);
        target.llVideoAccept = Utils.findRequiredViewAsType(source, R.id.ll_video_accept, "field 'llVideoAccept'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first so that the field can be nulled before the views are released.
        ChatVideoIsAcceptActivity target = this.target;
        if (target == null) {
            // A second unbind call lands here, because the first call left target null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping each view reference stops the activity from holding on to a view hierarchy it
        // no longer shows.
        target.tvVideoAcceptPiture = null;
        target.tvVideoAcceptName = null;
        target.tvVideoAcceptTip1 = null;
        target.tvVideoAcceptTip2 = null;
        target.ivVideoInoge = null;
        target.llVideoInoge = null;
        target.ivVideoAccept = null;
        target.llVideoAccept = null;
    }
}
