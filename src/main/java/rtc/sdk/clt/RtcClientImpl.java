/*
 * Configures a native media library for an Android client and reports setup results through a
 * ClientListener. setVideoAttr turns a resolution index into a width, height and frame rate, then
 * may shrink them after a one-time CPU benchmark and device checks, before handing the JSON result
 * to JniLib.OptVal. The codec, adaptation and log setters send JSON option strings to
 * JniLib.OptVal in the same way. initialize asks HttpManager for a server address on a background
 * thread and binds SdkService when the reply code is "0". The binder that arrives in mSvr is what
 * isInitialized tests, so createDevice returns null until that binding has completed.
 * enableSpeaker picks an AudioManager call sequence from build properties.
 */
package rtc.sdk.clt;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

import jni.http.HttpManager;
import jni.http.HttpResult;
import jni.sip.JniLib;
import jni.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import rtc.sdk.common.RtcConst;
import rtc.sdk.common.UuID;
import rtc.sdk.iface.ClientListener;
import rtc.sdk.iface.DeviceListener;
import rtc.sdk.iface.RtcClient;
import rtc.sdk.impl.SdkService;

public class RtcClientImpl implements RtcClient {

	private static final String TAG = "RtcClientImpl";

	Context mCtx = null;
	/**
	 * Binder from SdkService, set in onServiceConnected and cleared on disconnect; non-null is the
	 * only condition isInitialized checks.
	 */
	IBinder mSvr = null;
	ClientListener mListener;
	/**
	 * Total milliseconds summed over all ten benchmark threads, not one run, so the 450, 500 and
	 * 550 thresholds apply to the sum; test_num counts how many of those threads have finished.
	 */
	int diff_ms = 0;
	int test_num = 0;
	/**
	 * Set by setVideoAttr; getVideoWidth and getVideoHeight return the values chosen before any
	 * scaling of the attribute string.
	 */
	int frameRate = 0;
	int width = 0;
	int height = 0;
	/**
	 * Written into the "hw" key by setH264 and setVp8, so it must be set before those builders
	 * run, as setVideoCodec does.
	 */
	int useHardwareCodec = 0;
	/**
	 * Only 0 or 1 is stored, by setVideoAdapt; setAdapt writes it as "adapt".
	 */
	int useResolutionAdaptive = 1;
	int audioCodec = 0;
	int videoCodec = 1;
	/**
	 * Makes the benchmark and its blocking wait run on the first setVideoAttr call only for each
	 * instance.
	 */
	boolean cpuEvaluated = false;

