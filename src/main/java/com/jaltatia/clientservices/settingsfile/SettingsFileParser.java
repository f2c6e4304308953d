package com.jaltatia.clientservices.settingsfile;

import java.io.IOException;
import java.io.InputStream;

/**
 * An abstract class used to read settings from files in proprietary format.
 */
public abstract class SettingsFileParser {

	/**
	 * Only the native side can give this a non-zero value; no Java line here assigns it after the
	 * initializer.
	 */
	private long mNativeStorage = 0;	
	private byte[] mFileBytes;
	
	/**
	 * Class constructor.
	 */
	public SettingsFileParser() {
		// nativeInit runs before a subclass constructor body, so native state exists before any
		// subclass field is set.
		nativeInit();
	}

	/**
	 * Continues to parse settings:
	 * Typically you call this function each time after a particular file is downloaded using {@link #onAdditionalFileRequested(String)}.
	 */
	public void continueParse() {
		if (nativeContinue()) {
			// The downloaded bytes stay referenced while the native step returns false.
			mFileBytes = null;
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#finalize()
	 */
	@Override
	protected void finalize() throws Throwable {
		// Native state is released here and nowhere else in this class.
		nativeDelete();
		super.finalize();
	}

	protected abstract String getVariable(String name);
	protected abstract void onAdditionalFileRequested(String fileName);
	/**
	 * Parses input stream:
	 * In this stream you must specify the settings file you want to parse.
	 * 
	 * @param inputStream input stream object
	 *
	 * @throws IOException
	 */
	public void parseStream(InputStream inputStream) throws IOException {
		mFileBytes = StreamUtils.readFullyAndClose(inputStream);
		// The array length is passed separately, so the native side receives the size explicitly.
		if (nativeParse(mFileBytes, mFileBytes.length)) {
			mFileBytes = null;
		}
	}

	protected abstract void setVariable(String name, String value);
	private native boolean nativeContinue();

	private native void nativeDelete();

	private native void nativeInit();

	private native boolean nativeParse(byte[] file, int fileLen);

	static {
		// All six libraries must load before any native method of this class runs; the shared C++
		// runtime is loaded first.
		System.loadLibrary("gnustl_shared");
		System.loadLibrary("vsshcommonv7");
		System.loadLibrary("vsshdecoderv7");
		System.loadLibrary("vsshencoderv7");
		System.loadLibrary("scpmedia");
		System.loadLibrary("avayaclientservices");
	}
}
