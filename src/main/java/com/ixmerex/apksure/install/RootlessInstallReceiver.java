/*
 * Routes install status broadcasts to listeners keyed by install session id. Listeners and the
 * registered receiver live in static fields shared by every instance: put and remove edit the map
 * and then call checkToAutoRegister, which registers a receiver for the private status action when
 * listeners exist and unregisters it and clears the static state when none remain. sendStatus
 * broadcasts a status inside this app, and the receiver hands it to each listener with the same
 * session id, dropping that listener once the status is -2001.
 */
package com.ixmerex.apksure.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.ixmerex.apksure.flag.Status;
import com.ixmerex.apksure.flag.What;
import com.ixmerex.apksure.rootless.RootlessInstallStatus;
import com.ixmerex.apksure.utils.saf.Debug;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class RootlessInstallReceiver implements Status, What {

	private static final String ACTION_INSTALLATION_STATUS_NOTIFICATION = "com.misaza.action.INSTALLATION_STATUS_NOTIFICATION";
	private static final String DATA = "data";

	private static Handler mHandler;
	private static BroadcastReceiver mReceiver;
	/**
	 * Maps each listener to the one session it waits for; a listener added again with put keeps
	 * only its latest session.
	 */
	private static Map<OnRootlessInstallUpdate, Integer> mMap;

	protected interface OnRootlessInstallUpdate {
		public void onRootlessInstallUpdated(RootlessInstallStatus status);
	}

	/**
	 * A null listener is ignored but registration is still rechecked; the map is created on first
	 * use.
	 */
	public boolean put(Context context, int flags, OnRootlessInstallUpdate listener, int sessionId, String describe) {
		boolean ret = false;

		if (listener != null) {

			Map<OnRootlessInstallUpdate, Integer> v = mMap;
			if (v == null) {
				v = new HashMap<>();
				mMap = v;
			}

			synchronized (v) {
				v.put(listener, sessionId);
				ret = true;

				Debug.D("Add rootless install receiver " + (describe != null ? describe : ".") + " " + listener);
			}

		}

		checkToAutoRegister(context);

		return ret;
	}

	public boolean remove(Context context, OnRootlessInstallUpdate listener, String describe) {
		boolean ret = false;

		Map<OnRootlessInstallUpdate, Integer> v = mMap;
		if (listener != null && v != null) {

			synchronized (v) {
				ret = v.remove(listener) != null;

				if (ret) {
					Debug.D("Removed rootless install receiver " + (describe != null ? describe : ".") + " "
							+ listener);
				}
			}

		}

		checkToAutoRegister(context);

		return ret;
	}

	/**
	 * Registers only when listeners exist and no receiver is held; unregisters only when none
	 * exist, a receiver is held and context is non-null, returning true just in that case.
	 */
	public synchronized boolean checkToAutoRegister(Context context) {
		boolean ret = false;

		final boolean need = mMap != null && mMap.size() > 0;
		final BroadcastReceiver receiver = mReceiver;
		if (need && receiver == null) {

			Debug.D("Register rootless install receiver while exist listener.");
			mReceiver = new Receiver();
			final IntentFilter filter = new IntentFilter(ACTION_INSTALLATION_STATUS_NOTIFICATION);
			// From Android 13 the receiver is registered as not exported, so broadcasts from other
			// apps do not reach it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				context.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				context.registerReceiver(mReceiver, filter);
			}

		} else if (!need && receiver != null && context != null) {

			// Clearing mMap here means the next put starts a fresh map.
			mReceiver = null;
			mHandler = null;
			mMap = null;

			Debug.D("Unregister rootless install receiver while NONE listener exist.");
			context.unregisterReceiver(receiver);
			ret = true;

		}

		return ret;
	}

	public boolean exist(OnRootlessInstallUpdate listener) {
		boolean ret = false;

		final Map<OnRootlessInstallUpdate, Integer> v = mMap;
		if (listener != null && v != null) {
			ret = v.containsKey(listener);
		}

		return ret;
	}

	private void notifyUpdate(int sessionId, int status, int code, String msg, OnRootlessInstallUpdate listener) {

		if (listener != null) {
			final RootlessInstallStatus target = new RootlessInstallStatus(sessionId, null, 0, status, code, msg);

			listener.onRootlessInstallUpdated(target);
		}
	}

	private void notifyUpdate(RootlessInstallStatus status, OnRootlessInstallUpdate listener) {

		if (listener != null && status != null) {
			listener.onRootlessInstallUpdated(status);
		}
	}

	private final class Receiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			final Bundle bundle = intent != null ? intent.getExtras() : null;
			final Object data = bundle != null ? bundle.get(DATA) : null;

			if (data != null && data instanceof RootlessInstallStatus) {

				final RootlessInstallStatus status = (RootlessInstallStatus) data;
				final Map<OnRootlessInstallUpdate, Integer> map = mMap;
				final int target = status.getSessionId();

				if (map != null) {
					synchronized (map) {

						try {
							// Iterates a copy because remove may delete entries from the map
							// during the loop.
							Set<OnRootlessInstallUpdate> keys = new HashSet<>(map.keySet());
							if (keys != null) {

								for (OnRootlessInstallUpdate k : keys) {

									final Integer v = k != null ? map.get(k) : null;

									// v unboxes, so this compares session numbers, not object
									// identity.
									if (v != null && v == target) {

										notifyUpdate(status, k);

										// Finish
										if (status.getStatus() == -2001) {

											// remove can reach checkToAutoRegister and unregister
											// this receiver when the last listener goes; the loop
											// keeps working on its local map reference.
											remove(context, k, "After status finish.");
										}

									}
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
			}
		}
	}

	/**
	 * Delivery is limited to this app's package; false only when context or status is null.
	 */
	public static boolean sendStatus(Context context, RootlessInstallStatus status) {
		boolean ret = false;

		if (context != null && status != null) {

			Intent intent = new Intent(ACTION_INSTALLATION_STATUS_NOTIFICATION);
			intent.setPackage(context.getPackageName());
			intent.putExtra(DATA, status);
			context.sendBroadcast(intent);
			ret = true;
		}

		return ret;
	}

}