	@Override
	public void setVideoAttr(int videoAttr) {
		Utils.PrintLog(5, TAG, "setVideoAttr" + videoAttr);
		RtcConst.Video_Resolution = videoAttr;
		// Phone terminals get portrait sizes with width smaller than height, other terminals the
		// landscape form; e.g. index 3 on a phone gives 720x1280. Index 2 and any unlisted value
		// fall to the default, 704x576 or 576x704.
		switch (videoAttr) {
		case 0:
			if (RtcConst.UEType_Current.equals(RtcConst.UEType_Phone)) {
				width = 288;
				height = 352;
			} else {
				width = 352;
				height = 288;
			}
			break;
		case 1:
			if (RtcConst.UEType_Current.equals(RtcConst.UEType_Phone)) {
				width = 144;
				height = 176;
			} else {
				width = 176;
				height = 144;
			}
			break;
		case 3:
			if (RtcConst.UEType_Current.equals(RtcConst.UEType_Phone)) {
				width = 720;
				height = 1280;
			} else {
				width = 1280;
				height = 720;
			}
			break;
		case 4:
			if (RtcConst.UEType_Current.equals(RtcConst.UEType_Phone)) {
				width = 1080;
				height = 1920;
			} else {
				width = 1920;
				height = 1080;
			}
			break;
		default:
			if (RtcConst.UEType_Current.equals(RtcConst.UEType_Phone)) {
				width = 576;
				height = 704;
			} else {
				width = 704;
				height = 576;
			}
			break;
		}
		// Every index starts at 15 fps; DowngradeVideoFramerate may lower it later.
		frameRate = 15;
		Utils.PrintLog(5, "RtcClientImpl ", "gslv debug: RtcConst.UEType_Current="
				+ RtcConst.UEType_Current + " width=" + width + " height=" + height + " frameRate=" + frameRate);

		String attr = null;
		// On a JSON failure the method returns before any option is sent, leaving width, height
		// and frameRate already updated.
		try {
			JSONObject jObject = new JSONObject();
			jObject.put("w", width);
			jObject.put("h", height);
			jObject.put("f", frameRate);
			jObject.put("nack", 1);
			jObject.put("pktmd", 1);

			attr = jObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		if (!cpuEvaluated) {
			// Reset because estimateCPUCapbility adds to diff_ms instead of assigning it.
			diff_ms = 0;
			// Benchmark the CPU on 10 threads and wait until all of them have finished
			for (int i = 0; i < 10; i++) {
				new Thread() {
					@Override
					public void run() {
						super.run();
						estimateCPUCapbility();
					}
				}.start();
			}
			// Blocks the calling thread, polling every 100 ms, until all ten runs have counted
			// themselves. An interrupt returns with no option sent and cpuEvaluated still false,
			// so the next call benchmarks again.
			while (test_num < 10) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}

			// Manufacturer scaling is applied here on the first evaluation and again at the final
			// OptVal call.
			attr = capbilityVerifyForManufacturer(attr);
			Utils.PrintLog(5, "RtcClientImpl ", "gslv debug: diff_ms =" + diff_ms);
		}
		cpuEvaluated = true;

		// Only indices below 3 are scaled here; 720p and 1080p indices reach OptVal unchanged
		// apart from the manufacturer check.
		if (videoAttr < 3) {
			// 405504 is 704*576, so only the 4CIF-sized default reaches this branch. A device that
			// fails is4CIFSupported drops to 352x288, and also to a lower frame rate when diff_ms
			// exceeds 450.
			if (width * height >= 405504) {
				boolean bSupport =is4CIFSupported();
				Utils.PrintLog(5, "RtcClientImpl ", "shenc debug: bSupport=" + bSupport);
				if (bSupport && width *height > 405504) {

					attr = convertVideoAttrFromHiTo4Cif(attr);
				} else if (!bSupport) {
					if (diff_ms > 450) {
						attr = DowngradeVideoFramerate(attr, diff_ms);
					}
					attr = convertVideoAttrFromHiToCif(attr);
				}

			} else {
				// 25344 is 176*144, so the QCIF index keeps 15 fps. Larger sizes, such as CIF at
				// 352*288 = 101376, are slowed when the summed benchmark exceeds 450 ms.
				if (diff_ms > 450 && width *height > 25344) {
					attr = DowngradeVideoFramerate(attr, diff_ms);
				}
			}
		}
		// The final attribute string always goes to option 1002, even when no scaling applied.
		// Resetting test_num leaves the counter ready for another benchmark.
		JniLib.OptVal(1002, capbilityVerifyForManufacturer(attr));
		test_num = 0;
	}
	/**
	 * Rebuilds the string from the width and height fields with only the w, h, f and nack keys,
	 * discarding the incoming attr. Tiers: above 550 ms gives 6 fps, above 500 gives 8, otherwise
	 * 10; e.g. diff_ms 520 gives 8.
	 */
	private String DowngradeVideoFramerate(String attr, int diff_ms) {
		if (diff_ms > 550) {
			attr = "{\"w\":" + width + ",\"h\":" + height + ",\"f\":" + 6 + ",\"nack\":"+1 + "}";

		}else if (diff_ms > 500) {
			attr = "{\"w\":" + width + ",\"h\":" + height + ",\"f\":" + 8 + ",\"nack\":"+1 + "}";

		}else{
			attr = "{\"w\":" + width + ",\"h\":" + height + ",\"f\":" + 10 + ",\"nack\":"+1 + "}";

		}
		Utils.PrintLog(5, TAG, "gslv debug: attr "
				+ attr);
		return attr;
	}

