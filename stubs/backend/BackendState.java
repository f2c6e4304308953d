/*
 * The state of backend.BackendServer, the replacement of the product's backend for this machine: the enterprises,
 * departments, users and accounts read from backend-data.json beside it, and what the commands change: the
 * sessions, the SMS codes sent, the passwords, the app version on offer. It lives in memory only.
 *
 * Accounts are phones (bindingPhone); a phone may be a user in several enterprises, one user record each.
 * Passwords are kept in clear; the app sends MD5(MD5(password)) as hex for a login.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendState {

    /** What an SMS code is for. */
    public static final String FOR_LOGIN = "login";
    public static final String FOR_PASSWORD = "modifyPassword";

    /** The key of the request signatures and of the SIP passwords in replies (3DES), shared with the app. */
    static final String KEY = "PAMP_ENCODE_KEY_12345678";

    /** A logged-in session: the account, the enterprise it is in, and whether an SMS code opened it. */
    public static final class Session {
        public final String id;
        public final String phone;
        public final String entId;
        public final boolean byCode;

        Session(String id, String phone, String entId, boolean byCode) {
            this.id = id;
            this.phone = phone;
            this.entId = entId;
            this.byCode = byCode;
        }
    }

    /** An SMS code sent to a phone for an account, answered later with its token. */
    static final class SmsCode {
        final String account;
        final String phone;
        final String code;
        final String token;
        final String purpose;

        SmsCode(String account, String phone, String code, String token, String purpose) {
            this.account = account;
            this.phone = phone;
            this.code = code;
            this.token = token;
            this.purpose = purpose;
        }
    }

    private final List<JsonObject> enterprises = new ArrayList<>();
    private final List<JsonObject> departments = new ArrayList<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final JsonObject sip;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, SmsCode> codes = new LinkedHashMap<>();
    private final Random random = new SecureRandom();
    private int versionCode;
    private final String apkPath;
    private final String policyPage;

    public static BackendState load(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new BackendState(new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    BackendState(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("enterprises")) {
            enterprises.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("departments")) {
            departments.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            passwords.put(text(e.getAsJsonObject(), "bindingPhone"), text(e.getAsJsonObject(), "password"));
        }
        sip = seed.getAsJsonObject("sip");
        versionCode = seed.getAsJsonObject("version").get("versionCode").getAsInt();
        apkPath = text(seed.getAsJsonObject("version"), "apkPath");
        policyPage = text(seed, "policyPage");
    }

    // ---- accounts and users

    /** The user records of an account, one for each enterprise it is in. */
    public synchronized List<JsonObject> usersOf(String phone) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject user : users) {
            if (phone.equals(text(user, "bindingPhone"))) {
                found.add(user);
            }
        }
        return found;
    }

    /** The account's user record in an enterprise, or null. */
    public synchronized JsonObject user(String phone, String entId) {
        for (JsonObject user : usersOf(phone)) {
            if (entId.equals(text(user, "entId"))) {
                return user;
            }
        }
        return null;
    }

    /** The user records of an enterprise. */
    public synchronized List<JsonObject> usersIn(String entId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject user : users) {
            if (entId.equals(text(user, "entId"))) {
                found.add(user);
            }
        }
        return found;
    }

    /** Whether the digest the app sent, MD5(MD5(password)), is the account's password. */
    public synchronized boolean checkPassword(String phone, String digest) {
        String password = passwords.get(phone);
        return password != null && md5(md5(password)).equals(digest);
    }

    public synchronized void setPassword(String phone, String password) {
        passwords.put(phone, password);
    }

    // ---- SMS codes

    /** Sends a new six-digit code to a phone (the last one of the same purpose for the account stops working). */
    public synchronized String sendCode(String account, String phone, String purpose) {
        for (Iterator<SmsCode> it = codes.values().iterator(); it.hasNext(); ) {
            SmsCode old = it.next();
            if (old.account.equals(account) && old.purpose.equals(purpose)) {
                it.remove();
            }
        }
        SmsCode sms = new SmsCode(account, phone, String.format("%06d", random.nextInt(1000000)),
                UUID.randomUUID().toString().replace("-", ""), purpose);
        codes.put(sms.token, sms);
        return sms.token;
    }

    /** The code last sent to a phone, as its owner reads it in the SMS; null if none is waiting. */
    public synchronized String smsCode(String phone) {
        String code = null;
        for (SmsCode sms : codes.values()) {
            if (sms.phone.equals(phone)) {
                code = sms.code;
            }
        }
        return code;
    }

    /** Whether the code and its token were sent for this account and purpose. */
    public synchronized boolean checkCode(String account, String token, String code, String purpose) {
        SmsCode sms = token == null ? null : codes.get(token);
        return sms != null && sms.account.equals(account) && sms.purpose.equals(purpose) && sms.code.equals(code);
    }

    /** A code works once. */
    public synchronized void useCode(String token) {
        codes.remove(token);
    }

    // ---- sessions

    public synchronized Session openSession(String phone, String entId, boolean byCode) {
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""), phone, entId, byCode);
        sessions.put(session.id, session);
        return session;
    }

    /** The live session of this id, or null. */
    public synchronized Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    public synchronized void endSession(String id) {
        sessions.remove(id);
    }

    /** Ends every session, as their time running out would. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    // ---- the app version on offer and the privacy page

    public synchronized int versionCode() {
        return versionCode;
    }

    public synchronized void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String apkPath() {
        return apkPath;
    }

    public String policyPage() {
        return policyPage;
    }

    /** The departments and the users themselves, for the other commands' work (under this state's lock). */
    List<JsonObject> departments() {
        return departments;
    }

    List<JsonObject> users() {
        return users;
    }

    /** The enterprise's record itself (under this state's lock), or null. */
    JsonObject enterpriseRecord(String entId) {
        for (JsonObject ent : enterprises) {
            if (entId.equals(text(ent, "entId"))) {
                return ent;
            }
        }
        return null;
    }

    // ---- views of the state in the app's field names

    /** An enterprise (CorpglInfo, EnterListInfo). */
    public synchronized JsonObject enterprise(String entId) {
        for (JsonObject ent : enterprises) {
            if (entId.equals(text(ent, "entId"))) {
                return ent.deepCopy();
            }
        }
        return null;
    }

    /** The enterprises an account is in. */
    public synchronized JsonArray enterprisesOf(String phone) {
        JsonArray list = new JsonArray();
        for (JsonObject user : usersOf(phone)) {
            list.add(enterprise(text(user, "entId")));
        }
        return list;
    }

    /** A department (CorpFrameWork). */
    public synchronized JsonObject department(String entId, String deptCode) {
        for (JsonObject dept : departments) {
            if (entId.equals(text(dept, "entId")) && deptCode.equals(text(dept, "deptCode"))) {
                return dept.deepCopy();
            }
        }
        return null;
    }

    /** The departments an admin (userType 0) of the user's enterprise manages: all of them; none for others. */
    public synchronized JsonArray managedDepartments(JsonObject user) {
        JsonArray codes = new JsonArray();
        if (user.get("userType").getAsInt() == 0) {
            for (JsonObject dept : departments) {
                if (text(user, "entId").equals(text(dept, "entId"))) {
                    codes.add(text(dept, "deptCode"));
                }
            }
        }
        return codes;
    }

    /** A user as the app reads it (CorphbInfo): with its enterprise, department and SIP account. */
    public synchronized JsonObject corphbInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("sipPassword");
        JsonObject ent = enterprise(text(user, "entId"));
        info.addProperty("entName", text(ent, "entName"));
        info.addProperty("pbxPhone", text(ent, "pbxPhone"));
        info.add("corpglInfo", ent);
        JsonObject dept = department(text(user, "entId"), text(user, "deptCode"));
        if (dept != null) {
            info.addProperty("deptName", text(dept, "deptName"));
            info.add("corpFrameWork", dept);
            JsonArray names = new JsonArray();
            names.add(text(dept, "deptName"));
            info.add("departmentNameList", names);
        }
        if (!text(user, "sipAccount").isEmpty()) {
            for (Map.Entry<String, JsonElement> e : sip.entrySet()) {
                info.add(e.getKey(), e.getValue());
            }
            info.addProperty("sipPwd", encrypt(text(user, "sipPassword")));
        }
        return info;
    }

    // ---- helpers

    static String text(JsonObject json, String name) {
        JsonElement value = json == null ? null : json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** 3DES (DESede/ECB/PKCS5Padding) with the shared key, as Base64: the app's CryptoUtil.encrypt/sign. */
    static String encrypt(String text) {
        try {
            byte[] key = new byte[24];
            byte[] raw = KEY.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(raw, 0, key, 0, Math.min(raw.length, key.length));
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** MD5 as lower-case hex. */
    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
