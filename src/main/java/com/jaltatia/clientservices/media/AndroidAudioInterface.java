/*
 * Bridges a native audio-processing layer to the Android audio stack and picks where echo
 * cancellation, noise suppression and gain control run: in native software, in Android's vendor
 * effects, or nowhere. The constructor starts native storage and registers for wired-headset
 * broadcasts. A plug or unplug event becomes a device change through setUserRequestedDevice, which
 * reconfigures echo cancellation, may rerun setupAudioProcessingAlgs, switches the speakerphone
 * and tells listeners. State is read and written through native calls that fill one-element
 * arrays, and vendor effects attach to the session id from setAudioSessionId, so that id must be
 * set before setup runs.
 */
package com.jaltatia.clientservices.media;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class AndroidAudioInterface implements AudioInterface
{
    /**
     * Intent extra key read from the headset-plug broadcast; 0 means unplugged and 1 plugged, and
     * an intent without the extra falls back to 0, so it counts as an unplug.
     */
    private static final String HEADSET_STATE = "state";
    private static final int HEADSET_DEFAULT_STATE = 0;
    private static final int HEADSET_UNPLUGGED = 0;
    private static final int HEADSET_PLUGGED = 1;
    
    enum AudioAlgorithmType {
        OFF, SOFTWARE, ANDROID
    }
    enum AudioEffect {
        EC, NS, AGC
    }
    
    /**
     * String forms of the algorithm types, compared with equals by getDefaultImplementation's
     * callers; each equals its enum constant's name, e.g. "SOFTWARE".
     */
    static final String ALG_TYPE_SOFTWARE = AudioAlgorithmType.SOFTWARE.toString();
    static final String ALG_TYPE_ANDROID = AudioAlgorithmType.ANDROID.toString();
    static final String ALG_TYPE_OFF = AudioAlgorithmType.OFF.toString();
    
    private Logger _log = Logger.getInstance();
    /**
     * Zeroed in shutdown once the native side is closed.
     */
    private long mNativeStorage = 0;
    private AudioManager audioManager;
    private AudioDevice oldDevice;
    /**
     * Starts as the null device, so the first real request never equals it by reference and always
     * takes the full reconfiguration path in setUserRequestedDevice.
     */
    private AudioDevice userRequestedDevice = AudioDevice.nullAudioDevice;
    private final BluetoothAdapter bluetoothAdapter;
    private int nativeAudioSessionId;
    private Context context;
    private NoiseSuppressor androidNs;
    private AcousticEchoCanceler androidEchoCanceller;
    private AutomaticGainControl androidAgc;
    private BluetoothProfile bluetoothProfile;
    /**
     * Copy-on-write set, so notification loops can run while listeners are added or removed, and a
     * listener added twice is called once per event.
     */
    private final Set<AudioDevicesEventListener> audioDevicesEventListeners = new CopyOnWriteArraySet<>();
    private BroadcastReceiver headsetEventReceiver;
    
    public enum BluetoothConnectionState
    {
        BT_DISCONNECTED,
        BT_JUST_CONNECTED,
        BT_CONNECTED
    }
    
    public enum BluetoothSCOConnectionState
    {
        
        DISCONNECTED,
        WAITING_TO_CONNECT,
        CONNECTING,
        CONNECTED,
        DISCONNECTING
    }
    
    /**
     * nativeInit runs first so native storage exists before any getter or setter reaches it.
     * Headset registration comes last because it needs the context.
     */
    AndroidAudioInterface(Context appContext, long nativeAudioLayer)
    {
        oldDevice = AudioDevice.nullAudioDevice;
        // init storage
        nativeInit(nativeAudioLayer);
        
        // init audio manager and bluetooth adapter
        context = appContext;
        audioManager = (AudioManager)appContext.getSystemService(Context.AUDIO_SERVICE);
        // getDefaultAdapter returns null on hardware without Bluetooth, which isBluetoothConnected
        // allows for.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        
        // ACTION_HEADSET_PLUG is a sticky broadcast, so the receiver can fire right after
        // registration with the current plug state.
        registerForHeadsetEvents();
    }
    
    /**
     * Non-mobile echo cancellation: off for a Bluetooth headset, otherwise enabled only while no
     * Bluetooth headset is connected, per isBluetoothConnected.
     */
    private void configureEcForAecSetting(AudioDevice targetDevice)
    {
        if (targetDevice.getType() == AudioDevice.Type.BLUETOOTH_HEADSET)
        {
            turnEcOff();
        }
        else
        {
            setEchoCancellationStatus(new EchoCancellationStatus(!isBluetoothConnected(),
                    EchoCancellationMode.NON_MOBILE));
        }
    }
    
    /**
     * Mobile echo cancellation: off for a Bluetooth headset. Otherwise the speaker gets the
     * speakerphone acoustic mode and any other device the quiet earpiece or headset mode. The
     * overall mode is set to MOBILE before the mobile-specific status is written.
     */
    private void configureEcForAecmSetting(AudioDevice targetDevice)
    {
        if (targetDevice.getType() == AudioDevice.Type.BLUETOOTH_HEADSET)
        {
            turnEcOff();
        }
        else
        {
            MobileEchoCancellationMode mobileAcousticMode = (targetDevice.getType() == AudioDevice.Type.SPEAKER)
                    ? MobileEchoCancellationMode.SPEAKERPHONE : MobileEchoCancellationMode.QUIET_EARPIECE_OR_HEADSET;
                    
            // Read, edit and write back, so the enabled flag already in native code is kept and
            // only the mode changes.
            EchoCancellationStatus aecStatus = getEchoCancellationStatus();
            aecStatus.setMode(EchoCancellationMode.MOBILE);
            setEchoCancellationStatus(aecStatus);
            
            MobileEchoCancellationStatus ecStatus = getMobileEchoCancellationStatus();
            ecStatus.setMode(mobileAcousticMode);
            setMobileEchoCancellationStatus(ecStatus);
        }
    }
    
    /**
     * Adjusts native echo cancellation for a new device, but only when getDefaultImplementation
     * picks SOFTWARE; with the ANDROID or OFF choice the vendor effect or setupEC governs instead.
     */
    private void configureEchoCancellation(AudioDevice targetDevice)
    {
        if (!getDefaultImplementation(AudioEffect.EC).equals(ALG_TYPE_SOFTWARE))
        {
            return;
        }
        
        EchoCancellationMode ecMode = getEchoCancellationStatus().getMode();
        switch (ecMode)
        {
            case MOBILE:
            {
                configureEcForAecmSetting(targetDevice);
                break;
            }
            case NON_MOBILE:
            {
                configureEcForAecSetting(targetDevice);
                break;
            }
            case OFF:
            {
                turnEcOff();
                break;
            }
            default:
                // Any mode not listed above, including a new enum constant, ends in this
                // AssertionError rather than being ignored.
                throw new AssertionError("Received unexpected echo cancellation mode "
                        + ecMode);
        }
    }
    
    /**
     * The effect argument does not affect the result, so all three effects get the same choice. A
     * Bluetooth headset request gives OFF; otherwise API 16 (Jelly Bean) or above gives ANDROID,
     * and older systems give SOFTWARE. Example: a wired headset on API 21 gives ANDROID.
     */
    private String getDefaultImplementation(AudioEffect effectStatus)
    {
        String defaultImpl = ALG_TYPE_SOFTWARE;
        
        
        if (userRequestedDevice.getType() == AudioDevice.Type.BLUETOOTH_HEADSET)
        {
            defaultImpl = ALG_TYPE_OFF;
        }
        else if (isDeviceRunning_JELLY_BEAN_OR_ABOVE())
        {
            defaultImpl = ALG_TYPE_ANDROID;
        }
        else
        {
            defaultImpl = ALG_TYPE_SOFTWARE;
        }
        
        return defaultImpl;
    }
    
    /**
     * Vendor effect classes need API 16, so the release methods check this before touching them.
     */
    private boolean isDeviceRunning_JELLY_BEAN_OR_ABOVE()
    {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) ? true : false;
    }
    
    /**
     * Returns true unconditionally, so every branch guarded by it runs.
     */
    private boolean isActiveVoIPSession()
    {
        return true;
    }
    
    private void notifyAudioDeviceEventListenersOnHeadSetPluggedIn()
    {
        for (AudioDevicesEventListener listener : audioDevicesEventListeners)
        {
            listener.onWiredHeadSetPluggedIn();
        }
    }
    
    private void notifyAudioDeviceEventListenersOnHeadSetUnplugged()
    {
        for (AudioDevicesEventListener listener : audioDevicesEventListeners)
        {
            listener.onWiredHeadSetUnPlugged();
        }
    }
    
    /**
     * Keeps the receiver in a field so unregisterForHeadsetEvents can remove the same instance at
     * shutdown.
     */
    private void registerForHeadsetEvents()
    {
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        headsetEventReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                onReceiveHeadsetEvent(intent);
            }
        };

        context.registerReceiver(headsetEventReceiver, filter);
    }
    
    /**
     * Disables before releasing, then clears the field so a repeat call does nothing and setupEC
     * can create a new instance.
     */
    @SuppressLint("NewApi")
    private void releaseVendorAEC()
    {
        if (isDeviceRunning_JELLY_BEAN_OR_ABOVE())
        {
            if (androidEchoCanceller != null)
            {
                androidEchoCanceller.setEnabled(false);
                androidEchoCanceller.release();
                androidEchoCanceller = null;
            }
        }
    }
    
    @SuppressLint("NewApi")
    private void releaseVendorAGC()
    {
        if (isDeviceRunning_JELLY_BEAN_OR_ABOVE())
        {
            if (androidAgc != null)
            {
                androidAgc.setEnabled(false);
                androidAgc.release();
                androidAgc = null;
            }
        }
    }
    
    @SuppressLint("NewApi")
    private void releaseVendorNS()
    {
        if (isDeviceRunning_JELLY_BEAN_OR_ABOVE())
        {
            if (androidNs != null)
            {
                androidNs.setEnabled(false);
                androidNs.release();
                androidNs = null;
            }
        }
    }
    
    /**
     * The speakerphone is the only routing this class changes directly; getActiveDevice later
     * reads it back first.
     */
    private void setSpeakerphoneOn(boolean isOn)
    {
        audioManager.setSpeakerphoneOn(isOn);
    }
    
    /**
     * Gain control goes to exactly one place: native software AGC, Android's AutomaticGainControl
     * on the session, or neither. Native AGC is always told its enabled state while its current
     * mode is kept. When the vendor effect is missing on the device, it falls back to software.
     */
    @SuppressLint("NewApi")
    private void setupAGC()
    {
        String implementationMode = getDefaultImplementation(AudioEffect.AGC);
        // Current native status is read so that only the enabled flag changes and the mode is
        // passed back unchanged.
        AutomaticGainControlStatus status = getAutomaticGainControlStatus();
        
        if (implementationMode.equals(ALG_TYPE_SOFTWARE))
        {
            releaseVendorAGC();
            setAutomaticGainControlStatus(true, status.getMode());
            _log.DoLogI("AndroidAudioInterface selecting software AGC");
        }
        else if (implementationMode.equals(ALG_TYPE_OFF))
        {
            releaseVendorAGC();
            setAutomaticGainControlStatus(false, status.getMode());
            _log.DoLogI("AndroidAudioInterface selecting no AGC");
        }
        else if (implementationMode.equals(ALG_TYPE_ANDROID))
        {
            if (AutomaticGainControl.isAvailable())
            {
                // Native AGC is switched off before the vendor one is created, so the two never
                // run together on the stream.
                setAutomaticGainControlStatus(false, status.getMode());
                androidAgc = AutomaticGainControl.create(nativeAudioSessionId);
                if (androidAgc != null)
                {
                    androidAgc.setEnabled(true);
                    _log.DoLogI("AndroidAudioInterface selecting hardware AGC");
                }
            }
            else
            {
                releaseVendorAGC();
                setAutomaticGainControlStatus(true, status.getMode());
                _log.DoLogI("AndroidAudioInterface selecting software AGC - hardware unavailable");
            }
        }
    }
    
    /**
     * Same selection as setupAGC, for echo cancellation. The status is rebuilt from the current
     * native mode instead of being edited in place.
     */
    @SuppressLint("NewApi")
    private void setupEC()
    {
        String implementationMode = getDefaultImplementation(AudioEffect.EC);
        EchoCancellationStatus status = getEchoCancellationStatus();
        
        if (implementationMode.equals(ALG_TYPE_SOFTWARE))
        {
            releaseVendorAEC();
            setEchoCancellationStatus(new EchoCancellationStatus(true, status.getMode()));
            _log.DoLogI("AndroidAudioInterface selecting software AEC");
        }
        else if (implementationMode.equals(ALG_TYPE_OFF))
        {
            releaseVendorAEC();
            setEchoCancellationStatus(new EchoCancellationStatus(false, status.getMode()));
            _log.DoLogI("AndroidAudioInterface selecting no AEC");
        }
        else if (implementationMode.equals(ALG_TYPE_ANDROID))
        {
            if (AcousticEchoCanceler.isAvailable())
            {
                // Native echo cancellation is disabled so it does not run alongside the vendor
                // AcousticEchoCanceler created on the same session.
                setEchoCancellationStatus(new EchoCancellationStatus(false, status.getMode()));
                androidEchoCanceller = AcousticEchoCanceler.create(nativeAudioSessionId);
                if (androidEchoCanceller != null)
                {
                    androidEchoCanceller.setEnabled(true);
                    _log.DoLogI("AndroidAudioInterface selecting hardware AEC");
                }
            }
            else
            {
                releaseVendorAEC();
                setEchoCancellationStatus(new EchoCancellationStatus(true, status.getMode()));
                _log.DoLogI("AndroidAudioInterface selecting software AEC - hardware unavailable");
            }
        }
    }
    
    /**
     * Same selection as setupAGC, for noise suppression, using Android's NoiseSuppressor in the
     * ANDROID case.
     */
    @SuppressLint("NewApi")
    private void setupNS()
    {
        String implementationMode = getDefaultImplementation(AudioEffect.NS);
        NoiseSuppressionStatus status = getNoiseSuppressionStatus();
        
        if (implementationMode.equals(ALG_TYPE_SOFTWARE))
        {
            releaseVendorNS();
            setNoiseSuppressionStatus(true, status.getMode());
            _log.DoLogI("AndroidAudioInterface selecting software NS");
        }
        else if (implementationMode.equals(ALG_TYPE_OFF))
        {
            releaseVendorNS();
            setNoiseSuppressionStatus(false, status.getMode());
            _log.DoLogI("AndroidAudioInterface selecting no NS");
        }
        else if (implementationMode.equals(ALG_TYPE_ANDROID))
        {
            if (NoiseSuppressor.isAvailable())
            {
                setNoiseSuppressionStatus(false, status.getMode());
                androidNs = NoiseSuppressor.create(nativeAudioSessionId);
                if (androidNs != null)
                {
                    androidNs.setEnabled(true);
                    _log.DoLogI("AndroidAudioInterface selecting hardware NS");
                }
            }
            else
            {
                releaseVendorNS();
                setNoiseSuppressionStatus(true, status.getMode());
                _log.DoLogI("AndroidAudioInterface selecting software NS - hardware unavailable");
            }
        }
    }
    
    /**
     * Writes a disabled status only when needed. If native code returned no status, it writes
     * disabled with the DEFAULT mode; if echo cancellation is already off, it writes nothing. The
     * result is always OFF.
     */
    private EchoCancellationMode turnEcOff()
    {
        EchoCancellationStatus status = getEchoCancellationStatus();
        if (status == null)
        {
            setEchoCancellationStatus(new EchoCancellationStatus(false,
                    EchoCancellationMode.DEFAULT));
        }
        else
        if (status.isEnabled())
        {
            setEchoCancellationStatus(new EchoCancellationStatus(false, status.getMode()));
        }
        
        return EchoCancellationMode.OFF;
    }
    
    private void unregisterForHeadsetEvents()
    {
        context.unregisterReceiver(headsetEventReceiver);
    }
    
    /**
     * Checks routes in priority order: speakerphone, then Bluetooth SCO, then wired headset, with
     * the handset as the fallback. When both speakerphone and SCO are on, it reports the speaker.
     */
    public AudioDevice getActiveDevice()
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::getActiveDevice");
        if ((audioManager.isSpeakerphoneOn() == true))
        {
            return AudioDevice.speakerAudioDevice;
        }
        
        if ((audioManager.isBluetoothScoOn() == true))
        {
            return AudioDevice.bluetoothAudioDevice;
        }
        
        if ((audioManager.isWiredHeadsetOn() == true))
        {
            return AudioDevice.wiredHeadsetAudioDevice;
        }
        
        return AudioDevice.handsetAudioDevice;
    }
    
    /**
     * Native code fills the one-element arrays and returns 0 on success. On any other return value
     * the method returns null, so callers must check.
     */
    public AutomaticGainControlConfiguration getAutomaticGainControlConfig()
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::getAutomaticGainControlConfig");
        int[] targetLevel = new int[1];
        int[] compressionLevel = new int[1];
        AutomaticGainControlConfiguration config = null;
        boolean[] boolArray = new boolean[1];
        if (nativeGetAutomaticGainControlConfiguration(boolArray, targetLevel, compressionLevel) == 0) {
            config = new AutomaticGainControlConfiguration(boolArray[0], targetLevel[0], compressionLevel[0]);
        }
        
        return config;
    }
    
    public AutomaticGainControlStatus getAutomaticGainControlStatus()
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::getAutomaticGainControlStatus");
        int[] mode = new int[1];
        AutomaticGainControlStatus status = null;
        boolean[] boolArray = new boolean[1];
        
        if (nativeGetAgcStatus(boolArray, mode) == 0) {
            // The raw integer mode from native code is turned back into the enum with fromInt.
            status = new AutomaticGainControlStatus(boolArray[0], AutomaticGainControlMode.fromInt(mode[0]));
        }
        
        return status;
    }
    
    /**
     * Always returns the same three devices (handset, wired headset, speaker) whatever is plugged
     * in; Bluetooth is not listed.
     */
    public AudioDevice[] getAvaibleAudioDevices()
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::getAvaibleAudioDevices");
        List<AudioDevice> devices = new ArrayList<AudioDevice>();
        
        devices.add(AudioDevice.handsetAudioDevice);
        devices.add(AudioDevice.wiredHeadsetAudioDevice);
        devices.add(AudioDevice.speakerAudioDevice);
        
        return devices.toArray(new AudioDevice[devices.size()]);
    }
    
    /**
     * The native mode value is thrown away. API 17 or 18 reports MOBILE and every other level
     * ACOUSTIC, with only the enabled flag taken from native code. Returns null when the native
     * read fails.
     */
    public EchoCancellationStatus getEchoCancellationStatus()
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::getEchoCancellationStatus");
        int[] mode = new int[1];
        EchoCancellationStatus status = null;
        boolean[] boolArray = new boolean[1];
        
        if (nativeGetEchoCancellationStatus(boolArray, mode) == 0) {
            int androidVersion = Build.VERSION.SDK_INT;
            // On API levels 17 and 18 the mode of AEC is reported as 'Mobile'
            if (androidVersion == 17 || androidVersion == 18) {
                status = new EchoCancellationStatus(boolArray[0], EchoCancellationMode.MOBILE);
            } else {
                status = new EchoCancellationStatus(boolArray[0], EchoCancellationMode.ACOUSTIC);
            }
        }
        
        return status;
    }
    
    /**
     * Picks the non-speaker private route: the wired headset when one is plugged in, otherwise the
     * built-in earpiece.
     */
    public AudioDevice getHandsetOrEarpiece()
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::getHandsetOrEarpiece");
        
        return (audioManager.isWiredHeadsetOn() == true) ? AudioDevice.wiredHeadsetAudioDevice
                : AudioDevice.handsetAudioDevice;
    }
    
    public MobileEchoCancellationStatus getMobileEchoCancellationStatus()
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::getMobileEchoCancellationStatus");
        int[] isCNG = new int[1];
        MobileEchoCancellationStatus status = null;
        boolean[] boolArray = new boolean[1];
        
        // The second array receives the comfort-noise mode and is decoded with
        // MobileEchoCancellationMode.fromInt.
        if (nativeGetAecmStatus(boolArray, isCNG) == 0) {
            status = new MobileEchoCancellationStatus(boolArray[0], MobileEchoCancellationMode.fromInt(isCNG[0]));
        }
        
        return status;
    }
    
    public NoiseSuppressionStatus getNoiseSuppressionStatus()
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::getNoiseSuppressionStatus");
        int[] mode = new int[1];
        NoiseSuppressionStatus status = null;
        boolean[] boolArray = new boolean[1];
        
        if (nativeGetNoiseSuppressionStatus(boolArray, mode) == 0) {
            status = new NoiseSuppressionStatus(boolArray[0], NoiseSuppressionMode.fromInt(mode[0]));
        }
        
        return status;
    }
    
    public AudioDevice getUserRequestedDevice()
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::getUserRequestedDevice");
        return userRequestedDevice;
    }
    
    /** {@inheritDoc} */
    public VoIPConfiguration getVoIPConfiguration() {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::getVoIPConfiguration");
        return null;
    }

    public boolean isBluetoothActive()
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::isBluetoothActive");
        return false;
    }
    
    /**
     * Connected only when all three hold: the adapter reports the HEADSET profile connected, the
     * profile proxy lists at least one device (0 when no proxy is held), and SCO is usable outside
     * calls. With a null adapter the result is false.
     */
    public boolean isBluetoothConnected()
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::isBluetoothConnected");
        boolean isProfileConnected = (bluetoothAdapter != null)
                && (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED);
                
        int connectedBluetoothHeadsets = (this.bluetoothProfile != null) ? this.bluetoothProfile.getConnectedDevices().size() : 0;
        
        boolean isConnected = (isProfileConnected && (connectedBluetoothHeadsets != 0) && audioManager.isBluetoothScoAvailableOffCall()) ? true : false;
        
        return isConnected;
    }
    
    public boolean isMuted()
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::isMuted");
        return false;
    }
    
    public boolean isSpeakerOn()
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::isSpeakerOn");
        return audioManager.isSpeakerphoneOn();
    }
    
    public boolean mute(boolean doMute)
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::mute");
        return false;
    }
    
    /**
     * Plug events select the wired headset and unplug events the handset, and listeners are told
     * after the device change. Any other state value is ignored.
     */
    protected void onReceiveHeadsetEvent(Intent intent)
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::onReceiveHeadsetEvent");
        int headSetState = intent.getIntExtra(HEADSET_STATE, HEADSET_DEFAULT_STATE);

        if (isActiveVoIPSession())
        {
            if (headSetState == HEADSET_UNPLUGGED)
            {
                this.setUserRequestedDevice(AudioDevice.handsetAudioDevice);
                notifyAudioDeviceEventListenersOnHeadSetUnplugged();

            }
            else if (headSetState == HEADSET_PLUGGED)
            {
                this.setUserRequestedDevice(AudioDevice.wiredHeadsetAudioDevice);
                notifyAudioDeviceEventListenersOnHeadSetPluggedIn();


            }
        }
    }
    
    public void registerRecordPlayStatusListener(AudioRecordPlayStatusListener listener)
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::registerRecordPlayStatusListener");
        
    }
    
    /**
     * Releases only the vendor effects; the native software algorithms keep their current enabled
     * state.
     */
    public void releaseAudioProcessingAlgs()
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::releaseAudioProcessingAlgs");
        releaseVendorAEC();
        releaseVendorAGC();
        releaseVendorNS();
    }
    
    /**
     * Must come before setupAudioProcessingAlgs, since each vendor effect is created on this id.
     */
    public void setAudioSessionId(int sessionId)
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::setAudioSessionId");
        nativeAudioSessionId = sessionId;
    }
    
    /**
     * Passes the native return code through unchanged; this class does not check it.
     */
    public int setAutomaticGainControlConfig(boolean enable, int targetLevelDbOv, int compGainDb)
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::setAutomaticGainControlConfig");
        return nativeSetAutomaticGainControlConfiguration(enable, targetLevelDbOv, compGainDb);
    }
    
    public int setAutomaticGainControlStatus(boolean enable, AutomaticGainControlMode mode)
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::setAutomaticGainControlStatus");
        return nativeSetAgcStatus(enable, mode.intValue());
    }
    
    /**
     * The enum mode is sent to native code as its integer value; a null status or mode would fail
     * here.
     */
    public int setEchoCancellationStatus(EchoCancellationStatus aecStatus)
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::setEchoCancellationStatus");
        return nativeSetEchoCancellationStatus(aecStatus.isEnabled(), aecStatus.getMode().intValue());
    }
    
    public int setMobileEchoCancellationStatus(MobileEchoCancellationStatus aecmStatus)
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::setMobileEchoCancellationStatus");
        return nativeSetAecmStatus(aecmStatus.isCNGEnabled(), aecmStatus.getMode().intValue());
    }
    
    public int setNoiseSuppressionStatus(boolean enable, NoiseSuppressionMode mode)
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::setNoiseSuppressionStatus");
        return nativeSetNoiseSuppressionStatus(enable, mode.intValue());
    }
    
    /**
     * The previous device is kept before the swap so Bluetooth transitions in either direction can
     * be detected. Requesting NONE turns the speakerphone off and nothing else. Requesting the
     * same instance again (reference comparison) does nothing. Any other change reconfigures echo
     * cancellation and, when Bluetooth is on either side, reruns the whole effect setup, because
     * getDefaultImplementation's answer depends on whether the device is Bluetooth.
     */
    public void setUserRequestedDevice(AudioDevice device)
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::setUserRequestedDevice");
        oldDevice = userRequestedDevice;
        userRequestedDevice = device;
        
        if ((userRequestedDevice.getType() == AudioDevice.Type.NONE) || (userRequestedDevice == oldDevice)) {
            
            if (userRequestedDevice.getType() == AudioDevice.Type.NONE) {
                setSpeakerphoneOn(false);
            }
        }
        else
        {
            if (isActiveVoIPSession() == true)
            {
                configureEchoCancellation(device);
            }
            
            if ((userRequestedDevice.getType() == AudioDevice.Type.BLUETOOTH_HEADSET) ||
                    (oldDevice.getType() == AudioDevice.Type.BLUETOOTH_HEADSET))
            {
                setupAudioProcessingAlgs();
            }
            
            // Bluetooth and other device types leave the speakerphone as it was; only speaker,
            // wired headset and handset set it.
            if ((userRequestedDevice.getType() == AudioDevice.Type.SPEAKER)) {
                
                setSpeakerphoneOn(true);
            } else if ((userRequestedDevice.getType() == AudioDevice.Type.WIRED_HEADSET)
                    || (userRequestedDevice.getType() == AudioDevice.Type.HANDSET)) {
                
                setSpeakerphoneOn(false);
            }
        }
    }
    
    /**
     * Recomputes all three effects from the current requested device and session id, in the order
     * NS, AGC, EC. Calling it repeatedly rewrites native status each time.
     */
    public void setupAudioProcessingAlgs()
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::setupAudioProcessingAlgs");
        setupNS();
        setupAGC();
        setupEC();
    }
    
    /**
     * Unregisters the receiver before closing native code, so a late headset event cannot reach
     * native state after it is torn down. Calling it twice would unregister an already removed
     * receiver.
     */
    public void shutdown()
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::shutdown");
        unregisterForHeadsetEvents();
        nativeClose();
        mNativeStorage = 0;
    }
    
    public void startBluetooth()
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::startBluetooth");
    }
    
    public void stopBluetooth()
    {
        _log.DoLogD("SCPAPI: AndroidAudioInterface::stopBluetooth");
    }
    
    private native void nativeClose();
    
    private native int nativeGetAecmStatus(boolean[] booleans,int[] iCNGmode);
    
    private native int nativeGetAgcStatus(boolean[] booleans,int[] iMode);
    
    private native int nativeGetAutomaticGainControlConfiguration(boolean[] booleans,
                                                                  int[] iTargetLevelDbfs,
                                                                  int[] iCompGainDb);
    
    private native int nativeGetEchoCancellationStatus(boolean[] booleans,int[] iMode);
    
    private native int nativeGetNoiseSuppressionStatus(boolean[] booleans, int[] iMode);
    
    private native void nativeInit(long nativeAudioLayer);
    
    private native int nativeSetAecmStatus(boolean cngEnabled, int cngMode);
    
    private native int nativeSetAgcStatus(boolean enable, int mode);
    
    private native int nativeSetAutomaticGainControlConfiguration(boolean enable,
                                                                  int targetLevelDbOv,
                                                                  int compGainDb);
    
    private native int nativeSetEchoCancellationStatus(boolean enable, int mode);
    
    private native int nativeSetNoiseSuppressionStatus(boolean enable, int mode);
}
