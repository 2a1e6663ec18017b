/*
 * Supplies the default network policy, which never allows preloading when the connection is not
 * Wi-Fi.
 */
package com.ixmerex.apksure.videopreload.adapter;

public class DefaultNetworkAdapter implements INetworkAdapter {

    public DefaultNetworkAdapter() {
    }

    @Override
    public boolean canPreLoadIfNotWifi() {
        return false;
    }
}
