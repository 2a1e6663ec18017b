package com.ixmerex.apksure.google;

/**
 * Package names of the Google service apps checked for install and upload.
 */
public interface Google {

    String PKG_GOOGLE_VENDING = "com.android.vending";      // Google play商店
    String PKG_GOOGLE_GSF = "com.google.android.gsf";
    String PKG_GOOGLE_ACCOUNT = "com.google.android.gsf.login";
    String PKG_GOOGLE_GMS = "com.google.android.gms";   // 	Google Play 服务

    /** Whether the Play Store, the services framework and Play services are all installed. */
    boolean isAllGoogleServiceInstalled(android.content.Context context);

    /** Whether the given Google package is installed. */
    boolean isGoogleServiceInstalled(android.content.Context context, String googlePackage);
}
