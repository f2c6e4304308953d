package com.jaltatia.clientservices.media;

/**
 * Interface controlling the mechanism to switch between audio devices
 */
public interface AudioInterface {

    /**
     * Gets the voip configuration
     * @return the {@link VoIPConfiguration}
     */
    VoIPConfiguration getVoIPConfiguration();

    /**
     * Sets the preferred audio device.
     * This can be used to override the automatic audio device selection.
     * @param device The preferred device
     */
    void setUserRequestedDevice(AudioDevice device);


    /**
     * Gets the current active audio device
     * @return the current active audio device
     */
    AudioDevice getActiveDevice();

    /**
     * Mute the microphone
     *
     * @param muteOn True mute, False normal function
     * @return result of the operation
     */
    boolean mute(boolean muteOn);

    /**
     * Get the state of the microphone if mute is enabled or not
     * @return the state of the microphone
     */
    boolean isMuted();

    /**
     * Gets an array of audio Devices that is currently available
     * @return array of available Devices in the system
     */
    AudioDevice[] getAvaibleAudioDevices();

    /**
     * Gets the device that the user has requested to be used
     * @return the preferred audio device that the user wants to use
     */
    AudioDevice getUserRequestedDevice();

    /**
     * Start Bluetooth SCO (Synchronous Connection-Oriented) communication channel
     */
    void startBluetooth();

    /**
     * Stop the Bluetooth SCO (Synchronous Connection-Oriented) channel
     */
    void stopBluetooth();

    /**
     * Determines if a bluetooth headset is connected
     */
    boolean isBluetoothConnected();

    /**
     * Determines if the bluetooth device is active
     */
    boolean isBluetoothActive();

    /**
     * Register on player and recorder status.
     * @param listener Listener called when player and recorder status changes
     */
    void registerRecordPlayStatusListener(AudioRecordPlayStatusListener listener);
}
