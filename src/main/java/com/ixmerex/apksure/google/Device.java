/*
 * Reports the OS release and a brand_model label, using an empty brand when Build.BRAND is null.
 */
package com.ixmerex.apksure.google;

import android.os.Build;

public class Device {

    public String getName() {
        final String brand = Build.BRAND;
        final String model = Build.MODEL;
        return (brand != null ? brand : "") + "_" + model;
    }

    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

}
