/*
 * Debounced click listener bound by Butter Knife that sends the clicked view into
 * AttendContactFragment.onViewClicked for the fragment to dispatch on.
 */
package com.talromex.cloud.attend;

import android.view.View;

class ContactBindingClickTwo extends butterknife.internal.DebouncingOnClickListener {

    final AttendContactFragment_ViewBinding binding;
    final AttendContactFragment fragment;

    ContactBindingClickTwo(AttendContactFragment_ViewBinding binding, AttendContactFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.onViewClicked(p0);
    }
}
