/*
 * Contract for installers: install begins installing a source and reports progress through the
 * callback's what and status codes, message, source and extra; cancel stops an install.
 */
package com.ixmerex.apksure.install;

import android.content.Context;

import com.ixmerex.apksure.flag.Status;
import com.ixmerex.apksure.flag.What;

public interface Installer extends Status, What {

	public interface OnInstallUpdate extends Status, What {
		void onInstallUpdated(int what, int status, String msg, ApkSource apk, Object ext);
	}

	public boolean install(Context context, ApkSource apkSource, OnInstallUpdate installUpdate);

	public boolean cancel(Context context, ApkSource apkSource, String describe);

}
