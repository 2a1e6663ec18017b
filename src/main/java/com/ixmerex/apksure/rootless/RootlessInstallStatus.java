package com.ixmerex.apksure.rootless;

import java.io.Serializable;

/** One update of a PackageInstaller session, broadcast within the app by RootlessInstallReceiver. */
public class RootlessInstallStatus implements Serializable {

    private final int sessionId;
    private final String packageName;
    private final int code;
    private final int status;
    private final int what;
    private final String note;

    /** code: PackageInstaller's status; status: -2001 finished, -2003 submitted; what: -10000 succeeded, else why not. */
    public RootlessInstallStatus(int sessionId, String packageName, int code, int status, int what, String note) {
        this.sessionId = sessionId;
        this.packageName = packageName;
        this.code = code;
        this.status = status;
        this.what = what;
        this.note = note;
    }

    public int getSessionId() { return sessionId; }

    public String getPackageName() { return packageName; }

    public int getCode() { return code; }

    public int getStatus() { return status; }

    public int getWhat() { return what; }

    public String getNote() { return note; }
}
