/*
 * Immutable value object for one installed app: name, package, version name and code, first
 * install time and a certificate hash. All of these are set once in the constructor and only read
 * through getters.
 */
package com.ixmerex.apksure.bean;

/** One app installed on the device, as the store reports it to the server. */
public class LocalApp {
    private final String appName;
    private final String packageName;
    private final String versionName;
    /**
     * Kept as a long so version codes wider than an int fit.
     */
    private final long version;
    private final long firstInstallTime;
    private final String certificateMD5;

    public LocalApp(String appName, String packageName, String versionName, long version,
                    long firstInstallTime, String certificateMD5) {
        this.appName = appName;
        this.packageName = packageName;
        this.versionName = versionName;
        this.version = version;
        this.firstInstallTime = firstInstallTime;
        this.certificateMD5 = certificateMD5;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public long getVersion() {
        return version;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public String getCertificateMD5() {
        return certificateMD5;
    }
}
