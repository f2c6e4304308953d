package com.jaltatia.clientservices.client;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.jaltatia.clientservices.base.App;
import com.jaltatia.clientservices.media.LogProvider;
import com.jaltatia.clientservices.media.MediaServicesInstance;
import com.jaltatia.clientservices.media.MediaServicesProvider;
import com.jaltatia.clientservices.media.VoIPConfigurationAudio;
import com.jaltatia.clientservices.media.VoIPConfigurationVideo;
import com.jaltatia.clientservices.provider.certificate.CertificateManager;
import com.jaltatia.clientservices.user.User;
import com.jaltatia.clientservices.user.UserConfiguration;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.net.ssl.HostnameVerifier;

/**
 * Top level object for accessing the Client Services API.
 * <p>
 * The Client manages objects and settings that are not specific to a User in the system.
 */
public class Client {
    /**
     * Interface for log listeners
     */
    public interface LogListener {
        void onLogMessage(LogLevel level, String tag, String message);
    }

    /**
     * Log levels for Client Services (and Media Services) messages. Levels are hierarchical, i.e., set to Debug to get
     * all messages, to Error for just Error messages, etc.
     */
    public enum LogLevel {
        ERROR(0),
        WARNING(1),
        INFO(2),
        DEBUG(3);

        private final int index;

        LogLevel(int index) {
            this.index = index;
        }

        public int intValue() {
            return index;
        }
    }

    static {
        // Runs once at class initialisation, so the native methods declared below are bound before
        // any constructor or static call reaches them. ClientConfiguration loads the same list,
        // and a repeated loadLibrary for an already loaded name does nothing, so whichever class
        // initialises first does the loading.
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("vsshcommonv7");
        System.loadLibrary("vsshdecoderv7");
        System.loadLibrary("vsshencoderv7");

        System.loadLibrary("scpmedia");
        System.loadLibrary("avayaclientservices");
    }

    /**
     * One static provider serves every Client. It only converts levels and forwards to Log, so it
     * keeps no per-instance state.
     */
    private static final LogProvider mediaEngineLogProvider = new MediaEngineLogProvider();
	private long mNativeStorage = 0;
    private final MediaServicesInstance mediaServices;

    private final TelephonyManager mTelephonyManager;
    /**
     * Copy-on-write set: notification loops iterate a snapshot, so a listener may add or remove
     * listeners while being notified. Adding an equal listener twice keeps one entry.
     */
    private final CopyOnWriteArraySet<ClientListener> mListeners = new CopyOnWriteArraySet<ClientListener>();
	private final CallbackHandler mCallbackHandler;
	private HostnameVerifier mHostnameVerifier = null;
	private final Context mContext;
    private final CertificateManager mCertificateManager = new CertificateManager();
	private static native void nativeSetLogListener(LogListener logListener);
	private static native void nativeSetLogLevel(int logLevel);
	private native void dispose();
	private native void nativeInit(ClientConfiguration configuration, long nativeMediaEngine);
	private native void processCallbacks();
    private static native void setPlatformServices(PlatformServices platformServices);

    /**
     * Class to handle callbacks from the Android Handler.
     *
     * Callbacks come in from NDK threads. This class runs on the given looper and does the call to
     * processCallbacks.
     *
     * A WeakReference to the object is used, so that if the Client Services object is destroyed we won't attempt to
     * call into it.
     */
    private static final class CallbackHandler extends Handler {
        /**
         * Weak reference to client object, so we don't keep it alive
         */
        private final WeakReference<Client> mClientRef;

        /**
         * Creates the instance of {@link CallbackHandler}.
         * 
         * @param client The client that will be used to process the callbacks.
         * @param looper The looper that will be used to process the callbacks.
         */
        public CallbackHandler(Client client, Looper looper) {
            // Messages for this handler are dispatched on the given looper, so processCallbacks
            // and every listener callback run on that thread.
            super(looper);

            mClientRef = new WeakReference<Client>(client);
        }

        @Override
		public void handleMessage(Message msg) {
            // The Client may have been garbage collected while a message was queued. In that case
            // the message is dropped and no native call is made.
            Client client = mClientRef.get(); 
			if (client != null) {
				client.processCallbacks();
			}
		}
    }

	/**
	 * Creates a Client instance with the application specified Client
	 * Configuration
	 *
	 * 
	 * @param configuration
	 * @param application
	 * @param listener
	 */
	public Client(ClientConfiguration configuration, Application application, ClientListener listener) {
        // Defaults to the main looper, so callbacks are delivered on the UI thread.
        this(configuration, application, listener, Looper.getMainLooper());
    }
	
