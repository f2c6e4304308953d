/*
 * Shows a string with bracketed emoticon tokens drawn as images, animating them when they come
 * from multi-frame GIFs. setEmoticonText stores the handler and mode, rebuilds the frame list via
 * parseEmoticons, then calls advanceFrames once. advanceFrames lays the current bitmap of every
 * entry over its token and steps each entry's index. When some entry has more than one bitmap,
 * startAnimation posts a GifFrameRunnable that repeats advanceFrames every 600 ms until it returns
 * false or the view is collected. setEmoticonText must run before advanceFrames or startAnimation,
 * since it sets frames, text and handler.
 */
package com.talromex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talromex.util.EmoticonResources;
import com.talromex.util.GifDecoder;
import com.talromex.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GifTextView extends TextView {
	/**
	 * One entry per recognised token, in match order; replaced on each setEmoticonText call.
	 */
	private ArrayList<GifFrame> frames = null;
	private String text;
	private Handler handler;
	private boolean gifMode;
	@SuppressLint("NewApi")
	public GifTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusableInTouchMode(false); 
    }


	@SuppressLint("NewApi")
	public GifTextView(Context context) {
		super(context);
        setFocusableInTouchMode(false); 
	}

	@SuppressLint("NewApi")
	public GifTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
        setFocusableInTouchMode(false); 
	}
	
	/**
	 * Reads the raw GIF once and keeps every frame: the first from getFirstFrame, then
	 * frameCount-1 calls to getNextFrame, so bitmaps.size() equals frameCount.
	 */
	private void addGifFrames(int drawableId, int start, int end) {
		
		GifDecoder gif = new GifDecoder();
		gif.read(getContext().getResources().openRawResource(drawableId));
		GifFrame gifFrame = new GifFrame();
		gifFrame.frameIndex = 0;
		gifFrame.frameCount = gif.getFrameCount();
		gifFrame.startIndex = start;
		gifFrame.endIndex = end;
		gifFrame.bitmaps.add(gif.getFirstFrame());
		for (int i = 1; i < gif.getFrameCount(); i++) {
			gifFrame.bitmaps.add(gif.getNextFrame());
		}
		gifFrame.duration = gif.getDuration();
		frames.add(gifFrame);
	}
	
	/**
	 * A single bitmap with frameCount 1, so the modulo step in advanceFrames keeps frameIndex at
	 * 0.
	 */
	private void addStaticFrame(int drawableId, int start, int end) {
		Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(),drawableId);
		ImageSpan imageSpan = new ImageSpan(getContext(), bitmap);
		
		GifFrame gifFrame = new GifFrame();
		gifFrame.frameIndex = 0;
		gifFrame.frameCount = 1;
		gifFrame.startIndex = start;
		gifFrame.endIndex = end;
		gifFrame.duration = 100;
		gifFrame.bitmaps.add(bitmap);
		frames.add(gifFrame);
	}

	/**
	 * Returns true if any token matches the pattern, even one missing from emoticonIds. For
	 * example, "[foo]" with no mapping returns true but adds no frame, so advanceFrames sets plain
	 * text and returns false.
	 */
	private boolean parseEmoticons(String text) {
		boolean hasMatcher = false;
		this.text = text;
		// Emoticon tokens such as [name]
		Pattern p = Pattern.compile("\\[([\u4e00-\u9fa5\\w])+\\]");
		Matcher m = p.matcher(text);
		while (m.find()) {
			// The key includes the brackets, since group() is the whole match.
			String key = m.group();

			Integer value = EmoticonResources.emoticonIds.get(key);
			if (value != null) {
				if (gifMode) {
					addGifFrames(value,m.start(),m.end());
				} else {
					addStaticFrame(value,m.start(),m.end());					
				}
			}
			hasMatcher = true;
		}
		return hasMatcher;
	}
	/**
	 * The span string is rebuilt from the stored text on every call, because setText replaces the
	 * previous spans. frameIndex wraps: with frameCount 3 it goes 0, 1, 2, 0. The method returns
	 * true once any entry has more than one bitmap.
	 */
	public boolean advanceFrames(GifTextView gifTextView) {
		boolean hasGif = false;
		if(gifTextView.text == null|| gifTextView.text.equals("")){
			return hasGif;
		}
		
		SpannableString sp_ss = new SpannableString("" + gifTextView.text);
		for (int i = 0; i < gifTextView.frames.size(); i++) {
			GifFrame gifFrame = gifTextView.frames.get(i);
			if(gifFrame.bitmaps.size() > 1) {
				hasGif = true;
			} 
			Bitmap bitmap = gifFrame.bitmaps.get(gifFrame.frameIndex);
			gifFrame.frameIndex = (gifFrame.frameIndex + 1) % gifFrame.frameCount;

			int size = ScreenUtils.dpToPx(gifTextView.getContext(),30);
			// Both branches scale to a 30 dp square.
			Bitmap realBitmap = hasGif?Bitmap.createScaledBitmap(bitmap,size,size,true):Bitmap.createScaledBitmap(bitmap,size,size,true);
			ImageSpan imageSpan = new ImageSpan(gifTextView.getContext(), realBitmap);
			// Entries are in match order, so once one ends past the text, every later one does
			// too.
			if(gifFrame.endIndex > sp_ss.length()) {
				break;
			}
			sp_ss.setSpan(imageSpan, gifFrame.startIndex,gifFrame.endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		}
		gifTextView.setText(sp_ss);
		return hasGif;
	}
	
	/**
	 * Handler and gifMode are assigned first, because parseEmoticons reads gifMode and
	 * startAnimation posts to handler.
	 */
	public void setEmoticonText(Handler handler, String text, boolean gifMode) {
		this.handler = handler;
		this.gifMode = gifMode;
		frames = new ArrayList<GifFrame>();
		boolean gifEmoticon = parseEmoticons(text);
		if(gifEmoticon) {
			gifEmoticon = advanceFrames(this);
			if(gifEmoticon) {
				startAnimation();
			}
		} else {
			setText(this.text);
		}
	}

	public GifFrameRunnable frameRunnable;
	public void startAnimation() {
		frameRunnable = new GifFrameRunnable(this);
		handler.post(frameRunnable);
	}

	/**
	 * GifFrame is the class for the cache of GIF frames information.
	 */
	private class GifFrame {
		ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
		int frameIndex = 0;
		int frameCount = 0;
		int endIndex = 0;
		int startIndex = 0;
		/** The delay for this frame. */
		int duration = 0;
	}
	/**
	 * Static with a weak reference, so a pending post does not hold the view. The delay is a fixed
	 * 600 ms whatever the GIF's duration.
	 */
	public static final class GifFrameRunnable implements Runnable {
		/**
		 * A weak reference to the GifTextView, it is used for redraw the frame.
		 */
		private final WeakReference<GifTextView> viewRef;

		public GifFrameRunnable(GifTextView view) {
			viewRef = new WeakReference<GifTextView>(view);
		}
		@Override
		public void run() {
			GifTextView view = viewRef.get();
			if (view == null) {
				return;
			}


			boolean hasMoreFrame = view.advanceFrames(view);
			if (hasMoreFrame) {
				view.handler.postDelayed(this, 600);
			}
		}
	}
}
