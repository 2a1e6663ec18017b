/*
 * Base type for an app entry in the download flow: subclasses supply the package metadata, while
 * this class holds mutable progress, status, what code and group id.
 */
package com.ixmerex.apksure.download;

import com.ixmerex.apksure.flag.Progress;
import com.ixmerex.apksure.model.common.PackageMeta;

public abstract class DownloadApp implements Cloneable {
    private Progress mProgress;
    /**
     * status and groupId start at -1 until a setter assigns them.
     */
    private int status = -1;
    private int mWhat;
    private long groupId = -1;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
    public void setProgress(Progress progress) {
        this.mProgress = progress;
    }

    public final Progress getProgress() {
        return mProgress;
    }

    public abstract PackageMeta packageMeta();

    /** Starts this app's download; the screens that offer a download override it. */
    public void download() {
    }

    public int getStatus() {
        return status;
    }

    public int getWhat() {
        return mWhat;
    }

    public void setWhat(int what) {
        mWhat = what;
    }

    public void setStatus(int status) {
        this.status = status;

    }


    /**
     * Returns a shallow copy from Object.clone, so the copy shares the same Progress object.
     * Because the class implements Cloneable, super.clone succeeds for it and its subclasses, and
     * the catch branch that leaves null is not taken.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        Object object = null;
        try {
            object = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return object;
    }

}
