package com.talromex.cloud.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talromex.cloud.SettingHelpActivity;
import com.talromex.entity.Question;

class HelpItemClickListener implements AdapterView.OnItemClickListener {
    final HelpActivity activity;

    HelpItemClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String title = activity.titleList.get(position);
        if (title.equals("Android开机自启动设置说明")) {
            activity.startActivity(new Intent(activity.context, SettingHelpActivity.class));
        } else {
            Intent intent = new Intent(activity.context, HelpDetailActivity.class);
            intent.putExtra("problem", title);
            String answer = "";
            for (Question question : activity.questions) {
                if (question.getQuestion().equals(title)) {
                    answer = question.getAnswer();
                }
            }
            intent.putExtra("answer", answer);
            activity.startActivity(intent);
        }
    }
}
