/*
 * Immutable pair of a version string and a build version string, set once in the constructor and
 * exposed through getters and toString.
 */
package com.lanritra.api;

/**
 * 版本号
 */
public final class Version {

    private final String mVersion;
    private final String mBuildVersion;

    public Version(String version, String buildVersion) {
        mVersion = version;
        mBuildVersion = buildVersion;
    }

    public String getBuildVersion() {
        return mBuildVersion;
    }

    public String getVersion() {
        return mVersion;
    }

    @Override
    public String toString() {
        // Null fields print as null inside the quotes.
        return "Version{" +
                "mVersion='" + mVersion + '\'' +
                ", mBuildVersion='" + mBuildVersion + '\'' +
                '}';
    }
}
