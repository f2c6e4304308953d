/*
 * Shows a fixed help screen of common questions about the cloud switchboard service. onCreate
 * calls setupHelpList, which pairs each question string with the answer at the same index into
 * Question objects. It then hands the question titles to a list adapter and attaches an item-click
 * listener and a search text watcher, each built with this activity. onViewClicked swaps a
 * placeholder view for the search field and back, and onClick handles going back and opening the
 * phone dialer.
 */
package com.talromex.cloud.me;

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

public class HelpActivity extends BasicActivity implements View.OnClickListener {
    private String[] altAnswerTexts = {"", "通话明细和通话报表查询，相关资料修改和设置，都可登录PC端管理平台进行操作。", "管理员账号可修改或重置各个分机密码；如忘记管理员密码，需要联系客户经理，在云总机开发后台重置。", "请在听到总机导航语音时，按语音提示输入分机短号，以#键结束（例如，8888#）", "分机在通话中时，通过按键输入：新分机号#（例如，8888#），即可将当前来电转给新分机", "1.在软话机/小程序上直接输入对方分机短号，无需#键结束（例如：8888），然后点击拨打，开始外呼\n2.硬话机摘机后，输入对方分机短号，无需#键结束（例如：8888），直接外呼", "A. 需要手动输入外呼号码时，在该号码前加上“*”后（例如，要外呼的号码是66666666，加上前缀就是*66666666）再外呼，则对方看到的来电显示即为企业总机号码；如果不加前缀，则默认以分机直线号码作为外显号码进行外呼\nB．在通讯录中直接拨打号码时，点击号码后选择 “总机呼叫”，则对方看到的是总机号码来电；选择“分机呼叫”，则对方看到的是分级直线号码。", "手机若要使用云总机进行呼出需打开小程序或者App进行拨打，接听为正常手机接听，界面不变；若不打开，则为使用手机进行呼出。", "请先在【我】-【通话设置】中设置振铃号码，来电拨打您的分机号码或者短号时，平台会根据您设置的振铃方式进行判断：\nA．如果是同振，则会同时外呼您的分机直线号码和设置的转接号码，其中一个号码接听就能正常通话；\nB．如果是顺振，则会首先外呼分机直线号码，如果该号码不接，超过30秒后会结束当前号码的外呼，然后外呼设置的转接号码，直至接听或超过等待时长。", "请先在【我】-【通话设置】中检查是否设置了振铃号码，而且来电需是拨打您的分机号码或者短号，才会触发同振、顺振。", "可以相同也可以不同，两个号码的作用不一样。绑定的手机号码可以当作账号登录或用来找回密码，设置的转接号码是用来同振或者顺振的。", "转接号码设置为固话/手机号码/其他分机直线号码都可以，除分机直线号码转接免费外，其他固话号码和手机号码需要正常收取通话费。", "直呼是主叫直接呼叫被叫，通话消耗流量；回呼是主叫通过平台呼叫被叫，平台再接通主被叫，通话不消耗流量，按照语音时长计费。", "苹果手机由于iOS系统的限制，无法进行直呼，只能回呼；安卓手机直呼或回呼都可以。", "不可以。硬话机如果和软话机同时在线的话会互相冲突！呼入时软话机与硬话机只有一方随机响铃，无法确保通讯稳定性。\n如果已经配置好了硬话机，建议不要登录软话机或退出软话机；如果使用软话机登录，建议关闭硬话机。（硬话机关闭方式：设置-高级设置-账号-状态-“开启”改为“关闭”——此方法仅供参考，具体操作方式参阅相应话机型号说明书）"};
    /**
     * Answers matched to questionTexts by index: setupHelpList reads answerTexts[i] for every
     * question, so this array must have at least as many entries as questionTexts.
     */
    private String[] answerTexts = {"", "通话明细和通话报表查询，相关资料修改和设置，都可登录PC端管理平台进行：https://portal.example。", "管理员账号可修改或重置各个分机密码；如忘记管理员密码，需要联系客户经理，在云总机开发后台重置。", "请在听到总机导航语音时，按语音提示输入分机短号，以#键结束（例如，8888#）", "分机在通话中时，通过按键输入：##新分机短号#（例如，##8888#），即可将当前来电转给新分机", "1.在软话机/小程序上直接输入对方分机短号，无需#键结束（例如：8888），然后点击拨打，开始外呼\n2.硬话机摘机后，输入对方分机短号，无需#键结束（例如：8888），直接外呼", "A. 需要手动输入外呼号码时，在该号码前加上“*”后（例如，要外呼的号码是66666666，加上前缀就是*66666666）再外呼，则对方看到的来电显示即为企业总机号码；如果不加前缀，则默认以分机直线号码作为外显号码进行外呼\nB．在通讯录中直接拨打号码时，点击号码后选择 “总机呼叫”，则对方看到的是总机号码来电；选择“分机呼叫”，则对方看到的是分级直线号码。", "手机若要使用云总机进行呼出需打开小程序或者App进行拨打，接听为正常手机接听，界面不变；若不打开，则为使用手机进行呼出。", "请先在【我】-【通话设置】中设置振铃号码，来电拨打您的分机号码或者短号时，平台会根据您设置的振铃方式进行判断：\nA．如果是同振，则会同时外呼您的分机直线号码和设置的转接号码，其中一个号码接听就能正常通话；\nB．如果是顺振，则会首先外呼分机直线号码，如果该号码不接，超过30秒后会结束当前号码的外呼，然后外呼设置的转接号码，直至接听或超过等待时长。", "请先在【我】-【通话设置】中检查是否设置了振铃号码，而且来电需是拨打您的分机号码或者短号，才会触发同振、顺振。", "可以相同也可以不同，两个号码的作用不一样。绑定的手机号码可以当作账号登录或用来找回密码，设置的转接号码是用来同振或者顺振的。", "转接号码设置为固话/手机号码/其他分机直线号码都可以，除分机直线号码转接免费外，其他固话号码和手机号码需要正常收取通话费。", "直呼是主叫直接呼叫被叫，通话消耗流量；回呼是主叫通过平台呼叫被叫，平台再接通主被叫，通话不消耗流量，按照语音时长计费。", "苹果手机由于iOS系统的限制，无法进行直呼，只能回呼；安卓手机直呼或回呼都可以。", "不可以。硬话机如果和软话机同时在线的话会互相冲突！呼入时软话机与硬话机只有一方随机响铃，无法确保通讯稳定性。\n如果已经配置好了硬话机，建议不要登录软话机或退出软话机；如果使用软话机登录，建议关闭硬话机。（硬话机关闭方式：设置-高级设置-账号-状态-“开启”改为“关闭”——此方法仅供参考，具体操作方式参阅相应话机型号说明书）"};
    Context context;
    ClearEditTextView etSearch;
    StringListAdapter2 helpAdapter;
    private Dialog dialog;
    ImageView ivBack;
    ImageView ivHelp;
    LinearLayout llHelpBack;
    ListView lvHelp;
    RelativeLayout rlHelpTitle;
    TextView tvCancel;
    TextView tvRemenhuati;
    View vNoEdit;
    View viewHelp;
    /**
     * Question titles shown in the list, in display order; each title's index picks its answer in
     * answerTexts.
     */
    private String[] questionTexts = {"Android开机自启动设置说明", "用户可以通过什么途径查询该业务下各分机的使用情况？", "如果云总机PC平台登录密码忘记怎么办？", "呼入总机后如何转到分机接听", "分机通话中如何将来电转给另一个分机", "企业内如何进行分机互打", "外呼时如何选择以分机号码或是总机号码呼出", "手机拨打是否必须打开app或者小程序", "【通话设置】-【振铃方式】下的“同振”和“顺振”有什么用区别", "为什么我的分机同振、顺振失效了", "绑定的手机号码和设置的转接号码必须是同一个号码吗？", "转接号码可以设置哪些号码？", "【通话设置】-【回呼方式】中的“直呼”和“回呼”有什么区别？", "为什么我无法设置回呼方式为直呼？", "硬话机和软话机可以同时使用吗？"};
    List<String> titles = new ArrayList();
    /**
     * setupHelpList later reassigns titleList to the same list object as titles, so the adapter
     * and anything using either field share one list.
     */
    List<String> titleList = new ArrayList();
    List<Question> questions = new ArrayList();
    /**
     * Chooses which service number the dial action fills in; it starts false.
     */
    boolean isTelecom = false;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only the back layout and the customer service row act; any other view id returns without
        // effect.
        int id = view.getId();
        if (id != R.id.ll_call_customer_service) {
            if (id != R.id.ll_help_back) {
                return;
            }
            finish();
        } else if (this.isTelecom) {
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user, so this path needs no call permission.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:10000"));
            startActivity(intent);
        } else {
            startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000")));
        }
    }

    @Override // com.talromex.base.BasicActivity
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override // com.talromex.base.BasicActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupHelpList();
        // context is set only after setupHelpList returns, so it is still null while the adapter
        // and listeners are built; those receive this directly instead.
        this.context = this;
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.tv_cancel) {
            // Tapping the help area while the placeholder is visible (0 is View.VISIBLE) hides it
            // (8 is View.GONE) and shows the search field with its cancel button.
            if (id == R.id.viewHelp && this.vNoEdit.getVisibility() == 0) {
                this.vNoEdit.setVisibility(8);
                this.etSearch.setVisibility(0);
                this.tvCancel.setVisibility(0);
                return;
            }
            return;
        }
        // Cancel reverses that swap and empties the search text; clearing the text also fires the
        // watcher added in setupHelpList.
        if (this.tvCancel.getVisibility() == 0) {
            this.tvCancel.setVisibility(8);
            this.etSearch.setVisibility(8);
            this.vNoEdit.setVisibility(0);
            this.etSearch.setText("");
        }
    }

    public void setupHelpList() {
        // Uses lvHelp and etSearch directly, so both must already refer to views when this runs,
        // or the calls below throw NullPointerException.
        for (int i = 0; i < this.questionTexts.length; i++) {
            Question question = new Question();
            question.setQuestion(this.questionTexts[i]);
            question.setAnswer(this.answerTexts[i]);
            this.questions.add(question);
        }
        // Titles are copied in questionTexts order, so list position i matches questions.get(i)
        // and answerTexts[i].
        this.titles.addAll(Arrays.asList(this.questionTexts));
        this.titleList = this.titles;
        this.helpAdapter = new StringListAdapter2(this.titleList, this);
        this.lvHelp.setAdapter(this.helpAdapter);
        this.helpAdapter.notifyDataSetChanged();
        this.dialog = new Dialog(this, R.style.MyDialogStyle);
        this.lvHelp.setOnItemClickListener(new HelpItemClickListener(this));
        this.etSearch.addTextChangedListener(new HelpSearchWatcher(this));
    }
}
