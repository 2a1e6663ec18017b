package com.ixmerex.apksure.eventbus;

import com.ixmerex.apksure.api.GooglePendApk;
import com.ixmerex.apksure.download.CloudApkFile;

/** Posted on the EventBus while the server prepares a download: the file and its state. */
public class EventMessage {
    private final CloudApkFile cloudApkFile;
    private final GooglePendApk googlePendApk;

    public EventMessage(CloudApkFile cloudApkFile, GooglePendApk googlePendApk) {
        this.cloudApkFile = cloudApkFile;
        this.googlePendApk = googlePendApk;
    }

    public CloudApkFile getCloudApkFile() {
        return cloudApkFile;
    }

    public GooglePendApk getGooglePendApk() {
        return googlePendApk;
    }
}
