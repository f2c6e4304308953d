/*
 * The audio conferences' commands of the backend's replacement (backend.BackendServer): the meeting password, holding
 * a conference, its attendee list and status, adding (or inviting again) and kicking attendees, ending it, and the
 * meeting history with its details. Its state: the conferences, the past ones seeded from meeting-data.json beside it.
 *
 * The PBX dials every attendee of a conference, the host (convokePhone) first: the replacement only moves each
 * attendee's state, "waiting" -> "online" after the seed's answerSeconds (a number listed as unreachable goes
 * "offline" then instead), or when a test calls answer()/hangUp(); an attendee raises a hand on a test's
 * raiseHand(). The host sets an attendee's talk status (attendeeSpeak) and clears a raised hand (cancelHandUp).
 * Kicked attendees go offline; ending the conference puts everyone offline, and the conference then answers "107" (ended).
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer.Refusal;
import backend.BackendState.Session;

public class MeetingCommands {

    public static final Path DATA_FILE = BackendServer.DATA_FILE.resolveSibling("meeting-data.json");

    public static final String ENDED = "107";
    public static final String NO_CONFERENCE = "103";
    public static final String REFUSED = "108";

    /** An attendee's states, as the app reads them. */
    public static final String WAITING = "waiting";
    public static final String ONLINE = "online";
    public static final String OFFLINE = "offline";

    /** The most attendees besides the host, and in all. */
    static final int MAX_INVITED = 19;
    static final int MAX_ATTENDEES = 20;

    private static final Map<BackendState, MeetingCommands> OF_STATE = Collections.synchronizedMap(new WeakHashMap<>());

    /** One attendee of a conference. */
    public static final class Attendee {
        final String conferenceUserId;
        public final String name;
        public final String phone;
        final String userId;
        final int userType;
        volatile String status = WAITING;
        volatile int talkStatus;
        volatile int handUp;
        long dialledAt = System.currentTimeMillis();
        String inTime = "";
        String outTime = "";

        Attendee(String conferenceUserId, String name, String phone, String userId, int userType) {
            this.conferenceUserId = conferenceUserId;
            this.name = name;
            this.phone = phone;
            this.userId = userId;
            this.userType = userType;
        }

        public String status() {
            return status;
        }

        public int talkStatus() {
            return talkStatus;
        }

        public int handUp() {
            return handUp;
        }
    }

    /** A conference, running or past. */
    public static final class Conference {
        public final String conferenceNo;
        final String entId;
        final String convokeUserId;
        final String convokeName;
        final String convokePhone;
        public final String title;
        final String password;
        final int conferenceType;
        final String startDate;
        String endDate = "";
        volatile boolean ended;
        boolean seeded;
        public final List<Attendee> attendees = new ArrayList<>();

        Conference(String conferenceNo, String entId, String convokeUserId, String convokeName, String convokePhone,
                String title, String password, int conferenceType, String startDate) {
            this.conferenceNo = conferenceNo;
            this.entId = entId;
            this.convokeUserId = convokeUserId;
            this.convokeName = convokeName;
            this.convokePhone = convokePhone;
            this.title = title;
            this.password = password;
            this.conferenceType = conferenceType;
            this.startDate = startDate;
        }

        public boolean ended() {
            return ended;
        }

        public Attendee attendee(String phone) {
            for (Attendee a : attendees) {
                if (a.phone.equals(phone)) {
                    return a;
                }
            }
            return null;
        }
    }

    private final BackendState state;
    private final Map<String, Conference> conferences = new LinkedHashMap<>();
    private final Set<String> unreachable = new HashSet<>();
    private final long answerMillis;
    private final AtomicInteger serial = new AtomicInteger(1);
    private final Random random = new Random();

    public MeetingCommands(BackendState state) {
        this.state = state;
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(DATA_FILE, StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("no seed " + DATA_FILE, e);
        }
        answerMillis = seed.getAsJsonObject("attendeeClock").get("answerSeconds").getAsLong() * 1000;
        for (JsonElement e : seed.getAsJsonArray("unreachable")) {
            unreachable.add(e.getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("history")) {
            JsonObject c = e.getAsJsonObject();
            Conference conference = new Conference(text(c, "conferenceNo"), text(c, "entId"), text(c, "convokeUserId"),
                    text(c, "convokeName"), text(c, "convokePhone"), text(c, "title"), text(c, "password"),
                    c.get("conferenceType").getAsInt(), text(c, "startDate"));
            conference.endDate = text(c, "endDate");
            conference.ended = true;
            conference.seeded = true;
            for (JsonElement ae : c.getAsJsonArray("attendees")) {
                JsonObject a = ae.getAsJsonObject();
                Attendee attendee = new Attendee(nextUserId(), text(a, "attendeeName"), text(a, "attendeePhone"),
                        text(a, "userId"), a.get("userType").getAsInt());
                attendee.status = OFFLINE;
                attendee.inTime = text(a, "inTime");
                attendee.outTime = text(a, "outTime");
                conference.attendees.add(attendee);
            }
            conferences.put(conference.conferenceNo, conference);
        }
        OF_STATE.put(state, this);
    }

    /** The conferences' part of a backend's state (its server registered it). */
    public static MeetingCommands of(BackendState state) {
        return OF_STATE.get(state);
    }

    void register(BackendServer server) {
        // the video meetings hand out the same meeting password: one command serves both
        server.command("meetingPassword", this::meetingPassword);
        server.command("holdConference", this::holdConference);
        server.command("attendeeList", this::attendeeList);
        server.command("conferenceStatus", this::conferenceStatus);
        server.command("addAttendee", this::addAttendee);
        server.command("kickOut", this::kickOut);
        server.command("attendeeSpeak", this::attendeeSpeak);
        server.command("cancelHandUp", this::cancelHandUp);
        server.command("endConference", this::endConference);
        server.command("conferenceHistory", this::conferenceHistory);
        server.command("conferenceHistoryDetail", this::conferenceHistoryDetail);
    }

    // ---- for tests: the PBX's side

    public synchronized Conference conference(String conferenceNo) {
        advance();
        return conferences.get(conferenceNo);
    }

    /** The conferences held since the start, oldest first (the seeded past ones left out). */
    public synchronized List<Conference> held() {
        advance();
        List<Conference> held = new ArrayList<>();
        for (Conference c : conferences.values()) {
            if (!c.seeded) {
                held.add(c);
            }
        }
        return held;
    }

    /** The attendee with this phone answers the PBX's call. */
    public synchronized void answer(String conferenceNo, String phone) {
        Attendee a = conferences.get(conferenceNo).attendee(phone);
        a.status = ONLINE;
        a.inTime = now();
    }

    /** The attendee with this phone hangs up. */
    public synchronized void hangUp(String conferenceNo, String phone) {
        leave(conferences.get(conferenceNo).attendee(phone));
    }

    /** The attendee with this phone raises a hand (a key pressed on the phone). */
    public synchronized void raiseHand(String conferenceNo, String phone) {
        conferences.get(conferenceNo).attendee(phone).handUp = 1;
    }

    /** The PBX ends the conference (as when its last attendee hangs up): everyone offline. */
    public synchronized void end(String conferenceNo) {
        Conference conference = conferences.get(conferenceNo);
        for (Attendee a : conference.attendees) {
            leave(a);
        }
        conference.ended = true;
        conference.endDate = now();
    }

    // ---- the commands

    /** A fresh six-digit password for the next conference. */
    private JsonObject meetingPassword(JsonObject request, Session session) {
        JsonObject reply = new JsonObject();
        reply.addProperty("password", String.format("%06d", random.nextInt(1000000)));
        return reply;
    }

    /**
     * Holds a conference: a title and 1 to 19 attendees with phones; the PBX dials the host (convokePhone) and each
     * attendee. Replies with its conferenceNo.
     */
    private synchronized JsonObject holdConference(JsonObject request, Session session) throws Refusal {
        String title = required(request, "title");
        String convokePhone = required(request, "convokePhone");
        JsonArray invited = request.has("attendees") && request.get("attendees").isJsonArray()
                ? request.getAsJsonArray("attendees") : new JsonArray();
        if (invited.size() == 0) {
            throw new Refusal(BackendServer.BAD_REQUEST, "缺少与会者成员");
        }
        if (invited.size() > MAX_INVITED) {
            throw new Refusal(REFUSED, "与会人数不超过" + MAX_INVITED + "人");
        }
        JsonObject user = state.user(session.phone, session.entId);
        String convokeName = text(request, "convokeName").isEmpty() ? text(user, "userName") : text(request, "convokeName");
        Conference conference = new Conference(String.valueOf(100000 + serial.getAndIncrement()), session.entId,
                text(user, "userId"), convokeName, convokePhone, title, text(request, "password"), 0, now());
        conference.attendees.add(new Attendee(nextUserId(), convokeName, convokePhone, text(user, "userId"),
                user.get("userType").getAsInt()));
        for (JsonElement e : invited) {
            invite(conference, e.getAsJsonObject());
        }
        conferences.put(conference.conferenceNo, conference);
        JsonObject reply = new JsonObject();
        reply.addProperty("conferenceNo", conference.conferenceNo);
        return reply;
    }

    /** The attendees of a running conference of the session's enterprise, with each one's state. */
    private synchronized JsonObject attendeeList(JsonObject request, Session session) throws Refusal {
        Conference conference = running(request, session);
        JsonArray attendees = new JsonArray();
        for (Attendee a : conference.attendees) {
            JsonObject json = new JsonObject();
            json.addProperty("conferenceUserId", a.conferenceUserId);
            json.addProperty("attendeeName", a.name);
            json.addProperty("attendeePhone", a.phone);
            json.addProperty("userId", a.userId);
            json.addProperty("userType", a.userType);
            json.addProperty("status", a.status);
            json.addProperty("attendeeTalkStatus", a.talkStatus);
            json.addProperty("handUp", a.handUp);
            attendees.add(json);
        }
        JsonObject reply = new JsonObject();
        reply.add("attendees", attendees);
        return reply;
    }

    /** Whether a conference still runs: conferenceStatus "1" running, "2" ended. */
    private synchronized JsonObject conferenceStatus(JsonObject request, Session session) throws Refusal {
        Conference conference = find(request, session);
        JsonObject reply = new JsonObject();
        reply.addProperty("conferenceStatus", conference.ended ? "2" : "1");
        return reply;
    }

    /**
     * Adds attendees to a running conference: the PBX dials each new number, and again an offline one; a number
     * already in the conference (waiting or online) is refused, and so is going past 20 attendees.
     */
    private synchronized JsonObject addAttendee(JsonObject request, Session session) throws Refusal {
        Conference conference = running(request, session);
        JsonArray added = request.has("attendees") && request.get("attendees").isJsonArray()
                ? request.getAsJsonArray("attendees") : new JsonArray();
        if (added.size() == 0) {
            throw new Refusal(BackendServer.BAD_REQUEST, "缺少参数 attendees");
        }
        int present = 0;
        for (Attendee a : conference.attendees) {
            if (!OFFLINE.equals(a.status)) {
                present++;
            }
        }
        for (JsonElement e : added) {
            Attendee a = conference.attendee(text(e.getAsJsonObject(), "attendeePhone"));
            if (a != null && !OFFLINE.equals(a.status)) {
                throw new Refusal(REFUSED, "该号码已在会议中：" + a.phone);
            }
        }
        if (present + added.size() > MAX_ATTENDEES) {
            throw new Refusal(REFUSED, "语音会议人数不能大于" + MAX_ATTENDEES);
        }
        for (JsonElement e : added) {
            invite(conference, e.getAsJsonObject());
        }
        return new JsonObject();
    }

    /** The host puts an attendee (by attendeePhone) out of the conference: offline. */
    private synchronized JsonObject kickOut(JsonObject request, Session session) throws Refusal {
        Conference conference = running(request, session);
        hostOnly(conference, session);
        Attendee a = conference.attendee(required(request, "attendeePhone"));
        if (a == null || OFFLINE.equals(a.status)) {
            throw new Refusal(NO_CONFERENCE, "该号码不在会议中");
        }
        leave(a);
        return new JsonObject();
    }

    /** The host sets an attendee's (by conferenceUserId) talk status to the flag. */
    private synchronized JsonObject attendeeSpeak(JsonObject request, Session session) throws Refusal {
        Conference conference = running(request, session);
        hostOnly(conference, session);
        attendeeById(conference, required(request, "conferenceUserId")).talkStatus = number(request, "flag", 0);
        return new JsonObject();
    }

    /** The host lowers an attendee's (by conferenceUserId) raised hand. */
    private synchronized JsonObject cancelHandUp(JsonObject request, Session session) throws Refusal {
        Conference conference = running(request, session);
        hostOnly(conference, session);
        attendeeById(conference, required(request, "conferenceUserId")).handUp = 0;
        return new JsonObject();
    }

    /** The host ends the conference: everyone offline, the conference ended. */
    private synchronized JsonObject endConference(JsonObject request, Session session) throws Refusal {
        Conference conference = running(request, session);
        hostOnly(conference, session);
        end(conference.conferenceNo);
        return new JsonObject();
    }

    /**
     * The session's user's conferences of a type (conferenceType 0 audio, 3 video), newest first, a page at a time:
     * history, or titleHistory when searched by title (searchData); conferenceDate (yyyy-MM-dd) keeps that day's.
     */
    private synchronized JsonObject conferenceHistory(JsonObject request, Session session) {
        advance();
        String userId = text(state.user(session.phone, session.entId), "userId");
        String search = text(request, "searchData");
        String date = text(request, "conferenceDate");
        int type = number(request, "conferenceType", 0);
        int pageNum = Math.max(1, number(request, "pageNum", 1));
        int pageSize = Math.max(1, number(request, "pageSize", 30));
        List<Conference> found = new ArrayList<>();
        for (Conference c : conferences.values()) {
            if (c.entId.equals(session.entId) && c.convokeUserId.equals(userId) && c.conferenceType == type
                    && c.title.contains(search) && c.startDate.startsWith(date)) {
                found.add(c);
            }
        }
        found.sort((a, b) -> b.startDate.compareTo(a.startDate));
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            page.add(historyItem(found.get(i)));
        }
        JsonObject reply = new JsonObject();
        reply.add(search.isEmpty() ? "history" : "titleHistory", page);
        return reply;
    }

    /** One conference's record (MeetingHistoryDetail): host, times and each attendee's time in it. */
    private synchronized JsonObject conferenceHistoryDetail(JsonObject request, Session session) throws Refusal {
        Conference c = find(request, session);
        JsonObject reply = new JsonObject();
        reply.addProperty("callerName", c.convokeName);
        reply.addProperty("callerPhone", c.convokePhone);
        reply.addProperty("title", c.title);
        reply.addProperty("startTime", c.startDate);
        reply.addProperty("endTime", c.endDate);
        reply.addProperty("time", seconds(c.startDate, c.ended ? c.endDate : now()));
        reply.addProperty("direction", 1);
        reply.addProperty("userCount", c.attendees.size());
        JsonArray list = new JsonArray();
        for (Attendee a : c.attendees) {
            JsonObject json = new JsonObject();
            json.addProperty("name", a.name);
            json.addProperty("phone", a.phone);
            json.addProperty("inTime", a.inTime);
            json.addProperty("outTime", a.outTime);
            json.addProperty("time", a.inTime.isEmpty() ? 0 : seconds(a.inTime, a.outTime.isEmpty() ? now() : a.outTime));
            list.add(json);
        }
        reply.add("attendeesHistoryList", list);
        return reply;
    }

    // ---- helpers

    private JsonObject historyItem(Conference c) {
        JsonObject item = new JsonObject();
        item.addProperty("conferenceNo", c.conferenceNo);
        item.addProperty("startDate", c.startDate);
        item.addProperty("endDate", c.endDate);
        item.addProperty("convokeName", c.convokeName);
        item.addProperty("convokePhone", c.convokePhone);
        item.addProperty("title", c.title);
        item.addProperty("conferenceType", c.conferenceType);
        // the host is not one of the attendees a conference is created again with
        JsonArray attendees = new JsonArray();
        for (Attendee a : c.attendees.subList(1, c.attendees.size())) {
            JsonObject json = new JsonObject();
            json.addProperty("attendeeName", a.name);
            json.addProperty("attendeePhone", a.phone);
            json.addProperty("userId", a.userId);
            json.addProperty("userType", a.userType);
            attendees.add(json);
        }
        item.addProperty("attendeeCount", attendees.size());
        item.add("attendeesInfo", attendees);
        return item;
    }

    /** The PBX dials an attendee: a new one, or one offline again. */
    private void invite(Conference conference, JsonObject json) throws Refusal {
        String phone = text(json, "attendeePhone");
        if (phone.isEmpty()) {
            throw new Refusal(BackendServer.BAD_REQUEST, "缺少参数 attendeePhone");
        }
        Attendee a = conference.attendee(phone);
        if (a == null) {
            a = new Attendee(nextUserId(), text(json, "attendeeName"), phone, text(json, "userId"),
                    number(json, "userType", 9));
            conference.attendees.add(a);
        }
        a.status = WAITING;
        a.dialledAt = System.currentTimeMillis();
        a.outTime = "";
    }

    private void leave(Attendee a) {
        if (!OFFLINE.equals(a.status)) {
            a.status = OFFLINE;
            a.outTime = now();
        }
    }

    /** The PBX's clock: a dialled attendee answers after answerMillis, or goes offline when unreachable. */
    private void advance() {
        long now = System.currentTimeMillis();
        for (Conference c : conferences.values()) {
            for (Attendee a : c.attendees) {
                if (!c.ended && WAITING.equals(a.status) && now - a.dialledAt >= answerMillis) {
                    if (unreachable.contains(a.phone)) {
                        leave(a);
                    } else {
                        a.status = ONLINE;
                        a.inTime = now();
                    }
                }
            }
        }
    }

    private Conference find(JsonObject request, Session session) throws Refusal {
        advance();
        Conference conference = conferences.get(required(request, "conferenceNo"));
        if (conference == null || !conference.entId.equals(session.entId)) {
            throw new Refusal(NO_CONFERENCE, "无此会议");
        }
        return conference;
    }

    private Conference running(JsonObject request, Session session) throws Refusal {
        Conference conference = find(request, session);
        if (conference.ended) {
            throw new Refusal(ENDED, "会议已结束");
        }
        return conference;
    }

    private static Attendee attendeeById(Conference conference, String conferenceUserId) throws Refusal {
        for (Attendee a : conference.attendees) {
            if (a.conferenceUserId.equals(conferenceUserId)) {
                return a;
            }
        }
        throw new Refusal(NO_CONFERENCE, "该与会者不在会议中");
    }

    private void hostOnly(Conference conference, Session session) throws Refusal {
        if (!conference.convokeUserId.equals(text(state.user(session.phone, session.entId), "userId"))) {
            throw new Refusal(REFUSED, "只有主持人可以操作");
        }
    }

    private String nextUserId() {
        return "cu" + serial.getAndIncrement();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int seconds(String from, String to) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return (int) ((format.parse(to).getTime() - format.parse(from).getTime()) / 1000);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static String text(JsonObject json, String name) {
        return BackendState.text(json, name);
    }

    private static int number(JsonObject json, String name, int otherwise) {
        try {
            return text(json, name).isEmpty() ? otherwise : Integer.parseInt(text(json, name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String required(JsonObject request, String name) throws Refusal {
        String value = text(request, name);
        if (value.isEmpty()) {
            throw new Refusal(BackendServer.BAD_REQUEST, "缺少参数 " + name);
        }
        return value;
    }
}
