/*
 * The Me tab's part of the backend's replacement (backend.BackendServer): the avatar (setUserSelfAvatar, the
 * avatars served under static/avatar/; getPersonInfo and editUser are ContactsCommands'), the call settings (getCorphbTransinfo,
 * setTransferNumber, changeUserStatus, setTransferType: the ring numbers, ring mode, call mode and SMS switch),
 * the voicemails (getMessage, readMessage, and epcloudgw/VoiceEmailServlet?command=playFile serving a voicemail's
 * audio), the business cards of the users that have one (cardUrl, an image under static/avatar/), and the equipment lookup of a QR code (epcloudgw/recQrCode, a form POST id=<qr>).
 * The users are those of BackendState (backend-data.json); the call settings, voicemails
 * and equipment are seeded from me-data.json beside it and live in memory; the call mode (callbackStatus) is the
 * one CallsCommands keeps (calls-data.json). The users with a card have cardStatus 1.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import backend.BackendServer.Refusal;
import backend.BackendState.Session;

public class MeCommands {

    public static final Path DATA_FILE = Paths.get("stubs", "backend", "me-data.json");

    public static final String NO_RIGHT = "104";

    /** The voicemail servlet's sender, password and key (the app signs playFile with them). */
    private static final String VOICE_SENDER = "YOUR_APP_ID";
    private static final String VOICE_PASSWORD = "YOUR_APP_PASSWORD";
    private static final String VOICE_KEY = "YOUR_ENCODE_KEY";

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern PHONE = Pattern.compile("\\d{7,12}");

    private final BackendState state;
    private final Map<String, JsonObject> callSettings = new HashMap<>();
    private final Map<String, JsonObject> voicemails = new LinkedHashMap<>();
    private final Map<String, JsonObject> equipment = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    /** The users with a business card (userIds). */
    private final List<String> cards = new ArrayList<>();
    /** The users with an avatar from the start (userIds): a picture of AVATAR_RGB served as their userPic. */
    private final List<String> seededAvatars = new ArrayList<>();
    /** The colour of the seeded avatars. */
    public static final int AVATAR_RGB = 0x3366CC;
    private int avatarCount;

    public MeCommands(BackendState state) {
        this.state = state;
        try {
            JsonObject me = read(DATA_FILE);
            for (JsonElement e : me.getAsJsonArray("callSettings")) {
                callSettings.put(BackendState.text(e.getAsJsonObject(), "userId"), e.getAsJsonObject());
            }
            for (JsonElement e : me.getAsJsonArray("voicemails")) {
                voicemails.put(BackendState.text(e.getAsJsonObject(), "serialId"), e.getAsJsonObject());
            }
            for (JsonElement e : me.getAsJsonArray("cards")) {
                cards.add(e.getAsString());
            }
            for (JsonElement e : me.getAsJsonArray("avatars")) {
                seededAvatars.add(e.getAsString());
            }
            for (JsonElement e : me.getAsJsonArray("equipment")) {
                equipment.put(BackendState.text(e.getAsJsonObject(), "ID"), e.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds the commands and the file paths to the server. */
    public void register(BackendServer server) {
        server.command("setUserSelfAvatar", this::setUserSelfAvatar);
        server.command("getCorphbTransinfo", this::getCorphbTransinfo);
        server.command("setTransferNumber", this::setTransferNumber);
        server.command("changeUserStatus", this::changeUserStatus);
        server.command("setTransferType", this::setTransferType);
        server.command("getMessage", this::getMessage);
        server.command("readMessage", this::readMessage);
        synchronized (state) {
            for (JsonObject user : state.users()) {
                String userId = BackendState.text(user, "userId");
                if (cards.contains(userId)) {
                    avatars.put("avatar/card_" + userId + ".png", picture(0));
                    user.addProperty("cardUrl", server.baseUrl() + "static/avatar/card_" + userId + ".png");
                    user.addProperty("cardStatus", 1);
                }
                if (seededAvatars.contains(userId)) {
                    avatars.put("avatar/" + userId + ".png", picture(AVATAR_RGB));
                    user.addProperty("userPic", "avatar/" + userId + ".png");
                }
            }
        }
        server.http.createContext("/static/avatar/", this::avatar);
        server.http.createContext("/epcloudgw/VoiceEmailServlet", this::voiceFile);
        server.http.createContext("/epcloudgw/recQrCode", this::qrCode);
    }

    // ---- the profile

    /** Sets the session's user's avatar from the picture sent (Base64): its file name becomes the user's userPic. */
    private JsonObject setUserSelfAvatar(JsonObject request, Session session) throws Refusal {
        byte[] picture;
        try {
            picture = Base64.getDecoder().decode(required(request, "selfAvatar"));
        } catch (IllegalArgumentException e) {
            throw new Refusal(BackendServer.BAD_REQUEST, "头像不是图片");
        }
        synchronized (state) {
            JsonObject user = state.user(session.phone, session.entId);
            String name = "avatar/" + BackendState.text(user, "userId") + "_" + (++avatarCount) + ".png";
            avatars.put(name, picture);
            user.addProperty("userPic", name);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("respDesc", "头像设置成功");
        return reply;
    }

    // ---- the call settings

    private JsonObject getCorphbTransinfo(JsonObject request, Session session) {
        JsonObject reply = new JsonObject();
        JsonObject settings;
        synchronized (state) {
            settings = settings(session).deepCopy();
        }
        settings.addProperty("callbackStatus", CallsCommands.of(state).callMode(BackendState.text(settings, "userId")));
        reply.add("corphbTransInfo", settings);
        return reply;
    }

    /** The ring numbers, in order (transferInfos: three {phone, type}, an empty one for a slot not used). */
    private JsonObject setTransferNumber(JsonObject request, Session session) throws Refusal {
        JsonElement infos = request.get("transferInfos");
        if (infos == null || !infos.isJsonArray()) {
            throw new Refusal(BackendServer.BAD_REQUEST, "缺少参数 transferInfos");
        }
        List<String> phones = new ArrayList<>();
        for (JsonElement e : infos.getAsJsonArray()) {
            String phone = e.isJsonObject() ? BackendState.text(e.getAsJsonObject(), "phone").trim() : "";
            if (!phone.isEmpty()) {
                if (phone.startsWith("1") ? !MOBILE.matcher(phone).matches() : !PHONE.matcher(phone).matches()) {
                    throw new Refusal(BackendServer.BAD_REQUEST, "号码格式不正确");
                }
                if (phones.contains(phone)) {
                    throw new Refusal(BackendServer.BAD_REQUEST, "号码不能重复");
                }
            }
            phones.add(phone);
        }
        if (phones.size() > 3) {
            throw new Refusal(BackendServer.BAD_REQUEST, "最多三个振铃号码");
        }
        if (String.join("", phones).isEmpty()) {
            throw new Refusal(BackendServer.BAD_REQUEST, "至少保留一个振铃号码");
        }
        synchronized (state) {
            JsonObject settings = settings(session);
            for (int i = 0; i < 3; i++) {
                settings.addProperty("transferNumber" + (i + 1), i < phones.size() ? phones.get(i) : "");
            }
        }
        return new JsonObject();
    }

    /** The switches given: hookMessageStatus (SMS), messageStatus, recordStatus, videoStatus, callbackStatus; 0 or 1. */
    private JsonObject changeUserStatus(JsonObject request, Session session) throws Refusal {
        Map<String, Integer> changes = new HashMap<>();
        for (String field : new String[]{"hookMessageStatus", "messageStatus", "recordStatus", "videoStatus",
                "callbackStatus"}) {
            if (request.has(field)) {
                int value = number(request, field);
                if (value != 0 && value != 1) {
                    throw new Refusal(BackendServer.BAD_REQUEST, "状态只能是 0 或 1：" + field);
                }
                changes.put(field, value);
            }
        }
        if (changes.isEmpty()) {
            throw new Refusal(BackendServer.BAD_REQUEST, "没有要修改的状态");
        }
        Integer callMode = changes.remove("callbackStatus");
        String userId;
        synchronized (state) {
            JsonObject settings = settings(session);
            userId = BackendState.text(settings, "userId");
            for (Map.Entry<String, Integer> change : changes.entrySet()) {
                settings.addProperty(change.getKey(), change.getValue());
            }
        }
        if (callMode != null) {
            CallsCommands.of(state).setCallMode(userId, callMode);
        }
        return new JsonObject();
    }

    /** The ring mode (the default ring config): transferType 1 or 2. */
    private JsonObject setTransferType(JsonObject request, Session session) throws Refusal {
        int type = number(request, "transferType");
        if (type != 1 && type != 2) {
            throw new Refusal(BackendServer.BAD_REQUEST, "振铃方式不正确");
        }
        synchronized (state) {
            settings(session).addProperty("transferType", type);
        }
        return new JsonObject();
    }

    /** The session's user's call settings; a user without any starts with the mobile as the one ring number. */
    private JsonObject settings(Session session) {
        JsonObject user = state.user(session.phone, session.entId);
        String userId = BackendState.text(user, "userId");
        JsonObject settings = callSettings.get(userId);
        if (settings == null) {
            settings = new JsonObject();
            settings.addProperty("userId", userId);
            for (String field : new String[]{"hookMessageStatus", "messageStatus", "recordStatus",
                    "videoStatus", "extStatus", "outCallShowType"}) {
                settings.addProperty(field, 0);
            }
            settings.addProperty("callbackNumberType", 1);
            settings.addProperty("transferType", 1);
            settings.addProperty("transferNumber1", BackendState.text(user, "mobilePhone"));
            settings.addProperty("transferNumber2", "");
            settings.addProperty("transferNumber3", "");
            callSettings.put(userId, settings);
        }
        return settings;
    }

    // ---- voicemails

    /** The session's user's voicemails, newest first, a page of them (messageList), and how many there are (total). */
    private JsonObject getMessage(JsonObject request, Session session) throws Refusal {
        int page = Math.max(1, number(request, "pageNum"));
        int size = number(request, "pageSize");
        if (size <= 0) {
            throw new Refusal(BackendServer.BAD_REQUEST, "pageSize 不正确");
        }
        List<JsonObject> mine = new ArrayList<>();
        synchronized (state) {
            String userId = BackendState.text(state.user(session.phone, session.entId), "userId");
            for (JsonObject message : voicemails.values()) {
                if (userId.equals(BackendState.text(message, "userId"))) {
                    mine.add(message.deepCopy());
                }
            }
        }
        mine.sort((a, b) -> BackendState.text(b, "addTime").compareTo(BackendState.text(a, "addTime")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            list.add(mine.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.add("messageList", list);
        reply.addProperty("total", mine.size());
        return reply;
    }

    /** Marks one of the session's user's voicemails read (messageId: its serialId); total: those still unread. */
    private JsonObject readMessage(JsonObject request, Session session) throws Refusal {
        synchronized (state) {
            JsonObject message = voicemail(required(request, "messageId"), session);
            message.addProperty("isRead", 1);
            int unread = 0;
            for (JsonObject other : voicemails.values()) {
                if (BackendState.text(other, "userId").equals(BackendState.text(message, "userId"))
                        && other.get("isRead").getAsInt() == 0) {
                    unread++;
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("total", unread);
            return reply;
        }
    }

    private JsonObject voicemail(String serialId, Session session) throws Refusal {
        JsonObject message = voicemails.get(serialId);
        String userId = BackendState.text(state.user(session.phone, session.entId), "userId");
        if (message == null || !userId.equals(BackendState.text(message, "userId"))) {
            throw new Refusal(BackendServer.NOT_FOUND, "留言不存在");
        }
        return message;
    }

    /** GET ?command=playFile&sender&serialId&sessionId&timestamp&verifyData&filename: the voicemail's audio (WAV). */
    private void voiceFile(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String signed = VOICE_SENDER + VOICE_PASSWORD + "playFile" + query.get("timestamp") + query.get("serialId");
        if (!"playFile".equals(query.get("command")) || !VOICE_SENDER.equals(query.get("sender"))
                || !encrypt(signed, VOICE_KEY).equals(query.get("verifyData"))) {
            send(exchange, 403, "text/plain", "bad signature");
            return;
        }
        Session session = state.session(query.get("sessionId"));
        if (session == null) {
            send(exchange, 401, "text/plain", "session expired");
            return;
        }
        JsonObject found = null;
        synchronized (state) {
            String userId = BackendState.text(state.user(session.phone, session.entId), "userId");
            for (JsonObject message : voicemails.values()) {
                if (BackendState.text(message, "voiceFile").equals(query.get("filename"))
                        && userId.equals(BackendState.text(message, "userId"))) {
                    found = message;
                }
            }
        }
        if (found == null) {
            send(exchange, 404, "text/plain", "no such file");
            return;
        }
        send(exchange, 200, "audio/wav", wav(found.get("seconds").getAsInt()));
    }

    /** A voicemail's audio: a 440 Hz tone of its length, 8 kHz 16-bit mono WAV. */
    private static byte[] wav(int seconds) {
        int samples = 8000 * seconds;
        ByteBuffer out = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        out.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            out.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        }
        return out.array();
    }

    // ---- equipment and avatars

    /** POST id=<qr code>: the equipment the code names, as respData (EquipmentInfo). */
    private void qrCode(HttpExchange exchange) throws IOException {
        String id = form(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)).get("id");
        JsonObject reply = new JsonObject();
        JsonObject found;
        synchronized (state) {
            found = id == null ? null : equipment.get(id);
        }
        if (found == null) {
            reply.addProperty("respCode", BackendServer.NOT_FOUND);
            reply.addProperty("respDesc", "未找到该设备");
        } else {
            reply.addProperty("respCode", BackendServer.OK);
            reply.addProperty("respDesc", "成功");
            reply.add("respData", found.deepCopy());
        }
        send(exchange, 200, "application/json;charset=UTF-8", reply.toString());
    }

    private void avatar(HttpExchange exchange) throws IOException {
        byte[] picture;
        synchronized (state) {
            picture = avatars.get(exchange.getRequestURI().getPath().substring("/static/".length()));
        }
        if (picture == null) {
            send(exchange, 404, "text/plain", "no such file");
        } else {
            send(exchange, 200, "image/png", picture);
        }
    }

    // ---- helpers

    /** A small picture (PNG) of one colour: a business card's image or an avatar. */
    private static byte[] picture(int rgb) {
        try {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(90, 54,
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[90 * 54];
            java.util.Arrays.fill(pixels, rgb);
            image.setRGB(0, 0, 90, 54, pixels, 0, 90);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String required(JsonObject request, String name) throws Refusal {
        String value = BackendState.text(request, name);
        if (value.isEmpty()) {
            throw new Refusal(BackendServer.BAD_REQUEST, "缺少参数 " + name);
        }
        return value;
    }

    private static int number(JsonObject request, String name) throws Refusal {
        try {
            return Integer.parseInt(BackendState.text(request, name));
        } catch (NumberFormatException e) {
            throw new Refusal(BackendServer.BAD_REQUEST, "参数不正确 " + name);
        }
    }

    private static JsonObject read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return fields;
    }

    /** 3DES (DESede/ECB/PKCS5Padding) with the key padded to 24 bytes, as Base64: the app's CryptoUtil.encrypt. */
    private static String encrypt(String text, String key) {
        try {
            byte[] bytes = new byte[24];
            byte[] raw = key.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(raw, 0, bytes, 0, Math.min(raw.length, bytes.length));
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(bytes, "DESede"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream input = in) {
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
