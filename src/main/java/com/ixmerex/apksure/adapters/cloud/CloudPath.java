/*
 * Describes a remote object by domain, path and length, with an optional thumbnail that is itself
 * a CloudPath. getUri joins the domain and the path, and getName returns the path, so the path
 * also serves as the Named name.
 */
package com.ixmerex.apksure.adapters.cloud;

import com.ixmerex.apksure.flag.Named;

public class CloudPath implements Named {
    private final String mDomain;
    /**
     * Stays null until setThumbnail is called.
     */
    private CloudPath mThumbnail;
    private final String mPath;
    private long mLength;

    public CloudPath(String domain, String path, long length) {
        this.mDomain = domain;
        this.mLength = length;
        this.mPath = path;
    }

    public final CloudPath getThumbnail() {
        return mThumbnail;
    }

    public final String getPath() {
        return mPath;
    }

    public final void setThumbnail(CloudPath thumbnail) {
        this.mThumbnail = thumbnail;
    }

    /**
     * A null part becomes an empty string before joining, so a null domain with path "/x.apk"
     * gives "/x.apk".
     */
    public final String getUri() {
        String path = getPath();
        String domain = mDomain;
        if (domain == null) domain = "";

        if (path == null) path = "";
        return domain + path;
    }

    public long getLength() {
        return mLength;
    }

    @Override
    public final String getName() {
        return mPath;
    }

    public final String getDomain() {
        return mDomain;
    }

    @Override
    public String toString() {
        return (" " + getUri() + " " + Integer.toHexString(hashCode()));
    }
}
