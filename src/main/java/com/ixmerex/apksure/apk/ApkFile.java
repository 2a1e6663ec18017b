/*
 * Contract for named items that also expose an Android package name.
 */
package com.ixmerex.apksure.apk;

import com.ixmerex.apksure.flag.Named;

public interface ApkFile extends Named {
    String getPackageName();
}
