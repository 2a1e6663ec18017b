package com.lanritra.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Device helpers of the SDK.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * An id made once per installation and kept in the app's preferences.
     */
    public static String getDeviceID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("csdk_device", Context.MODE_PRIVATE);
        String id = sp.getString("deviceId", null);
        if (id == null || id.length() <= 0) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("deviceId", id).apply();
        }
        return id;
    }
}
