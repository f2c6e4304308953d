/*
 * Builds the signed JSON request bodies that the app sends to its server, one static method per
 * server command, each returning the serialized text. Almost every builder creates an empty
 * JSONObject and first passes it to addCommonParams, which stamps the shared header. That header
 * is the sender, the command name, a timestamp, a serial id and a signature over the command,
 * timestamp and serial id. The builder then adds its own fields and calls toString.
 * buildBatchDeleteUser assembles the same header by hand in a HashMap and serializes it with Gson.
 * The last three methods are aliases that delegate to other builders. The class keeps no state,
 * and each call fetches its own timestamp and serial id.
 */
package com.talromex.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talromex.util.AppInfoUtil;

import com.talromex.util.DateUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static. Builders that receive numbers as String and call Integer.parseInt throw
 * NumberFormatException on empty, null or non-numeric text. That exception is unchecked, so it
 * escapes past the declared JSONException.
 */
public class PampJsonRequests {

    /**
     * Mutates jo in place and returns the same instance; callers ignore the return value and keep
     * using their own reference. Because every builder calls this before adding its own fields, a
     * later put of a header key such as command or timestamp would replace the header value.
     */
    private static JSONObject addCommonParams(JSONObject jo,String command) throws JSONException{
        if(jo == null){
            new IllegalArgumentException("json is null in function getCommanProtocol_1");
        }
        // The serial id and timestamp are fetched once here and used for both the signed text and
        // the header fields, so the sent values are exactly the ones the signature covers.
        String serialId = DateUtil.getSerialId();
        String timeStamp = DateUtil.getTimestamp();
        //签名原文：固定前缀 + 命令 + 时间戳 + 流水号
        String verifyStr = "PAMP_APPPAMP_APP_PWD" + command;
        // The signed text is the fixed prefix literal, then the command, timestamp and serial id
        // joined with no separator. For command "logout" it is prefix + "logout" + timeStamp +
        // serialId.
        String verifyData = null;
        // If signing throws, the stack trace is printed and verifyData stays null. Android's
        // org.json removes a key when put is given null, so the request is still built but carries
        // no verifyData field instead of failing.
        try {
            verifyData = CryptoUtil.sign(verifyStr+timeStamp+serialId, "PAMP_ENCODE_KEY_12345678");
        } catch (Exception e) {
            e.printStackTrace();
        }


        jo.put("sender","PAMP_APP");
        jo.put("command",command);
        jo.put("timestamp",timeStamp);
        jo.put("serialId",serialId);
        jo.put("verifyData", verifyData);
        return jo;
    }

    /**
     * 模拟终端拨打话机
     * @param sessionId
     * @param caller
     * @param called
     * @param callerId
     * @param calledId
     * @return
     * @throws JSONException
     */
    public static String buildCallout(String sessionId,String caller,String called,String callerId,String calledId,String callFlag,String showNumberType) throws JSONException{
        // A null argument here or in the other builders is never written as JSON null: org.json
        // drops the key, so the field is simply absent from the body.
        JSONObject jo=new JSONObject();
        addCommonParams(jo,"callout");
        jo.put("sessionId",sessionId);
        jo.put("caller",caller);
        jo.put("called",called);
        jo.put("callerId",callerId);
        jo.put("calledId",calledId);
        jo.put("callFlag",callFlag);
        jo.put("showNumberType",showNumberType);
        return jo.toString();
    }

    //查询个人通讯录
    public static String buildSearchAddrBook(String sessionId,String pageNo,String pageSize,String queryStr) throws JSONException{
        JSONObject jo=new JSONObject();
        addCommonParams(jo,"searchAddrBook");
        jo.put("sessionId",sessionId);
        // pageNo and pageSize go out as JSON strings, for example "pageNum":"1", whereas builders
        // taking int parameters write bare numbers such as "pageNum":1.
        jo.put("pageNum",pageNo);
        jo.put("pageSize",pageSize);
        jo.put("fuzzyQuery",queryStr);
        return jo.toString();
    }

    public static String buildLogin(String password,String bindingPhone,String entId, String mCode, String mToken) throws JSONException{
        JSONObject jo=new JSONObject();

        // Password, msgCode and msgToken are each optional and are only added when non-empty
        // (TextUtils.isEmpty treats null and "" alike). This lets the same command carry either a
        // password login or a code-plus-token login.
        addCommonParams(jo,"login");

        //判断密码是否为空
        if(!TextUtils.isEmpty(password)){
            jo.put("password",password);
        }

        //判断验证码是否为空
        if(!TextUtils.isEmpty(mCode)){
            jo.put("msgCode",mCode);
        }

        //判断验证信息是否为空
        if(!TextUtils.isEmpty(mToken)) {
            jo.put("msgToken", mToken);
        }

        jo.put("bindingPhone", bindingPhone);

        // terminalType is always the literal "Android", and appVersion is always read from
        // AppInfoUtil at build time.
        jo.put("terminalType", "Android");

        // Same test as TextUtils.isEmpty: entId is omitted when null or "".
        if(entId != null && !entId.equals("")) {
            jo.put("entId", entId);
        }
        jo.put("appVersion", AppInfoUtil.getAppVersion());
        return jo.toString();
    }

    /**
     * 删除客户
     * @param sessionId
     * @param ids 客户ID列表
     * @return
     * @throws JSONException
     */
    public  static String buildDeleteCustomer(String sessionId, String ids) throws JSONException{
        JSONObject jo=new JSONObject();
        addCommonParams(jo,"deleteCustomer");
        jo.put("sessionId",sessionId);
        jo.put("customerId",ids);
        return jo.toString();
    }

