package com.jaltatia.clientservices.provider.networkconnectivity;

import com.jaltatia.clientservices.base.NetworkType;

/**
 * Receives network changes.
 */
public interface NetworkStatusListener {
    void onNetworkStatusChanged(NetworkChangeType networkChange, NetworkType newNetworkType);
}