	/**
	 * synchronized so the ten concurrent threads add to diff_ms and test_num one at a time. It
	 * times a million floating-point steps, and logging a keeps the loop result in use.
	 */
	public synchronized void estimateCPUCapbility()
	{
		double a = 1.1;
		long f = System.currentTimeMillis();
		for (int i = 0; i < 1000000; i++)
			a = ((a * 1.01) + 1.02) / 2;
		diff_ms += (int) (System.currentTimeMillis() - f);
		test_num++;
		Utils.PrintLog(5, TAG, "gslv debug: estimateCPUCapbility " + diff_ms
				+ (a + 1));
	}
	/**
	 * Returns true for an exact case-insensitive match of manufacturer and model against the
	 * RtcConst.sDevicesOf4CIF pairs. Otherwise it falls back to core count and maximum frequency.
	 * As a side effect it stores the model, and on the fallback path the CPU details, in
	 * RtcConst.deviceInfo.
	 */
	private boolean is4CIFSupported() {

		Utils.PrintLog(5, TAG, "MANUFACTURER is " + Build.MANUFACTURER + "!!! DEVICE is " + Build.MODEL + " !!! " + RtcConst.sDevicesOf4CIF.length);
		String manufacturer = Build.MANUFACTURER;
		String device = RtcConst.deviceInfo = Build.MODEL;

		manufacturer = manufacturer.trim();
		device = device.trim();
		for (int i = 0; i < RtcConst.sDevicesOf4CIF.length; i++) {
			if (manufacturer.equalsIgnoreCase(RtcConst.sDevicesOf4CIF[i][0]) && device.equalsIgnoreCase(RtcConst.sDevicesOf4CIF[i][1]))
				return true;
		}

		int numCore = getNumCores();
		long cpuFreq = getCpuFrequence();
		String cpuName = getCpuName();

		Utils.PrintLog(5, TAG, " numCore is " + numCore + " cpuFreq is " + cpuFreq + " cpuName is " + cpuName);
		RtcConst.deviceInfo +=  " numCore is" + numCore + " cpuFreq is " + cpuFreq+ " cpuName is " + cpuName;
		// The sysfs maximum frequency is in kHz, so this requires at least 4 cores above 1.5 GHz
		// or at least 8 cores above 1.2 GHz. A failed frequency read returns 0 and fails both
		// tests.
		if ((numCore >= 4 && cpuFreq > 1500000) || (numCore >= 8 && cpuFreq > 1200000)) {
			return true;

		}

		return false;
	}


	private boolean is720PSupported() {
		return RtcConst.VideoResolution.equalsIgnoreCase("720P");
	}