    /**
     * 注销
     * @param session
     * @return
     * @throws JSONException
     */
    public static String buildLogout(String session) throws JSONException{
        JSONObject jo=new JSONObject();
        addCommonParams(jo,"logout");
        jo.put("sessionId",session);

        return jo.toString();
    }

    /**
     * 会议黑名单
     * @param session
     * @param phone
     * @return
     * @throws JSONException
     */
    public static String buildGetBlacklist(String session, String phone) throws JSONException {
        JSONObject jo =new JSONObject();
        addCommonParams(jo,"getBlacklist");
        jo.put("sessionId",session);
        // Only an exact "" skips the field. A null phone fails the equals check and reaches put,
        // which drops the key anyway, so both cases send no phone.
        if (!"".equals(phone)) {
            jo.put("phone",phone);
        }
        return jo.toString();
    }

    /**
     * 添加与会人员
     * @param session
     * @param conferenceNo
     * @param attendees json格式
     * @return
     * @throws JSONException
     */
    public static String buildAddAttendee(String session,String conferenceNo,String attendees) throws JSONException {
        JSONObject jo = new JSONObject();
        addCommonParams(jo, "addAttendee");
        jo.put("sessionId", session);
        jo.put("conferenceNo", conferenceNo);
        // attendees must be the text of a JSON array. It is parsed here and nested as a real array
        // rather than a string, and malformed text throws JSONException after the header was
        // already stamped.
        jo.put("attendees", new JSONArray(attendees));

        return jo.toString();
    }

