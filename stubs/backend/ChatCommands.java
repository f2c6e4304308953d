/*
 * The video meetings' commands of the backend's replacement (backend.BackendServer): the holding of a video meeting
 * (holdVideoConference), which records the meeting and hands out its number; the app then enters it through the
 * signalling server (webrtc.signalserver.SignalingServer) with that number and the password it got from
 * meetingPassword (MeetingCommands); the signalling server takes the meeting's title and host from here. Its state:
 * the meetings held, in memory.
 */
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import backend.BackendServer.Refusal;
import backend.BackendState.Session;

public class ChatCommands {

    /** The video meetings' part of each backend's state, for tests to reach. */
    private static final Map<BackendState, ChatCommands> OF_STATE = Collections.synchronizedMap(new WeakHashMap<>());

    /** A video meeting held: its number, title, password, host (a user of an enterprise) and when. */
    public static final class VideoMeeting {
        public final String conferenceNo;
        public final String title;
        public final String password;
        public final String hostUserId;
        public final String hostName;
        public final String entId;
        public final String createTime;

        VideoMeeting(String conferenceNo, String title, String password, String hostUserId, String hostName,
                     String entId, String createTime) {
            this.conferenceNo = conferenceNo;
            this.title = title;
            this.password = password;
            this.hostUserId = hostUserId;
            this.hostName = hostName;
            this.entId = entId;
            this.createTime = createTime;
        }
    }

    /** The meetings held by number, the last held of a number kept: the signalling server takes title and host from them. */
    private static final Map<String, VideoMeeting> HELD = new ConcurrentHashMap<>();

    private final BackendState state;
    private final List<VideoMeeting> meetings = new ArrayList<>();
    private int lastNumber = 880000;

    public ChatCommands(BackendState state) {
        this.state = state;
        OF_STATE.put(state, this);
    }

    /** The video meetings' part of a backend's state (its server registered it). */
    public static ChatCommands of(BackendState state) {
        return OF_STATE.get(state);
    }

    void register(BackendServer server) {
        server.command("holdVideoConference", this::holdVideoConference);
    }

    /** The meeting held last under this number, or null. */
    public static VideoMeeting held(String conferenceNo) {
        return HELD.get(conferenceNo);
    }

    /** The meetings held so far, the last one last. */
    public synchronized List<VideoMeeting> meetings() {
        return new ArrayList<>(meetings);
    }

    /**
     * Holds a video meeting (type 0, a meeting; the one-to-one calls name caller and called): a title and the
     * host's name (confMemo) are needed; the password is the one the app got. The reply's conferenceNo is the
     * meeting's number on the signalling server.
     */
    private synchronized JsonObject holdVideoConference(JsonObject request, Session session) throws Refusal {
        String title = BackendState.text(request, "title");
        String host = BackendState.text(request, "confMemo");
        if (title.trim().isEmpty() || host.trim().isEmpty()) {
            throw new Refusal(BackendServer.BAD_REQUEST, "缺少会议主题或主持人");
        }
        JsonObject user = state.user(session.phone, session.entId);
        VideoMeeting meeting = new VideoMeeting(String.valueOf(++lastNumber), title,
                BackendState.text(request, "password"), BackendState.text(user, "userId"), host, session.entId,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        meetings.add(meeting);
        HELD.put(meeting.conferenceNo, meeting);
        JsonObject reply = new JsonObject();
        reply.addProperty("conferenceNo", meeting.conferenceNo);
        return reply;
    }
}
