/*
 * Posted as a Runnable, it fills ContactInfoActivity's screen for a customer contact from an
 * intent. It shows the page view, hides the unknown-user and blacklist views, and writes the name
 * and customer id into the activity's shared arguments Bundle. It then hands that Bundle to both
 * fragments.
 */
package com.talromex.cloud.contacts;

import android.content.Intent;
import android.view.View;

import com.talromex.entity.Corpinhb;

class ContactInfoUpdateTask implements Runnable {
    final ContactInfoActivity.ContactActionReceiver owner;
    final Intent intent;

    ContactInfoUpdateTask(final ContactInfoActivity.ContactActionReceiver owner, final Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void run() {
        owner.activity.pageView.setVisibility(View.VISIBLE);
        owner.activity.fragmentUnknewUser.setVisibility(View.GONE);
        owner.activity.tvName.setText(this.intent.getStringExtra("customName"));
        owner.activity.tvIsAddblack.setVisibility(View.GONE);
        owner.activity.arguments.putString("callName", this.intent.getStringExtra("customName"));
        owner.activity.arguments.putInt("openWay", 5);
        owner.activity.arguments.putInt("userType", 5);
        // Only the customer id from the intent is set on this new Corpinhb.
        Corpinhb corpinhb = new Corpinhb();
        corpinhb.setCustId(this.intent.getStringExtra("customerId"));
        owner.activity.arguments.putSerializable("corpinhb", corpinhb);
        // Both fragments get the same Bundle instance, so a later change to activity.arguments
        // reaches both.
        owner.activity.infoFragment.setArguments(owner.activity.arguments);
        owner.activity.callHistoryFragment.setArguments(owner.activity.arguments);
    }
}