	/**
	 * Creates a Client instance with the application specified Client
	 * Configuration and the looper on which callbacks are processed
	 * 
	 * @param configuration
	 * @param application
	 * @param listener
	 * @param looper
	 */
	public Client(ClientConfiguration configuration, Application application, ClientListener listener, Looper looper) {
        // Keeps the application context rather than a shorter-lived one, so holding it for the
        // Client's lifetime pins nothing else.
        mContext = application.getApplicationContext();
        //provide the application instance to the app class to ensure its valid for any app instance use
        App.set(application);

        // Runs after App.set, so App.getContext() refers to this application.
        PlatformServices services = new PlatformServicesImpl(App.getContext());
        setPlatformServices(services);

        VoIPConfigurationAudio audioConfiguration = configuration.getMediaConfiguration().getVoIPConfigurationAudio();
        VoIPConfigurationVideo videoConfiguration = configuration.getMediaConfiguration().getVoIPConfigurationVideo();
        // Created before nativeInit, because nativeInit is given this engine's native handle.
        mediaServices = MediaServicesProvider.newProviderInstance(App.getContext(), audioConfiguration, videoConfiguration);

        // Set before nativeInit. If native code reports pending callbacks during initialisation,
        // onCallbacksPending needs this handler to exist.
        mCallbackHandler = new CallbackHandler(this, looper);

        // Registered before nativeInit, so the listener is already in the set when the first
        // callbacks are delivered.
        addListener(listener);
        nativeInit(configuration, mediaServices.getNativeMediaEngine());
        // Routes media engine messages through MediaEngineLogProvider into Log, and aligns the
        // engine's level with the current static Client level.
        mediaServices.getDeviceInterface().setLogProvider(mediaEngineLogProvider);
        MediaServicesInstance.setLogLevel(MediaEngineLogProvider.convertLogLevel(Client.getLogLevel()));
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE); 
    }

	/**
	 * Creates a new User with the specified configuration. The result is reported to the given handler.
	 */
    public native void createUser(UserConfiguration config, CreateUserCompletionHandler handler);

    /**
     * Use this method to access the certificate manager.
     * 
     * @return the certificate manager instance
     */
    public CertificateManager getCertificateManager(){
        return mCertificateManager;
    }
    
	/**
	 * Returns the version of Client Services.
	 *
	 * @return version of Client Services
	 */
    public static native String getVersion();

    /**
     * Removes a User from the Client.
     * 
     * @param user
	 * @param deregister whether the user should be unregistered from the server.
     */
    public native void removeUser(User user, boolean deregister);

    /**
     * Returns the cellular number of the device as reported by the telephony service.
     * @return String value of the cellular number
     */
    private String getDeviceCellularNumber(){
    	return mTelephonyManager.getLine1Number();
    }

    /**
     * Retrieves the current client log level.
     * <p>
     * This value is static and shared across all Client instances. 
     * @return The current client log level
     */
    public static LogLevel getLogLevel() {
        return Log.getLogLevel();
    }

    /**
     * Checks if the device is cellular capable, i.e, whether the sim card is ready.
     * @return boolean true if the sim card is ready, false otherwise
     */
    private boolean isDeviceCellularCapable(){
    	// Only SIM_STATE_READY counts. Absent, locked and unknown SIM states all return false.
    	return mTelephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
    
    /**
     * Called by native code when callbacks are pending; schedules their processing on the handler's looper.
     */
    private void onCallbacksPending() {
        // Acts only as a wake-up: what is 0, there is no payload, and handleMessage ignores the
        // content. Each message simply triggers one processCallbacks call on the looper thread.
        mCallbackHandler.sendEmptyMessage(0);
    }

    /**
     * Informs listener that user creation operation failed by invoking its
     * callback handler.
     * 
     * @param reason the reason the operation failed
     */
  private void onCreateUserFailed(UserCreatedFailureReason reason, CreateUserCompletionHandler handler) {
        // A null handler means nobody receives the result, and the failure is dropped without
        // notice.
        if (handler != null) {
            handler.onError(new UserCreatedException(reason));
        }
    }

    /**
     * Informs listener that user creation operation completed successfully.
     * 
     * @param user the created user
     */
    private void onCreateUserSuccess(User user, CreateUserCompletionHandler handler) {
        if (handler != null) {
            handler.onSuccess(user);
        }
    }
    
    /**
     * Informs listeners that the Client is successfully shutdown.
     * <p>
     * After this call the Client is not allowed to be used.
     */
	private void onShutdown() {
        // Native state and certificates are released and App is cleared before listeners hear of
        // the shutdown. A listener must therefore not call back into this Client or into anything
        // that needs App's context.
        mCertificateManager.dispose();
        dispose();

        // The Client has been destroyed; no further API access is allowed after those below lines are executed.
		App.set(null);

		for (ClientListener listener : mListeners) {
            listener.onClientShutdown(this);
        }
    }

    /**
     * Informs listeners that a new User was created.
     * <p>
     * This is called when a user is successfully created and the user object
     * is ready to use.
     */
	private void onUserCreated(User user) {
        for (ClientListener l : mListeners) {
            l.onClientUserCreated(this, user);
        }
    }

    /**
     * Informs listeners that a User was removed.
     */
    @Deprecated
    private void onUserRemoved(User user) {
         for (ClientListener l: mListeners) {
             l.onClientUserRemoved(this, user);
         }
    }


    /**
     * Sets the log message level for the Client. This static call sets the log level
     * for all Client instances. Messages that are at this level or more severe will be
     * generated by JaltatiaClientServices. All other messages are dropped.
     *
     * @param logLevel
     */
    public static void setLogLevel(LogLevel logLevel) {
        // The Java level is set first and the native level second. The media engine level is then
        // derived from getLogLevel, so all three agree.
        Log.setLogLevel(logLevel);
        nativeSetLogLevel(logLevel.intValue());
        MediaServicesInstance.setLogLevel(MediaEngineLogProvider.convertLogLevel(Client.getLogLevel()));
    }

    /**
     * Sets the logging callback handler.
     * <p>
     * If no LogListener is set then messages are written to the platform log.
     *
     * @param logListener
     *      The log event receiver
     */
    public static void setLogListener(LogListener logListener) {
        // The same listener receives both Java and native messages. Passing null sends Java-side
        // messages back to android.util.Log.
        Log.setLogListener(logListener);
        nativeSetLogListener(logListener);
    }

    /**
     * Adds a listener to the client.
     * <p>
     * The listener will be notified of all ClientEvents
     * that occur in the Client until the listener is removed.
     *
     * @param listener
     *  The listener to add. If the listener already exists then it will not be added. 
     * @see ClientListener
     * @see Client#removeListener(ClientListener)
     */
    public void addListener(ClientListener listener) {
        // Set semantics: adding a listener that is already present changes nothing, so it is still
        // notified only once.
        mListeners.add(listener);
    }
	
	/**
	 * This method is used to return the media engine instance
	 * 
	 * @return the media engine instance
	 */
	public MediaServicesInstance getMediaEngine() {
		return mediaServices;
	}

	/**
     * Removes an previously-added registered listener.
     *
     * @param listener
     *   The registered listener to remove.
     * @see ClientListener
     * @see Client#addListener(ClientListener)
     */
    public void removeListener(ClientListener listener) {
        mListeners.remove(listener);
    }

    private static class MediaEngineLogProvider implements LogProvider {

        static com.jaltatia.clientservices.media.LogLevel convertLogLevel(Client.LogLevel level){
            com.jaltatia.clientservices.media.LogLevel convertedLevel;
            switch (level) {
                case ERROR:
                    convertedLevel = com.jaltatia.clientservices.media.LogLevel.ERROR;
                    break;
                case WARNING:
                    convertedLevel = com.jaltatia.clientservices.media.LogLevel.WARN;
                    break;
                case INFO:
                    convertedLevel = com.jaltatia.clientservices.media.LogLevel.INFO;
                    break;
                case DEBUG:
                    convertedLevel = com.jaltatia.clientservices.media.LogLevel.INFO;
                    break;
                default:
                    convertedLevel = com.jaltatia.clientservices.media.LogLevel.ERROR;
                    break;
            }
            return convertedLevel;
        }
        /**
         * Reverse mapping for incoming media engine messages. An unknown level maps to ERROR
         * (index 0), which always passes Log's filter.
         */
        static Client.LogLevel convertLogLevel(com.jaltatia.clientservices.media.LogLevel level){
            Client.LogLevel convertedLevel;
            switch (level) {
                case ERROR:
                    convertedLevel = Client.LogLevel.ERROR;
                    break;
                case WARN:
                    convertedLevel = Client.LogLevel.WARNING;
                    break;
                case INFO:
                    convertedLevel = Client.LogLevel.INFO;
                    break;
                case DEBUG:
                    convertedLevel = Client.LogLevel.DEBUG;
                    break;
                default:
                    convertedLevel = Client.LogLevel.ERROR;
                    break;
            }
            return convertedLevel;
        }

        @Override
        public void onLogMessage(String message, com.jaltatia.clientservices.media.LogLevel logLevel, String tag) {
            // The media tag is discarded. The message then goes through Log's level filter and
            // listener like any Java-side message.
            Log.writeMessage(convertLogLevel(logLevel), message);
        }
    }

	/**
     * Shuts down the Client.
     *
     * @param forceUnregisterUsers whether registered users should be unregistered during shutdown.
     */
    public native void shutdown(boolean forceUnregisterUsers);
    
}
