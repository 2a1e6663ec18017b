/*
 * Contract that decides whether video preloading may run on a connection that is not Wi-Fi.
 */
package com.ixmerex.apksure.videopreload.adapter;

public interface INetworkAdapter {
    boolean canPreLoadIfNotWifi();
}