    /**
     * 发送免密登录验证码
     **/
    public static String buildSendLoginCode(String sessionId, String mobilePhone) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "sendLoginCode");
        // sessionId is optional for this command and is omitted when null or empty; mobilePhone is
        // always put.
        if(!TextUtils.isEmpty(sessionId)) {
            jsonObject.put("sessionId", sessionId);
        }

        jsonObject.put("mobilePhone", mobilePhone);
        return jsonObject.toString();
    }

    public static String buildGetPersonInfo(String sessionId, String userId, String userType) throws JSONException {
        JSONObject jo = new JSONObject();
        addCommonParams(jo,"getPersonInfo");
        jo.put("sessionId", sessionId);
        jo.put("userType", userType);
        jo.put("userId", userId);
        return jo.toString();
    }

    public static String buildDeleteDepartment(String sessionId, String codes) throws JSONException ,UnsupportedEncodingException {
        JSONObject jo = new JSONObject();
        addCommonParams(jo,"deleteDepartment");
        jo.put("sessionId",sessionId);
        jo.put("departmentCode",codes);
        return jo.toString();
    }

    public static String buildRandomPassword(String sessionId) throws JSONException {
        JSONObject jo = new JSONObject();
        addCommonParams(jo,"randomPassword");
        jo.put("sessionId", sessionId);
        return jo.toString();
    }

    /**
     * 设置头像
     * @param sessionId
     * @param avatarType
     * @param selfAvatar
     * @return
     * @throws JSONException
     */
    public static String buildSetSelfAvatar(String sessionId,String avatarType,String selfAvatar) throws JSONException{
        JSONObject jo = new JSONObject();
        // The signed and sent command is this literal, which is not derived from the method name.
        addCommonParams(jo, "setUserSelfAvatar");
        jo.put("sessionId", sessionId);
        jo.put("avatarType", avatarType);
        jo.put("selfAvatar", selfAvatar);
        return jo.toString();
    }
    public static String buildConferenceHistoryDetail(String sessionId, String conferenceNo) throws JSONException{
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "conferenceHistoryDetail");

        jsonObject.put("sessionId", sessionId);
        jsonObject.put("conferenceNo", conferenceNo);
        return jsonObject.toString();
    }

    public static String buildGetPersonInfoByPhone(String sessionId, String phone) throws JSONException {
        JSONObject jo = new JSONObject();
        PampJsonRequests.addCommonParams(jo, "getPersonInfoByPhone");
        jo.put("sessionId",sessionId);
        jo.put("phone", phone);
        return jo.toString();
    }

    public static String buildExtAddrBookUserCount(String sessionId, String entId) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "extAddrBookUserCount");
        jsonObject.put("sessionId", sessionId);
        jsonObject.put("entId", entId);
        return jsonObject.toString();
    }

    public static String buildHangUpCallback(String sessionId, String callId) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "hangUpCallback");
        jsonObject.put("sessionId", sessionId);
        jsonObject.put("callId", callId);
        return jsonObject.toString();
    }

    public static String buildMonthBillList(String sessionId, String date) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "monthBillList");
        jsonObject.put("sessionId", sessionId);
        jsonObject.put("date", date);
        return jsonObject.toString();
    }

    public static String buildAppStatistic(String sessionId, String type) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "appStatistic");
        jsonObject.put("sessionId", sessionId);
        JSONObject tmpObject = new JSONObject();
        // Only the three listed type values are copied into data. Any other value leaves data as
        // an empty object {}, and a null type throws NullPointerException at the equals call.
        if(type.equals("directCall")) {
            tmpObject.put("type", "directCall");
        } else if(type.equals("localCall")) {
            tmpObject.put("type", "localCall");
        } else if(type.equals("dailyLogin")) {
            tmpObject.put("type", "dailyLogin");
        }
        // data is nested as a JSON object, so the body contains "data":{"type":"localCall"} rather
        // than a string.
        jsonObject.put("data", tmpObject);
        jsonObject.put("appVersion", AppInfoUtil.getAppVersion());
        return jsonObject.toString();
    }

    public static String buildAttendeeList(String sessionId, String conferenceNo) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "attendeeList");
        jsonObject.put("sessionId",sessionId);
        jsonObject.put("conferenceNo", conferenceNo);
        return jsonObject.toString();
    }

    /**
     * Builds the same header as addCommonParams without JSONObject. The verify prefix already has
     * the command appended, so the signed text is that literal + timestamp + serialId, in the same
     * order as the shared helper.
     */
    public static String buildBatchDeleteUser(String sessionId, String userId) {
        String timestamp = DateUtil.getTimestamp();
        String serialId = DateUtil.getSerialId();
        String verifyStr = "PAMP_APPPAMP_APP_PWDbatchDeleteUser";
        String verifyData = null;
        try {
            // As in addCommonParams, a signing failure is only printed and verifyData is left
            // null.
            verifyData = CryptoUtil.sign(verifyStr+timestamp+serialId, "PAMP_ENCODE_KEY_12345678");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A HashMap gives no key order, so the field order in the Gson output can differ from the
        // JSONObject-built bodies.
        Map<String, Object> comparams = new HashMap<>();
        comparams.put("sender", "PAMP_APP");
        comparams.put("command", "batchDeleteUser");
        comparams.put("timestamp",timestamp);
        comparams.put("serialId",serialId);
        comparams.put("sessionId",sessionId);
        // The single userId is wrapped in a one-element list so that Gson writes userIdList as an
        // array, for example "u7" becomes "userIdList":["u7"].
        List<String> userIdList = Arrays.asList(new String[]{userId});
        comparams.put("userIdList", userIdList);
        comparams.put("verifyData", verifyData);
        String data = new Gson().toJson(comparams);
        return data;
    }

    public static String buildUserCallList(String sessionId, String userId, String page, String pageSize, String restype) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "userCallList");
        jsonObject.put("sessionId", sessionId);
        jsonObject.put("userId", userId);
        jsonObject.put("pageNum", page);
        jsonObject.put("pageSize", pageSize);
        // userType is sent only when restype is non-empty; otherwise the field is absent.
        if(!TextUtils.isEmpty(restype)) {
            jsonObject.put("userType", restype);
        }
        return jsonObject.toString();
    }


    public static String buildMenuList(String sessionId) throws JSONException{
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "menuList");
        jsonObject.put("sessionId", sessionId);
        return jsonObject.toString();
    }

    public static String buildExchangeMenuOrder(String sessionId, String menuId1, String menuId2) throws JSONException{
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "exchangeMenuOrder");
        jsonObject.put("sessionId", sessionId);
        jsonObject.put("menuId1", menuId1);
        jsonObject.put("menuId2", menuId2);
        return jsonObject.toString();
    }

    public static String buildDownloadExtAddrBook(String sessionId, String deptCode, String entId) throws JSONException {
        JSONObject jo = new JSONObject();
        addCommonParams(jo, "downloadExtAddrBook");
        jo.put("sessionId", sessionId);
        jo.put("deptCode", deptCode);
        jo.put("entId", entId);
        return jo.toString();
    }

    /**
     * 获取指定客户信息
     */
    public static String buildGetCustomer(String sessionId, String customerID) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "getCustomer");
        jsonObject.put("sessionId", sessionId);
        jsonObject.put("customerId", customerID);
        return jsonObject.toString();
    }

    public static String buildEndConference(String sessionId, String conferenceNo) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "endConference");
        jsonObject.put("sessionId", sessionId);
        jsonObject.put("conferenceNo", conferenceNo);
        return jsonObject.toString();
    }

    public static String buildCancelHandUp(String sessionId, String conferenceNo, String conferenceUserId) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "cancelHandUp");
        jsonObject.put("sessionId", sessionId);
        jsonObject.put("conferenceNo", conferenceNo);
        jsonObject.put("conferenceUserId", conferenceUserId);
        return jsonObject.toString();
    }

    public static String buildGetUserStatus(String sessionId) throws JSONException {
        JSONObject jo = new JSONObject();
        addCommonParams(jo, "getUserStatus");
        jo.put("sessionId", sessionId);
        return jo.toString();
    }

    public static String buildConfirmAuditBlacklist(String sessionId,String entId,String phone) throws JSONException{
        JSONObject jsonObject = new JSONObject();
        // The command literal sent and signed is exactly this string, independent of the method
        // name.
        addCommonParams(jsonObject,"confirmAduitBlacklist");
        jsonObject.put("sessionId",sessionId);
        jsonObject.put("entId",entId);
        jsonObject.put("phone",phone);
        return jsonObject.toString();
    }
    public static String buildUnBindUser(String sessionId,String page,String pageSize) throws JSONException{
        JSONObject job = new JSONObject();
        addCommonParams(job, "unBindUser");
        job.put("sessionId", sessionId);
        // page and pageSize arrive as text but are sent as JSON numbers. For example "2" becomes
        // "page":2, and text that is not an integer throws NumberFormatException. The key is page,
        // not pageNum.
        job.put("page", Integer.parseInt(page));
        job.put("pageSize", Integer.parseInt(pageSize));
        return job.toString();
    }
    /**
     * 查询通话记录列表
     **/
    public static String buildSearchCallList(String sessionId,String userId,String pageNum,String pageSize,String date) throws JSONException{
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "searchCallList");
        jsonObject.put("sessionId", sessionId);
        // The userId argument is sent under the key bindingPhone.
        jsonObject.put("bindingPhone", userId);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);
        // Both extra fields are added only for a non-null, non-empty date. The date value goes
        // under callResult, and callDirection is then fixed to "callIn"; otherwise neither key is
        // present.
        if (null != date && !"".equals(date)) {
            jsonObject.put("callResult", date);
            jsonObject.put("callDirection", "callIn");
        }
        return jsonObject.toString();
    }
    /**
     * 获取企业云库通讯录列表
     * @param sessionId
     * @param deptCode
     * @param addType
     * @param pageNum
     * @param pageSize
     * @param fuzzyquery
     * @param orderType 作为 addressType 提交
     * @return
     */
    public static String buildSearchCorphbList(String sessionId, String deptCode, String addType, int pageNum, int pageSize, String fuzzyquery,int orderType) throws JSONException{
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "searchCorphbList");
        jsonObject.put("sessionId", sessionId);
        jsonObject.put("deptCode", deptCode);
        jsonObject.put("searchType", addType);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);
        // The int orderType parameter fills addressType, while the orderType key itself is always
        // the string "1". buildSearchCorphbListWithOrder instead sends both as caller-supplied
        // ints.
        jsonObject.put("addressType", orderType);
        // fuzzyquery is put as given, without URL encoding and even when "", unlike the WithOrder
        // variant.
        jsonObject.put("fuzzyQuery", fuzzyquery);
        jsonObject.put("orderType", "1");
        return jsonObject.toString();
    }

    public static String buildCallbackEvent(String sessionId, String callId) throws JSONException{
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "callbackEvent");
        jsonObject.put("sessionId", sessionId);
        jsonObject.put("callId", callId);
        return jsonObject.toString();
    }

    public static String buildLast30DayBillList(String sessionId) throws JSONException{
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "last30DayBillList");
        jsonObject.put("sessionId", sessionId);
        return jsonObject.toString();
    }
    public static String buildSmsTemplateList(String sessionId) throws JSONException{
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "smsTemplateList");
        jsonObject.put("sessionId", sessionId);
        return jsonObject.toString();
    }

    public static String buildGetManagerDept(String sessionId) throws JSONException{
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "getManagerDept");
        jsonObject.put("sessionId", sessionId);
        return jsonObject.toString();
    }

    /**
     * 获取密码密码
     * @param sessionId
     * @return
     * @throws JSONException
     */
    public static String buildMeetingPassword(String sessionId) throws JSONException{
    	JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "meetingPassword");
        jsonObject.put("sessionId", sessionId);
        return jsonObject.toString();
    }

    /**
     * 电话召开会议
     * @param sessionId
     * @param title
     * @param password
     * @param confMemo
     * @return
     * @throws JSONException
     */
    public static String buildHoldVideoConference(String sessionId,String title,String password,String confMemo, String type, String callerUserId,String calledUserId) throws JSONException{
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "holdVideoConference");
        jsonObject.put("sessionId", sessionId);
        jsonObject.put("title", title);
        jsonObject.put("password", password);
        jsonObject.put("confMemo",confMemo);
        // type is converted to an int, so "1" is sent as 1, and non-numeric text throws
        // NumberFormatException.
        jsonObject.put("type", Integer.parseInt(type));
        jsonObject.put("callerUserId",callerUserId);
        jsonObject.put("calledUserId", calledUserId);
        return jsonObject.toString();
    }
    public static String buildCurrentMonthBillList(String sessionId) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "currentMonthBillList");
        jsonObject.put("sessionId", sessionId);
        return jsonObject.toString();
    }

    public static String buildSearchAllAddrBook(String sessionId, String queryKey,String pageNum,String pageSize) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonParams(json, "searchAllAddrBook");
        json.put("sessionId",sessionId);
        json.put("fuzzyQuery", queryKey);
        json.put("pageNum",pageNum);
        json.put("pageSize",pageSize);
        return json.toString();
    }

    public static String buildShareCard(String sessionId,String fromUserId,String toUserId) throws JSONException{
        JSONObject jo=new JSONObject();
        addCommonParams(jo,"shareCard");
        jo.put("sessionId",sessionId);
        jo.put("fromUserId",fromUserId);
        jo.put("toUserId",toUserId);
        return jo.toString();
    }

    public static String buildModifyEnterpriseInfo(String  sessionId,String linkName,String phone) throws JSONException{
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "modifyEnterpriseInfo");
        jsonObject.put("sessionId",sessionId);
        jsonObject.put("linkName", linkName);
        jsonObject.put("linkPhone", phone);
        return jsonObject.toString();
    }

    /**
     * 会议历史
     * @param sessionId
     * @param searchData
     * @param conferenceDate
     * @param conferenceType
     * @param pageNo
     * @param pageSize
     * @return
     * @throws JSONException
     */
    public static String buildConferenceHistory(String sessionId,String searchData,String conferenceDate, int conferenceType,int pageNo,int pageSize) throws JSONException{
        JSONObject jo = new JSONObject();
        addCommonParams(jo, "conferenceHistory");
        jo.put("sessionId", sessionId);
        // Empty searchData or conferenceDate leaves the key out; the int fields are always sent.
        if(!"".equals(searchData)) {
        	jo.put("searchData", searchData);
        }
        if(!"".equals(conferenceDate)) {
        	jo.put("conferenceDate", conferenceDate);
        }
        
        jo.put("conferenceType", conferenceType);
        jo.put("pageNum", pageNo);
        jo.put("pageSize", pageSize);
        
        return jo.toString();
    }

    public static String buildExtAddrBookList(String sessionId, String deptCode, String entId, int pageNum, int pageSize, int orderType) throws JSONException{
        JSONObject jo = new JSONObject();
        addCommonParams(jo, "extAddrBookList");
        jo.put("sessionId", sessionId);
        jo.put("deptCode", deptCode);
        jo.put("entId", entId);
        jo.put("orderType", orderType);
        jo.put("pageNum", pageNum);
        jo.put("pageSize", pageSize);
        return jo.toString();
    }

    public static String buildGetCardHolderList(String sessionId) throws JSONException{
        JSONObject jo = new JSONObject();
        addCommonParams(jo, "getCardHolderList");
        jo.put("sessionId", sessionId);
        return jo.toString();
    }

    public static String buildGetCorphbTransinfo(String sessionId) throws JSONException{
        JSONObject jo = new JSONObject();
        addCommonParams(jo, "getCorphbTransinfo");
        jo.put("sessionId", sessionId);
        return jo.toString();
    }

    public static String buildSetTransferNumber(String sessionId,JSONArray jsonArray)throws JSONException {
        JSONObject job = new JSONObject();
        addCommonParams(job, "setTransferNumber");
        job.put("sessionId", sessionId);
        job.put("transferInfos", jsonArray);
        return job.toString();
    }

    public static String buildChangeMenuStatus(String sessionId,String status,String menuId) throws JSONException{
        JSONObject Object = new JSONObject();
        addCommonParams(Object, "changeMenuStatus");
        Object.put("sessionId", sessionId);
        Object.put("status", status);
        Object.put("menuId", menuId);
        return Object.toString();
    }
    /**
     * Uses the same command as buildSearchCorphbList but takes addressType and orderType
     * separately and sends both as numbers.
     */
    public static String buildSearchCorphbListWithOrder(
            String sessionId, String deptCode, String addType, int pageNum,
            int pageSize, String fuzzyQuery, int addressType, int orderType)
            throws JSONException, UnsupportedEncodingException {
        JSONObject jo = new JSONObject();
        PampJsonRequests.addCommonParams(jo, "searchCorphbList");
        jo.put("sessionId", sessionId);
        jo.put("deptCode", deptCode);
        jo.put("searchType", addType);
        jo.put("pageNum", pageNum);
        jo.put("pageSize", pageSize);
        jo.put("addressType", addressType);
        jo.put("orderType", orderType);
        // A non-empty query is URL-encoded as UTF-8 before being put, so "a b&c" is sent as
        // "a+b%26c". An exact "" omits the key. UTF-8 is a standard charset, so the declared
        // UnsupportedEncodingException does not arise from this call.
        if(!"".equals(fuzzyQuery)) {
            jo.put("fuzzyQuery", URLEncoder.encode(fuzzyQuery, "utf-8"));
        }
        return jo.toString();
    }

    public static String buildHoldConference(String sessionId,String title,String password,String convokePhone,String convokeName, String attendees) throws JSONException{
        // attendees is parsed before the header is built, so malformed array text throws
        // JSONException before any timestamp, serial id or signature is produced.
        JSONArray job = new JSONArray(attendees);
        JSONObject jobb = new JSONObject();
        addCommonParams(jobb, "holdConference");
        jobb.put("sessionId", sessionId);
        jobb.put("title", title);
        jobb.put("convokeName",convokeName);
        jobb.put("password", password);
        jobb.put("convokePhone", convokePhone);
        jobb.put("attendees", job);
        return jobb.toString();
    }

	public static String buildCheckExtNo(String sessionId,String extNo) throws JSONException{
		JSONObject jo = new JSONObject();
		addCommonParams(jo, "checkExtNo");
		jo.put("sessionId", sessionId);
		jo.put("extNo", extNo);
		return jo.toString();
	}

	public static String buildCurrentMonthDurationInfo(String sessionId,String date) throws JSONException {
		JSONObject jo = new JSONObject();
		addCommonParams(jo, "currentMonthDurationInfo");
		jo.put("sessionId", sessionId);
		jo.put("date", date);
		return jo.toString();
	}

	public static String buildGetExtPhoneList(String sessionId,String deptCode,String status,String pageNum,String pageSize) throws JSONException {
		JSONObject jo = new JSONObject();
		addCommonParams(jo, "getExtPhoneList");
		jo.put("sessionId", sessionId);
		// The deptCode argument is sent under the key phone; pageNum and pageSize are parsed into
		// numbers.
		jo.put("phone", deptCode);
		jo.put("status", status);
		jo.put("pageNum", Integer.parseInt(pageNum));
		jo.put("pageSize", Integer.parseInt(pageSize));
		return jo.toString();
	}
	
	public static String buildKickOut(String sessionId,String conferenceNo,String attendeePhone,String conferenceUserId) throws JSONException {
		JSONObject jo = new JSONObject();
		addCommonParams(jo, "kickOut");
		jo.put("sessionId", sessionId);
		jo.put("conferenceNo", conferenceNo);
		jo.put("attendeePhone", attendeePhone);
		// userId is added only for a non-empty conferenceUserId; attendeePhone is always put.
		if (!TextUtils.isEmpty(conferenceUserId)){
			jo.put("userId", conferenceUserId);
		}
		return jo.toString();
	}
	
	public static String buildSearchExtAddrBook(String sessionId, String deptCode,
			String queryKey, int pageNum, int pageSize) throws JSONException {
		JSONObject json = new JSONObject();
        addCommonParams(json, "searchExtAddrBook");
        json.put("sessionId",sessionId);
        json.put("pageNum", pageNum);
        json.put("pageSize", pageSize);
		// The deptCode argument fills entId here.
		json.put("entId", deptCode);
		json.put("fuzzyQuery", queryKey);
        return json.toString();
	}
	public static String buildDeleteBlacklist(String sessionId,JSONArray phoneList) throws JSONException {
		JSONObject jo=new JSONObject();
		addCommonParams(jo,"deleteBlacklist");
		jo.put("sessionId", sessionId);
		jo.put("phoneList", phoneList);
		return jo.toString();
	}
	
	/**
	 * 查询客户云（企业/个人）库列表
	 * @param sessionId
	 * @param deptCode
	 * @param addType
	 * @param customerType
	 * @param pageNum
	 * @param pageSize
	 * @param fuzzyQuery
	 * @return
	 */
	public static String buildSearchCorpinhbList(String sessionId,String deptCode,String addType,int customerType,int pageNum,int pageSize,String fuzzyQuery) throws JSONException,UnsupportedEncodingException {
		JSONObject jo=new JSONObject();
		addCommonParams(jo, "searchCorpinhbList");
		jo.put("sessionId", sessionId);
		// deptCode is sent as groupId. The fuzzyQuery handling below matches
		// buildSearchCorphbListWithOrder: it is URL-encoded as UTF-8 and omitted when exactly "".
		jo.put("groupId", deptCode);
		jo.put("searchType", addType);
		jo.put("customerType", customerType);
		jo.put("pageNum", pageNum);
		jo.put("pageSize", pageSize);
		if(!"".equals(fuzzyQuery)) {
			jo.put("fuzzyQuery", URLEncoder.encode(fuzzyQuery, "utf-8"));
		}
		return jo.toString();
	}
	
	/**
	 * 查询待审核的黑名单
	 * @param sessionId
	 * @return
	 * @throws JSONException
	 */
	public static String buildGetAuditBlacklist(String sessionId) throws JSONException {
		JSONObject jo=new JSONObject();
		addCommonParams(jo, "getAuditBlacklist");
		jo.put("sessionId", sessionId);
		
		return jo.toString();
	}

	public static String buildEditCustomer(
			String sessionId,
			String customerId,
			String userName, 
			String companyName,
			String mobilePhone,
			String officePhone,
			String extPhone, 
			String duty
			) throws JSONException{
		JSONObject jo=new JSONObject();
		addCommonParams(jo, "editCustomer");
		jo.put("sessionId", sessionId);
		jo.put("customerId", customerId);
		jo.put("userName", userName);
		jo.put("companyName", companyName);
		jo.put("mobilePhone", mobilePhone);
		// officePhone is sent as pbxPhone and extPhone as phone. buildAddCustomer uses the key
		// extPhone for the same kind of value.
		jo.put("pbxPhone", officePhone);
		jo.put("phone", extPhone);
		jo.put("duty", duty);
		return jo.toString();
	}
	
	public static String buildEditUser(String sessionId,String userId,String userName,
			String departmentCode, String position, String mobilePhone,
			String mobilePhone2, String mobilePhone3, String password, String sex,
			String birthday, String fax, String email, String postcode,
			String webSite, String address) throws JSONException{
			JSONObject jo=new JSONObject();
			addCommonParams(jo, "editUser");
			jo.put("sessionId", sessionId);
			jo.put("userId", userId);
			// Each optional field is skipped only when null, so passing "" still sends an empty
			// string for that field. Only password, tested with isEmpty, also drops "".
			if(userName!=null){
				jo.put("userName", userName);
			}
			if(departmentCode!=null){
				jo.put("departmentCode", departmentCode);
			}
			if(position!=null){
				jo.put("position", position);
			}
			if(mobilePhone!=null){
				jo.put("mobilePhone", mobilePhone);
			}
			if(mobilePhone2!=null){
				jo.put("mobilePhone2", mobilePhone2);
			}
			if(mobilePhone3!=null){
				jo.put("mobilePhone3", mobilePhone3);
			}
			if(!TextUtils.isEmpty(password)){
				jo.put("password", password);
			}
			if(sex!=null){
				jo.put("sex", sex);
			}
			if(birthday!=null){
				jo.put("birthday", birthday);
			}
			if(fax!=null){
				jo.put("fax", fax);
			}
			if(email!=null){
				jo.put("email", email);
			}
			if(postcode!=null){
				jo.put("postcode", postcode);
			}
			if(webSite!=null){
				jo.put("webSite", webSite);
			}
			if(address!=null){
				jo.put("address", address);
			}
			return jo.toString();
		}
	/**
	 * 添加常用短信
	 * @param sessionId
	 * @param content
	 * @param sceneDesc
	 * @return
	 */
	public static String buildAddSmsTemplate(String sessionId, String content, String sceneDesc) throws JSONException {
		JSONObject job = new JSONObject();
		addCommonParams(job, "addSmsTemplate");
		job.put("sessionId", sessionId);
		job.put("content", content);
		// The key is lowercase scenedesc, as written.
		job.put("scenedesc", sceneDesc);
		return job.toString();
	}
	
	/**
         * 导入企业黑名单
         */
	public static String buildBlacklistPhone(String sessionId,String phone) throws JSONException {
        JSONObject jo=new JSONObject();
        addCommonParams(jo, "blacklistPhone");
        jo.put("sessionId", sessionId);
        jo.put("phone", phone);
        return jo.toString();
    }
	
	public static String buildAttendeeSpeak(String sessionId, String conferenceNo,String attendeePhone,String flag,String conferenceUserId) throws JSONException{
		JSONObject jo=new JSONObject();
		addCommonParams(jo,"attendeeSpeak");
		jo.put("sessionId", sessionId);
		jo.put("conferenceNo", conferenceNo);
		jo.put("attendeePhone", attendeePhone);
		// flag is parsed into a number, for example "0" becomes 0; conferenceUserId is always put,
		// and a null value removes the key.
		jo.put("flag", Integer.parseInt(flag));
		jo.put("conferenceUserId", conferenceUserId);
		return jo.toString();
	}

	/**
	 * 添加用户
	 * @param sessionId
	 * @param fullName
	 * @param deptCode
	 * @param userType
	 * @param passwd
	 * @param phoneNum
	 * @return
	 * @throws JSONException
	 */
    public static String buildAddUser(String sessionId,String fullName,
			String deptCode, String userType, String passwd, String phoneNum, String phoneNum2, String phoneNum3) throws JSONException {
		JSONObject job = new JSONObject();
		addCommonParams(job, "addUser");
		job.put("sessionId", sessionId);
		job.put("userName", fullName);
		job.put("departmentCode", deptCode);
		job.put("position", userType);
		// password is always put, and userType fills the position key.
		job.put("password", passwd);
		// Each extra phone is omitted when exactly "". A null also ends up absent, because put
		// with null removes the key.
		if(!"".equals(phoneNum)){
			job.put("mobilePhone", phoneNum);
		}
		if(!"".equals(phoneNum2)){
			job.put("mobilePhone2", phoneNum2);
		}
		if(!"".equals(phoneNum3)){
			job.put("mobilePhone3", phoneNum3);
		}
		return job.toString();
	}
    
    /**
     * 获取未读信息
     * @param sessionId
     * @param pageNum
     * @param pageSize
     * @return
     * @throws JSONException
     */
    public static String buildGetMessage(String sessionId,int pageNum,int pageSize) throws JSONException {
    	JSONObject job = new JSONObject();
    	addCommonParams(job, "getMessage");
    	job.put("sessionId", sessionId);
    	job.put("pageNum", pageNum);
    	job.put("pageSize", pageSize);
    	return job.toString();
    }
    
    /**
     * 消息已读
     * @param sessionId
     * @param messageId
     * @param channel
     * @return
     * @throws JSONException
     */
    public static String buildReadMessage(String sessionId,String messageId, int channel) throws JSONException {
    	JSONObject job = new JSONObject();
    	addCommonParams(job, "readMessage");
    	job.put("sessionId", sessionId);
    	job.put("messageId", messageId);
    	job.put("channel", channel);
    	return job.toString();
    }

	public static String buildAddBlacklist(String sessionId, JSONArray phoneList) throws JSONException {
		JSONObject jo=new JSONObject();
		addCommonParams(jo,"addBlacklist");
		jo.put("sessionId", sessionId);
		jo.put("phoneList", phoneList);
		return jo.toString();
	}

    /**
     * 删除通话记录
     */
    public static String buildDeleteCallList(String sessionId, JSONArray ids, String isDeleteAll, String userId) throws JSONException{
        JSONObject jsonObject = new JSONObject();
        PampJsonRequests.addCommonParams(jsonObject, "deleteCallList");
        jsonObject.put("sessionId", sessionId);
        jsonObject.put("callListIds", ids);
        // Only the exact text "true" sets deleteAll to true. null, "TRUE" or any other value gives
        // false, and the field is always present as a JSON boolean.
        if("true".equals(isDeleteAll)) {
            jsonObject.put("deleteAll", true);
        } else {
	        jsonObject.put("deleteAll", false);
        }
        // userId must be non-null because equals is called on it; a non-empty value is sent under
        // the key called.
        if(!userId.equals("")) {
	        jsonObject.put("called", userId);
        }
        return jsonObject.toString();
    }

    public static String buildSetTransferType(String sessionId, int transferType) throws JSONException {
        JSONObject  jo = new JSONObject();
        addCommonParams(jo, "setTransferType");
        jo.put("sessionId", sessionId);
        jo.put("transferType", transferType);
        return jo.toString();
    }

    public static String buildChangeUserStatus(String sessionId,String hookMessage,String message,String record, String isReject,String transfer) throws JSONException{
	        JSONObject jobb = new JSONObject();
	        addCommonParams(jobb, "changeUserStatus");
	        jobb.put("sessionId",sessionId);
			// Each status is optional. "" skips it, and any other text must parse as an integer; a
			// null passes the "" check and reaches parseInt, which throws NumberFormatException.
			// For example, hookMessage "1" with all others "" yields only hookMessageStatus:1.
			// isReject is sent as videoStatus and transfer as callbackStatus.
			if(!"".equals(hookMessage)) {
				jobb.put("hookMessageStatus",Integer.parseInt(hookMessage));
			}
			if(!"".equals(message)) {
				jobb.put("messageStatus",Integer.parseInt(message));
			}
			if(!"".equals(record)) {
				jobb.put("recordStatus",Integer.parseInt(record));
			}
			if(!"".equals(isReject)) {
				jobb.put("videoStatus",Integer.parseInt(isReject));
			}
			if(!"".equals(transfer)) {
				jobb.put("callbackStatus",Integer.parseInt(transfer));
			}
	        return jobb.toString();
	    }
	 
	/**
	 * 添加部门
	 * @param sessionId
	 * @param parentcode
	 * @param departName
	 * @return
	 * @throws JSONException
	 */
	public static String buildAddDepartment(String sessionId, String parentcode, String departName) throws JSONException{
		JSONObject jo=new JSONObject();
		addCommonParams(jo, "addDepartment");
		jo.put("sessionId", sessionId);
		jo.put("parentCode", parentcode);
		jo.put("departmentName", departName);
		return jo.toString();
	}

	public static String buildAddCustomer(String sessionId,
										  String userName,
										  String mobilePhone1,
										  String mobilePhone2,
										  String mobilePhone3,
										  String duty,
										  String dept,
										  String pbxPhone,
										  String extPhone,
										  String email,
										  String companyName) throws JSONException{
		JSONObject jo = new JSONObject();
		addCommonParams(jo, "addCustomer");
		jo.put("sessionId",sessionId);
		jo.put("userName",userName);
		// userName and mobilePhone1 are always put; every other contact field is added only when
		// non-empty.
		if(!TextUtils.isEmpty(companyName)){
			jo.put("companyName", companyName);
		}
		if(!TextUtils.isEmpty(dept)){
			jo.put("dept",dept);
		}
		if(!TextUtils.isEmpty(duty)){
			jo.put("duty", duty);
		}
		jo.put("mobilePhone1",mobilePhone1);
		if(!TextUtils.isEmpty(mobilePhone2)){
			jo.put("mobilePhone2",mobilePhone2);
		}
		if(!TextUtils.isEmpty(mobilePhone3)){
			jo.put("mobilePhone3",mobilePhone3);
		}
		if(!TextUtils.isEmpty(pbxPhone)){
			jo.put("pbxPhone", pbxPhone);
		}
		if(!TextUtils.isEmpty(extPhone)){
			jo.put("extPhone", extPhone);
		}
		if(!TextUtils.isEmpty(email)){
			jo.put("email", email);
		}
		return jo.toString();
	}

	/**
	 * 客户云(个人)库列表
	 * @param sessionId
	 * @param pageNum
	 * @param pageSize
	 * @param searchData
	 * @return
	 */
	public static String buildCustomerList(String sessionId,
										   String pageNum,
										   String pageSize,
										   String searchData) throws JSONException {
		JSONObject json = new JSONObject();
		addCommonParams(json, "customerList");
		json.put("sessionId",sessionId);
		json.put("pageNum",pageNum);
		json.put("pageSize",pageSize);
		// searchData is added only when non-empty, while pageNum and pageSize are sent as strings.
		if(!TextUtils.isEmpty(searchData)){
			json.put("searchData",searchData);
		}
		return json.toString();
	}

	public static String buildExtPhoneAllocationInfo(String sessionId) throws JSONException {
		JSONObject job = new JSONObject();
		addCommonParams(job,"extPhoneAllocationInfo");
		job.put("sessionId", sessionId);
		return  job.toString();
	}

	public static String buildBindPhone(String sessionId,String bindingPhone,String extensionNumber,String userId,String recordStatus,String videoStatus,String dailoutType) throws JSONException{
		JSONObject job = new JSONObject();
		addCommonParams(job, "bindPhone");
		job.put("sessionId", sessionId);
		// bindingPhone is sent as extId and extensionNumber as extNo. The three status arguments
		// must be integer text; they become JSON numbers under recordStatus, videoStatus and
		// dailoutType.
		job.put("extId", bindingPhone);
		job.put("extNo",extensionNumber);
		job.put("userId", userId);
		job.put("recordStatus", Integer.parseInt(recordStatus));
		job.put("videoStatus", Integer.parseInt(videoStatus));
		job.put("dailoutType", Integer.parseInt(dailoutType));
		return job.toString();
	}

    public static String buildOneKeyBindPhone(String sessionId,JSONArray array,String digitNum,String numberHeader,String recordStatus,String videoStatus,String dailoutType) throws JSONException{
    JSONObject job = new JSONObject();
    addCommonParams(job,"oneKeyBindPhone");
        job.put("sessionId", sessionId);
        // The caller's department array is nested as-is. digitNum is parsed into the number
        // extNoLength, while numberHeader stays a string under firstNumber.
        job.put("departmentList", array);
        job.put("extNoLength", Integer.parseInt(digitNum));
        job.put("firstNumber", numberHeader);
        job.put("recordStatus", Integer.parseInt(recordStatus));
        job.put("videoStatus", Integer.parseInt(videoStatus));
        job.put("dailoutType", Integer.parseInt(dailoutType));
        return job.toString();

    }

    public static String buildConferenceStatus(String sessionId, String conferenceNo) throws JSONException{
	    JSONObject job = new JSONObject();
	    PampJsonRequests.addCommonParams(job,"conferenceStatus");
	    job.put("sessionId",sessionId);
	    job.put("conferenceNo",conferenceNo);
	    return job.toString();
    }

    public static String buildCorphbTransInfo(String sessionId) throws JSONException {
        // Alias that produces exactly the getCorphbTransinfo request.
        return buildGetCorphbTransinfo(sessionId);
    }

    public static String buildTransferNumber(String sessionId, JSONArray jsonArray) throws JSONException {
        // Alias that produces exactly the setTransferNumber request.
        return buildSetTransferNumber(sessionId, jsonArray);
    }

    public static String buildDefaultConfig(String sessionId, int transferType) throws JSONException {
        // Alias that sends the setTransferType command with transferType as a JSON number; no
        // separate command is signed for it.
        return buildSetTransferType(sessionId, transferType);
    }
}
