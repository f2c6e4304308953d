package com.jaltatia.clientservices.media;

/**
 * Audio devices events listener
 */
public interface AudioDevicesEventListener
{
    /**
     * Called when a Bluetooth headset is connected.
     */
    void onBluetoothHeadSetConnected();

    /**
     * Called when a Bluetooth headset is disconnected.
     */
    void onBluetoothHeadSetDisconnected();

    /**
     * Called when the Bluetooth adapter state changes
     * @param bEnabled True if the adapter is enabled
     */
    void onBluetoothAdapterStateChanged(boolean bEnabled);
    /**
     * Called when a wired headset is plugged into the jack.
     */
    void onWiredHeadSetPluggedIn();
    /**
     * Called when a wired headset has been removed from the jack
     */
    void onWiredHeadSetUnPlugged();
}
