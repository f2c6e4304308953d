/*
 * Sets up a local camera preview with WebRTC. initView initializes the WebRTC library and builds a
 * PeerConnectionFactory with a hardware-capable encoder, a software decoder and a Java audio
 * module. It then opens a back-facing Camera1 capturer and wraps its frames in a video track.
 * onResume attaches that track to the glOne renderer, so initView must have produced the track
 * before the first resume. The WebRtcManager singleton only receives this activity as its context
 * here.
 */
package com.talromex.cloud.webrtc;

import android.os.Bundle;
import android.os.Message;

import butterknife.ButterKnife;

import com.library.activity.BasicActivity;
import com.talromex.cloud.R;
import com.talromex.util.LogUtil;
import com.talromex.webrtc.WebRtcManager;

import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.K;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

public class TestActivity extends BasicActivity {
    private PeerConnectionFactory peerConnectionFactory;
    private VideoSource videoSource;
    private WebRtcManager rtcManager;
    private VideoTrack videoTrack;

    SurfaceViewRenderer glOne;
    SurfaceViewRenderer glTwo;
    SurfaceTextureHelper surfaceTextureHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView() {
        glOne = (SurfaceViewRenderer) findViewById(R.id.gl_one);
        glTwo = (SurfaceViewRenderer) findViewById(R.id.gl_two);
        rtcManager = WebRtcManager.getInstance();
        rtcManager.setContext(this);
        // Global WebRTC initialization with the application context; it has to run before any
        // factory is built below.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(activity.getApplicationContext()).setFieldTrials("").createInitializationOptions());
        PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder();
        //渲染器上下文 EGL以及EGL适配器openGL
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        builder.setOptions(options);
        EglBase.Context renderContext = K.b().getEglBaseContext();

        //添加视频采集模块
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", renderContext);

        //添加视频编/解码器模块
        DefaultVideoEncoderFactory defaultVideoEncoderFactory = new DefaultVideoEncoderFactory(renderContext, true, true);
        SoftwareVideoDecoderFactory defaultVideoDecoderFactory = new SoftwareVideoDecoderFactory();
        PeerConnectionFactory.Options pcoptions = new PeerConnectionFactory.Options();
        // These options, not the ones set earlier, end up in the factory, because setOptions is
        // called again in the chain below and the later call replaces the earlier value.
        pcoptions.disableNetworkMonitor = true;

        AudioDeviceModule audioDeviceModule = JavaAudioDeviceModule.builder(activity)
                .setSamplesReadyCallback(null)
                .setUseHardwareAcousticEchoCanceler(true)
                .setUseHardwareNoiseSuppressor(true)
                .setAudioRecordErrorCallback(null)
                .setAudioTrackErrorCallback(null)
                .createAudioDeviceModule();

        peerConnectionFactory = builder
                .setOptions(pcoptions)
                .setAudioDeviceModule(audioDeviceModule)
                .setVideoDecoderFactory(defaultVideoDecoderFactory)
                .setVideoEncoderFactory(defaultVideoEncoderFactory)
                .createPeerConnectionFactory();

        audioDeviceModule.release();

        // The Camera1 enumerator is created with texture capture off. The loop keeps overwriting
        // capturer, so with several back-facing cameras the last one listed wins, and at least one
        // is needed for the calls that follow.
        CameraEnumerator cameraEnumerator = new Camera1Enumerator(false);
        VideoCapturer capturer = null;
        for (String devName : cameraEnumerator.getDeviceNames()) {
            if (cameraEnumerator.isBackFacing(devName)) {
                capturer = cameraEnumerator.createCapturer(devName, null);
            }
        }
        // The source is created once per activity instance and tied to the capturer's observer, so
        // the frames the capturer delivers through surfaceTextureHelper's capture thread go into
        // this source.
        if (videoSource == null) {

            videoSource = peerConnectionFactory.createVideoSource(capturer.isScreencast());
            capturer.initialize(surfaceTextureHelper, activity, videoSource.getCapturerObserver());

        }

        // Capture is requested at 960x720 and 24 fps, and the source is asked to adapt to the same
        // size and rate, so frames passed on are scaled or dropped toward that format.
        capturer.startCapture(960, 720, 24);
        videoSource.adaptOutputFormat(960, 720, 24);

        if (videoTrack == null) {
            videoTrack = peerConnectionFactory.createVideoTrack("ARDAMSv0", videoSource);
        }
        LogUtil.log("times", "!!");
    }

    @Override
    protected void initExtras(Bundle bundle) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs TestActivity_ViewBinding, which looks up glOne and glTwo, the same views initView
        // also finds by id.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Each resume adds glOne as a sink again; the track must already exist from initView.
        videoTrack.addSink(this.glOne);

    }

    @Override
    public void onMessage(Message message) {

    }
}
