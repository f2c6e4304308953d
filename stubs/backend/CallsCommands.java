/*
 * The calls' commands of the backend's replacement (backend.BackendServer): the users' call lists, their call mode,
 * callback calls, the lookup of a caller by phone, and the app's usage reports. Its state: the call lists and call
 * modes seeded from calls-data.json beside it, the callback calls, the reports.
 *
 * A callback call ("callout") stands for the PBX calling two phones, the user's own first and then the called one:
 * the replacement only moves its state, ringing -> answered -> hung up, on its own clock (callbackClock in the seed)
 * or when a test calls answer()/hangUp(). When it ends it goes into the call lists: the caller's as outgoing, and,
 * when the called number is a user of the enterprise, that user's as incoming (missed when never answered).
 * callbackEvent tells the app the call's last event (response "Success" when answered, reason 4 answered, 3 hung
 * up); while it still rings there is no event yet ("104"). A seeded call's recording is served at
 * <base>static/<recordFilePath> (the app adds "&sessionId=<session>").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer.Refusal;
import backend.BackendState.Session;

public class CallsCommands {

    public static final Path DATA_FILE = BackendServer.DATA_FILE.resolveSibling("calls-data.json");

    /** callbackEvent of a call that still rings: no event yet. */
    public static final String NO_EVENT = "104";

    /** A callback call's states. */
    public static final String RINGING = "ringing";
    public static final String ANSWERED = "answered";
    public static final String HUNG_UP = "hungUp";

    /** The calls' part of each backend's state, for tests to reach. */
    private static final Map<BackendState, CallsCommands> OF_STATE = Collections.synchronizedMap(new WeakHashMap<>());

    /** A callback call the PBX makes. */
    public static final class Callback {
        public final String callId;
        final String entId;
        final String callerUserId;
        final String caller;
        final String called;
        final String calledId;
        final Date start = new Date();
        Date answeredAt;
        Date end;
        volatile String state = RINGING;

        Callback(String callId, String entId, String callerUserId, String caller, String called, String calledId) {
            this.callId = callId;
            this.entId = entId;
            this.callerUserId = callerUserId;
            this.caller = caller;
            this.called = called;
            this.calledId = calledId;
        }

        public String state() {
            return state;
        }
    }

    private final BackendState state;
    private final Map<String, Integer> callbackStatus = new HashMap<>();
    /** The call lists by owner (userId), newest first. */
    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    private final Map<String, Callback> callbacks = new LinkedHashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final AtomicInteger serial = new AtomicInteger(1);
    private final long ringMillis;
    private final long talkMillis;

    public CallsCommands(BackendState state) {
        this.state = state;
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(DATA_FILE, StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("no seed " + DATA_FILE, e);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("callbackStatus").entrySet()) {
            callbackStatus.put(e.getKey(), e.getValue().getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("calls")) {
            JsonObject call = e.getAsJsonObject();
            list(BackendState.text(call, "owner")).add(call);
        }
        JsonObject clock = seed.getAsJsonObject("callbackClock");
        ringMillis = clock.get("ringSeconds").getAsLong() * 1000;
        talkMillis = clock.get("talkSeconds").getAsLong() * 1000;
        OF_STATE.put(state, this);
    }

    /** The calls' part of a backend's state (its server registered it). */
    public static CallsCommands of(BackendState state) {
        return OF_STATE.get(state);
    }

    void register(BackendServer server) {
        server.command("searchCallList", this::searchCallList);
        server.command("deleteCallList", this::deleteCallList);
        server.command("getUserStatus", this::getUserStatus);
        server.command("callout", this::callout);
        server.command("callbackEvent", this::callbackEvent);
        server.command("hangUpCallback", this::hangUpCallback);
        server.command("getPersonInfoByPhone", this::getPersonInfoByPhone);
        server.command("appStatistic", this::appStatistic);
        server.http.createContext("/static/", this::recording);
    }

    // ---- the commands

    /**
     * A page (pageNum from 1, pageSize) of the session user's call list, newest first; callResult "fail" with
     * callDirection "callIn": the missed calls only; bindingPhone: only the calls with that number.
     */
    private JsonObject searchCallList(JsonObject request, Session session) throws Refusal {
        int pageNum = number(request, "pageNum", 1);
        int pageSize = number(request, "pageSize", 30);
        if (pageNum < 1 || pageSize < 1) {
            throw new Refusal(BackendServer.BAD_REQUEST, "分页参数错误");
        }
        boolean missed = "fail".equals(BackendState.text(request, "callResult"));
        String phone = BackendState.text(request, "bindingPhone").trim();
        JsonArray page = new JsonArray();
        synchronized (this) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject call : list(userId(session))) {
                if ((!missed || (call.get("callResult").getAsInt() == 2 && call.get("callFlag").getAsInt() == 2))
                        && (phone.isEmpty() || phone.equals(BackendState.text(call, "caller"))
                        || phone.equals(BackendState.text(call, "called")))) {
                    found.add(call);
                }
            }
            for (int i = (pageNum - 1) * pageSize; i < found.size() && i < pageNum * pageSize; i++) {
                JsonObject call = found.get(i).deepCopy();
                call.remove("owner");
                page.add(call);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("callList", page);
        return reply;
    }

    /** Deletes calls of the session user's list: those of callListIds (serialIds), or all with deleteAll. */
    private JsonObject deleteCallList(JsonObject request, Session session) throws Refusal {
        boolean all = request.has("deleteAll") && request.get("deleteAll").getAsBoolean();
        JsonArray ids = request.has("callListIds") && request.get("callListIds").isJsonArray()
                ? request.getAsJsonArray("callListIds") : new JsonArray();
        if (!all && ids.size() == 0) {
            throw new Refusal(BackendServer.BAD_REQUEST, "请选择要删除的通话记录");
        }
        String called = BackendState.text(request, "called");
        synchronized (this) {
            List<JsonObject> list = list(userId(session));
            if (all) {
                list.removeIf(call -> called.isEmpty() || called.equals(BackendState.text(call, "called"))
                        || called.equals(BackendState.text(call, "caller")));
            } else {
                List<String> serialIds = new ArrayList<>();
                for (JsonElement id : ids) {
                    serialIds.add(id.getAsString());
                }
                list.removeIf(call -> serialIds.contains(BackendState.text(call, "serialId")));
            }
        }
        return new JsonObject();
    }

    /** The session user's call mode: callbackstatus 0 over SIP ("online"), otherwise by callback. */
    private synchronized JsonObject getUserStatus(JsonObject request, Session session) {
        JsonObject reply = new JsonObject();
        reply.addProperty("callbackstatus", callMode(userId(session)));
        return reply;
    }

    /** A user's call mode, the one the Me tab's call settings (MeCommands) read and set too. */
    synchronized int callMode(String userId) {
        Integer status = callbackStatus.get(userId);
        return status == null ? 1 : status;
    }

    synchronized void setCallMode(String userId, int status) {
        callbackStatus.put(userId, status);
    }

    /** Starts a callback call from the session user (caller: the phone the PBX rings first) to called. */
    private JsonObject callout(JsonObject request, Session session) throws Refusal {
        String called = BackendState.text(request, "called").replace(" ", "");
        if (called.isEmpty() || !called.matches("[0-9*#]+")) {
            throw new Refusal(BackendServer.BAD_REQUEST, "被叫号码错误");
        }
        JsonObject user = state.user(session.phone, session.entId);
        String caller = BackendState.text(request, "caller");
        if (caller.isEmpty()) {
            caller = BackendState.text(user, "mobilePhone");
        }
        if (caller.equals(called)) {
            throw new Refusal(BackendServer.BAD_REQUEST, "不能呼叫自己");
        }
        for (Callback other : callbacks()) {
            synchronized (other) {
                tick(other);
            }
            if (other.callerUserId.equals(userId(session)) && !HUNG_UP.equals(other.state())) {
                throw new Refusal("105", "您有一个通话正在进行中");
            }
        }
        Callback call;
        synchronized (this) {
            call = new Callback("cb" + System.currentTimeMillis() + serial.getAndIncrement(), session.entId,
                    userId(session), caller, called, BackendState.text(request, "calledId"));
            callbacks.put(call.callId, call);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("callId", call.callId);
        return reply;
    }

    /** The last event of a callback call of the session user. */
    private JsonObject callbackEvent(JsonObject request, Session session) throws Refusal {
        Callback call = ownCall(request, session);
        JsonObject data = new JsonObject();
        synchronized (call) {
            tick(call);
            if (RINGING.equals(call.state)) {
                throw new Refusal(NO_EVENT, "正在呼叫");
            }
            data.addProperty("actionId", call.callId);
            data.addProperty("account", call.caller);
            data.addProperty("exten", call.called);
            data.addProperty("callerExten", call.caller);
            data.addProperty("key", ANSWERED.equals(call.state) ? "Answer" : "Hangup");
            data.addProperty("response", call.answeredAt != null ? "Success" : "Failure");
            data.addProperty("reason", ANSWERED.equals(call.state) ? "4" : "3");
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** Ends a callback call of the session user. */
    private JsonObject hangUpCallback(JsonObject request, Session session) throws Refusal {
        Callback call = ownCall(request, session);
        synchronized (call) {
            tick(call);
            if (HUNG_UP.equals(call.state)) {
                throw new Refusal(BackendServer.NOT_FOUND, "通话已结束");
            }
        }
        hangUp(call.callId);
        return new JsonObject();
    }

    /** The user of the session's enterprise whose mobile, office phone or extension is the phone; else "101". */
    private JsonObject getPersonInfoByPhone(JsonObject request, Session session) throws Refusal {
        String phone = BackendState.text(request, "phone").replace(" ", "");
        JsonObject user = userByPhone(session.entId, phone);
        if (phone.isEmpty() || user == null) {
            throw new Refusal(BackendServer.WRONG_PASSWORD, "未知用户");
        }
        JsonObject reply = new JsonObject();
        reply.add("user", state.corphbInfo(user));
        return reply;
    }

    /** Records a usage report (data.type: directCall, localCall, dailyLogin). */
    private JsonObject appStatistic(JsonObject request, Session session) throws Refusal {
        JsonObject data = request.has("data") && request.get("data").isJsonObject()
                ? request.getAsJsonObject("data") : new JsonObject();
        String type = BackendState.text(data, "type");
        if (!type.equals("directCall") && !type.equals("localCall") && !type.equals("dailyLogin")) {
            throw new Refusal(BackendServer.BAD_REQUEST, "统计类型错误");
        }
        JsonObject report = new JsonObject();
        report.addProperty("userId", userId(session));
        report.addProperty("type", type);
        report.addProperty("appVersion", BackendState.text(request, "appVersion"));
        synchronized (this) {
            reports.add(report);
        }
        return new JsonObject();
    }

    /**
     * GET static/<recordFilePath>&sessionId=<session>: the recording of a call in the session user's list, a second
     * of silence (8 kHz 16-bit mono WAV).
     */
    private void recording(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/static/".length()).split("&sessionId=", 2);
        Session session = path.length == 2 ? state.session(path[1]) : null;
        int status = session == null ? 401 : 404;
        for (JsonObject call : session == null ? new ArrayList<JsonObject>() : callList(userId(session))) {
            if (!path[0].isEmpty() && path[0].equals(BackendState.text(call, "recordFilePath"))) {
                status = 200;
            }
        }
        byte[] body = "no such file".getBytes(StandardCharsets.UTF_8);
        if (status == 200) {
            body = ByteBuffer.allocate(44 + 16000).order(ByteOrder.LITTLE_ENDIAN)
                    .put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 16000)
                    .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(16000).array();
        }
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "audio/wav" : "text/plain");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- the PBX's side, and what tests read

    /** The called phone answers (the user's own phone rang and was answered first). */
    public void answer(String callId) {
        Callback call = callback(callId);
        synchronized (call) {
            if (RINGING.equals(call.state)) {
                call.state = ANSWERED;
                call.answeredAt = new Date();
            }
        }
    }

    /** Either side hangs up: the call ends and goes into the call lists. */
    public void hangUp(String callId) {
        Callback call = callback(callId);
        synchronized (call) {
            if (HUNG_UP.equals(call.state)) {
                return;
            }
            call.state = HUNG_UP;
            call.end = new Date();
        }
        record(call);
    }

    /** The callback calls so far, oldest first. */
    public synchronized List<Callback> callbacks() {
        return new ArrayList<>(callbacks.values());
    }

    public synchronized Callback callback(String callId) {
        return callbacks.get(callId);
    }

    /** The usage reports of a type. */
    public synchronized int reports(String type) {
        int n = 0;
        for (JsonObject report : reports) {
            n += type.equals(BackendState.text(report, "type")) ? 1 : 0;
        }
        return n;
    }

    /** The call list of a user (userId), newest first. */
    public synchronized List<JsonObject> callList(String userId) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject call : list(userId)) {
            copy.add(call.deepCopy());
        }
        return copy;
    }

    // ---- helpers

    /** Moves a call on the PBX's clock: answered after ringSeconds, hung up talkSeconds later. */
    private void tick(Callback call) {
        long now = System.currentTimeMillis();
        if (RINGING.equals(call.state) && now - call.start.getTime() >= ringMillis) {
            answer(call.callId);
        }
        if (ANSWERED.equals(call.state) && now - call.answeredAt.getTime() >= talkMillis) {
            hangUp(call.callId);
        }
    }

    private Callback ownCall(JsonObject request, Session session) throws Refusal {
        Callback call = callback(BackendState.text(request, "callId"));
        if (call == null || !call.callerUserId.equals(userId(session))) {
            throw new Refusal(BackendServer.NOT_FOUND, "呼叫不存在");
        }
        return call;
    }

    /** Puts an ended callback call into the caller's list, and into the called user's when it is one. */
    private void record(Callback call) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int seconds = call.answeredAt == null ? 0 : (int) ((call.end.getTime() - call.answeredAt.getTime()) / 1000);
        JsonObject calledUser = userByPhone(call.entId, call.called);
        JsonObject callerUser = null;
        for (JsonObject user : state.usersIn(call.entId)) {
            if (call.callerUserId.equals(BackendState.text(user, "userId"))) {
                callerUser = user;
            }
        }
        synchronized (this) {
            JsonObject out = new JsonObject();
            out.addProperty("serialId", "c" + call.callId);
            out.addProperty("callId", call.callId);
            out.addProperty("entId", call.entId);
            out.addProperty("caller", call.caller);
            out.addProperty("called", call.called);
            out.addProperty("startTime", format.format(call.start));
            out.addProperty("endTime", format.format(call.end));
            out.addProperty("durationTime", String.valueOf(seconds));
            out.addProperty("callResult", call.answeredAt == null ? 2 : 1);
            JsonObject in = out.deepCopy();
            out.addProperty("callFlag", 1);
            out.addProperty("callUserName", BackendState.text(calledUser, "userName"));
            out.addProperty("userType", calledUser == null ? 0 : 1);
            out.addProperty("userId", BackendState.text(calledUser, "userId"));
            list(call.callerUserId).add(0, out);
            if (calledUser != null) {
                in.addProperty("serialId", "i" + call.callId);
                in.addProperty("callFlag", 2);
                in.addProperty("callUserName", BackendState.text(callerUser, "userName"));
                in.addProperty("userType", callerUser == null ? 0 : 1);
                in.addProperty("userId", call.callerUserId);
                list(BackendState.text(calledUser, "userId")).add(0, in);
            }
        }
    }

    private JsonObject userByPhone(String entId, String phone) {
        if (phone.isEmpty()) {
            return null;
        }
        for (JsonObject user : state.usersIn(entId)) {
            if (phone.equals(BackendState.text(user, "mobilePhone")) || phone.equals(BackendState.text(user, "extNo"))
                    || phone.equals(BackendState.text(user, "officePhone"))) {
                return user;
            }
        }
        return null;
    }

    private String userId(Session session) {
        return BackendState.text(state.user(session.phone, session.entId), "userId");
    }

    private synchronized List<JsonObject> list(String userId) {
        return lists.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    private static int number(JsonObject request, String name, int otherwise) throws Refusal {
        String value = BackendState.text(request, name);
        try {
            return value.isEmpty() ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Refusal(BackendServer.BAD_REQUEST, "参数错误 " + name);
        }
    }
}
