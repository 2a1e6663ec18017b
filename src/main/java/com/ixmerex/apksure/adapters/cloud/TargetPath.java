/*
 * Immutable destination made of a host name, domain, folder and name, all set in the constructor
 * and exposed through getters. toString renders all four fields.
 */
package com.ixmerex.apksure.adapters.cloud;

public class TargetPath {
    private final String mDomain;
    private final String mFolder;
    private final String mName;
    private final String mHostName;


    public TargetPath(String hostName, String domain, String folder, String name) {

        mHostName = hostName;
        mDomain = domain;
        mFolder = folder;
        mName = name;
    }

    public final String getHostName() {
        return mHostName;
    }

    public final String getDomain() {
        return mDomain;
    }

    public final String getFolder() {
        return mFolder;
    }

    public final String getName() {
        return mName;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, because string concatenation
        // converts null that way.
        return "TargetPath{" +
                "mDomain='" + mDomain + '\'' +
                ", mFolder='" + mFolder + '\'' +
                ", mName='" + mName + '\'' +
                ", mHostName='" + mHostName + '\'' +
                '}';
    }
}
