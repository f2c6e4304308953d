package com.talromex.util;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.talromex.adapter.IconGridAdapter;

/**
 * 表情面板与聊天输入框的连接：点一个表情把它的文字插入输入框光标处，点每页最后一格删除一个字。
 */
public class EmotionInputBinder implements AdapterView.OnItemClickListener {
    private static EmotionInputBinder instance;
    private EditText editText;

    public static EmotionInputBinder getInstance(Context context) {
        if (instance == null) {
            instance = new EmotionInputBinder();
        }
        return instance;
    }

    public void bind(EditText editText) {
        this.editText = editText;
    }

    public AdapterView.OnItemClickListener getItemClickListener() {
        return this;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (editText == null || !(parent.getAdapter() instanceof IconGridAdapter)) {
            return;
        }
        IconGridAdapter adapter = (IconGridAdapter) parent.getAdapter();
        if (position == adapter.getCount() - 1) {
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            String emotionName = adapter.getItem(position);
            int start = Math.max(editText.getSelectionStart(), 0);
            editText.getText().insert(start, emotionName);
        }
    }
}
