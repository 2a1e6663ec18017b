package com.ixmerex.apksure.utils;

import android.provider.Settings;

import com.ixmerex.apksure.Application;

/** The device's identity as the server knows it. */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** The Android id of the device, or "" before the application runs. */
    public static String getAndroidId() {
        Application app = Application.getApplication();
        String id = app != null ? Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) : null;
        return id != null ? id : "";
    }
}
