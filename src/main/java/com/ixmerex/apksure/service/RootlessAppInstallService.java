/*
 * Each start intent carries one session result. The service either launches the system's
 * confirmation screen or relays the result, then stops for that startId.
 */
package com.ixmerex.apksure.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.IBinder;

import com.ixmerex.apksure.install.RootlessInstallReceiver;
import com.ixmerex.apksure.rootless.RootlessInstallStatus;

/**
 * Receives the result of a committed PackageInstaller session: asks the user when the system wants
 * a confirmation, else passes the result on to RootlessInstallReceiver as a finished (-2001) status:
 * -10000 when installed, -10002 when not.
 */
public class RootlessAppInstallService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing status extra counts as failure, so the result is relayed with -10002.
            int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
            if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if (confirm != null) {
                    // Starting an activity from a service, outside any activity task, requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(confirm);
                }
            } else {
                // The session id defaults to -1 when absent, and the package name and message may
                // be null.
                RootlessInstallReceiver.sendStatus(this, new RootlessInstallStatus(
                        intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1),
                        intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME), status, -2001,
                        status == PackageInstaller.STATUS_SUCCESS ? -10000 : -10002,
                        intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)));
            }
        }
        // stopSelf(startId) stops the service only if no newer start has arrived, so results
        // arriving close together are each handled. START_NOT_STICKY keeps the system from
        // restarting it with a null intent.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
