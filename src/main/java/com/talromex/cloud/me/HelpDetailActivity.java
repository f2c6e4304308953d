package com.talromex.cloud.me;

import android.os.Bundle;
import android.widget.TextView;

import com.talromex.base.BasicActivity;
import com.talromex.cloud.R;

/**
 * 帮助问题的解答（extras: problem 问题, answer 解答）
 */
public class HelpDetailActivity extends BasicActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_help_problem)).setText(getIntent().getStringExtra("problem"));
        ((TextView) findViewById(R.id.tv_help_answer)).setText(getIntent().getStringExtra("answer"));
        findViewById(R.id.ll_help_detail_back).setOnClickListener(new HelpDetailBackListener(this));
    }
}
