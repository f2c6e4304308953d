package rtc.sdk.common;

import java.io.File;

/**
 * Settings and state of the SDK shared by its classes: the server addresses handed out by
 * ServerAddress, the account naming rules, the video settings and the call statistics
 * that RtcCall samples and uploads after each call.
 */
public class RtcConst {
	/** onDeviceStateChanged: the account parameters could not be used */
	public static final int ErrParameters = -1005;
	/** registration retries on 401/403/404/407 before -1004 is reported */
	public static final int NetMaxLoginCount = 3;

	// server addresses (filled from ServerAddress by HttpManager)
	public static boolean bNewVersion = true;
	/** when set, ServerAddress is asked at getServerDomain instead of Resthostname */
	public static boolean bAddressCfg = false;
	public static String getServerDomain = "";
	public static boolean bWapNetSupport = false;
	/** 0: UDP, 1: TCP, 2: TLS */
	public static int TransType = 0;
	public static String SvrAddr = "";
	public static String SvrAddr_rest = "";
	public static String SvrAddr_tcpudp = "";
	public static String SvrAddr_tls = "";
	public static String SvrAddr_turn = "";
	public static String SvrAddr_turndns = "";
	public static String SvrAddr_uploadpar = "";
	public static String SvrAddr_iceuser = "";
	public static String SvrAddr_icepwd = "";
	public static String[] SvrAddr_REST = null;
	public static String[] SvrAddr_UDP = null;
	public static String[] SvrAddr_TCP = null;
	public static String[] SvrAddr_TLS = null;
	public static String[] SvrAddr_TURN = null;
	public static String[] SvrAddr_TURNDNS = null;
	public static String[] SvrAddr_UPLOADPAR = null;

	// account naming: <UEAPPID>-<user>~<appid>~<terminal type>
	public static final String char_key = "~";
	public static String UEAPPID_Current = "1";
	/** terminal types: 0 phone (Android, iOS), 1 PC; "any" stands for whichever terminal */
	public static final String UEType_Phone = "0";
	public static final String UEType_Any = "any";
	public static String UEType_Current = UEType_Phone;
	public static String userTerminalSN = "";

	// video: 0 CIF, 1 QCIF, 2 4CIF, 3 720P, 4 1080P
	public static int Video_Resolution = 0;
	public static int Packetization_Moode = 1;
	public static String VideoResolution = "CIF";
	/** {manufacturer, model} of the devices known to encode 4CIF */
	public static String[][] sDevicesOf4CIF = new String[0][];

	// group calls
	public static boolean bCreater = false;
	public static String gCreater = "";

	// logs
	public static boolean bEnabelDebug = false;
	public static String logDeaultFolder = "rtcsdk";
	public static String sdkLogFolder = "";
	public static String LogSaveFolder = "";
	/** days a log file is kept */
	private static final int LOG_KEEP_DAYS = 7;

	// call statistics, uploaded by RtcCall.uploadLog()
	public static long samplingInterval = 2000;
	public static int samplingCounter = 10;
	public static int cnt = 0;
	public static int avgRtt = 0;
	public static float avgPlr = 0;
	public static int avgRecvBitrate = 0;
	public static int avgRecvFramerate = 0;
	public static int avgSendBitrate = 0;
	public static int avgSendFramerate = 0;
	public static int errorCode = 0;
	public static String deviceInfo = null;
	public static String local_acc_uri = null;
	public static String remote_acc_uri = null;
	public static String callID = null;
	public static String ice_lct = null;
	public static String ice_lip = null;
	public static String ice_rct = null;
	public static String ice_rip = null;
	public static int isCaller = 0;
	public static int callType = 0;
	public static int callBuildTime = 0;
	public static int networkType = -1;
	public static int networkStatus = 0;
	public static int isGroup = -1;

	/** name of a group call operation (RestMgr.groupCall) */
	public static String getStringID(int nAction) {
		switch (nAction) {
		case 257: return "CO_Create";
		case 258: return "CO_GetMemeberList";
		case 259: return "CO_InvitedMemberList";
		case 260: return "CO_KickedMemberList";
		case 261: return "CO_StreamManagement";
		case 262: return "CO_GroupClose";
		case 263: return "CO_Join";
		case 264: return "CO_QueryGroupList";
		case 265: return "CO_ManageDisplay";
		default: return "CO_Unknown(" + nAction + ")";
		}
	}

	/** makes the folder that the file path names (the path itself when it ends in /) */
	public static boolean createFolder(String filePath) {
		if (filePath == null || filePath.length() == 0)
			return false;
		File folder = filePath.endsWith("/") ? new File(filePath) : new File(filePath).getParentFile();
		if (folder == null)
			return true;
		return folder.isDirectory() || folder.mkdirs();
	}

	public static boolean IsFileExit(String filePath) {
		return filePath != null && new File(filePath).exists();
	}

	/** deletes the SDK logs in LogSaveFolder older than LOG_KEEP_DAYS, never the current one */
	public static void delLog() {
		if (LogSaveFolder == null || LogSaveFolder.length() == 0)
			return;
		File[] logs = new File(LogSaveFolder).listFiles();
		if (logs == null)
			return;
		long oldest = System.currentTimeMillis() - LOG_KEEP_DAYS * 24L * 60 * 60 * 1000;
		for (File log : logs) {
			if (log.getName().endsWith("_rtcsdk.log") && !log.getAbsolutePath().equals(sdkLogFolder)
					&& log.lastModified() < oldest) {
				log.delete();
			}
		}
	}
}
