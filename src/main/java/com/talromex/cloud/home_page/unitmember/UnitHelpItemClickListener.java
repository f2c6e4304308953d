/*
 * Handles a tap on a help question by index into the activity's displayedQuestions, the list the
 * search watcher last installed. One fixed question title opens the settings help screen; any
 * other title opens the detail screen with the question and an answer looked up in the activity's
 * full questionList.
 */
package com.talromex.cloud.home_page.unitmember;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talromex.cloud.SettingHelpActivity;
import com.talromex.cloud.me.HelpDetailActivity;
import com.talromex.entity.Question;

class UnitHelpItemClickListener implements AdapterView.OnItemClickListener {
    final UnitHelpActivity helpActivity;

    UnitHelpItemClickListener(UnitHelpActivity activity) {
        this.helpActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is read from displayedQuestions rather than allQuestions, so it matches the
        // filtered list the user actually sees.
        if (((String) helpActivity.displayedQuestions.get(position)).equals("Android开机自启动设置说明")) {
            Intent intent = new Intent(helpActivity, SettingHelpActivity.class);
            helpActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(helpActivity.context, HelpDetailActivity.class);
            intent.putExtra("problem", (String) helpActivity.displayedQuestions.get(position));
            String answer = "";
            // The scan never stops early, so if two entries share a question text the last one's
            // answer wins; with no match the answer extra stays empty.
            for (Question question : helpActivity.questionList) {
                if (question.getQuestion().equals(helpActivity.displayedQuestions.get(position))) {
                    answer = question.getAnswer();
                }
            }
            intent.putExtra("answer", answer);
            helpActivity.startActivity(intent);
        }
    }
}
