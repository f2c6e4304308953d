/*
 * Single shared manager for a multi-party video meeting over WebRTC. Once setContext and init
 * supply the context, factory and capture helper, it builds one local stream from the front camera
 * and the microphone. connect stores the user and conference names and passes the session
 * arguments to the socket client. ErrorHandler, registered on that client, parses each string it
 * is given and runs onSignal on the main looper. onSignal and the Peer observers keep
 * peerConnections and remoteStreams keyed by remote user id. Changes to that set are reported to
 * the VideoTrackListener as one list with the local track first. The remaining send methods
 * forward their arguments to the same client.
 */
package com.talromex.webrtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.codebutler.android_websockets.n;
import com.talromex.webrtc.bean.MeetMember;
import com.talromex.webrtc.bean.NamePair;
import com.talromex.webrtc.listener.EventListener;
import com.talromex.webrtc.listener.MessageListener;
import com.talromex.webrtc.listener.SignalListener;
import com.talromex.webrtc.listener.VideoTrackListener;
import com.talromex.webrtc.meeting.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import org.appspot.apprtc.util.LooperExecutor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class WebRtcManager extends PeerSignaling implements EventListener {
   public static boolean initialized = false;
   /**
    * Static, so the static sendEvent and every instance method share the one client that connect
    * assigns. The send methods depend on connect having run first.
    */
   private static n socketClient;
   private static MessageListener onlineUserListener;
   private static SignalListener callListener;
   private static WebRtcManager instance;
   public static RendererCommon.ScalingType remoteScalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
   public static RendererCommon.ScalingType localScalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
   /**
    * Replaced by a new track on every camera switch. currentVideoTrack follows it only when
    * selfName equals localName.
    */
   private VideoTrack localVideoTrack;
   private MediaStream localStream;
   private String conferenceId;
   private AudioSource audioSource;
   /**
    * Set from connect's fifth argument, like localName. It is also compared with member ids so
    * that this user never opens a connection to itself.
    */
   public String selfName;
   private AudioTrack audioTrack;
   private boolean backCamera;
   private Context appContext;
   private Timer timer;
   private boolean recording;
   private String localName;
   SurfaceTextureHelper surfaceTextureHelper;
   private VideoTrackListener callback;
   private PeerConnectionFactory peerConnectionFactory;
   /**
    * Created by whichever camera stream is built first and reused afterwards, so both cameras feed
    * the same source.
    */
   private VideoSource videoSource;
   public int pipWidthPercent = 100;
   public int pipHeightPercent = 100;
   public int pipXPercent = 0;
   public int pipYPercent = 0;
   public RendererCommon.ScalingType pipScalingType;
   LooperExecutor executor;
   private List<Object> pendingObjects;
   private Map<String, PeerConnection> remotePeerConnections;
   /**
    * Live connections keyed by remote user id. onSignal adds them on the first members message and
    * removes them on leave; close2 closes and clears them all.
    */
   private Map<String, PeerConnection> peerConnections;
   private Map<String, Object> cache;
   private Map<String, MeetMember> userInfos;
   /**
    * Remote streams keyed by the same user ids and filled by Peer.onAddStream. As a HashMap it has
    * no fixed key order, so after the local entry the track list sent to the listener has no fixed
    * order.
    */
   private Map<String, MediaStream> remoteStreams;
   private Map<String, MediaStream> localStreams;
   private Map<String, VideoTrack> remoteVideoTracks;
   private Map<String, String> userNames;
   private Map<String, String> userIds;
   private Map<String, String> userTypes;
   private VideoTrack currentVideoTrack;
   private boolean started;
   private StringBuffer logBuffer;
   private List<org.json.JSONObject> pendingJsonMessages;
   private boolean audioEnabled;
   private int videoWidth;
   private int videoHeight;
   private boolean videoEnabled;
   private List<org.json.JSONObject> jsonMessages;
   private List<MeetMember> userList;
   private boolean isReady;
   private boolean isActive;
   private boolean speakerphone;
   private boolean isPaused;
   private boolean isVisible;
   private boolean isClosed;
   private boolean isLocked;
   /**
    * Set by the first members message and cleared by close2. While it is set, later members
    * messages go to onPeerSignal instead of opening connections.
    */
   private boolean isJoined;
   private boolean isHost;
   private boolean isRunning;

   private WebRtcManager() {
      this.pipScalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
      this.executor = new LooperExecutor();
      this.pendingObjects = new ArrayList();
      this.remotePeerConnections = new HashMap();
      this.peerConnections = new HashMap();
      this.cache = new HashMap();
      this.userInfos = new HashMap();
      this.remoteStreams = new HashMap();
      this.localStreams = new HashMap();
      this.remoteVideoTracks = new HashMap();
      this.userNames = new HashMap();
      this.userIds = new HashMap();
      this.userTypes = new HashMap();
      // localVideoTrack is still null here, so currentVideoTrack stays null until init assigns it.
      this.currentVideoTrack = this.localVideoTrack;
      this.started = false;
      this.logBuffer = new StringBuffer();
      this.pendingJsonMessages = new ArrayList();
      this.audioEnabled = true;
      this.videoWidth = 960;
      this.videoHeight = 720;
      this.videoEnabled = true;
      this.jsonMessages = new ArrayList();
      this.userList = new ArrayList();
      this.isReady = true;
      this.isActive = true;
      this.speakerphone = false;
      this.isPaused = false;
      this.isVisible = true;
      this.isClosed = false;
      this.isLocked = false;
      this.isJoined = false;
      this.isHost = false;
      this.isRunning = true;
   }

   public static void setCallListener(SignalListener listener) {
      callListener = listener;
   }

   /**
    * Builds a stream that holds only a video track from a back-facing camera; the audio track is
    * not added here. The loop does not stop at the first match, so with several back cameras the
    * last one listed is used.
    */
   private MediaStream createBackCameraStream() {
      VideoCapturer capturer = null;
      CameraEnumerator enumerator = new Camera1Enumerator(false);
      String[] deviceNames = enumerator.getDeviceNames();
      int count = deviceNames.length;

      int index;
      for(index = 0; index < count; ++index) {
         String deviceName = deviceNames[index];
         if(enumerator.isBackFacing(deviceName)) {
            capturer = enumerator.createCapturer(deviceName, null);
         }
      }

      if(this.videoSource == null) {
         this.videoSource = this.peerConnectionFactory.createVideoSource(capturer.isScreencast());
      }
      // Capture and the source output are both fixed at 960x720 and 24 frames per second.
      capturer.initialize(this.surfaceTextureHelper, this.appContext, this.videoSource.getCapturerObserver());

      capturer.startCapture(960, 720, 24);
      this.videoSource.adaptOutputFormat(960, 720, 24);
      // Creates a new track on each call and stores it in localVideoTrack. currentVideoTrack keeps
      // the older track until it is reassigned.
      this.localVideoTrack = this.peerConnectionFactory.createVideoTrack("ARDAMSv0", this.videoSource);
      MediaStream stream = this.peerConnectionFactory.createLocalMediaStream("ARDAMS");
      stream.addTrack(this.localVideoTrack);
      return stream;
   }

   /**
    * Same steps as the back-camera builder, but it picks the last front-facing device. init and
    * switchToFrontCamera call it.
    */
   private MediaStream createFrontCameraStream() {
      VideoCapturer capturer = null;
      CameraEnumerator enumerator = new Camera1Enumerator(false);
      String[] deviceNames = enumerator.getDeviceNames();
      int count = deviceNames.length;

      int index;
      for(index = 0; index < count; ++index) {
         String deviceName = deviceNames[index];
         if(enumerator.isFrontFacing(deviceName)) {
            capturer = enumerator.createCapturer(deviceName, null);
         }
      }

      if(this.videoSource == null) {
         this.videoSource = this.peerConnectionFactory.createVideoSource(capturer.isScreencast());
      }
      capturer.initialize(this.surfaceTextureHelper, this.appContext, this.videoSource.getCapturerObserver());

      capturer.startCapture(960, 720, 24);
      this.videoSource.adaptOutputFormat(960, 720, 24);
      this.localVideoTrack = this.peerConnectionFactory.createVideoTrack("ARDAMSv0", this.videoSource);
      MediaStream stream = this.peerConnectionFactory.createLocalMediaStream("ARDAMS");
      stream.addTrack(this.localVideoTrack);
      return stream;
   }

   public static void setGetOnlineUserListener(MessageListener listener) {
      onlineUserListener = listener;
   }

   /**
    * Must be called before init, because the camera capturer is initialized with this context.
    */
   public void setContext(Context context) {
      this.appContext = context;
   }

   /** 会议界面建好的 PeerConnectionFactory 与采集线程；麦克风的音轨由这个工厂建立。 */
   public void init(PeerConnectionFactory factory, SurfaceTextureHelper helper) {
      // Order matters: the factory and the helper are stored first because createFrontCameraStream
      // reads both. The audio track is added afterwards, so localStream, which each new connection
      // adds, carries both audio and video.
      this.peerConnectionFactory = factory;
      this.surfaceTextureHelper = helper;
      this.audioSource = factory.createAudioSource(new MediaConstraints());
      this.audioTrack = factory.createAudioTrack("ARDAMSa0", this.audioSource);
      this.localStream = this.createFrontCameraStream();
      this.localStream.addTrack(this.audioTrack);
      this.currentVideoTrack = this.localVideoTrack;
   }

   /**
    * Ends the meeting without releasing the local stream or tracks. It stops the timer, drops the
    * audio source reference, closes every peer connection and empties the connection, stream, name
    * and cache maps. Resetting isJoined lets the next members message open connections again.
    */
   public void close2() {
      if(this.timer != null) {
         this.timer.cancel();
         this.timer = null;
      }

      if(this.audioSource != null) {
         this.audioSource = null;
      }

      PeerConnection connection;
      // The for header closes each connection after the body has fetched it, so every entry is
      // closed before the map is cleared.
      for(Iterator keys = this.peerConnections.keySet().iterator(); keys.hasNext(); connection.close()) {
         String key = (String)keys.next();
         connection = (PeerConnection)this.peerConnections.get(key);
      }
      this.peerConnections.clear();
      this.remoteStreams.clear();
      this.isJoined = false;

      if(this.userNames != null) {
         this.userNames.clear();
      }

      if(this.cache != null) {
         this.cache.clear();
      }

   }

   /**
    * Reads only target: it sends video state 1 for target through startVideoRecord and then
    * enables the local video track. It returns true in every case.
    */
   public boolean enableRemoteVideo(String first, String second, String target) {
      this.startVideoRecord(target, "1");
      this.localVideoTrack.setEnabled(true);
      Set names = this.remoteStreams.keySet();
      ArrayList tracks = new ArrayList();
      ArrayList trackNames = new ArrayList();
      tracks.add(this.localVideoTrack);
      trackNames.add(this.localName);

      String name;
      for(Iterator nameIterator = names.iterator(); nameIterator.hasNext(); trackNames.add(name)) {
         name = (String)nameIterator.next();
         tracks.add(((MediaStream)this.remoteStreams.get(name)).videoTracks.get(0));
      }

      return true;
   }

   /**
    * Same as enableRemoteVideo but with state 0, and it disables the local video track. It also
    * reads only target and always returns true.
    */
   public boolean disableRemoteVideo(String first, String second, String target) {
      this.startVideoRecord(target, "0");
      this.localVideoTrack.setEnabled(false);
      Set names = this.remoteStreams.keySet();
      ArrayList tracks = new ArrayList();
      ArrayList trackNames = new ArrayList();
      tracks.add(this.localVideoTrack);
      trackNames.add(this.localName);

      String name;
      for(Iterator nameIterator = names.iterator(); nameIterator.hasNext(); trackNames.add(name)) {
         name = (String)nameIterator.next();
         tracks.add(((MediaStream)this.remoteStreams.get(name)).videoTracks.get(0));
      }

      return true;
   }

   /**
    * Sends audio state 1 for target, then enables the local audio track. The first two arguments
    * are not read.
    */
   public void enableAudio(String first, String second, String target) {
      this.startAudioRecord(target, "1");
      this.audioTrack.setEnabled(true);
   }

   /**
    * Sends audio state 0 for target, then disables the local audio track.
    */
   public void disableAudio(String first, String second, String target) {
      this.startAudioRecord(target, "0");
      this.audioTrack.setEnabled(false);
   }

   /**
    * Creates the instance on the first call and returns the same one afterwards. The constructor
    * is private, so every caller shares the maps and media objects.
    */
   public static WebRtcManager getInstance() {
      if(instance == null) {
         instance = new WebRtcManager();
      }

      return instance;
   }

   public void setCallback(VideoTrackListener listener) {
      this.callback = listener;
   }

   /**
    * Stores the speakerphone flag, both local names and the conference id (the first argument)
    * before contacting the client, because Peer callbacks stamp outgoing messages with selfName
    * and conferenceId. ErrorHandler is registered before a(...) receives all seven arguments, with
    * the flag boxed as a Boolean.
    */
   public void connect(String first, String second, String third, String fourth, String fifth, String sixth, boolean flag) {
      this.speakerphone = flag;
      this.localName = fifth;
      this.selfName = fifth;
      this.conferenceId = first;
      socketClient = n.a();
      socketClient.setmListenerOne(new ErrorHandler());
      socketClient.a(first, second, third, fourth, fifth, sixth, Boolean.valueOf(flag));
   }

   /**
    * Puts a new back-camera stream on every existing connection, then reports the full track list.
    * callback must already be set. After connect, selfName equals localName, so the current track
    * follows the new local track.
    */
   public void switchToBackCamera() {
      this.backCamera = true;
      MediaStream stream = this.createBackCameraStream();
      Iterator keys = this.peerConnections.keySet().iterator();

      while(keys.hasNext()) {
         String key = (String)keys.next();
         PeerConnection connection = (PeerConnection)this.peerConnections.get(key);
         // For each user it removes the stream stored under that key in remoteStreams and adds the
         // new camera stream, which carries video only.
         connection.removeStream((MediaStream)this.remoteStreams.get(key));
         connection.addStream(stream);
      }

      Set names = this.remoteStreams.keySet();
      ArrayList tracks = new ArrayList();
      ArrayList trackNames = new ArrayList();
      tracks.add(this.localVideoTrack);
      trackNames.add(this.localName);

      String name;
      // Same list shape as showTracks: the local track and localName first, then each remote
      // user's first video track with that user's id.
      for(Iterator nameIterator = names.iterator(); nameIterator.hasNext(); trackNames.add(name)) {
         name = (String)nameIterator.next();
         tracks.add(((MediaStream)this.remoteStreams.get(name)).videoTracks.get(0));
      }

      if(this.selfName.equals(this.localName)) {
         this.currentVideoTrack = this.localVideoTrack;
      }

      this.callback.onRemoteTracks(this.currentVideoTrack, tracks, trackNames);
   }

   /**
    * Same steps as switchToBackCamera, but it uses the front camera and clears backCamera.
    */
   public void switchToFrontCamera() {
      this.backCamera = false;
      MediaStream stream = this.createFrontCameraStream();
      Iterator keys = this.peerConnections.keySet().iterator();

      while(keys.hasNext()) {
         String key = (String)keys.next();
         PeerConnection connection = (PeerConnection)this.peerConnections.get(key);
         connection.removeStream((MediaStream)this.remoteStreams.get(key));
         connection.addStream(stream);
      }

      Set names = this.remoteStreams.keySet();
      ArrayList tracks = new ArrayList();
      ArrayList trackNames = new ArrayList();
      tracks.add(this.localVideoTrack);
      trackNames.add(this.localName);

      String name;
      for(Iterator nameIterator = names.iterator(); nameIterator.hasNext(); trackNames.add(name)) {
         name = (String)nameIterator.next();
         tracks.add(((MediaStream)this.remoteStreams.get(name)).videoTracks.get(0));
      }

      if(this.selfName.equals(this.localName)) {
         this.currentVideoTrack = this.localVideoTrack;
      }

      this.callback.onRemoteTracks(this.currentVideoTrack, tracks, trackNames);
   }

   public static void sendEvent(String first, String second, String third, String fourth, String fifth) {
      socketClient.a(first, second, third, fourth, fifth);
   }

   public void sendCommand(String first, String second, String third, String fourth) {
      socketClient.d(first, second, third, fourth);
   }

   public void sendRequest(String first, String second, String third, String fourth) {
      socketClient.b(first, second, third, fourth);
   }

   public void sendMessage(String first, String second, String third, String fourth, List<NamePair> pairs) {
      socketClient.a(first, second, third, fourth, pairs);
   }

   public void sendSdp(String first, String second, String third, String fourth, String fifth) {
      socketClient.c(first, second, third, fourth, fifth);
   }

   /**
    * Keeps the recording flag on the instance, then passes the four strings to the client.
    */
   public void startCall(String first, String second, String third, String fourth, boolean recording) {
      this.recording = recording;
      socketClient.c(first, second, third, fourth);
   }

   /**
    * Each call stamps a fresh random id and the current time converted by TimeUtil to the
    * yyyyMMddHHmmss pattern, then passes target, the kind audio and the state. startVideoRecord
    * differs only in passing the kind video.
    */
   public void startAudioRecord(String target, String state) {
      socketClient.b(TimeUtil.randomUuid(), TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), target, "audio", state);
   }

   public void startVideoRecord(String target, String state) {
      socketClient.b(TimeUtil.randomUuid(), TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), target, "video", state);
   }

   /** 会议的信令在主线程处理：进会时向已在会中的每人建连接并发 offer，offer、answer、candidate 同 CallManager，离开的人断开。 */
   private void onSignal(JSONObject message) throws JSONException {
      String from = message.optString("fromUserId");
      // Only the first members list opens connections; because of the isJoined test, any later one
      // goes to the else branch.
      if("members".equals(message.optString("type")) && !this.isJoined) {
         this.isJoined = true;
         JSONArray members = message.getJSONArray("members");
         for(int index = 0; index < members.length(); ++index) {
            String userId = members.getJSONObject(index).getString("userId");
            // Skips this user's own entry. For example, members A, B and this user give two
            // connections and two offers.
            if(!userId.equals(this.selfName)) {
               PeerConnection connection = this.createPeerConnection(userId);
               // Stored before createOffer because Peer.onCreateSuccess finds the connection by
               // user id in this map to set the local description.
               this.peerConnections.put(userId, connection);
               connection.createOffer(this.sdpObserver(userId, connection), this.createOfferConstraints());
            }
         }
      } else if("leave".equals(message.optString("type")) && this.peerConnections.containsKey(from)) {
         // remove returns the connection, which is closed at once. The user's stream is also
         // removed and showTracks sends the shorter list. A leave from a user with no connection
         // falls to the else branch.
         this.peerConnections.remove(from).close();
         this.remoteStreams.remove(from);
         this.showTracks();
      } else {
         // All other messages go to the inherited handler together with the connection map and the
         // pending message list, including members messages that arrive after joining.
         this.onPeerSignal(message, this.peerConnections, this.pendingJsonMessages);
      }
   }

   /**
    * Uses an empty ICE server list, default constraints and a new Peer for the user as observer.
    * The local stream is added before returning, so an offer created on this connection includes
    * local audio and video.
    */
   public PeerConnection createPeerConnection(String userId) {
      PeerConnection connection = this.peerConnectionFactory.createPeerConnection(new ArrayList<PeerConnection.IceServer>(), new MediaConstraints(), new Peer(userId));
      connection.addStream(this.localStream);
      return connection;
   }

   /**
    * Returns a fresh Peer for the same user id. That Peer reaches the connection through
    * peerConnections, not through the argument.
    */
   SdpObserver sdpObserver(String userId, PeerConnection connection) {
      return new Peer(userId);
   }

   /** 本地与各成员的画面交给会议界面，同切换摄像头时。 */
   private void showTracks() {
      // Rebuilt on every call: index 0 holds the local track and localName, followed by one entry
      // per remote user. With two remote users, both lists have three entries.
      ArrayList tracks = new ArrayList();
      ArrayList trackNames = new ArrayList();
      tracks.add(this.localVideoTrack);
      trackNames.add(this.localName);
      for(String name : this.remoteStreams.keySet()) {
         tracks.add(this.remoteStreams.get(name).videoTracks.get(0));
         trackNames.add(name);
      }
      // callback must be set through setCallback before any remote stream arrives or any user
      // leaves.
      this.callback.onRemoteTracks(this.currentVideoTrack, tracks, trackNames);
   }

   /** 与一名成员的连接：本地的 SDP 与 candidate 发给他，他的流交给界面。 */
   class Peer implements PeerConnection.Observer, SdpObserver {
      /**
       * One Peer acts as both the connection observer and the SDP observer for this user id.
       */
      private final String userId;

      Peer(String userId) {
         this.userId = userId;
      }

      public void onCreateSuccess(SessionDescription sdp) {
         // Sets the new description on the connection stored for this user, with this Peer as
         // observer. It then sends a fresh id and timestamp, selfName, conferenceId, the target
         // user, the SDP type in canonical form and the SDP text. The set result is not acted on,
         // because onSetSuccess and onSetFailure are empty.
         peerConnections.get(this.userId).setLocalDescription(this, sdp);
         socketClient.a(TimeUtil.randomUuid(), TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), selfName, conferenceId, "", "", this.userId, "", sdp.type.canonicalForm(), sdp.description, "");
      }

      public void onIceCandidate(IceCandidate candidate) {
         JSONObject json = new JSONObject();
         try {
            // Packs the candidate line, its media id and its m-line index into one object. If put
            // throws, the trace is printed and the partly filled object is still sent.
            json.put("candidate", candidate.sdp).put("sdpMid", candidate.sdpMid).put("sdpMLineIndex", candidate.sdpMLineIndex);
         } catch (JSONException e) {
            e.printStackTrace();
         }
         socketClient.a("candidate", "", TimeUtil.randomUuid(), TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), selfName, conferenceId, "", "", "", this.userId, json);
      }

      public void onAddStream(MediaStream stream) {
         // Replaces any earlier stream for this user, then resends the whole track list.
         remoteStreams.put(this.userId, stream);
         showTracks();
      }

      /**
       * These callbacks are empty, so state changes, failures and removed streams do not change
       * the maps. Only a leave message or close2 drops a user.
       */
      public void onSetSuccess() {}
      public void onCreateFailure(String error) {}
      public void onSetFailure(String error) {}
      public void onSignalingChange(PeerConnection.SignalingState state) {}
      public void onIceConnectionChange(PeerConnection.IceConnectionState state) {}
      public void onIceConnectionReceivingChange(boolean receiving) {}
      public void onIceGatheringChange(PeerConnection.IceGatheringState state) {}
      public void onIceCandidatesRemoved(IceCandidate[] candidates) {}
      public void onRemoveStream(MediaStream stream) {}
      public void onDataChannel(DataChannel channel) {}
      public void onRenegotiationNeeded() {}
   }

   public class ErrorHandler implements n.a_2 {
      public void a(final String message) {
         // Posting to the main looper makes onSignal, and the maps it changes, run on the main
         // thread whichever thread calls a(...). Text that is not valid JSON is printed and
         // dropped.
         new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
               try {
                  onSignal(new JSONObject(message));
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }
         });
      }

      /**
       * The error is only printed; no connection or flag is reset.
       */
      public void a(Exception error) {
         error.printStackTrace();
      }
   }
}