	/**
	 * Works by plain text replacement of ":<number>" substrings, so it rewrites whichever key
	 * holds each value and covers both orientations. Branches are tried in order and the first
	 * match wins; e.g. 1280 and 720 become 352 and 288.
	 */
	private String convertVideoAttrFromHiToCif(String attr) {
		if (attr.contains(":704") && attr.contains(":576")) {
			Utils.PrintLog(5, TAG, "convert video attr from 4cif to cif");
			attr = attr.replace(":704", ":352").replace(":576", ":288");
		}else if (attr.contains(":1080") && attr.contains(":720")) {
			Utils.PrintLog(5, TAG, "convert video attr from 720p to cif");
			attr = attr.replace(":1080", ":352").replace(":720", ":288");
		}else if (attr.contains(":1280") && attr.contains(":720")) {
			Utils.PrintLog(5, TAG, "convert video attr from 720p to cif");
			attr = attr.replace(":1280", ":352").replace(":720", ":288");
		} else if (attr.contains(":1920") && attr.contains(":1080")) {
			Utils.PrintLog(5, TAG, "convert video attr from 1080p to cif");
			attr = attr.replace(":1920", ":352").replace(":1080", ":288");
		}
		return attr;
	}
	/**
	 * Same replacement scheme as convertVideoAttrFromHiToCif, but the target is 704x576; strings
	 * without a high-resolution pair come back unchanged.
	 */
	private String convertVideoAttrFromHiTo4Cif(String attr) {
		if (attr.contains(":1080") && attr.contains(":720")) {
			Utils.PrintLog(5, TAG, "convert video attr from 720p to cif");
			attr = attr.replace(":1080", ":704").replace(":720", ":576");
		}else if (attr.contains(":1280") && attr.contains(":720")) {
			Utils.PrintLog(5, TAG, "convert video attr from 720p to cif");
			attr = attr.replace(":1280", ":704").replace(":720", ":576");
		} else if (attr.contains(":1920") && attr.contains(":1080")) {
			Utils.PrintLog(5, TAG, "convert video attr from 1080p to cif");
			attr = attr.replace(":1920", ":704").replace(":1080", ":576");
		}
		return attr;
	}
	/**
	 * Maps each known size to a nearby 4:3 size: 176x144 to 240x160, 352x288 to 320x240, 704x576
	 * to 640x480, and both 720-height pairs to 1024x768.
	 */
	private String convertVideoAttrToVga(String attr) {
		if (attr.contains(":176") && attr.contains(":144")) {
			Utils.PrintLog(5, TAG, "convert video attr from cif to 240*160");
			attr = attr.replace(":176", ":240").replace(":144", ":160");
		} else if (attr.contains(":352") && attr.contains(":288")) {
			Utils.PrintLog(5, TAG, "convert video attr from cif to QVGA");
			attr = attr.replace(":352", ":320").replace(":288", ":240");
		} else if (attr.contains(":704") && attr.contains(":576")) {
			Utils.PrintLog(5, TAG, "convert video attr from cif to 640*480");
			attr = attr.replace(":704", ":640").replace(":576", ":480");
		} else if (attr.contains(":1080") && attr.contains(":720")) {
			Utils.PrintLog(5, TAG, "convert video attr from cif to 1024*768");
			attr = attr.replace(":1080", ":1024").replace(":720", ":768");
		} else if (attr.contains(":1280") && attr.contains(":720")) {
			Utils.PrintLog(5, TAG, "convert video attr from cif to 1024*768");
			attr = attr.replace(":1280", ":1024").replace(":720", ":768");
		}
		return attr;
	}

