/*
 * Holds the views of one phone-entry row, namely an EditText, two delete icons and the root
 * layout, which AddPhoneAdapter$AddPhoneViewHolder_ViewBinding assigns.
 */
package com.talromex.cloud.contacts.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class AddPhoneAdapter$AddPhoneViewHolder extends RecyclerView.ViewHolder {
    EditText etAddPhone;
    ImageView ivAddPhoneDelete;
    ImageView ivAddPhoneDeleteIn;
    RelativeLayout rlRoot;

    protected AddPhoneAdapter$AddPhoneViewHolder() {
        super(null);
    }
}
