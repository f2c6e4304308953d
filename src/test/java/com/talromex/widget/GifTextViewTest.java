package com.talromex.widget;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Chat text with emoticons. */
@RunWith(RobolectricTestRunner.class)
public class GifTextViewTest {

    @Test
    public void textWithoutKnownEmoticonsIsShownAsItIs() {
        GifTextView view = new GifTextView(RuntimeEnvironment.getApplication());

        // Bracketed text that names no known emoticon must come through unchanged, brackets
        // included.
        view.setEmoticonText(new Handler(Looper.getMainLooper()), "没有表情 [不存在]", false);

        assertEquals("没有表情 [不存在]", view.getText().toString());
    }
}
