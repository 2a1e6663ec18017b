package com.ixmerex.apksure.google;

/**
 * Package names of the Google service apps checked for install and upload.
 */
public interface Google {

    String PKG_GOOGLE_VENDING = "com.android.vending";      // Google play商店
    String PKG_GOOGLE_GSF = "com.google.android.gsf";
    String PKG_GOOGLE_ACCOUNT = "com.google.android.gsf.login";
    String PKG_GOOGLE_GMS = "com.google.android.gms";   // 	Google Play 服务

}
