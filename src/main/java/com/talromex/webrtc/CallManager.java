/*
 * Manages one device's side of WebRTC calls from a single shared instance. It builds peer
 * connections from the PeerConnectionFactory and ICE servers given to init, attaches a local
 * camera-and-microphone stream to each, and sends local offers, answers and ICE candidates out
 * through the SignalingApi callback. Incoming signaling JSON is posted to the main thread, parsed
 * in onSignal and handed to onPeerSignal. Per-remote state lives in maps keyed by member id, and
 * callMode strings such as "offer", "answer", "hostMen", "addMen" and "addHostMen" decide which
 * peers get offers and which renderer shows which track. connect assigns signalingClient before
 * the send methods use it, bindViews supplies the renderers the stream code draws to, and release
 * closes connections and resets per-call flags for the next call.
 */
package com.talromex.webrtc;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.codebutler.android_websockets.n;
import com.talromex.webrtc.bean.MeetMember;
import com.talromex.webrtc.listener.MessageListener;
import com.talromex.webrtc.listener.SignalListener;
import com.talromex.webrtc.listener.SignalingApi;
import com.talromex.webrtc.listener.StateListener;
import com.talromex.webrtc.model.MemberInfo;
import com.talromex.webrtc.meeting.Logger;
import com.talromex.webrtc.meeting.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.appspot.apprtc.util.LooperExecutor;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * Every piece of call state sits on the one instance returned by getInstance. Most methods read
 * fields that earlier calls set: setContext, bindViews, connect, a login or members message, and
 * init. The onCall* hooks near the end have empty bodies here.
 */
public class CallManager extends PeerSignaling implements StateListener {

    public int videoQualityHigh = 25;
    public int audioLevelHigh = 25;
    public int reconnectAttempts = 5;
    public int bufferSizeLarge = 50;
    public int jitterDelay = 37;
    public int volumeMax = 50;
    public int packetLossLimit = 69;
    public int bandwidthLimit = 50;
    public int retryInterval = 5;
    public int frameLimit = 75;
    public int gainLevel = 37;
    public int powerLevel = 75;
    public int timeoutSeconds = 69;
    public int codecLevel = 75;
    public int signalLevel = 69;
    public int heartbeatInterval = 60;

    public int maxWidthScale = 100;
    public int maxHeightScale = 100;
    public int errorCount = 0;
    public int sendCount = 0;

    /**
     * Passed to every setMirror call in this class, so while it stays false no renderer is
     * mirrored.
     */
    private boolean mirrorLocal = false;
    /**
     * balancedScaling is applied only in toggleLocalView, to remote members whose name ends in
     * "PC". Every other setScalingType call uses fitScaling.
     */
    private RendererCommon.ScalingType balancedScaling = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
    private RendererCommon.ScalingType fitScaling = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    /**
     * Created lazily by getInstance and then shared by every caller, including the static send
     * methods through signalingClient.
     */
    private static CallManager instance;
    /**
     * Started by init through requestStart before any connection is built.
     */
    LooperExecutor looperExecutor;
    /**
     * Supplied to init and passed to each capturer's initialize call when a new video source is
     * bound.
     */
    SurfaceTextureHelper surfaceTextureHelper;
    private Context appContext;
    private ArrayList<Object> pendingObjects;
    private List<Object> pendingMessages;
    private int renderViewId;
    /**
     * localRenderer is handed straight to bindViews, while remoteRenderer is looked up by view id
     * in the activity. Depending on mode and localViewIsMain, either one can show local or remote
     * video.
     */
    private SurfaceViewRenderer localRenderer;
    private SurfaceViewRenderer remoteRenderer;
    private PeerConnectionFactory peerConnectionFactory;
    List<PeerConnection.IceServer> iceServers;
    /**
     * Assigned by init in "hostMen" mode and reassigned inside createPeerConnection. release
     * closes it when it is non-null.
     */
    private PeerConnection peerConnection;
    /**
     * Connections keyed by remote member id. createOffer adds entries, and onPeerSignal receives
     * this same map object. closeConnection clears it, while release only closes each entry.
     */
    private Map<String, PeerConnection> peerConnections;
    private Map<String, SessionDescriptionObserver> sdpObservers;
    /**
     * Rebuilt from scratch on each "members" message. A PeerObserver reads its member from here
     * once, when it is constructed.
     */
    private Map<String, MeetMember> onlineUserMap;
    /**
     * Filled by PeerObserver.onAddStream, which stores only streams carrying at least one video
     * track. That is why its values are read with videoTracks.get(0) elsewhere. init replaces the
     * map, and onCallEnd removes one entry.
     */
    private Map<String, MediaStream> remoteStreams;

    /**
     * The local stream attached to each connection, keyed by the same member id. After
     * replaceStreams, every key maps to one shared stream.
     */
    private Map<String, MediaStream> localStreams;
    /**
     * The video track created for each member by createLocalStream, keyed by member id.
     */
    private Map<String, VideoTrack> localVideoTracks;
    /**
     * Display names by member id, filled by init for offered members and by incoming "offer"
     * messages. The SDP and ICE senders read them as the remote name.
     */
    private Map<String, String> remoteUserNames;
    private Map<String, String> streamIds;

    private int stateIdle = 0;
    private int stateActive = 1;

    /**
     * Static and assigned only in connect. Every send method except sendEvent goes through it, so
     * connect has to run first.
     */
    private static n signalingClient;

    /**
     * True only after a "login" message whose respCode is "000".
     */
    private boolean isConnected = false;
    /**
     * Holds the observer from the most recent createOffer. Each offer gets its own new observer.
     */
    private SessionDescriptionObserver sdpObserver;
    /**
     * Created once and then reused by every stream and track built here. Each camera method
     * creates it only when it is null, and release disposes it and sets it back to null so the
     * next call binds a new capturer.
     */
    private VideoSource videoSource;
    private AudioSource audioSource;
    private VideoTrack localVideoTrack;
    private AudioTrack localAudioTrack;
    /**
     * The last member that init's loop offered to, in "addMen" or "addHostMen" mode.
     */
    private String currentUserId;
    private String currentUserName;
    private static SignalListener callListener;
    /**
     * Gains one line each time onAddStream receives a stream.
     */
    private StringBuffer logBuffer = new StringBuffer();
    private List<JSONObject> candidateJsons = new ArrayList();

    /**
     * hostId, roomId and selfId stay null until a successful "login" message arrives, and
     * "members" also updates hostId. startLocalVideo, switchToShare and onAddStream compare
     * against hostId, so that message has to come first.
     */
    public String hostId;
    public String roomId;
    public String selfId;
    /**
     * The userId given to init. switchToShare uses it as the key of the stream it removes.
     */
    private String localUserId;
    private boolean enabledOnStart = true;
    /**
     * maxHeight 960 and maxWidth 720 go into the constraint lists built by the camera switch
     * methods.
     */
    private int maxHeight = 960;
    private int maxWidth = 720;
    private boolean activeOnStart = true;
    /**
     * Passed to onPeerSignal together with peerConnections, and emptied by release.
     */
    private List<JSONObject> pendingCandidates = new ArrayList<>();
    /**
     * Read in startLocalVideo and switchToShare through Integer.valueOf when this device is not
     * the host. A null or non-numeric value throws there.
     */
    private String callType;
    private boolean usingBackCamera;
    private String callMode;
    /**
     * Lets createLocalStream attach the preview to the renderers only once per call. release sets
     * it back to true.
     */
    private boolean firstRender = true;
    /**
     * While true, init's group modes may create offers. Each group pass leaves it false, so a
     * second init makes no offers until release resets it.
     */
    private boolean readyToNegotiate = true;
    private static MessageListener onlineUserListener;
    /**
     * Set by connect from its isHost argument. It gates toggleLocalView and the renderer work in
     * onAddStream, handleAnswer and handleRemoteHangup.
     */
    private boolean isHost = false;
    private boolean callFlag = false;
    /**
     * Flipped by toggleLocalView. The camera switch methods use it to pick which renderer shows
     * the local track, and handleAnswer and handleRemoteHangup use it to decide whether a host
     * calls onCallPaused or onCallResume.
     */
    private boolean localViewIsMain = true;
    /**
     * Null until the first "members" message. init iterates it in "addMen" and "addHostMen" modes,
     * so that message has to arrive before init there.
     */
    private List<MeetMember> onlineUsers;
    private boolean muted = false;
    private boolean paused = false;
    private boolean waiting = false;
    /**
     * Set by bindViews. Every outgoing SDP, candidate and call-state notice goes through it.
     */
    private SignalingApi signalingCallback;
    /**
     * Set by init in "addHostMen" mode. startLocalVideo and switchToShare add their new streams to
     * this connection.
     */
    private PeerConnection addPeerConnection;

