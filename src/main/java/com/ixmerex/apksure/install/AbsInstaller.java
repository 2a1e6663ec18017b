/*
 * Lets installers report progress to an optional listener; the boolean result tells whether a
 * listener was present and got the update.
 */
package com.ixmerex.apksure.install;

public abstract class AbsInstaller implements Installer {

    protected final boolean notifyUpdate(int what, int status, String msg, ApkSource from, OnInstallUpdate onUpdate) {

        // Sends null as the extra object.
        return notifyUpdate(what, status, msg, from, null, onUpdate);
    }

    protected final boolean notifyUpdate(int what, int status, String msg, ApkSource from, Object ext, OnInstallUpdate onUpdate) {

        boolean ret = false;

        if ( onUpdate != null ) {

            onUpdate.onInstallUpdated(what, status, msg, from, ext);

            ret = true;

        }

        return ret;

    }

}
