package com.ixmerex.apksure.apk;

import android.os.Build;

/** The device's processor as the server files packages by it. */
public class Cpu {

    /** The first supported ABI, e.g. "arm64-v8a". */
    public String getABI() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : Build.CPU_ABI;
    }

    /** "64" for 64-bit devices, else "32". */
    public String getCpu() {
        return Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.length > 0 ? "64" : "32";
    }
}
