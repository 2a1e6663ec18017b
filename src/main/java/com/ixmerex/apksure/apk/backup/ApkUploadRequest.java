/*
 * Publishes an uploaded app's metadata to a server. upload reads the name, version, size and file
 * names from an ApkUploadResult, builds a JSON body and posts it synchronously through
 * ApkService.pubGame. File paths in the body are relative: they are built from the Utils.getMD5
 * value of the package name, the version name and each file's own name. The method returns the
 * server's Reply. It returns null when retrofit or result is null, and a Reply built from -1 and
 * two nulls when an IOException occurs or no response comes back.
 */
package com.ixmerex.apksure.apk.backup;

import com.ixmerex.apksure.apk.Cpu;
import com.ixmerex.apksure.adapters.cloud.CloudPath;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.retrofit.Retrofit;
import com.ixmerex.apksure.utils.Utils;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ApkUploadRequest  {

    /**
     * The retrofit argument is only null-checked; the request goes through the client returned by
     * ApiService.create.
     */
    public Reply upload(final Retrofit retrofit, final String game_package_id, final ApkUploadResult result) {
        if (retrofit == null || result == null)
            return null;

        String gameName = result.getName();
        String pkgName = result.getPackageName();
        String versionName = result.getVersionName();
        long versionNum = result.getVersionCode();

        CloudPath mainApkFile = result.getMainApkFile();
        CloudPath iconFile = result.getIconFile();

        String mainApkUrl = mainApkFile != null ? mainApkFile.getUri() : null;
        // packageSize and fileSize both come from getPackageSize, so the logged packageSize and
        // the JSON size are the same value.
        long packageSize = result.getPackageSize();
        String iconUrl = iconFile != null ? iconFile.getUri() : null;
        long fileSize = result.getPackageSize();
        String cpu = new Cpu().getCpu();

        try {
            Debug.D("Commit request.\n" +
                    "\ngameName=" + gameName +
                    "\ngame_package_id" + game_package_id + " \n" +
                    "pkgName=" + pkgName +
                    " \nversionName=" + versionName +
                    "\nversionNum=" + versionNum +
                    "\nmainApkUrl=" + mainApkUrl +
                    "\npackageSize=" + fileSize +
                    "\niconUrl=" + iconUrl +
                    "\ncpu=" + cpu
            );
            String url = "https://api.upload-service.example/";
            JsonObject json = new JsonObject();
            json.addProperty("package_name", pkgName);
            json.addProperty("size", packageSize);
            json.addProperty("name", gameName);
            json.addProperty("version", versionName);
            json.addProperty("version_num", versionNum);
            // Paths have the form "/upload/<getMD5 of package>/<versionName>_<fileName>", so
            // version 1.2 with base.apk gives ".../1.2_base.apk". The icon path is just "/" plus
            // the icon file name. Both read mainApkURL and mIconFile directly, not the CloudPath
            // values logged above.
            json.addProperty("apk_url", "/upload/" + Utils.getMD5(pkgName) + "/" + versionName + "_" + result.mainApkURL.getName());
            json.addProperty("icon", "/" + result.mIconFile.getName());
            List<JsonObject> splitList = new ArrayList<>();
            if (result.splitsUrl != null) {
                if (result.splitsUrl.size() != 0) {
                    for (File file : result.splitsUrl) {
                        JsonObject jsonObject1 = new JsonObject();
                        // type is the extension including its dot, so "split_config.xx.apk" gives
                        // ".apk".
                        String split_extension_name = file.getName().substring(file.getName().lastIndexOf("."));
                        jsonObject1.addProperty("type", split_extension_name);
                        jsonObject1.addProperty("url", "/upload/" + Utils.getMD5(pkgName) + "/" + versionName + "_" + file.getName());
                        jsonObject1.addProperty("size", file.length());
                        splitList.add(jsonObject1);
                    }
                    // splits_url holds the string form of the list, such as "[{...},{...}]", as
                    // one JSON string property rather than a nested array. It is left out when
                    // splitsUrl is null or empty.
                    json.addProperty("splits_url", splitList.toString());
                }
            }
            System.out.println(json.toString() + "gson string");

            // Retrofit's execute() blocks until the server answers, so this must run off Android's
            // main thread, where network calls throw NetworkOnMainThreadException.
            Response<Reply> response = ApiService.create(url, ApkService.class).pubGame(json).execute();

            if (response != null) {
                // Retrofit's body() is null for a non-2xx status, so a caller can also get null
                // here.
                return response.body();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new Reply(-1, null, null);
    }


    private interface Api {
        @FormUrlEncoded
        @POST("/api/www/pub-game.html")
        Call<Reply> uploadPackage(
                @Field("game_package_id") final String game_package_id,
                @Field("game_name") final String gameName,
                @Field("package_name") final String pkgName,
                @Field("version_name") final String versionName,
                @Field("version_num") final long versionNum,
                @Field("down_url") final String mainApkUrl,
                @Field("package_size") final long fileSize,
                @Field("icon") final String iconUrl,
                @Field("content") final String content,
                @Field("cpu") final String cpu,
                @Field("score_one") final String score_one,
                @Field("score_two") final String score_two,
                @Field("score_three") final String score_three,
                @Field("score_four") final String score_four,
                @Field("score_five") final String score_five,
                @Field("type") final String tags,
                @Field("path") final String dirPath
        );
    }
}
