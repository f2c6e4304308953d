package com.talromex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talromex.entity.LoginEnterID;
import com.talromex.entity.LoginMsg;

/**
 * 应用的本地设置（SharedPreferences "config"）。
 */
public class PreferenceUtil {

    private static final String PREFS = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 未读留言数。 */
    public static int getLeavewordCount(Context context) {
        return prefs(context).getInt("leavewordCount", 0);
    }

    /** 来电弹窗开关（通话设置），默认打开。 */
    public static boolean isCallInEnabled(Context context) {
        return prefs(context).getBoolean("callInEnabled", true);
    }

    public static void setCallInEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("callInEnabled", enabled).apply();
    }

    /** 去电弹窗开关（通话设置），默认打开。 */
    public static boolean isCallOutEnabled(Context context) {
        return prefs(context).getBoolean("callOutEnabled", true);
    }

    public static void setCallOutEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("callOutEnabled", enabled).apply();
    }

    private static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    private static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /** 清空全部设置。 */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }

    /** 登录账号（绑定手机号），没有时为 null。 */
    public static String getAccount(Context context) {
        return getString(context, "account");
    }

    public static void saveAccount(Context context, String account) {
        putString(context, "account", account);
    }

    /** 登录密码（明文，记住密码时回填）。 */
    public static String getPassword(Context context) {
        return getString(context, "userPassword");
    }

    public static void savePassword(Context context, String password) {
        putString(context, "userPassword", password);
    }

    /** 是否记住密码，默认是。 */
    public static boolean isRememberPassword(Context context) {
        return prefs(context).getBoolean("rememberPassword", true);
    }

    public static void setRememberPassword(Context context, boolean remember) {
        prefs(context).edit().putBoolean("rememberPassword", remember).apply();
    }

    /** 用户是否主动退出了登录。 */
    public static boolean isLoggedOut(Context context) {
        return prefs(context).getBoolean("isLogout", false);
    }

    public static void setLoggedOut(Context context, boolean loggedOut) {
        prefs(context).edit().putBoolean("isLogout", loggedOut).apply();
    }

    /** 上次是否用验证码登录。 */
    public static boolean isLoginByCode(Context context) {
        return prefs(context).getBoolean("loginByCode", false);
    }

    public static void setLoginByCode(Context context, boolean byCode) {
        prefs(context).edit().putBoolean("loginByCode", byCode).apply();
    }

    /** 重新登录用的信息：总机号、绑定手机号、密码（明文）。 */
    public static LoginMsg getLoginMsg(Context context) {
        LoginMsg msg = new LoginMsg();
        msg.setSwitchboard(getString(context, "switchboard"));
        msg.setExtension(getString(context, "extension"));
        msg.setPwdm(getString(context, "pwdm"));
        return msg;
    }

    public static void saveLoginInfo(Context context, String switchboard, String extension, String password) {
        prefs(context).edit().putString("switchboard", switchboard).putString("extension", extension)
                .putString("pwdm", password).apply();
    }

    /** 会话令牌。 */
    public static String getCachedToken(Context context) {
        return getString(context, "token");
    }

    public static void saveToken(Context context, String token) {
        putString(context, "token", token);
    }

    /** 获取验证码时服务器给的 msgToken。 */
    public static String getMsgToken(Context context) {
        return getString(context, "msgToken");
    }

    public static void saveMsgToken(Context context, String msgToken) {
        putString(context, "msgToken", msgToken);
    }

    /** 用户输入的短信验证码。 */
    public static String getMessageCode(Context context) {
        return getString(context, "msgCode");
    }

    public static void saveCode(Context context, String code) {
        putString(context, "msgCode", code);
    }

    /** 首次启动（要先看隐私政策），默认是。 */
    public static boolean isFirstLaunch(Context context) {
        return prefs(context).getBoolean("firstLaunch", true);
    }

    public static void setFirstLaunch(Context context, boolean first) {
        prefs(context).edit().putBoolean("firstLaunch", first).apply();
    }

    /** 是否已同意隐私政策。 */
    public static boolean isPolicyAgreed(Context context) {
        return prefs(context).getBoolean("agreePolicy", false);
    }

    public static void setPolicyAgreed(Context context, boolean agreed) {
        prefs(context).edit().putBoolean("agreePolicy", agreed).apply();
    }

    /** 消息推送开关，默认打开。 */
    public static boolean isPushNotify(Context context) {
        return prefs(context).getBoolean("pushNotify", true);
    }

    public static void setPushNotify(Context context, boolean notify) {
        prefs(context).edit().putBoolean("pushNotify", notify).apply();
    }

    public static String getLogoffJson(Context context) {
        return getString(context, "logoffJson");
    }

    public static void setLogoffJson(Context context, String json) {
        putString(context, "logoffJson", json);
    }

    public static void setHasCallList(Context context, String hasCallList) {
        putString(context, "hasCallList", hasCallList);
    }

    /** 上次登录的企业（JSON 保存），没有时为 null。 */
    public static LoginEnterID getLoginEnterId(Context context) {
        String json = getString(context, "loginEnterId");
        return json == null ? null : new Gson().fromJson(json, LoginEnterID.class);
    }

    public static void setNeedChangeEnt(Context context, boolean need) {
        prefs(context).edit().putBoolean("needChangeEnt", need).apply();
    }

    /** 本人的手机号（最多三个）。 */
    public static String getMobilePhone(Context context) {
        return getString(context, "mobilePhone");
    }

    public static void saveMobilePhone(Context context, String phone) {
        putString(context, "mobilePhone", phone);
    }

    public static void saveMobilePhone2(Context context, String phone) {
        putString(context, "mobilePhone2", phone);
    }

    public static void saveMobilePhone3(Context context, String phone) {
        putString(context, "mobilePhone3", phone);
    }

    public static String getUserId(Context context) {
        return getString(context, "userId");
    }

    public static void saveUserId(Context context, String userId) {
        putString(context, "userId", userId);
    }

    public static String getUserName(Context context) {
        return prefs(context).getString("userName", "");
    }

    public static String getDisplayName(Context context) {
        return prefs(context).getString("displayName", "");
    }

    /** SIP 服务器。 */
    public static String getServerIp(Context context) {
        return prefs(context).getString("serverIp", "");
    }

    public static String getServerPort(Context context) {
        return prefs(context).getString("serverPort", "");
    }

    public static String getDomain(Context context) {
        return prefs(context).getString("domain", "");
    }

    public static String getNetworkId(Context context) {
        return getString(context, "networkId");
    }

    public static String getRecordNetworkId(Context context) {
        return getString(context, "recordNetworkId");
    }

    /** 通话录音开关。 */
    public static boolean isRecordEnabled(Context context) {
        return prefs(context).getBoolean("recordEnabled", false);
    }

    /** 通讯录自动更新开关，默认打开。 */
    public static boolean isAutoUpdate(Context context) {
        return prefs(context).getBoolean("autoUpdateContacts", true);
    }

    public static void setAutoUpdateContacts(Context context, boolean autoUpdate) {
        prefs(context).edit().putBoolean("autoUpdateContacts", autoUpdate).apply();
    }

    public static String getRefreshContactDbFlag(Context context) {
        return prefs(context).getString("refreshContactDb", "");
    }

    public static void setRefreshContactDbFlag(Context context, String flag) {
        putString(context, "refreshContactDb", flag);
    }

    /** 呼叫方式："online" 直呼，"callBack" 回呼。 */
    public static String getCallMode(Context context) {
        return getString(context, "callMode");
    }

    public static void saveCallMode(Context context, String mode) {
        putString(context, "callMode", mode);
    }

    /** 拨号方式："总机"、"分机"、"本地"。 */
    public static String getDialMode(Context context) {
        return getString(context, "dialMode");
    }

    public static void saveDialMode(Context context, String mode) {
        putString(context, "dialMode", mode);
    }

    /** 缓存的单位通讯录（CorphbInfo 列表的 JSON）。 */
    public static String getCorphbListJson(Context context) {
        return getString(context, "corphbList");
    }

    public static void saveCorphbList(Context context, String json) {
        putString(context, "corphbList", json);
    }

    /** 缓存的客户通讯录（Corpinhb 列表的 JSON）。 */
    public static String getCorpinhbListJson(Context context) {
        return getString(context, "customerList");
    }

    public static void saveCustomerList(Context context, String json) {
        putString(context, "customerList", json);
    }

    /** 缓存的客户分组联系人（JSON）。 */
    public static String getContactsJson(Context context) {
        return getString(context, "contacts");
    }

    public static void saveContactsJson(Context context, String json) {
        putString(context, "contacts", json);
    }

    public static void saveParticipants(Context context, String json) {
        putString(context, "participants", json);
    }

    /** 名片图片地址。 */
    public static String getCardImageUrl(Context context) {
        return getString(context, "cardUrl");
    }

    public static void saveCardUrl(Context context, String url) {
        putString(context, "cardUrl", url);
    }

    public static void setBlackFlag(Context context, String flag) {
        putString(context, "blackFlag", flag);
    }

    public static void setBlackPhone(Context context, String phone) {
        putString(context, "blackPhone", phone);
    }

    public static void setInMeeting(Context context, boolean inMeeting) {
        prefs(context).edit().putBoolean("inMeeting", inMeeting).apply();
    }
}
