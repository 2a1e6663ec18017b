/*
 * Cloud path that also carries an optional host name next to the path, domain and size kept by
 * CloudPath.
 */
package com.ixmerex.apksure.huawei;

import com.ixmerex.apksure.adapters.cloud.CloudPath;

public class HWCloudPath extends CloudPath {
    public static final String PATH_SEP = "/";
    public static final String HOST_NAME = "ssr-obs";
    public static final String DOMAIN_IMAGE = "";
    public static final String DOMAIN_FILE = "";
    private final String mHostName;

    /**
     * Leaves the host name null; only the four-argument constructor sets it.
     */
    public HWCloudPath(String path, String domain, long size) {
        this(null, path, domain, size);
    }

    public HWCloudPath(String hostName, String path, String domain, long size) {
        super(path, domain, size);
        mHostName = hostName;
    }

    public final String getHostName() {
        return mHostName;
    }
}