    /**
     * The constructor is private, so getInstance is the only way to get an instance. It creates
     * the per-member maps, while pendingObjects, iceServers and remoteStreams are created again on
     * every init.
     */
    private CallManager() {
        looperExecutor = new LooperExecutor();
        pendingMessages = new ArrayList<>();
        peerConnections = new HashMap<>();
        sdpObservers = new HashMap<>();
        onlineUserMap = new HashMap<>();
        remoteStreams = new HashMap<>();
        localStreams = new HashMap<>();
        localVideoTracks = new HashMap<>();
        remoteUserNames = new HashMap<>();
        streamIds = new HashMap<>();
    }

    /**
     * Stored statically, and called with the fresh member list each time a "members" message is
     * handled.
     */
    public static void setGetOnlineUserListener(MessageListener onlineUserListener) {
        CallManager.onlineUserListener = onlineUserListener;
    }

    /**
     * Builds a new local stream with fresh audio and video tracks for one member. It scans every
     * camera and keeps the last back-facing one, because each match overwrites the previous. A
     * video source is created and bound to that capturer only when none exists yet, and later
     * calls reuse it. The new tracks also replace localVideoTrack and localAudioTrack, so those
     * fields always refer to the most recently built stream.
     */
    private MediaStream createLocalStream(String memberId) {
        MediaStream stream = peerConnectionFactory.createLocalMediaStream("ARDAMS");
        // The false argument turns off capture to texture for this Camera1-based enumerator.
        CameraEnumerator enumerator=new Camera1Enumerator(false);
        String[] deviceNames = enumerator.getDeviceNames();
        VideoCapturer cameraVideoCapturer = null;
        for(String deviceName: deviceNames){
            if(enumerator.isBackFacing(deviceName)){
                cameraVideoCapturer = enumerator.createCapturer(deviceName, null);
            }
        }
        // Because the source outlives each stream, only the first call after construction or
        // release initializes a capturer against it.
        if(videoSource==null){

            VideoCapturer videoCapturer = cameraVideoCapturer;
            videoSource = peerConnectionFactory.createVideoSource(videoCapturer.isScreencast());
            videoCapturer.initialize(surfaceTextureHelper, appContext,
                    videoSource.getCapturerObserver());
        }
        // The capturer is asked for 960x720 at 24 fps, and adaptOutputFormat makes the source
        // deliver that same size and rate to every track built on it.
        cameraVideoCapturer.startCapture(960, 720, 24);
        videoSource.adaptOutputFormat(960, 720, 24);
        // Each call makes a new audio source and replaces the audioSource reference held before.
        audioSource = peerConnectionFactory.createAudioSource(new MediaConstraints());
        // The track ids "ARDAMSv0" and "ARDAMSa0" are identical on every stream this class builds.
        localVideoTrack = peerConnectionFactory.createVideoTrack("ARDAMSv0", videoSource);
        localAudioTrack = peerConnectionFactory.createAudioTrack("ARDAMSa0", audioSource);
        stream.addTrack(this.localVideoTrack);
        stream.addTrack(this.localAudioTrack);
        // Recorded under the member id, so the track can later be looked up per connection.
        this.localVideoTracks.put(memberId, this.localVideoTrack);
        // Only the first local stream of a non-host "hostMen" call is shown on both renderers
        if ("hostMen".equals(this.callMode) && this.firstRender && !this.isHost) {
            // Both renderers get fit scaling and the same local track, so this non-host preview
            // fills both views.
            this.localRenderer.setMirror(this.mirrorLocal);
            this.localRenderer.setScalingType(this.fitScaling);
            this.remoteRenderer.setMirror(this.mirrorLocal);
            this.remoteRenderer.setScalingType(this.fitScaling);
            this.localVideoTrack.addSink(this.localRenderer);
            this.localVideoTrack.addSink(this.remoteRenderer);
            // Cleared so that the later connections of the same call add no further sinks. release
            // sets it back to true.
            this.firstRender = false;
        }
        return stream;
    }


    /**
     * Has no locking: two first calls racing on different threads could each see null.
     */
    public static CallManager getInstance() {
        if (instance == null) {
            instance = new CallManager();
        }
        return instance;
    }

    /**
     * Used for every connection that createPeerConnection makes. It starts from
     * createBaseConstraints, then adds DtlsSrtpKeyAgreement "true" to the optional list after the
     * base's "false", and asks to receive both video and audio.
     */
    private MediaConstraints createDtlsConstraints() {
        MediaConstraints constraints = createBaseConstraints();
        constraints.optional
                .add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        constraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        constraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        return constraints;
    }

