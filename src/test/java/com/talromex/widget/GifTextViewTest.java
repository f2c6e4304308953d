package com.talromex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.talromex.util.GifDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/** Chat text with emoticons, and the GIF decoder that reads animated emoticons frame by frame. */
@RunWith(RobolectricTestRunner.class)
public class GifTextViewTest {

    @Test
    public void textWithoutKnownEmoticonsIsShownAsItIs() {
        GifTextView view = new GifTextView(RuntimeEnvironment.getApplication());

        view.setEmoticonText(new Handler(Looper.getMainLooper()), "没有表情 [不存在]", false);

        assertEquals("没有表情 [不存在]", view.getText().toString());
    }

    @Test
    public void theDecoderReadsAGifsPixelsAndRejectsOtherData() throws Exception {
        BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        int[] colors = {0xFF0000, 0x00FF00, 0x0000FF, 0xFFFFFF, 0x000000, 0xFF0000};
        for (int i = 0; i < colors.length; i++) {
            image.setRGB(i % 3, i / 3, colors[i]);
        }
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        assertTrue(ImageIO.write(image, "gif", gif));

        GifDecoder decoder = new GifDecoder();
        assertEquals(GifDecoder.STATUS_OK, decoder.read(new ByteArrayInputStream(gif.toByteArray())));
        assertEquals(1, decoder.getFrameCount());
        Bitmap frame = decoder.getFirstFrame();
        assertEquals(3, frame.getWidth());
        for (int i = 0; i < colors.length; i++) {
            assertEquals(0xFF000000 | colors[i], frame.getPixel(i % 3, i / 3));
        }

        assertEquals(GifDecoder.STATUS_FORMAT_ERROR, new GifDecoder().read(new ByteArrayInputStream("not a gif".getBytes())));
    }
}
