package com.talromex.cloud;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/** 字母栏触摸：跳到该首字母的第一位客户（客户列在分组之后），并显示所选字母。 */
class PersonLetterTouchListener implements View.OnTouchListener {
    final CustomManagePersonFragment fragment;

    PersonLetterTouchListener(CustomManagePersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int y = (int) (motionEvent.getY() / this.fragment.letterHeight);
        if (!(y <= -1 || y >= this.fragment.letters.length)) {
            String str = this.fragment.letters[y];
            if (this.fragment.letterPositions != null && this.fragment.letterPositions.containsKey(str)) {
                int position = this.fragment.letterPositions.get(str);
                int groupCount = this.fragment.groups != null ? this.fragment.groups.size() : 0;
                this.fragment.lvEnterPerson.setSelectionFromTop(groupCount + position, 0);
                this.fragment.word.setVisibility(View.VISIBLE);
                this.fragment.word.setText(this.fragment.letters[y]);
            }
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.fragment.letter.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case MotionEvent.ACTION_UP:
                this.fragment.letter.setBackgroundColor(Color.parseColor("#ffffff"));
                this.fragment.word.setVisibility(View.GONE);
                break;
        }
        return true;
    }
}
