/*
 * Shows one voice menu's details: a title, the menu's TTS text, and a vertical list of its keys
 * turned into KeyTreeNode rows for a TimelineAdapter. The Menu object, title and type come from
 * the launch extras. ButterKnife fills the views through MenuDetailActivity_ViewBinding, which
 * also routes taps on the back view to onViewClicked.
 */
package com.talromex.cloud.home_page.manager;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.activity.BasicActivity;
import com.talromex.adapter.TimelineAdapter;
import com.talromex.bean.Key;
import com.talromex.bean.Menu;
import com.talromex.cloud.R;
import com.talromex.widget.tree.KeyTreeNode;

import java.util.ArrayList;
import java.util.List;

public class MenuDetailActivity extends BasicActivity {

    TextView tvTitle;
    TextView content;
    RecyclerView treeList;
    Menu menu;
    TimelineAdapter keyAdapter;
    String title, type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu_detail;
    }

    @Override
    protected void initExtras(Bundle extras) {
        menu = (Menu) extras.getSerializable("Menu");
        title = extras.getString("title");
        type = extras.getString("type");
    }

    @Override
    protected void initView() {
        LinearLayoutManager mNavigationLayoutManager = new LinearLayoutManager(this);
        mNavigationLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        treeList.setLayoutManager(mNavigationLayoutManager);
        // With type "3" the key list is hidden. The nodes and adapter below are still built, just
        // not shown.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("3")) {
                treeList.setVisibility(View.GONE);
            }
        }
        List<KeyTreeNode> mKeyTree = new ArrayList<>();
        tvTitle.setText(title);
        content.setText(menu.getTtsContent());
        // A menu with no key list gets no adapter at all, so treeList stays empty.
        if (menu.getKeyList() != null) {
            for (int i = 0; i < menu.getKeyList().size(); i++) {
                KeyTreeNode temp = new KeyTreeNode();
                temp.setPid(((Key) menu.getKeyList().get(i)).getPid());
                temp.setId(((Key) menu.getKeyList().get(i)).getId());
                // Row label is the key then its name, for example key "1" with name "Info" becomes
                // "按键1:Info". pid and id are kept on the node as the menu gave them.
                temp.setName("按键" + ((Key) menu.getKeyList().get(i)).getKey() + ":" + ((Key) menu.getKeyList().get(i)).getName());
                mKeyTree.add(temp);
            }
            keyAdapter = new TimelineAdapter(treeList, this, mKeyTree, 4, -1, -1);
            treeList.setAdapter(keyAdapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onMessage(Message msg) {

    }

    /**
     * Bound to the back view by the view binding; it just closes this screen.
     */
    public void onViewClicked() {
        finish();
    }
}
