/*
 * Shows a contact-entry screen by inflating activity_create_device_link, binding its views with
 * ButterKnife and putting a new AttendEnterContactFragment into the fl_chat_group container.
 */
package com.talromex.cloud.attend;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talromex.base.BaseFragmentActivity;
import com.talromex.cloud.AttendEnterContactFragment;
import com.talromex.cloud.R;

/**
 * 功能：创建群的新建联系人Activity
 */

public class ChatCreateGroupLinkActivity extends BaseFragmentActivity {

    TextView tvCancel;

    TextView tvTitel;

    TextView tvChoose;
    FrameLayout flChatGroup;

    //显示聊天FramLayout布局
    public void showChatFragment(){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        //开启一个FramLayout的Fragment。
        AttendEnterContactFragment contactFragment = new AttendEnterContactFragment();
        // replace removes whatever fragment the container holds, and commit queues the change to
        // run later on the main thread instead of at once.
        transaction.replace(R.id.fl_chat_group,contactFragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_device_link);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        //添加FramLayout联系人布局
        showChatFragment();
    }
}
