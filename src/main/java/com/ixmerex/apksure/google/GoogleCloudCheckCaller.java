/*
 * Asks a remote service about the device's Google service packages, sending the OS version and,
 * when given, a JSON list of installed apps built by loadAllApps. The asynchronous check reports
 * through an OnApiFinish callback, and the other check overload blocks and returns the reply. Both
 * paths share one static cache of the last non-null reply. When packages is null and a cached
 * reply exists, that reply is used and no request is made.
 */
package com.ixmerex.apksure.google;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.bean.GoogleCheckBean;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.retrofit.OnApiFinish;
import com.ixmerex.apksure.retrofit.Retrofit;
import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GoogleCloudCheckCaller {

    /**
     * Returns true when the answer came from cache or a request was enqueued. Returns false when
     * no call could be built (null context or retrofit), and in that case onApiFinish is never
     * invoked.
     */
    public boolean check(Context context, Retrofit retrofit, JSONArray packages, OnApiFinish<Reply<GoogleCheckBean>> onApiFinish) {
        // Only a null package list may be answered from cache; a non-null list always goes to the
        // network, even when a cached reply exists.
        Reply<GoogleCheckBean> reply = (packages == null) ? mCacheReply : null;
        if (reply != null) {
            if (onApiFinish != null)
                onApiFinish.onApiFinish(-10010, "Cached.", reply);
            return true;
        } else {
            final Call<Reply<GoogleCheckBean>> call = createApiCall(context, retrofit, packages);
            if (call != null) {
                call.enqueue(new Callback<Reply<GoogleCheckBean>>() {
                    @Override
                    public void onResponse(Call<Reply<GoogleCheckBean>> call, Response<Reply<GoogleCheckBean>> response) {
                        Reply<GoogleCheckBean> reply = (response != null) ? response.body() : null;
                        // Only a non-null body replaces the cache, so an empty response keeps the
                        // previous reply available for later null-list checks.
                        mCacheReply = reply != null ? reply : mCacheReply;
                        // With no body the callback still runs, with code 0, a null message and a
                        // null reply.
                        int code = 0;
                        if (reply != null)
                            code = reply.getCode();
                        String message = null;
                        if (reply != null)
                            message = reply.getMsg();
                        if (onApiFinish != null)
                            onApiFinish.onApiFinish(code, message, reply);
                    }

                    @Override
                    public void onFailure(Call<Reply<GoogleCheckBean>> call, Throwable t) {
                        // A transport failure becomes a Reply with code -10003 and the throwable's
                        // text as message; it is handed to the callback but never cached.
                        Reply reply = new Reply<>(-10003, t + "", null);
                        if (onApiFinish != null)
                            onApiFinish.onApiFinish(reply.getCode(), reply.getMsg(), reply);
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when pm is null or reports no packages. Otherwise returns objects with
     * package_name, apk_name (the label, or null without application info) and version_name.
     * Entries with a null or empty name are skipped, and an exception on one package drops only
     * that entry.
     */
    public JSONArray loadAllApps(PackageManager pm) {
        List<PackageInfo> packages = (pm != null) ? pm.getInstalledPackages(0) : null;
        // The -1 fallback makes a null list fail the same size test as an empty one.
        if ((packages != null ? packages.size() : -1) > 0) {
            JSONArray packageArray = new JSONArray();
            for (PackageInfo pi : packages) {
                try {
                    String packageName = (pi != null) ? pi.packageName : null;
                    if (packageName != null && packageName.length() > 0) {
                        CharSequence packageLabel = null;
                        final ApplicationInfo ai = pi.applicationInfo;
                        if (ai != null)
                            packageLabel = ai.loadLabel(pm);
                        JSONObject json = new JSONObject();
                        json.put("package_name", packageName).put("apk_name", packageLabel).put("version_name", pi.versionName);
                        packageArray.put(json);
                    }
                } catch (Exception e) {
                }
            }
            return packageArray;
        }
        return null;
    }

    /**
     * Runs on the calling thread, since execute blocks until the response arrives. Returns null
     * when no call could be built, the body is empty or execute throws; a failure leaves the cache
     * unchanged.
     */
    public Reply<GoogleCheckBean> check(Context context, Retrofit retrofit, JSONArray packages) {
        Reply<GoogleCheckBean> reply = (packages == null) ? mCacheReply : null;
        if (reply != null)
            return reply;
        Call<Reply<GoogleCheckBean>> call = createApiCall(context, retrofit, packages);
        try {
            Response<Reply<GoogleCheckBean>> response = (call != null) ? call.execute() : null;
            reply = (response != null) ? response.body() : null;
            mCacheReply = reply != null ? reply : mCacheReply;
        } catch (Exception e) {
            reply = null;
            e.printStackTrace();
        }
        return reply;
    }

    private Call<Reply<GoogleCheckBean>> createApiCall(Context context, Retrofit retrofit, JSONArray packages) {
        // The retrofit argument only gates whether a call is built; the service itself is created
        // through ApiService.create.
        if (context != null && retrofit != null) {
            new GoogleInstallChecker().isAllGoogleServiceInstalled(context);
            Device device = new Device();
            JsonObject object = new JsonObject();
            object.addProperty("phone_version", device.getOSVersion());
            // The list is sent as one string property holding the serialized array, not as a
            // nested JSON array.
            if (packages != null)
                object.addProperty("list", packages.toString());
            ApkService asv = ApiService.create("https://api.appstore.example/", ApkService.class);
            return asv.checkGoogleServicePackage(object);
        }
        return null;
    }

    /**
     * Shared by every instance and written from both the callback and the blocking path.
     */
    private static Reply<GoogleCheckBean> mCacheReply;
}
