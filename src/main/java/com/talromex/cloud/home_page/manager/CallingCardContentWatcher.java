/*
 * On each edit, copies the calling-card content field into the activity's content. When both
 * content and sceneDesc are non-null, it makes tvSaveExp clickable and gives it the shape_cener
 * background.
 */
package com.talromex.cloud.home_page.manager;

import android.text.Editable;
import android.text.TextWatcher;

import com.talromex.cloud.R;

class CallingCardContentWatcher implements TextWatcher {

    final CallingCardTemplateActivity activity;

    CallingCardContentWatcher(CallingCardTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.content = activity.etContent.getText().toString();
        // content was just set from toString(), so in practice this waits only on sceneDesc, which
        // CallingCardSceneWatcher sets. The button is not disabled again here if a field is
        // cleared.
        if (activity.content != null && activity.sceneDesc != null) {
            activity.tvSaveExp.setClickable(true);
            activity.tvSaveExp.setBackground(activity.getResources().getDrawable(R.drawable.shape_cener));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
