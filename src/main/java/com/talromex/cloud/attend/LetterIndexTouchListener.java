/*
 * Maps a finger position on the letter index bar to a letter and scrolls the customer list to the
 * first customer with that initial. While the finger is down, the letter is shown in the word
 * view. The listener relies on letterHeight and letters being set up by LetterLayoutRunnable.
 */
package com.talromex.cloud.attend;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.talromex.entity.Corpinhb;

class LetterIndexTouchListener implements View.OnTouchListener {

    final AttendCustomFragment customFragment;
    LetterIndexTouchListener(AttendCustomFragment fragment) {
        this.customFragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float y = event.getY();
        // Float division followed by truncation toward zero: with letterHeight 40, y = 130 gives
        // 3.25 and index 3. A small negative y such as -10 truncates to 0, while y = -50 gives -1
        // and is rejected by the range check.
        int index = (int) (y / customFragment.letterHeight);
        if (index > -1 && index < customFragment.letters.length) {
            String key = customFragment.letters[index];
            // 从联系人的集合中，找到索引与手指按下的条目一致联系人的位置
            int position = -1;
            // A linear scan that stops at the first match, so position is the earliest customer
            // whose initial equals the letter.
            for (int i = 0; i < customFragment.customerList.size(); i++) {
                if (customFragment.customerList.get(i).getInitial().equals(key)) {
                    position = i;
                    break;
                }
            }
            // If no customer has that initial, the list stays where it is and the word view is not
            // updated.
            if (position != -1) {
                customFragment.word.setVisibility(View.VISIBLE);
                // 更新提示控件
                customFragment.word.setText(customFragment.letters[index]);
                // 将RecyclerView滚到指定位置
                customFragment.listCustom.getLayoutManager().scrollToPosition(position);
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                customFragment.letter.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case MotionEvent.ACTION_UP:
                customFragment.letter.setBackgroundColor(Color.parseColor("#ffffff"));
                customFragment.word.setVisibility(View.GONE);
                break;
        }
        // Returning true consumes the gesture, so the later move and up events keep arriving here.
        return true;
    }
}