    /**
     * Shared base: receive audio, DTLS key agreement set to "false", and rtcpMuxPolicy
     * "negotiate".
     */
    private MediaConstraints createBaseConstraints() {
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        constraints.optional
                .add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "false"));
        constraints.optional.add(new MediaConstraints.KeyValuePair("rtcpMuxPolicy", "negotiate"));

        return constraints;
    }

    /**
     * The context is passed to each capturer's initialize call.
     */
    public void setContext(Context context) {
        appContext = context;
    }

    /**
     * Only stores the flag. release sets it back to false.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Tells hostId that audio is now "0" through sendAudioNotice, then disables the current local
     * audio track. It requires connect and a built local stream first.
     */
    public void disableAudioFor(String user, String roomId, String hostId) {
        this.sendAudioNotice(hostId, "0");
        this.localAudioTrack.setEnabled(false);
    }

    /**
     * Ends the current call's media and resets per-call flags so the next init starts fresh. The
     * video source is disposed and set to null, so the next camera use binds a new capturer.
     * readyToNegotiate and firstRender return to true, so init offers again and the preview is
     * reattached. Entries in peerConnections, localStreams and remoteStreams stay in place;
     * closeConnection and onCallEnd are what remove them.
     */
    public void release() {
        this.firstRender = true;
        // Disposing the source also stops feeding every track built on it, including those on open
        // streams.
        if (this.videoSource != null) {
            this.videoSource.dispose();
            this.videoSource = null;
        }
        // The audio source reference is dropped without a dispose call.
        if (this.audioSource != null) {
            this.audioSource = null;
        }
        if (this.localAudioTrack != null) {
            this.localAudioTrack.setEnabled(false);
        }
        // Closes every connection registered by createOffer; peerConnection and addPeerConnection
        // are closed separately below.
        for (String tag : this.peerConnections.keySet()) {
            ((PeerConnection) this.peerConnections.get(tag)).close();
        }
        if (this.peerConnection != null) {
            this.peerConnection.close();
        }

        if (this.addPeerConnection != null) {
            this.addPeerConnection.close();
        }

        // Set back to true so a later init in a group mode creates offers again.
        this.readyToNegotiate = true;
        if (this.pendingCandidates != null) {
            this.pendingCandidates.clear();
        }
        this.readyToNegotiate = true;
        this.isHost = false;
        this.callFlag = false;
        this.localViewIsMain = true;
        this.muted = false;
        this.paused = false;
        this.waiting = false;
    }

    /**
     * Builds a new stream from the shared video source and a new audio source, then swaps it onto
     * every registered connection through replaceStreams. When videoSource is null, a new source
     * is bound to the last back-facing capturer. The new video track goes to whichever renderer
     * currently shows the local view.
     */
    public void switchToBackCamera() {
        this.usingBackCamera = true;
        MediaStream stream = this.peerConnectionFactory.createLocalMediaStream("ARDAMS");
        CameraEnumerator enumerator=new Camera1Enumerator(false);
        String[] deviceNames = enumerator.getDeviceNames();
        VideoCapturer cameraVideoCapturer = null;
        for(String deviceName: deviceNames){
            if(enumerator.isBackFacing(deviceName)){
                cameraVideoCapturer = enumerator.createCapturer(deviceName, null);
            }
        }

        MediaConstraints mediaConstraints = new MediaConstraints();
        mediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("maxHeight", maxHeight + ""));
        mediaConstraints.mandatory
                .add(new MediaConstraints.KeyValuePair("maxWidth", this.maxWidth + ""));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("maxFrameRate", "24"));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("minFrameRate", "15"));
        // Only in this case is the freshly picked capturer initialized.
        if(videoSource==null) {
            VideoCapturer videoCapturer = cameraVideoCapturer;
            videoSource = this.peerConnectionFactory.createVideoSource(videoCapturer.isScreencast());
            videoCapturer.initialize(this.surfaceTextureHelper, this.appContext,
                    videoSource.getCapturerObserver());
        }
        // A new track on the same shared source, so the existing capture keeps feeding it.
        VideoTrack videoTrack = this.peerConnectionFactory.createVideoTrack("ARDAMSv0", videoSource);
        audioSource = this.peerConnectionFactory.createAudioSource(new MediaConstraints());
        AudioTrack audioTrack =
                this.peerConnectionFactory.createAudioTrack("ARDAMSa0", audioSource);
        // Pausing the local renderer before the new sink is added keeps it from showing the track
        // being replaced.
        this.localRenderer.pauseVideo();
        stream.addTrack(audioTrack);
        stream.addTrack(videoTrack);
        // Every connection ends up sharing this one stream object.
        this.replaceStreams(stream);
        refreshLayout();
        // When the local view is not the main one, the preview belongs in localRenderer. Otherwise
        // remoteRenderer, the main view, shows it.
        if (!this.localViewIsMain) {
            this.localRenderer.setScalingType(fitScaling);
            this.localRenderer.setMirror(mirrorLocal);
            videoTrack.addSink(this.localRenderer);
        } else {
            this.remoteRenderer.setScalingType(fitScaling);
            this.remoteRenderer.setMirror(mirrorLocal);
            videoTrack.addSink(this.remoteRenderer);
        }
    }

    /**
     * Same flow as switchToBackCamera, but it keeps the last front-facing camera and calls
     * refreshLayout before adding the tracks to the stream.
     */
    public void switchToFrontCamera() {
        this.usingBackCamera = false;
        MediaStream stream = this.peerConnectionFactory.createLocalMediaStream("ARDAMS");
        CameraEnumerator enumerator=new Camera1Enumerator(false);
        String[] deviceNames = enumerator.getDeviceNames();
        VideoCapturer cameraVideoCapturer = null;
        for(String deviceName: deviceNames){
            if(enumerator.isFrontFacing(deviceName)){
                cameraVideoCapturer = enumerator.createCapturer(deviceName, null);
            }
        }

        MediaConstraints mediaConstraints = new MediaConstraints();
        mediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("maxHeight", maxHeight + ""));
        mediaConstraints.mandatory
                .add(new MediaConstraints.KeyValuePair("maxWidth", this.maxWidth + ""));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("maxFrameRate", "24"));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("minFrameRate", "15"));
        // A new source is bound to the front capturer only when none exists.
        if(videoSource==null) {
            VideoCapturer videoCapturer = cameraVideoCapturer;
            videoSource = this.peerConnectionFactory.createVideoSource(videoCapturer.isScreencast());
            videoCapturer.initialize(this.surfaceTextureHelper, this.appContext,
                    videoSource.getCapturerObserver());
        }
        VideoTrack videoTrack = this.peerConnectionFactory.createVideoTrack("ARDAMSv0", videoSource);
        audioSource = this.peerConnectionFactory.createAudioSource(new MediaConstraints());
        AudioTrack audioTrack =
                this.peerConnectionFactory.createAudioTrack("ARDAMSa0", audioSource);
        // The local renderer is paused before the new track is given a sink.
        this.localRenderer.pauseVideo();
        refreshLayout();
        stream.addTrack(audioTrack);
        stream.addTrack(videoTrack);
        // Replaces the stream on each connection in peerConnections.
        this.replaceStreams(stream);
        // Picks the renderer the same way as switchToBackCamera.
        if (!this.localViewIsMain) {
            this.localRenderer.setMirror(mirrorLocal);
            this.localRenderer.setScalingType(fitScaling);
            videoTrack.addSink(this.localRenderer);
        } else {
            this.remoteRenderer.setMirror(mirrorLocal);
            this.remoteRenderer.setScalingType(fitScaling);
            videoTrack.addSink(this.remoteRenderer);
        }
    }

    /**
     * Stored statically, so it stays set across calls to getInstance.
     */
    public static void setCallListener(SignalListener callListener) {
        CallManager.callListener = callListener;
    }

    /**
     * Tells hostId that audio is "1", then re-enables the current local audio track. It requires
     * connect and a built local stream.
     */
    public void enableAudioFor(String user, String roomId, String hostId) {
        this.sendAudioNotice(hostId, "1");
        this.localAudioTrack.setEnabled(true);
    }

    /**
     * Prepares a call. It starts the executor, stores the factory and builds the ICE server list,
     * adding stun and turn each only when its URL is non-blank after trimming, so two blank URLs
     * leave the list empty. callMode then decides the connections: "hostMen" makes one connection
     * for the caller's own id without an offer, "addMen" offers to every other online member, and
     * "addHostMen" offers to the first other member only. Example: onlineUsers A, B, C with userId
     * B gives offers to A and C in "addMen", but only to A in "addHostMen".
     */
    public void init(PeerConnectionFactory peerConnectionFactory, String stun, String stunName, String stunPassword, String turn, String turnName, String turnPassword, String userId, String callMode, SurfaceTextureHelper surfaceTextureHelper) {
        this.looperExecutor.requestStart();
        this.peerConnectionFactory = peerConnectionFactory;
        this.pendingObjects = new ArrayList();
        this.iceServers = new ArrayList();
        this.remoteStreams = new HashMap();
        // A blank stun string skips that server but still keeps the turn check below.
        if (!stun.trim().equals("")) {
            PeerConnection.IceServer iceServer =
                    new PeerConnection.IceServer(stun, stunName, stunPassword);
            this.iceServers.add(iceServer);
        }
        if (!turn.trim().equals("")) {
            PeerConnection.IceServer iceServer =
                    new PeerConnection.IceServer(turn, turnName, turnPassword);
            this.iceServers.add(iceServer);
        }
        this.surfaceTextureHelper = surfaceTextureHelper;
        this.callMode = callMode;
        this.localUserId = userId;
        // The connection is keyed by the local user's own id and is not put into peerConnections.
        // If that id equals selfId, its PeerObserver.onIceCandidate returns before sending.
        if (callMode.equals("hostMen")) {
            this.peerConnection = createPeerConnection(userId);
        }
        if ("addMen".equals(callMode)) {
            // onlineUsers has to hold the member list by now, which means a "members" message must
            // already have arrived.
            for (MeetMember userInfo : this.onlineUsers) {
                // readyToNegotiate stays true for the whole loop here, so every member other than
                // userId gets a connection and an offer.
                if (!userInfo.getUserId().equals(userId) && this.readyToNegotiate) {
                    PeerConnection peerConnection2 = createPeerConnection(userInfo.getUserId());
                    this.currentUserId = userInfo.getUserId();
                    this.currentUserName = userInfo.getUserName();
                    this.remoteUserNames.put(userInfo.getUserId(), userInfo.getUserName());
                    createOffer(peerConnection2, userInfo.getUserId());

                }
            }
            // Cleared after the loop, so a repeated init makes no new offers until release.
            this.readyToNegotiate = false;
        } else if ("addHostMen".equals(callMode)) {
            for (MeetMember userInfo2 : this.onlineUsers) {
                if (!userInfo2.getUserId().equals(userId) && this.readyToNegotiate) {
                    // Each offered connection is also stored in addPeerConnection, which
                    // startLocalVideo and switchToShare later add streams to.
                    this.addPeerConnection = createPeerConnection(userInfo2.getUserId());
                    this.currentUserId = userInfo2.getUserId();
                    this.currentUserName = userInfo2.getUserName();
                    this.remoteUserNames.put(userInfo2.getUserId(), userInfo2.getUserName());
                    createOffer(this.addPeerConnection, userInfo2.getUserId());

                    // Cleared inside the loop, so the first member other than userId is the only
                    // one that gets an offer in this mode.
                    this.readyToNegotiate = false;
                }
            }
            this.readyToNegotiate = false;
        }
        // Re-enables the most recent local audio track, which disableAudioFor or release may have
        // left disabled.
        if (this.localAudioTrack != null) {
            this.localAudioTrack.setEnabled(true);
        }

    }

    /**
     * Forwards its four strings unchanged to the client's d method, the same method
     * sendLeaveRequest calls.
     */
    public void sendSignal(String rtcSignal, String roomId, String hostId, String callerId) {
        signalingClient.d(rtcSignal, roomId, hostId, callerId);
    }

    /**
     * Same four-string d call as sendSignal.
     */
    public void sendLeaveRequest(String seqId, String timestamp, String userId, String conferenceId) {
        signalingClient.d(seqId, timestamp, userId, conferenceId);
    }

    /**
     * Forwards its four strings to the client's a method, the same overload sendMessage calls.
     */
    public void sendEndRequest(String seqId, String timestamp, String userId, String conferenceId) {
        signalingClient.a(seqId, timestamp, userId, conferenceId);
    }

    /** 回复视频邀请（000 接受，-1 拒绝）；此时可能尚未入会，直接用信令客户端。 */
    public static void sendEvent(String seqId, String timestamp, String conferenceId, String inviterId, String respCode) {
        n.a().a(seqId, timestamp, conferenceId, inviterId, respCode);
    }

    /** 对方已挂断或离开：关闭与其的连接。 */
    public void onCallEnd(String seqId, String timestamp, String userId, String conferenceId, String targetId) {
        // remove both fetches and unregisters the connection. A repeated call for the same target
        // finds null and closes nothing, while the stream entries for targetId are dropped either
        // way.
        PeerConnection connection = this.peerConnections.remove(targetId);
        if (connection != null) {
            connection.close();
        }
        this.remoteStreams.remove(targetId);
        this.localStreams.remove(targetId);
    }

    /**
     * Closes and forgets every registered connection. The stream maps and the peerConnection and
     * addPeerConnection fields are left as they are.
     */
    public void closeConnection() {
        for (PeerConnection connection : this.peerConnections.values()) {
            connection.close();
        }
        this.peerConnections.clear();
    }

    /**
     * Disables the most recent local video track and freezes the local renderer. It needs
     * bindViews to have run, because localRenderer is used without a null check.
     */
    public void stopPreview() {
        if (this.localVideoTrack != null) {
            this.localVideoTrack.setEnabled(false);
        }
        this.localRenderer.pauseVideo();
    }

    /**
     * Builds a new stream from the front-facing camera and puts it on addPeerConnection, so init
     * must have run in "addHostMen" mode first. Unlike the camera switch methods, it reuses the
     * current audioSource instead of creating one, and it does not touch the other connections.
     * The host shows the new track on both renderers; any other member shows it only in
     * localRenderer.
     */
    public void switchToShare(boolean isHost) {
        this.usingBackCamera = false;
        MediaStream stream = this.peerConnectionFactory.createLocalMediaStream("ARDAMS");
        CameraEnumerator enumerator=new Camera1Enumerator(false);
        String[] deviceNames = enumerator.getDeviceNames();
        VideoCapturer cameraVideoCapturer = null;
        for(String deviceName: deviceNames){
            if(enumerator.isFrontFacing(deviceName)){
                cameraVideoCapturer = enumerator.createCapturer(deviceName, null);
            }
        }

        MediaConstraints mediaConstraints = new MediaConstraints();
        mediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("maxHeight", maxHeight + ""));
        mediaConstraints.mandatory
                .add(new MediaConstraints.KeyValuePair("maxWidth", this.maxWidth + ""));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("maxFrameRate", "24"));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("minFrameRate", "15"));
        // A front capturer is bound only when no video source exists yet.
        if(videoSource==null) {
            VideoCapturer videoCapturer = cameraVideoCapturer;
            videoSource = this.peerConnectionFactory.createVideoSource(videoCapturer.isScreencast());
            videoCapturer.initialize(this.surfaceTextureHelper, this.appContext,
                    videoSource.getCapturerObserver());
        }
        VideoTrack videoTrack = this.peerConnectionFactory.createVideoTrack("ARDAMSv0", videoSource);
        // audioSource is the one set by the last stream built, so at least one stream has to have
        // been created before this call.
        AudioTrack audioTrack =
                this.peerConnectionFactory.createAudioTrack("ARDAMSa0", audioSource);
        this.localRenderer.pauseVideo();
        refreshLayout();
        stream.addTrack(audioTrack);
        stream.addTrack(videoTrack);
        // Removes whatever remoteStreams holds under localUserId before the new stream is added.
        addPeerConnection.removeStream(remoteStreams.get(localUserId));
        addPeerConnection.addStream(stream);
        // The host is recognized by hostId equal to selfId, both taken from signaling messages.
        if (hostId.equals(selfId)) {
            this.localRenderer.setMirror(mirrorLocal);
            this.localRenderer.setScalingType(fitScaling);
            this.remoteRenderer.setMirror(mirrorLocal);
            this.remoteRenderer.setScalingType(fitScaling);
            videoTrack.addSink(this.localRenderer);
            videoTrack.addSink(this.remoteRenderer);
        } else if (Integer.valueOf(this.callType).intValue() == 0) {
            this.localRenderer.setMirror(mirrorLocal);
            this.localRenderer.setScalingType(fitScaling);
            videoTrack.addSink(this.localRenderer);
        } else {
            this.localRenderer.setMirror(mirrorLocal);
            this.localRenderer.setScalingType(fitScaling);
            videoTrack.addSink(this.localRenderer);
        }
    }

    /**
     * Wires the views and the outgoing signaling callback. remoteRenderer is looked up by
     * renderViewId in the activity. Keeping the screen on is tied to the local renderer's view.
     */
    public void bindViews(Activity context, SignalingApi callback, int renderViewId, SurfaceViewRenderer localRenderer) {
        this.localRenderer = localRenderer;
        // The cast assumes the view with that id is a SurfaceViewRenderer; a different view type
        // throws ClassCastException.
        this.remoteRenderer = (SurfaceViewRenderer) context.findViewById(renderViewId);
        this.localRenderer.setKeepScreenOn(true);
        this.renderViewId = renderViewId;
        this.signalingCallback = callback;
    }

    /**
     * Stores isHost, obtains the client through n.a(), registers a SignalingListener so incoming
     * messages reach onSignal, and passes the nine values on to the client's a method.
     */
    public void connect(String baseUrl, String token, String userId, String caller, String userName, String cafaaaallId, String cafaaaallName, String flaaaagUrl, boolean isHost) {
        this.isHost = isHost;
        // The static field is assigned here before anything else uses it.
        signalingClient = n.a();
        // Incoming messages reach onSignal only through this listener.
        this.signalingClient.setmListenerOne(new SignalingListener());
        signalingClient.a(baseUrl,
                token,
                userId,
                caller,
                userName,
                cafaaaallId,
                cafaaaallName,
                flaaaagUrl, isHost);
    }

    /**
     * Creates a connection that uses every configured ICE server and the DTLS constraints, with an
     * observer bound to memberId. It attaches a fresh local stream from createLocalStream and
     * records that stream in localStreams under the same id. The connection is not registered in
     * peerConnections here; createOffer does that.
     */
    public PeerConnection createPeerConnection(String memberId) {
        PeerConnection peerConnection2 = this.peerConnectionFactory.createPeerConnection(this.iceServers, createDtlsConstraints(), new PeerObserver(memberId));
        this.peerConnection = this.addPeerConnection;
        MediaStream localStream = createLocalStream(memberId);
        // The stream is attached before any offer, so the first SDP already includes the local
        // tracks.
        peerConnection2.addStream(localStream);
        this.localStreams.put(memberId, localStream);
        return peerConnection2;
    }

    /**
     * Starts capture from the last back-facing camera at 960x720 and 24 fps, builds a new stream
     * with a fresh audio source, and adds it to addPeerConnection without removing any earlier
     * stream. The host sees the local track on both renderers, and every other member only in
     * localRenderer.
     */
    public void startLocalVideo(boolean onlyOutput) {

        this.usingBackCamera = true;
        MediaStream stream = this.peerConnectionFactory.createLocalMediaStream("ARDAMS");
        CameraEnumerator enumerator=new Camera1Enumerator(false);
        String[] deviceNames = enumerator.getDeviceNames();
        VideoCapturer cameraVideoCapturer = null;
        for(String deviceName: deviceNames){
            if(enumerator.isBackFacing(deviceName)){
                cameraVideoCapturer = enumerator.createCapturer(deviceName, null);
            }
        }
        if(videoSource==null) {
            VideoCapturer videoCapturer = cameraVideoCapturer;
            videoSource = this.peerConnectionFactory.createVideoSource(videoCapturer.isScreencast());
            videoCapturer.initialize(this.surfaceTextureHelper, this.appContext,
                    videoSource.getCapturerObserver());
        }
        // Starts the capturer that was picked in this call, even when a video source already
        // existed before.
        cameraVideoCapturer.startCapture(960, 720, 24);
        videoSource.adaptOutputFormat(960, 720, 24);
        VideoTrack videoTrack = this.peerConnectionFactory.createVideoTrack("ARDAMSv0", videoSource);
        audioSource = this.peerConnectionFactory.createAudioSource(new MediaConstraints());
        AudioTrack audioTrack =
                this.peerConnectionFactory.createAudioTrack("ARDAMSa0", audioSource);
        this.localRenderer.pauseVideo();
        stream.addTrack(audioTrack);
        stream.addTrack(videoTrack);
        // Requires addPeerConnection, which only init in "addHostMen" mode assigns.
        addPeerConnection.addStream(stream);
        refreshLayout();
        // Host check: hostId and selfId both come from signaling messages.
        if (hostId.equals(selfId)) {
            videoTrack.addSink(this.localRenderer);
            videoTrack.addSink(this.remoteRenderer);
        } else if (Integer.valueOf(this.callType).intValue() == 0) {
            this.localRenderer.setScalingType(fitScaling);
            this.localRenderer.setMirror(mirrorLocal);
            videoTrack.addSink(this.localRenderer);
        } else {
            this.localRenderer.setScalingType(fitScaling);
            this.localRenderer.setMirror(mirrorLocal);
            videoTrack.addSink(this.localRenderer);
        }
    }


    /**
     * Turns local video back on and reports it. For every registered connection, it re-enables the
     * first video track of the local stream stored under the same key, then tells inviter the
     * video state. A host whose local view is the main one triggers onCallResume, and any host
     * clears paused. A non-host in "hostMen" clears paused and calls onCallStop. It always returns
     * true.
     */
    public boolean handleRemoteHangup(String roomId, String hostId, String inviter) {
        // Each key in peerConnections needs a localStreams entry with at least one video track.
        for (String key : this.peerConnections.keySet()) {
            ((MediaStream) this.localStreams.get(key)).videoTracks.get(0).setEnabled(true);
        }
        // "1" is sent when the callback reports a connection, "0" otherwise.
        if (this.signalingCallback.isConnected()) {
            this.sendMediaNotice(inviter, "1");
        } else {
            this.sendMediaNotice(inviter, "0");
        }
        // Hosts are checked first, so the "hostMen" branch below applies only to non-hosts.
        if (isHost) {
            if (this.localViewIsMain) {
                onCallResume();
            }
            this.paused = false;
        } else if (callMode.equals("hostMen")) {
            paused = false;
            onCallStop();
        }
        return true;
    }


    /**
     * Makes a random id with TimeUtil, formats the current time with pattern yyyyMMddHHmmss, and
     * passes both with the kind "video" and the state string to the client's b method.
     * sendAudioNotice follows the same steps with "audio".
     */
    public void sendMediaNotice(String userId, String isO) {
        signalingClient.b(TimeUtil.randomUuid(), TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), userId, "video", isO);
    }


    /**
     * Passes its four strings unchanged to the client's four-argument b overload.
     */
    public void forwardMessage(String flaaaag, String tag, String callType, String sdp) {
        signalingClient.b(flaaaag, tag, callType, sdp);
    }

    /**
     * For each registered connection, removes its current local stream, both from the connection
     * and from localStreams, stores the new stream under the same key and adds it. Example: with
     * connections for A and B, both end up holding the same new stream. No offer is created here,
     * and onRenegotiationNeeded only logs.
     */
    private void replaceStreams(MediaStream stream) {
        for (String tag : this.peerConnections.keySet()) {
            Logger.warn("Observer", "发送的OFFER  " + tag);
            PeerConnection peerConnection = (PeerConnection) this.peerConnections.get(tag);
            // remove returns the old stream and unmaps it in one step, so the put below does not
            // overwrite a live entry.
            peerConnection.removeStream((MediaStream) this.localStreams.remove(tag));
            this.localStreams.put(tag, stream);
            peerConnection.addStream(stream);
        }
    }

    /**
     * Swaps which view is main, for the host only; on other devices it does nothing. Going from
     * local-main to remote-main, every remote stream's first video track is enabled and sent to
     * remoteRenderer, and a new track on the shared source goes to localRenderer. Going back, the
     * local track goes to remoteRenderer, and every remote track is disabled, then enabled again
     * and also sent to remoteRenderer.
     */
    public void toggleLocalView() {
        if (this.isHost) {
            if (this.localViewIsMain) {
                this.localViewIsMain = false;
                this.refreshLayout();
                this.remoteRenderer.setMirror(mirrorLocal);
                this.remoteRenderer.setScalingType(fitScaling);
                // Every remote member id must also be in onlineUserMap, or getUserName below is
                // called on null.
                for (String memberId : this.remoteStreams.keySet()) {
                    this.remoteStreams.get(memberId).videoTracks.get(0).setEnabled(true);
                    this.remoteStreams.get(memberId).videoTracks.get(0).addSink(this.remoteRenderer);
                    // Scaling depends on the last two characters of the member's name.
                    String userName = this.onlineUserMap.get(memberId).getUserName();
                    String type;
                    if (userName != null) {
                        // Example: "DeskPC" gives "PC" and balanced scaling, while "Phone" gives
                        // "ne" and fit scaling. A name shorter than two characters makes substring
                        // throw.
                        type = userName.substring(userName.length() - 2, userName.length());
                    } else {
                        type = "";
                    }
                    // Members whose name ends in "PC" are shown with balanced scaling
                    if (type.equals("PC")) {
                        this.remoteRenderer.setMirror(mirrorLocal);
                        this.remoteRenderer.setScalingType(balancedScaling);

                    } else {
                        this.remoteRenderer.setMirror(mirrorLocal);
                        this.remoteRenderer.setScalingType(fitScaling);

                    }

                }
                // A new track on the same source, so the local camera appears in the small view
                // without touching localVideoTrack.
                VideoTrack videoTrack =
                        this.peerConnectionFactory.createVideoTrack("ARDAMSv0", videoSource);
                this.localRenderer.setMirror(mirrorLocal);
                this.localRenderer.setScalingType(fitScaling);

                videoTrack.addSink(this.localRenderer);
            } else {
                // Switching back: the local track becomes the main view's content again.
                this.localViewIsMain = true;
                this.refreshLayout();
                this.remoteRenderer.setScalingType(fitScaling);
                this.remoteRenderer.setMirror(mirrorLocal);

                // The most recent local track is added as a sink on the main renderer.
                this.localVideoTrack.addSink(this.remoteRenderer);
                Set<String> memberIds = this.remoteStreams.keySet();

                // This first pass disables every remote video track.
                for (String memberId : memberIds) {
                    ((MediaStream) this.remoteStreams.get(memberId)).videoTracks.get(0).setEnabled(false);
                }
                // This second pass enables them again and adds each as another sink on the main
                // renderer.
                for (String memberId:memberIds){
                    ((MediaStream) this.remoteStreams.get(memberId)).videoTracks.get(0).setEnabled(true);
                    this.remoteRenderer.setMirror(mirrorLocal);
                    this.remoteRenderer.setScalingType(fitScaling);
                    ((MediaStream) this.remoteStreams.get(memberId)).videoTracks.get(0).addSink(this.remoteRenderer);
                }
                // An extra new track on the shared source is also added to remoteRenderer.
                VideoTrack videoTrack = this.peerConnectionFactory.createVideoTrack("ARDAMSv0", videoSource);
                videoTrack.addSink(this.remoteRenderer);
            }
        }
    }

    /**
     * Has an empty body here. The camera, view and stream methods call it at the point where
     * renderer layout changes.
     */
    public void refreshLayout() {
    }


    /**
     * Registers the connection under memberId before the offer is requested, so signaling that
     * arrives for that member can find it. The observer receives the offer in onCreateSuccess,
     * which sets it as the local description and sends it.
     */
    public void createOffer(PeerConnection peerConnection, String memberId) {
        this.sdpObserver = new SessionDescriptionObserver(memberId,peerConnection);
        // A second offer for the same member replaces its earlier map entry, without closing that
        // connection.
        this.peerConnections.put(memberId, peerConnection);
        peerConnection.createOffer(this.sdpObserver, createOfferConstraints());
    }

    /**
     * Counterpart of handleRemoteHangup: it disables the first video track of each registered
     * connection's local stream and reports the video state to inviter. A host whose local view is
     * main triggers onCallPaused, and any host sets paused. A non-host in "hostMen" sets paused
     * without a hook. It always returns true.
     */
    public boolean handleAnswer(String roomId, String hostId, String inviter) {
        // Each registered key needs a local stream with a video track in localStreams.
        for (String key : this.peerConnections.keySet()) {
            ((MediaStream) this.localStreams.get(key)).videoTracks.get(0).setEnabled(false);
        }
        if (this.signalingCallback.isConnected()) {
            this.sendMediaNotice(inviter, "1");
        } else {
            this.sendMediaNotice(inviter, "0");
        }
        // Hosts are handled first, so the callMode branch applies only to non-hosts.
        if (isHost) {
            if (this.localViewIsMain) {
                onCallPaused();
            }
            this.paused = true;
        } else if (callMode.equals("hostMen")) {
            paused = true;
        }
        return true;
    }

    /**
     * One observer per SDP exchange, holding its connection and remote member id. It passes itself
     * to setLocalDescription, so the set result also comes back to onSetSuccess or onSetFailure
     * here, and both of those only log.
     */
    class SessionDescriptionObserver implements SdpObserver {
        private PeerConnection connection;
        private String remoteId;

        public SessionDescriptionObserver(String tag,PeerConnection peerConnection) {
            connection = peerConnection;
            remoteId = tag;
        }

        /**
         * Applies the new description locally, then sends it through signalingCallback according
         * to callMode.
         */
        @Override
        public void onCreateSuccess(SessionDescription localSdp) {
            Logger.warn("Observer", "RTCSdpObserver onCreateSuccess type:" + localSdp.type);
            // MemberInfo only carries a label in userId and the SDP text in userName.
            MemberInfo user = new MemberInfo();
            // An offer is sent in "offer" mode with empty target fields, and in "addMen" and
            // "addHostMen" modes with the remote id and name. In "hostMen" or "answer" mode no
            // offer is sent.
            if (localSdp.type == SessionDescription.Type.OFFER) {
                user.userId = "offer";
                user.userName = localSdp.description;
                connection.setLocalDescription(this, localSdp);
                String remoteName = remoteUserNames.get(remoteId);
                // Example: in "addMen" to member A named Ann, the SDP goes out with "A" and "Ann"
                // as target fields.
                if ("offer".equals(callMode)) {
                    signalingCallback.sendRequest(localSdp.description, "", "", "", "");
                } else if ("addMen".equals(callMode)) {
                    signalingCallback.sendRequest(localSdp.description, remoteId, remoteName, "", "");
                } else if ("addHostMen".equals(callMode)) {
                    signalingCallback.sendRequest(localSdp.description, remoteId, remoteName, "", "");
                }
            } else {
                user.userId = "answer";
                user.userName = localSdp.description;
                connection.setLocalDescription(this, localSdp);
                String remoteName = remoteUserNames.get(remoteId);
                // roomId and selfId come from the "login" message, so they are null if login has
                // not succeeded.
                if ("answer".equals(callMode)) {
                    signalingCallback.sendRequestWithExt(roomId, selfId, "", "", user.userName, user.userId);
                } else if ("hostMen".equals(callMode)) {
                    signalingCallback.sendRequestWithExt(roomId, selfId, remoteName, remoteId, user.userName, user.userId);
                } else if ("addMen".equals(callMode)) {
                    signalingCallback.sendRequestWithExt(roomId, selfId, remoteName, remoteId, user.userName, user.userId);
                } else if ("addHostMen".equals(callMode)) {
                    signalingCallback.sendRequestWithExt(roomId, selfId, remoteName, remoteId, user.userName, user.userId);
                }
            }
        }

        /**
         * Only logs, because sending happens right after setLocalDescription is called.
         */
        @Override
        public void onSetSuccess() {
            Logger.warn("Observer", "RTCSdpObserver onSetSuccess");
        }

        @Override
        public void onCreateFailure(String s) {
            Logger.warn("Observer", "RTCSdpObserver create failure:" + s);
        }

        @Override
        public void onSetFailure(String s) {
            Logger.warn("Observer", "RTCSdpObserver set failure:" + s);
        }
    }

    /**
     * Passes its eleven values unchanged to the client's eleven-argument a overload. connect must
     * have assigned signalingClient first.
     */
    public void sendCall(String baseUrl,
                         final String token,
                         String userId,
                         String caller,
                         String userName,
                         String callId,
                         String callName,
                         String flag,
                         String tag,
                         String type,
                         String ignore
    ) {
        signalingClient.a(baseUrl,
                token,
                userId,
                caller,
                userName,
                callId,
                callName,
                flag,
                tag, type, ignore);
    }

    /**
     * Static, but it still goes through the signalingClient field, so connect must already have
     * run on the instance.
     */
    public static void sendGroupCall(String baseUrl,
                                     final String token,
                                     String userId,
                                     String caller,
                                     String userName,
                                     String members,
                                     String groupId,
                                     String flag,
                                     String tag,
                                     String type,
                                     String ignore,
                                     String callMode) {
        signalingClient.a(baseUrl,
                token,
                userId,
                caller,
                userName,
                members,
                groupId,
                flag,
                tag, type, ignore, callMode);
    }


    /**
     * Same requirement as sendGroupCall; the JSON object is passed last, unchanged.
     */
    public static void sendJsonCall(String baseUrl,
                                    final String token,
                                    String userId,
                                    String caller,
                                    String logTag,
                                    String flag,
                                    String callerId,
                                    String callId,
                                    String tag,
                                    String type,
                                    JSONObject extra) {
        signalingClient.a(baseUrl,
                token,
                userId,
                caller,
                logTag,
                flag,
                callerId,
                callId,
                tag, type, extra);
    }

    /**
     * Forwards its five strings to the client's c method.
     */
    public void sendRequest(String roomId, String hostId, String inId, String flag, String caller) {
        signalingClient.c(roomId, hostId, inId, flag, caller);
    }

    /**
     * Calls the same four-string a overload as sendEndRequest.
     */
    public void sendMessage(String roomId, String hostId, String memberId, String isOn) {
        signalingClient.a(roomId, hostId, memberId, isOn);
    }

    /**
     * Same steps as sendMediaNotice, but with the kind "audio"; disableAudioFor and enableAudioFor
     * call it with "0" and "1".
     */
    public void sendAudioNotice(String userId, String isO) {
        signalingClient.b(TimeUtil.randomUuid(), TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), userId, "audio", isO);
    }


    public void onCallStart() {

    }


    /**
     * handleAnswer calls it when a host pauses while its local view is the main one.
     */
    public void onCallPaused() {
    }


    /**
     * handleRemoteHangup calls it for a non-host in "hostMen" mode.
     */
    public void onCallStop() {
    }


    /**
     * handleRemoteHangup calls it for a host whose local view is the main one.
     */
    public void onCallResume() {
    }


    public void onCallReady() {
    }

    /**
     * Registered by connect. Its string callback sends each message through onSignal on the main
     * thread, and its error callback only logs.
     */
    public class SignalingListener implements n.a_2 {
        public SignalingListener() {
        }

        /** 收到的消息在主线程处理（要操作画面）。 */
        @Override
        public void a(final String message) {
            // Each message gets its own post on the main looper, and posts to one looper run in
            // the order they were made.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Invalid JSON, or a JSONException thrown inside onSignal, lands in the
                        // catch below and the message is dropped.
                        onSignal(new JSONObject(message));
                    } catch (JSONException e) {
                        Logger.warn("Signaling", "bad message " + message);
                    }
                }
            });
        }

        @Override
        public void a(Exception error) {
            // Errors are only logged; no state here changes.
            Logger.warn("Signaling", "error " + error);
        }
    }

    /** 信令服务器发来的消息：入会结果、成员列表、offer、answer、candidate、对方离开、被移出。 */
    private synchronized void onSignal(JSONObject message) throws JSONException {
        // optString returns an empty string for a missing key, so a message without "type" matches
        // no branch and is ignored.
        String type = message.optString("type");
        String from = message.optString("fromUserId");
        // Example: {"type":"login","respCode":"000","conferenceId":"R","userId":"U","hostId":"H"}
        // sets roomId R, selfId U and hostId H.
        if ("login".equals(type)) {
            // On any other respCode, isConnected becomes false and the ids keep their earlier
            // values.
            this.isConnected = "000".equals(message.optString("respCode"));
            if (this.isConnected) {
                this.roomId = message.optString("conferenceId");
                this.selfId = message.optString("userId");
                this.hostId = message.optString("hostId");
            }
        } else if ("members".equals(type)) {
            // hostId is refreshed here too, so a host change reaches onAddStream and the host
            // checks.
            this.hostId = message.optString("hostId");
            // The list and the map are rebuilt rather than merged, so members missing from this
            // message are dropped.
            this.onlineUsers = new ArrayList<>();
            this.onlineUserMap.clear();
            // A missing "members" array throws JSONException, which the listener catches and logs.
            org.json.JSONArray members = message.getJSONArray("members");
            for (int i = 0; i < members.length(); i++) {
                MeetMember member = new com.google.gson.Gson().fromJson(members.getString(i), MeetMember.class);
                this.onlineUsers.add(member);
                this.onlineUserMap.put(member.getUserId(), member);
            }
            // The listener is optional; the member list is stored whether or not one is set.
            if (onlineUserListener != null) {
                onlineUserListener.onOnlineUsers(this.onlineUsers);
            }
        } else if ("offer".equals(type)) {
            // The sender's name is stored before handing the offer on, so the answer sent from
            // onCreateSuccess can include it.
            this.remoteUserNames.put(from, message.optString("fromUserName"));
            // Passes the live maps, so onPeerSignal works on the same connections and pending
            // candidates that release and closeConnection touch.
            onPeerSignal(message, this.peerConnections, this.pendingCandidates);
        } else if ("answer".equals(type) || "candidate".equals(type)) {
            onPeerSignal(message, this.peerConnections, this.pendingCandidates);
        } else if ("leave".equals(type) || "end".equals(type)) {
            // Both types go to the SignalingApi callback with the sender id, not to this class's
            // onCallEnd.
            this.signalingCallback.onCallEnd(from);
        } else if ("kick".equals(type)) {
            // 被主持人移出会议：界面停止预览、断开连接并提示
            this.signalingCallback.connect();
        }
    }

    /**
     * Returns a new observer without touching the sdpObserver field, unlike createOffer.
     */
    SdpObserver sdpObserver(String userId, PeerConnection connection) {
        return new SessionDescriptionObserver(userId, connection);
    }

    /**
     * One observer per connection, bound to the remote member id it was created for. Most
     * callbacks only log or defer to the interface defaults. onIceCandidate and onAddStream are
     * the ones that send signaling or change the renderers.
     */
    class PeerObserver implements PeerConnection.Observer, StatsObserver {
        private MeetMember userInfo;
        private boolean streamAdded;
        private String remoteId;

        /**
         * The id is fixed at construction and keys every map lookup these callbacks make.
         */
        public PeerObserver(String remoteId) {
            this.remoteId = remoteId;
            // Null when no "members" message has listed this id yet.
            this.userInfo = (MeetMember) onlineUserMap.get(remoteId);
        }

        @Override
        public void onComplete(StatsReport[] statsReports) {
            Logger.warn("Observer", "onComplete ");
        }

        /**
         * Defers to the interface's default handling.
         */
        @Override
        public void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
            PeerConnection.Observer.super.onSelectedCandidatePairChanged(event);
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {
            Logger.debug("RTCSignalingObserver", "onSignalingChange    " + signalingState.name());
        }

        @Override
        public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
            PeerConnection.Observer.super.onConnectionChange(newState);
        }

        @Override
        public void onIceConnectionReceivingChange(boolean b) {
            Logger.warn("Observer", "onIceConnectionReceivingChange    " + b);
        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }

        @Override
        public void onTrack(RtpTransceiver transceiver) {
            PeerConnection.Observer.super.onTrack(transceiver);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            Logger.debug("RTCSignalingObserver", "onIceConnectionChange    " + iceConnectionState.name());
        }

        @Override
        public void onStandardizedIceConnectionChange(PeerConnection.IceConnectionState newState) {
            PeerConnection.Observer.super.onStandardizedIceConnectionChange(newState);
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
            Logger.debug("RTCSignalingObserver", "onIceGatheringChange    " + iceGatheringState.name());
        }

        /**
         * Wraps each local candidate in JSON with the keys candidate, sdpMid and sdpMLineIndex,
         * and sends it with sendOffer. In "offer" and "answer" modes the target fields are empty;
         * in the three group modes they carry the remote name and id. Any other callMode sends
         * nothing.
         */
        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            Logger.info("onIceCandidate", "PeerConnection onIceCandidate   ");
            Logger.warn("Observer", "onIceCandidate    " + iceCandidate.sdp);
            // A put failure is caught below and only printed.
            JSONObject jsonObject = new JSONObject();
            try {
                Logger.debug("timesqqqq", "tag  " + this.remoteId);
                // Candidates for a connection keyed by the device's own id, as init creates in
                // "hostMen" mode, are not sent.
                if (this.remoteId.equals(selfId)) {
                    return;
                }
                jsonObject.put("candidate", iceCandidate.sdp);
                jsonObject.put("sdpMid", iceCandidate.sdpMid);
                jsonObject.put("sdpMLineIndex", iceCandidate.sdpMLineIndex);
                String remoteName = remoteUserNames.get(this.remoteId);
                if ("offer".equals(callMode) || "answer".equals(callMode)) {
                    signalingCallback.sendOffer(roomId, selfId, "", "", jsonObject);
                } else if ("addMen".equals(callMode) || "hostMen".equals(callMode) || "addHostMen".equals(callMode)) {
                    // The remote name comes from remoteUserNames and may be null if no name was
                    // recorded for this id.
                    signalingCallback.sendOffer(roomId, selfId, remoteName, this.remoteId, jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        }

        /**
         * Handles a new remote stream. A stream with no video is ignored. Otherwise the stream is
         * stored, and in group modes every non-host video is turned off. The mode then decides the
         * renderers: in "addMen", only a host receiving the host id's stream attaches it; in
         * "offer" and "answer" it always goes to the main view; in "hostMen", only a host attaches
         * it and calls connect; "addHostMen" attaches nothing. After the lock, disconnect is
         * called.
         */
        @Override
        public void onAddStream(MediaStream stream) {
            // Locks this observer only, so observers of different connections can run this block
            // at the same time.
            synchronized (this) {
                this.streamAdded = true;
                logBuffer.append("收到对方的流" + "\r\n");
                // This return leaves the whole method, so an audio-only stream is not stored and
                // the disconnect call at the end is skipped.
                if (stream.videoTracks.size() == 0) {
                    return;
                }
                // Storing only video-bearing streams keeps the videoTracks.get(0) calls below and
                // elsewhere within range.
                remoteStreams.put(remoteId, stream);
                // In group modes only the host's remote video stays enabled
                if (callMode.equals("hostMen") || callMode.equals("addMen") || callMode.equals("addHostMen")) {
                    // Example: with hostId H and streams from H and X, X's track is disabled and
                    // H's is left as it was.
                    for (String key : remoteStreams.keySet()) {
                        if (!hostId.equals(key)) {
                            ((MediaStream) remoteStreams.get(key)).videoTracks.get(0).setEnabled(false);
                        }
                    }

                    // This re-checks the stream just stored and enables it only if it came from
                    // the host.
                    if (remoteStreams.get(remoteId).videoTracks.size() != 0) {
                        if (remoteId.equals(hostId)) {
                            ((MediaStream) remoteStreams.get(remoteId)).videoTracks.get(0).setEnabled(true);
                        } else {
                            ((MediaStream) remoteStreams.get(remoteId)).videoTracks.get(0).setEnabled(false);
                        }
                    }
                }
                // Always true here, because video-less streams returned earlier.
                if (stream.videoTracks.size() > 0) {
                    // Modes other than "hostMen" go through this branch; "hostMen" goes to the
                    // else-if below.
                    if (!"hostMen".equals(callMode)) {
                        if ("addMen".equals(callMode)) {
                            // Applies only when this device is the host and the stream's sender id
                            // equals hostId.
                            if (remoteId.equals(hostId) && isHost) {
                                refreshLayout();
                                ((MediaStream) remoteStreams.get(remoteId)).videoTracks.get(0).setEnabled(true);
                                remoteRenderer.setScalingType(fitScaling);
                                remoteRenderer.setMirror(mirrorLocal);
                                stream.videoTracks.get(0).addSink(remoteRenderer);
                                // A new local track on the shared source also goes into the main
                                // view, beside the remote track.
                                VideoTrack videoTrack =
                                        peerConnectionFactory.createVideoTrack("ARDAMSv0", videoSource);
                                videoTrack.addSink(remoteRenderer);
                            }
                        } else if (!"addHostMen".equals(callMode)) {
                            // Two-party calls always show the remote video in the main view, along
                            // with a new local track.
                            if ("offer".equals(callMode) || "answer".equals(callMode)) {
                                remoteRenderer.setMirror(mirrorLocal);
                                remoteRenderer.setScalingType(fitScaling);
                                stream.videoTracks.get(0).addSink(remoteRenderer);
                                VideoTrack videoTrack =
                                        peerConnectionFactory.createVideoTrack("ARDAMSv0", videoSource);
                                videoTrack.addSink(remoteRenderer);
                            }
                        }
                    } else if (isHost) {
                        // A host in "hostMen" shows the remote video in the main view and a new
                        // local track in the small view.
                        refreshLayout();
                        ((MediaStream) remoteStreams.get(remoteId)).videoTracks.get(0).setEnabled(true);
                        remoteRenderer.setScalingType(fitScaling);
                        remoteRenderer.setMirror(mirrorLocal);
                        stream.videoTracks.get(0).addSink(remoteRenderer);
                        VideoTrack videoTrack =
                                peerConnectionFactory.createVideoTrack("ARDAMSv0", videoSource);
                        videoTrack.addSink(localRenderer);
                        // connect is called only on this host "hostMen" path.
                        signalingCallback.connect();

                    }
                }
            }
            // Reached on every path that kept a video stream, whether or not any renderer was
            // attached.
            signalingCallback.disconnect();
        }

        /**
         * Only logs; the removed stream stays in remoteStreams until onCallEnd drops its entry.
         */
        @Override
        public void onRemoveStream(MediaStream mediaStream) {
            Logger.warn("Observer", "onRemoveStream    ");
        }

        /**
         * Only logs; data channels are not used here.
         */
        @Override
        public void onDataChannel(DataChannel dataChannel) {
            Logger.info("onDataChannel", "PeerConnection onDataChannel");
            Logger.warn("Observer", "onRemoveStream    ");
        }

        /**
         * Only logs, so nothing sends a new offer after replaceStreams changes a connection's
         * streams.
         */
        @Override
        public void onRenegotiationNeeded() {
            Logger.info("onRenegotiationNeeded", "PeerConnection oonRenegotiationNeeded");
            Logger.warn("Observer", "onRenegotiationNeeded ");
        }
    }
}
