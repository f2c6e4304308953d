/*
 * Help screen that lists fixed question titles, pairs each title with an answer, and offers a dial
 * button, a back button and a toggle between a search box and a placeholder view. onCreate runs
 * setupHelpList, which fills the lists, attaches the adapter and registers the item-click and
 * search-text listeners, and then hooks up the two buttons. onViewClicked handles the search
 * toggle.
 */
package com.talromex.cloud.home_page.unitmember;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talromex.adapter.StringListAdapter2;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.R;
import com.talromex.entity.Question;
import com.talromex.view.ClearEditTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UnitHelpActivity extends BasicActivity implements View.OnClickListener{
    ImageView ivBack;
    LinearLayout llHelpBack;
    RelativeLayout rlHelpTitle;
    ClearEditTextView etSearch;
    TextView tvRemenhuati;
    View viewHelp;
    ListView lvHelp;
    ImageView ivHelp;
    View vNoEdit;
    TextView tvCancel;
    Context context;
    /**
     * Title i is paired with questionAnswers[i], so questionAnswers must have at least as many
     * entries as this array in the same order, or setupHelpList throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] questionTitles = {"Android开机自启动设置说明", "怎么来电弹屏看不到？", "华为手机来电弹屏问题", "vivo手机来电弹屏问题", "小米手机来电弹屏问题",
            "来电时如何移除来电弹屏"};
    private String[] questionAnswers = {"", "实现来电弹屏需要在手机通过客户端离线下载好单位通讯录才能正常弹屏查看，请您先离线下载单位通讯录再试。温馨提示：双模手机暂时会存在部分用户来电无法正常显示姓名的问题。苹果手机由于IOS系统的限制无法实现来电弹屏功能。",
            "需要在：设置》应用和通知》应用管理》云总机》权限》设置单项权限》悬浮窗，将悬浮窗设置为开启即可。", "需要在：设置》更多设置》应用管理》云总机》权限》设置单项权限》悬浮窗，将悬浮窗设置为开启即可。",
            "需要在：设置》更多应用》应用管理》云总机》权限管理》显示悬浮窗，将悬浮窗设置为开启即可。","您可以通过单击来电弹屏窗口并拖动窗口进行移动，也可以点击右上角的关闭按钮进行关闭弹屏窗口。"};
    List<String> allQuestions = new ArrayList<>();
    StringListAdapter2 adapter;
    private Dialog dialog;
    List<String> displayedQuestions = new ArrayList<>();
    List<Question> questionList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit_help;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_help:
                // ACTION_DIAL opens the dialer with the number filled in, and the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                startActivity(intent);
                break;
            case R.id.ll_help_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupHelpList and the two listener calls below use lvHelp, etSearch, ivHelp and
        // llHelpBack, so those views must already be assigned when super.onCreate returns.
        setupHelpList();
        context = this;
        ivHelp.setOnClickListener(this);
        llHelpBack.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // The visibility checks make a repeat click on an already hidden view do nothing.
                if (tvCancel.getVisibility() == View.VISIBLE) {
                    tvCancel.setVisibility(View.GONE);
                    etSearch.setVisibility(View.GONE);
                    vNoEdit.setVisibility(View.VISIBLE);
                    // Clearing the text after hiding the box means the search starts empty the
                    // next time it is opened.
                    etSearch.setText("");
                }
                break;
            case R.id.v_no_edit:
                if (vNoEdit.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.GONE);
                    etSearch.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public void setupHelpList() {

        // 填充问题列表
        for (int i = 0; i < questionTitles.length; i++) {
                // Question objects are built in title order, so questionList position i holds
                // title i and answer i.
                Question question = new Question();
                question.setQuestion(questionTitles[i]);
                question.setAnswer(questionAnswers[i]);
                questionList.add(question);
        }

        // 初始化问题列表
        allQuestions.addAll(Arrays.asList(questionTitles));
        // displayedQuestions now refers to the same list as allQuestions, so the adapter shows
        // whatever that list holds; the empty list created at its declaration is dropped.
        displayedQuestions = allQuestions;
        adapter = new StringListAdapter2(displayedQuestions, this);
        lvHelp.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        dialog = new Dialog(this, R.style.LoadDialog);
        lvHelp.setOnItemClickListener(new UnitHelpItemClickListener(this));
        etSearch.addTextChangedListener(new UnitHelpSearchWatcher(this));
    }
}
