/*
 * Runnable posted by EnterListCallback. On the UI thread it wraps the activity's enterList in a
 * new EnterpriseListAdapter, attaches it to the list view and installs the item click listener.
 */
package com.talromex.cloud.me;

import com.talromex.adapter.EnterpriseListAdapter;

class EnterListUpdateTask implements Runnable{
    final EnterListCallback callback;

    EnterListUpdateTask(EnterListCallback callback) {
        this.callback = callback;
    }


    @Override
    public void run() {
        callback.activity.adapter = new EnterpriseListAdapter(callback.activity.context, callback.activity.enterList, true);
        callback.activity.lvEnterList.setAdapter(callback.activity.adapter);
        callback.activity.adapter.notifyDataSetChanged();
        callback.activity.lvEnterList.setOnItemClickListener(new EnterListItemClickListener(this));
    }
}
