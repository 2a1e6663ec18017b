package com.ixmerex.csdk.framework;

/**
 * The platform the SDK runs on; SDKConfig defaults to PC and the app sets ANDROID.
 */
public enum Platform {
    PC,
    ANDROID,
    IOS,
    ;
}