	/**
	 * Counts sysfs entries named cpu followed by exactly one digit. Any exception, such as
	 * listFiles returning null, yields 1.
	 */
	private int getNumCores() {
		class CpuFilter implements FileFilter {
			@Override
			public boolean accept(File pathname) {
				// Check if filename is "cpu", followed by a single digit number
				if (Pattern.matches("cpu[0-9]", pathname.getName())) {
					return true;
				}
				return false;
			}
		}
		try {
			File dir = new File("/sys/devices/system/cpu/");
			File[] files = dir.listFiles(new CpuFilter());
			Log.d(TAG, "CPU Count: " + files.length);
			return files.length;
		} catch (Exception e) {
			Log.d(TAG, "CPU Count: Failed.");
			e.printStackTrace();
			return 1;
		}
	}
	/**
	 * Returns the trimmed first line of cpu0's current scaling frequency, or "N/A" when the file
	 * cannot be opened or read.
	 */
	public static String getCurCpuFreq() {
		String result = "N/A";
		try {
			FileReader fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
			BufferedReader br = new BufferedReader(fr);
			String text = br.readLine();
			result = text.trim();
			br.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.d(TAG, "CPU Cur Frep: " + result);
		return result;
	}
	/**
	 * Splits the first /proc/cpuinfo line at the first colon followed by whitespace and returns
	 * the value part, e.g. "name: value" gives "value". An I/O failure returns null.
	 */
	public static String getCpuName() {
		String str1 = "/proc/cpuinfo";
		String str2 = "";
		String[] arrayOfString;
		try {
			FileReader fr = new FileReader(str1);
			BufferedReader localBufferedReader = new BufferedReader(fr);
			str2 = localBufferedReader.readLine();
			arrayOfString = str2.split(":\\s+", 2);
			for (int i = 0; i < arrayOfString.length; i++) {
			}
			localBufferedReader.close();
			Log.d(TAG, "CPU Name: " + arrayOfString[1]);
			return arrayOfString[1];
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads cpu0's maximum frequency through a cat subprocess. Empty output defaults to 1000000,
	 * an IOException returns 0, and the caller compares the parsed number in kHz.
	 */
	public static long getCpuFrequence() {
		String freq;
		try {
			String[] args = {
					"/system/bin/cat",
					"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"
			};
			ProcessBuilder cmd = new ProcessBuilder(args);

			Process process = cmd.start();
			BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
			freq = br.readLine();
			if (freq == null) {
				freq = "1000000";
				Log.d(TAG, "Get CPU Max Frep failed");
			} else {
				Log.d(TAG, "CPU Max Frep: " + freq);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
		return Long.parseLong(freq);
	}

	/**
	 * Delegates to is4CIFSupported, so it also updates RtcConst.deviceInfo.
	 */
	@Override
	public boolean isHighResolutionSupported() {
		return is4CIFSupported();
	}

	/**
	 * Only one exact manufacturer and device pair is converted to 4:3 sizes; every other device
	 * gets attr back unchanged.
	 */
	private String capbilityVerifyForManufacturer(String attr) {
		if (Build.MANUFACTURER.equals("TP-LINK") && Build.DEVICE.equals("rk30sdk")) {
			 attr =convertVideoAttrToVga(attr);
		}
		return attr;
	}

	/**
	 * True for the listed product and device names, for device names starting with the listed
	 * prefix, or below API level 4. enableSpeaker then uses the routing API instead of mode and
	 * speakerphone calls.
	 */
	private boolean shouldUseRoutingApi() {
		Utils.PrintLog(5, "RtcCall", "Current device " + Build.BRAND + " - "
				+ Build.DEVICE);

		if (Build.PRODUCT.equalsIgnoreCase("htc_supersonic")) {
			return true;
		}

		if (Build.DEVICE.equalsIgnoreCase("joe")) {
			return true;
		}

		if(Build.DEVICE.equalsIgnoreCase("hwC8813Q")){
			return true;
		}

		if(Build.DEVICE.toUpperCase().startsWith("GT-S")){
			return true;
		}

		if(!isCompatible(4)){
			return true;
		}

		return false;
	}

	/**
	 * Uses the same device list as is4CIFSupported but has no CPU fallback and does not write
	 * RtcConst.deviceInfo.
	 */
	private boolean isHWCodecSupported() {
		Utils.PrintLog(5, TAG, "MANUFACTURER is " + Build.MANUFACTURER + "!!! DEVICE is " + Build.MODEL + " !!! " + RtcConst.sDevicesOf4CIF.length);
		String manufacturer = Build.MANUFACTURER;
		String device = Build.MODEL;
		manufacturer = manufacturer.trim();
		device = device.trim();
		for (int i = 0; i < RtcConst.sDevicesOf4CIF.length; i++) {
			if (manufacturer.equalsIgnoreCase(RtcConst.sDevicesOf4CIF[i][0]) && device.equalsIgnoreCase(RtcConst.sDevicesOf4CIF[i][1]))
				return true;
		}

		return false;
	}

	private boolean isCompatible(int apiLevel) {
		return Build.VERSION.SDK_INT >= apiLevel;
	}

	/**
	 * On connect, the binder is stored before onInit(0) fires, so the listener already sees
	 * isInitialized as true. On disconnect, onInit(-1) fires before mSvr is cleared.
	 */
	ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mSvr = service;
			if (mListener != null) {
				mListener.onInit(0);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			if (mListener != null) {
				mListener.onInit(-1);
			}
			mSvr = null;
		}
	};

	@Override
	public int initialize(Context contenxt, ClientListener mListener) {
		mCtx = contenxt;
		this.mListener = mListener;
		//set Udid
		RtcConst.userTerminalSN =UuID.getInstance().getUDID(contenxt);
		Utils.PrintLog(5, TAG,"initialize userTerminalSN:" + RtcConst.userTerminalSN);
		new Thread() {
			@Override
			public void run() {
				super.run();
				HttpResult httpResult = HttpManager.getInstance().getServerAddress();
				Utils.PrintLog(5, TAG, "getServerAddress status:" + httpResult.getStatus());
				String serverInfo = (String)httpResult.getObject();
				if (serverInfo != null && !serverInfo.equals("")) {
					try {
						JSONObject jsonObj = new JSONObject(serverInfo);
						String code = jsonObj.getString("code");
						String reason = jsonObj.getString("reason");
						Utils.PrintLog(5, TAG, "getServerAddress code:" + code + " reason:" + reason);
						if (code.equals("0")) {
							Intent intent = new Intent(contenxt, SdkService.class);
							contenxt.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
						} else {
							if (RtcClientImpl.this.mListener != null) {
								RtcClientImpl.this.mListener.onInit(Integer.parseInt(code));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// The field is read once into a local so the null check and the call use the
					// same reference even if release clears mListener meanwhile.
					ClientListener listener = RtcClientImpl.this.mListener;
					if (listener != null) {
						listener.onInit(httpResult.getStatus());
					}
				}
			}
		}.start();

		return 0;
	}

	@Override
	public DeviceImpl createDevice(String url, DeviceListener listener) {
		if (!isInitialized())
			return null;
		DeviceImpl dev = new DeviceImpl();
		int ret = dev.init(url, listener);
		setVideoAttr(RtcConst.Video_Resolution);

		return ret == 1 ? dev : null;
	}

	@Override
	public boolean isInitialized() {
		return mSvr != null;
	}

	@Override
	public void release() {
		// Unbinding is done only while bound; the context and listener are always cleared.
		if (isInitialized())
			mCtx.unbindService(mConnection);
		mCtx = null;
		mListener = null;
	}

	@Override
	public void setVideoCodec(int videoCodec) {
		this.videoCodec = videoCodec;
		if(videoCodec == 0) {
			useHardwareCodec = 0;
			JniLib.OptVal(1001, setVp8(1));
			JniLib.OptVal(1001, setH264(3));
		} else if (videoCodec == 1){
			useHardwareCodec = 0;
			JniLib.OptVal(1001, setH264(1));
			JniLib.OptVal(1001, setVp8(3));
		} else {
			useHardwareCodec = 1;
			JniLib.OptVal(1001, setH264(3));
			JniLib.OptVal(1001, setVp8(1));
		}
	}

	@Override
	public void setAudioCodec(int audioCodec) {
		this.audioCodec = audioCodec;
		JniLib.OptVal(1000,setILBC(1));
		JniLib.OptVal(1000,setISAC(0));
		JniLib.OptVal(1000,setOPUS(1));
		if (audioCodec == 1) {
			JniLib.OptVal(1000,setILBC(3));
		} else {
			JniLib.OptVal(1000,setOPUS(3));
		}
	}

	@Override
	public void setVideoAdapt(int useResolutionAdaptive) {
		if (useResolutionAdaptive == 0 || useResolutionAdaptive == 1) {
			this.useResolutionAdaptive = useResolutionAdaptive;
			JniLib.OptVal(1003, setAdapt());
		}
	}

	@Override
	public int getVideoHeight() {
		return height;
	}

	@Override
	public int getVideoWidth() {
		return width;
	}

	@Override
	public int getVideoCodec() {
		return videoCodec;
	}

	@Override
	public int getAudioCodec() {
		return audioCodec;
	}
	/**
	 * Each codec builder returns a JSON string with a fixed name, payload type and the given
	 * enable value, or null if JSON building fails.
	 */
	private String setISAC(int t) {
		String str = null;
		try {

			JSONObject jObject = new JSONObject();
			jObject.put("name", "ISAC");
			jObject.put("pt", 108);
			jObject.put("enable", t);
			str = jObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}

	private String setOPUS(int t) {
		String str = null;
		try {

			JSONObject jObject = new JSONObject();
			jObject.put("name", "OPUS");
			jObject.put("pt", 120);
			jObject.put("enable", t);
			str = jObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}
	private String setILBC(int t) {
		String str = null;
		try {

			JSONObject jObject = new JSONObject();
			jObject.put("name", "iLBC");
			jObject.put("pt", 97);
			jObject.put("enable", t);
			str = jObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}

	private String setH264(int t) {
		String str = null;
		try {

			JSONObject jObject = new JSONObject();
			jObject.put("hw", useHardwareCodec);
			jObject.put("name", "H264");
			jObject.put("pt", 102);
			jObject.put("enable", t);
			str = jObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}

	private String setVp8(int t) {
		String str = null;
		try {

			JSONObject jObject = new JSONObject();
			jObject.put("hw", useHardwareCodec);
			jObject.put("name", "VP8");
			jObject.put("pt", 106);
			jObject.put("enable", t);
			str = jObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Reads the useResolutionAdaptive field, so setVideoAdapt stores it before calling this.
	 */
	private String setAdapt() {
		String str = null;
		try {

			JSONObject jObject = new JSONObject();
			jObject.put("adapt", useResolutionAdaptive);
			str = jObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}

	@Override
	public void enableLog(String path) {
		try {

			JSONObject jObject = new JSONObject();
			if (path == null || path.isEmpty()) {
				jObject.put("enable", 0);
			} else {
				jObject.put("enable", 1);
				jObject.put("file", path);
			}

			JniLib.OptVal(100, jObject.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int enableSpeaker(AudioManager manager, Boolean enable) {
		if (shouldUseRoutingApi()) {
			Utils.PrintLog(5, "RtcCall", "Use route api to enable/disable speaker");
			manager.setRouting(AudioManager.MODE_IN_CALL, enable ? AudioManager.ROUTE_SPEAKER
					: AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
		} else {
			// Fingerprints are tested with contains in the order written, so the first matching
			// substring selects the branch.
			if (Build.BRAND.equals("Samsung")) {
				if (enable) {
					manager.setSpeakerphoneOn(enable);
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
				} else {
					manager.setSpeakerphoneOn(enable);
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
				}
			} else if (Build.FINGERPRINT.contains("Huawei/D2-2010")) {
				if (enable) {
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					manager.setSpeakerphoneOn(enable);
				} else {
					manager.setSpeakerphoneOn(enable);
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
				}
			} else if (Build.FINGERPRINT.contains("Huawei/P7-L09")) {
				if (enable) {
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					manager.setSpeakerphoneOn(enable);
				} else {
					manager.setSpeakerphoneOn(enable);
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
				}
			} else if (Build.FINGERPRINT.contains("Huawei/P6-C00")) {
				if (enable) {
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					manager.setSpeakerphoneOn(enable);
				} else {
					manager.setSpeakerphoneOn(enable);
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
				}
			} else if (Build.FINGERPRINT.contains("Xiaomi/mione_plus")) {
				if (enable) {
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					manager.setSpeakerphoneOn(enable);
				} else {
					manager.setSpeakerphoneOn(enable);
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
				}
			} else if (Build.FINGERPRINT.contains("Huawei/C8815")) {
				if (enable) {
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					manager.setSpeakerphoneOn(enable);
				} else {
					manager.setSpeakerphoneOn(enable);
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
				}
			} else if (Build.FINGERPRINT.contains("Huawei/C8813")) {
				if (enable) {
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					manager.setSpeakerphoneOn(enable);
				} else {
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					manager.setSpeakerphoneOn(enable);
				}
			} else if (Build.FINGERPRINT.contains("htc_europe/shooteru")) {
				if (enable) {
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					manager.setSpeakerphoneOn(enable);
				} else {
					manager.setSpeakerphoneOn(enable);
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
				}
			} else if (Build.FINGERPRINT.contains("lge/b1w_open_tw")) {
				if (enable) {
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					manager.setSpeakerphoneOn(enable);
				} else {
					manager.setSpeakerphoneOn(enable);
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
				}
			} else if (Build.FINGERPRINT.contains("MOTO/XT882_CT")) {
				if (enable) {
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					manager.setSpeakerphoneOn(enable);
				} else {
					manager.setSpeakerphoneOn(enable);
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
				}
			} else if (Build.FINGERPRINT.contains("motorola/XT928_ct_cn")) {
				if (enable) {
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					manager.setSpeakerphoneOn(enable);
				} else {
					manager.setSpeakerphoneOn(enable);
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
				}
			} else if (Build.FINGERPRINT.contains("Xiaomi/aries")) {
				// For this group, enabling sets MODE_NORMAL before turning the speakerphone on,
				// while disabling returns to MODE_IN_COMMUNICATION first.
				if (enable) {
					manager.setMode(AudioManager.MODE_NORMAL);
					manager.setSpeakerphoneOn(enable);
				} else {
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					manager.setSpeakerphoneOn(enable);
				}
			} else if (Build.FINGERPRINT.contains("Xiaomi/cancro")) {
				if (enable) {
					manager.setMode(AudioManager.MODE_NORMAL);
					manager.setSpeakerphoneOn(enable);
				} else {
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					manager.setSpeakerphoneOn(enable);
				}
			} else if (Build.FINGERPRINT.contains("Xiaomi/cancro_wc_lte")) {
				if (enable) {
					manager.setMode(AudioManager.MODE_NORMAL);
					manager.setSpeakerphoneOn(enable);
				} else {
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					manager.setSpeakerphoneOn(enable);
				}
			} else if (Build.FINGERPRINT.contains("htccn_chs/htc_shooteru")) {
				if (enable) {
					manager.setMode(AudioManager.MODE_NORMAL);
					manager.setSpeakerphoneOn(enable);
				} else {
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					manager.setSpeakerphoneOn(enable);
				}
			} else if (Build.FINGERPRINT.contains("vivo/msm8974")) {
				if (enable) {
					manager.setSpeakerphoneOn(enable);
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
				} else {
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					manager.setSpeakerphoneOn(enable);
				}
			} else if (Build.FINGERPRINT.contains("samsung/e7ltezc")) {
				if (enable) {
					manager.setMode(AudioManager.MODE_NORMAL);
					manager.setSpeakerphoneOn(enable);
				} else {
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					manager.setSpeakerphoneOn(enable);
				}
			} else if (Build.FINGERPRINT.contains("vivo/bbk6752_lwt_kk")) {
				if (enable) {
					manager.setMode(AudioManager.MODE_NORMAL);
					manager.setSpeakerphoneOn(enable);
				} else {
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					manager.setSpeakerphoneOn(enable);
				}
			} else if (Build.FINGERPRINT.contains("Meizu/meizu_mx3")) {
				if (enable) {
					manager.setMode(AudioManager.MODE_NORMAL);
					manager.setSpeakerphoneOn(enable);
				} else {
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					manager.setSpeakerphoneOn(enable);
				}
			} else if (Build.FINGERPRINT.contains("Xiaomi/pisces")) {
				if (enable) {
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					manager.setSpeakerphoneOn(enable);
				} else {
					manager.setSpeakerphoneOn(enable);
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
				}
			} else if (Build.VERSION.SDK_INT >= 21) {
				if (enable) {
					manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					manager.setSpeakerphoneOn(enable);
				} else {
					manager.setSpeakerphoneOn(enable);
					manager.setMode(AudioManager.MODE_IN_CALL);
				}
			} else {
				if (enable) {
					manager.setMode(AudioManager.MODE_IN_CALL);
					manager.setSpeakerphoneOn(enable);
				} else {
					manager.setSpeakerphoneOn(enable);
					manager.setMode(AudioManager.MODE_IN_CALL);
				}
			}
		}
		return 0;
	}
}
