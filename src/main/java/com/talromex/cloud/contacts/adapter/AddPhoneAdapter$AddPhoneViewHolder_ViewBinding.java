/*
 * Butter Knife binder for AddPhoneAdapter$AddPhoneViewHolder. The constructor finds each view by
 * id in the row and stores it in the holder's fields, and unbind clears them again, so each binder
 * may be unbound once.
 */
package com.talromex.cloud.contacts.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddPhoneAdapter$AddPhoneViewHolder_ViewBinding implements Unbinder {
    private AddPhoneAdapter$AddPhoneViewHolder target;

    @UiThread
    public AddPhoneAdapter$AddPhoneViewHolder_ViewBinding(final AddPhoneAdapter$AddPhoneViewHolder target, final View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, naming the field in the message.
        target.etAddPhone = Utils.findRequiredViewAsType(source, 2131231000, "field 'etAddPhone'", EditText.class);
        target.ivAddPhoneDelete = Utils.findRequiredViewAsType(source, 2131231162, "field 'ivAddPhoneDelete'", ImageView.class);
        target.ivAddPhoneDeleteIn = Utils.findRequiredViewAsType(source, 2131231163, "field 'ivAddPhoneDeleteIn'", ImageView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, 2131231953, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final AddPhoneAdapter$AddPhoneViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind hits the null check and throws.
        this.target = null;
        target.etAddPhone = null;
        target.ivAddPhoneDelete = null;
        target.ivAddPhoneDeleteIn = null;
        target.rlRoot = null;
    }
}
