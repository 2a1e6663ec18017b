/*
 * Immutable pair of a host name and a path, both set once in the constructor and only read
 * afterward.
 */
package com.ixmerex.apksure.adapters.cloud;

public class CloudFile {
    private final String mHostName;
    private final String mPath;


    public CloudFile(String hostName, String path) {
        this.mHostName = hostName;
        this.mPath = path;
    }

    public final String getPath() {
        return mPath;
    }

    public final String getHostName() {
        return mHostName;
    }
}
