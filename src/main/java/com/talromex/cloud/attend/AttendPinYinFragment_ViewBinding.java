/*
 * Assigns AttendPinYinFragment's list, letter label and letter bar from the inflated layout by
 * resource ID, and clears them in unbind. A missing or wrongly typed view makes the constructor
 * throw. unbind drops the target first, so a second call throws instead of repeating.
 */
package com.talromex.cloud.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;
import com.talromex.widget.LetterBar;

public class AttendPinYinFragment_ViewBinding implements Unbinder {
    private AttendPinYinFragment target;

    @UiThread
    public AttendPinYinFragment_ViewBinding(AttendPinYinFragment target, View source) {
        this.target = target;

        target.listContact = Utils.findRequiredViewAsType(source, R.id.list_contact, "field 'listContact'", RecyclerView.class);
        target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
        // The letterBar field is read from right_letter_bar, so its ID differs from the field
        // name.
        target.letterBar = Utils.findRequiredViewAsType(source, R.id.right_letter_bar, "field 'letterBar'", LetterBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendPinYinFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listContact = null;
        target.tvLetter = null;
        target.letterBar = null;
    }
}
