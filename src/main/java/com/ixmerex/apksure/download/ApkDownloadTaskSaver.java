/*
 * Stores pending download tasks in ApkSurePreferences as a map from package name to a JSON string,
 * and rebuilds them from it. Both save methods read the whole map, add or replace one package's
 * entry and write the whole map back; the delete methods remove one key the same read-modify-write
 * way, and deteleUpdatingApk does the same on a separate list of updating package names. Three
 * loaders read the same map: one returns CloudApkFile objects, one returns DownloadApp wrappers
 * and one hands each CloudApkFile to a callback. Every loader skips entries that are not
 * brace-wrapped JSON or that fail to parse, so one bad entry does not stop the rest.
 */
package com.ixmerex.apksure.download;

import android.content.Context;

import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.save.Saver;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.saf.Debug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so each call works only on the ApkSurePreferences passed in, and a new instance
 * can be created per use, as AppDownloadTask_BK.execute does.
 */
public class ApkDownloadTaskSaver implements Saver {

    /**
     * Deletes by the package name of the task's CloudApkFile; a null task or a null source gives a
     * null name, which the overload below turns into a warning and false.
     */
    public boolean delete(ApkSurePreferences prefs, GameDownloadTask saveTask, String from) {
        CloudApkFile cloud = (saveTask != null ? saveTask.getFrom() : null);
        return delete(prefs, cloud != null ? cloud.getPackageName() : null, from);
    }

    /**
     * Returns true only when the package key was present and the rewritten map was stored; no
     * stored map or an absent key returns false without writing. The from text is only added to
     * log messages and passed on to the prefs calls.
     */
    public boolean delete(ApkSurePreferences prefs, String pkgName, String from) {

        if (prefs == null || pkgName == null) {
            Debug.W("Can't delete download task saved while context or pkgName is NULL "
                    + (from != null ? from : "."));
            return false;
        }

        Map<String, String> savedDownloadTask = prefs
                .getDownloadingApk(null, "Before delete upload task "
                        + (from != null ? from : "."));

        // remove returns the old JSON string, so a non-null result shows the entry existed and a
        // write is needed.
        if (savedDownloadTask != null && savedDownloadTask.remove(pkgName) != null) {
            return prefs.setDownloadingApk(savedDownloadTask, from);
        }

        return false;
    }

    /**
     * Same pattern as delete, but on the stored list of updating package names rather than on the
     * JSON map.
     */
    public boolean deteleUpdatingApk(ApkSurePreferences prefs, String pkgName, String from){
        if (prefs == null || pkgName == null) {
            Debug.W("Can't delete download task saved while context or pkgName is NULL "
                    + (from != null ? from : "."));
            return false;
        }

        List<String> saveTask = prefs.getUpdateApk(null , "Before delete upload task "
                + (from != null ? from : "."));
        // No stored list means nothing to remove, and this counts as success here, unlike delete,
        // which returns false in that case.
        if(saveTask == null){
            return true;
        }

        // List.remove(Object) drops only the first equal name, so a duplicate name would stay in
        // the stored list.
        if(saveTask.remove(pkgName)){
            return prefs.setUpdateApk(saveTask , from);
        }
        return false;

    }

    /**
     * Serialises one CloudApkFile to JSON and stores it under its package name, replacing any
     * earlier entry for that package.
     */
    public boolean save(ApkSurePreferences prefs, CloudApkFile cloudApkFile, String from) {

        String pkgName = (cloudApkFile != null ? cloudApkFile.getPackageName() : null);
        if (prefs == null || pkgName == null) {
            Debug.W("Can't save download task while context or cloud apk pkgName is NULL "
                    + (from != null ? from : "."));
            return false;
        }

        final Map<String, String> savedDownloadTask = prefs
                .getDownloadingApk(null, "Before save download task "
                        + (from != null ? from : "."));

        // With nothing stored yet the map starts empty, so the first save creates it.
        Map<String, String> saveTask = (savedDownloadTask != null ? savedDownloadTask : new HashMap<String, String>(
                1));

        JSONObject json = null;
        try {
            json = new JSONObject();

            // These key names must match the names the loaders read with optString and optInt;
            // renaming one side makes loads return empty strings or zeros for that field.
            json.put("id", cloudApkFile.getId());
            json.put("gameGradeLogId", cloudApkFile.getGameGradeLogId());
            json.put("mainApk", cloudApkFile.getMainApk());
            json.put("iconUrl", cloudApkFile.getIconUrl());
            json.put("name", cloudApkFile.getName());
            json.put("pkgName", cloudApkFile.getPackageName());
            json.put("pkgSize", cloudApkFile.getPackageSize());
            json.put("verName", cloudApkFile.getVersionName());
            json.put("verNum", cloudApkFile.getVersionNum());
            // A task still being fetched has no url yet; "" keeps the key that loading requires.
            json.put("apk_url", cloudApkFile.getmMainApkUrl() != null ? cloudApkFile.getmMainApkUrl() : "");
            json.put("area",cloudApkFile.getArea());
            json.put("tag",cloudApkFile.getTag());
            json.put("ios_id",cloudApkFile.getIosId());
            // Written as an int rather than a boolean because the loaders compare optInt against
            // 1.
            json.put("is_downloaded",cloudApkFile.isDownloaded() ? 1 : 0);

            // The splitsUrl key is written only when splits exist; the loaders then read a missing
            // array as an empty split list.
            JSONArray splitsUrl = null;
            if(cloudApkFile.getSplitsUrl() != null){
                splitsUrl = new JSONArray();
                for(GPlayApk.SplitsBean splitsBean : cloudApkFile.getSplitsUrl()){
                    JSONObject splitsBeanJsonObject = new JSONObject();
                    splitsBeanJsonObject.put("type" , splitsBean.type);
                    splitsBeanJsonObject.put("url" , splitsBean.url);
                    splitsBeanJsonObject.put("size" , splitsBean.size);
                    splitsUrl.put(splitsBeanJsonObject);
                }
                json.put("splitsUrl" ,  splitsUrl);
            }

            json.put("isAutoInstalled" ,  cloudApkFile.getIsAutoInstalled());

            Debug.D("testDownload6 "+cloudApkFile.getmMainApkUrl());



        } catch (JSONException e) {
            // A put failure discards the whole object, so no partial entry is ever written.
            e.printStackTrace();
            json = null;
        }

        // Turns a failed build into false before the stored map is touched.
        if (json == null || !(json.length() > 0)) {
            Debug.W("Can't save download task while json invalid "
                    + (from != null ? from : "."));
            return false;
        }

        String jsonStr = json.toString();

        // put replaces any existing entry for the same package, so saving twice keeps one task per
        // package.
        saveTask.put(pkgName, jsonStr);

        // The whole map is written back, and the write result is returned.
        return prefs
                .setDownloadingApk(saveTask, "While save download task "
                        + (from != null ? from : "."));
    }


    /**
     * Saves a DownloadApp's PackageMeta in the same JSON shape. Both mainApk and apk_url come from
     * getApkUrl, and gameGradeLogId, is_downloaded and isAutoInstalled are not written, so the
     * loaders read them as an empty string or 0; for example load then marks such a task as not
     * downloaded.
     */
    public boolean save(ApkSurePreferences prefs, DownloadApp app, String from) {

        PackageMeta meta = (app != null ? app.packageMeta() : null);
        String pkgName = (app != null ? app.packageMeta().packageName : null);
        if (prefs == null || pkgName == null) {
            Debug.W("Can't save download task while context or cloud apk pkgName is NULL "
                    + (from != null ? from : "."));
            return false;
        }

        final Map<String, String> savedDownloadTask = prefs
                .getDownloadingApk(null, "Before save download task "
                        + (from != null ? from : "."));

        Map<String, String> saveTask = (savedDownloadTask != null ? savedDownloadTask : new HashMap<String, String>(

                1));

        JSONObject json = null;
        try {
            json = new JSONObject();
            // loadDownloadApps later parses the stored id and verNum back into numbers.
            json.put("id", meta.getId());
            json.put("mainApk", meta.getApkUrl());
            json.put("iconUrl", meta.getIconUrl());
            json.put("name", meta.getName());
            json.put("pkgName", meta.getPackageName());
            json.put("pkgSize", meta.getSize());
            json.put("verName", meta.getVersionName());
            json.put("verNum", meta.getVersionCode());
            json.put("apk_url", meta.getApkUrl());
            json.put("area",meta.getArea());
            json.put("tag",meta.getTag());
            json.put("ios_id",meta.getIos_id());
            Debug.D("testDownload7 "+meta.getApkUrl());

            JSONArray splitsUrl = null;
            if(meta.getSplitsUrl() != null){
                splitsUrl = new JSONArray();
                for(GPlayApk.SplitsBean splitsBean : meta.getSplitsUrl()){
                    JSONObject splitsBeanJsonObject = new JSONObject();
                    splitsBeanJsonObject.put("type" , splitsBean.type);
                    splitsBeanJsonObject.put("url" , splitsBean.url);
                    splitsBeanJsonObject.put("size" , splitsBean.size);
                    splitsUrl.put(splitsBeanJsonObject);
                }
                json.put("splitsUrl" ,  splitsUrl);
            }


        } catch (Exception e) {
            // Catches any Exception, not only JSONException, so any exception thrown while reading
            // the meta inside the try also ends as false.
            e.printStackTrace();
            json = null;
        }

        if (json == null || !(json.length() > 0)) {
            Debug.W("Can't save download task while json invalid "
                    + (from != null ? from : "."));
            return false;
        }
        String jsonStr = json.toString();

        Debug.D("testDownload2 "+json.optString("mainApk"));
        saveTask.put(pkgName, jsonStr);

        return prefs
                .setDownloadingApk(saveTask, "While save download task "
                        + (from != null ? from : "."));
    }

    /**
     * Returns null when the context is null or nothing is stored, and otherwise a list that is
     * empty if every entry is skipped. A null prefs is replaced by a new ApkSurePreferences built
     * from the context.
     */
    public List<CloudApkFile> load(Context context, ApkSurePreferences prefs) {
        if (context == null) {
            Debug.W("Can't load download task while context is NULL ");
            return null;
        }

        final Map<String, String> savedDownloadTask = (prefs != null ? prefs
                : new ApkSurePreferences(context)).getDownloadingApk(
                null, "Before load download task ");

        Set<String> savedList = (savedDownloadTask != null ? savedDownloadTask
                .keySet() : null);
        // A size of -1 for a missing set fails the > 0 test, so a missing map and an empty map
        // both give a null iterator.
        Iterator<String> iterator = ((savedList != null ? savedList.size()
                : -1) > 0 ? savedList.iterator()
                : (Iterator<String>) null);

        if (iterator == null) {
            Debug.W("Can't load download task while cloudApkFile is NULL ");
            return null;
        }

        List<CloudApkFile> cloudApkFileList = new ArrayList<CloudApkFile>();
        while (iterator.hasNext()) {
            String key = iterator.next();

            if (key == null) {
                continue;
            }

            String value = savedDownloadTask.get(key);

            // Only values that look like a JSON object are parsed; anything else is skipped
            // without an error.
            if (value == null || !value.startsWith("{")
                    || !value.endsWith("}")) {
                continue;
            }

            try {
                JSONObject json = new JSONObject(value);
                // opt getters give an empty string or 0 for missing keys, so entries written by
                // either save method load without errors.
                String id = json.optString("id");
                String gameGradeLogId = json.optString("gameGradeLogId");
                String mainApk = json.optString("mainApk");
                String iconUrl = json.optString("iconUrl");
                String name = json.optString("name");
                String pkgName = json.optString("pkgName");
                long pkgSize = json.optLong("pkgSize");
                String verName = json.optString("verName");
                String verNum = json.optString("verNum");
                String apk_url = json.optString("apk_url");
                String area   = json.optString("area");
                String tag    = json.optString("tag");
                int ios_id = json.optInt("ios_id");
                int is_downloaded = json.optInt("is_downloaded");
                JSONArray splitsUrl = json.optJSONArray("splitsUrl");
                Debug.D(splitsUrl + "splitsUrl");
                List<GPlayApk.SplitsBean> splitsBeans = new ArrayList<GPlayApk.SplitsBean>();
                if(splitsUrl != null){
                    for(int i = 0 ; i < splitsUrl.length() ; i++){
                        // Non-object array items are ignored, but an object missing type, url or
                        // size makes getString or getLong throw, which drops the whole entry in
                        // the catch below.
                        if(splitsUrl.get(i) instanceof JSONObject){
                            JSONObject splitsBeanJsonObject = (JSONObject)splitsUrl.get(i);
                            GPlayApk.SplitsBean splitsBean = new GPlayApk.SplitsBean.Builder()
                                    .setType(splitsBeanJsonObject.getString("type"))
                                    .setUrl(splitsBeanJsonObject.getString("url"))
                                    .setSize(splitsBeanJsonObject.getLong("size"))
                                    .build();
                            splitsBeans.add(splitsBean);
                        }
                    }
                }

                int isAutoInstalled = json.optInt("isAutoInstalled");

                // The empty string and the 0 before isAutoInstalled are constants; the stored JSON
                // holds no values for those arguments.
                CloudApkFile cloudApkFile = new CloudApkFile(id, name, pkgName,
                        verNum, verName, mainApk, iconUrl, pkgSize, gameGradeLogId,
                        apk_url, area,tag, splitsBeans, ios_id, "", 0 , isAutoInstalled);

                if(is_downloaded == 1){
                    cloudApkFile.setDownloaded(true);
                }else {
                    cloudApkFile.setDownloaded(false);
                }

                cloudApkFileList.add(cloudApkFile);

                Debug.W("load download task while cloudApkFile is "
                        + cloudApkFile.toString());

            } catch (JSONException e) {
                // A parse error skips only this entry, and the loop goes on with the next key.
                e.printStackTrace();
            }
        }

        return cloudApkFileList;
    }

    /**
     * Same scan and skip rules as load, but each entry is wrapped in an anonymous DownloadApp
     * instead of a CloudApkFile.
     */
    public List<DownloadApp> loadDownloadApps(Context context, ApkSurePreferences prefs) {

        if (context == null) {
            Debug.W("Can't load download task while context is NULL ");
            return null;
        }

        final Map<String, String> savedDownloadTask = (prefs != null ? prefs
                : new ApkSurePreferences(context)).getDownloadingApk(
                null, "Before load download task ");

        Set<String> savedList = (savedDownloadTask != null ? savedDownloadTask
                .keySet() : null);
        Iterator<String> iterator = ((savedList != null ? savedList.size()
                : -1) > 0 ? savedList.iterator()
                : (Iterator<String>) null);

        if (iterator == null) {
            Debug.W("Can't load download task while downloadApp is NULL ");
            return null;
        }

        List<DownloadApp> appList = new ArrayList<DownloadApp>();
        while (iterator.hasNext()) {
            String key = iterator.next();

            if (key == null) {
                continue;
            }

            String value = savedDownloadTask.get(key);

            if (value == null || !value.startsWith("{")
                    || !value.endsWith("}")) {
                continue;
            }

            try {
                JSONObject json = new JSONObject(value);
                String id = json.optString("id");
                String gameGradeLogId = json.optString("gameGradeLogId");
                String mainApk = json.optString("mainApk");
                String iconUrl = json.optString("iconUrl");
                String name = json.optString("name");
                String pkgName = json.optString("pkgName");
                long pkgSize = json.optLong("pkgSize");
                String verName = json.optString("verName");
                String verNum = json.optString("verNum");
                String apk_url = json.optString("apk_url");
                String area   = json.optString("area");
                String tag    = json.optString("tag");
                JSONArray splitsUrl = json.optJSONArray("splitsUrl");
                int ios_id    = json.optInt("ios_id");
                Debug.D(splitsUrl + "splitsUrl");
                List<GPlayApk.SplitsBean> splitsBeans = new ArrayList<GPlayApk.SplitsBean>();
                if(splitsUrl != null){
                    for(int i = 0 ; i < splitsUrl.length() ; i++){
                        if(splitsUrl.get(i) instanceof JSONObject){
                            JSONObject splitsBeanJsonObject = (JSONObject)splitsUrl.get(i);
                            GPlayApk.SplitsBean splitsBean = new GPlayApk.SplitsBean.Builder()
                                    .setType(splitsBeanJsonObject.getString("type"))
                                    .setUrl(splitsBeanJsonObject.getString("url"))
                                    .setSize(splitsBeanJsonObject.getLong("size"))
                                    .build();
                            splitsBeans.add(splitsBean);
                        }
                    }
                }

                // packageMeta() builds a new PackageMeta on every call from the captured values,
                // so id and verNum are parsed at call time: a non-numeric value such as an empty
                // id throws NumberFormatException there, outside this method's catch.
                DownloadApp app = new DownloadApp() {
                    @Override
                    public PackageMeta packageMeta() {
                        PackageMeta.Builder builder = new PackageMeta.Builder(pkgName);
                        builder.setLabel(name);
                        builder.setHasSplits(false);
                        builder.setIsSystemApp(false);
                        builder.setId(Integer.parseInt(id));
                        builder.setVersionCode(Long.parseLong(verNum));
                        builder.setVersionName(verName);
                        builder.setIconUrl(iconUrl);
                        builder.setIosId(ios_id);
                        // mainApk becomes the meta's apk url and apk_url becomes its obb url.
                        builder.setApkUrl(mainApk);
                        builder.setObbUrl(apk_url);
                        builder.setSplitsUrl(splitsBeans);
                        builder.setSize(pkgSize);
                        builder.setName(name);
                        return builder.build();
                    }
                };
                appList.add(app);
                Debug.W("load download task while downloadApp is "
                        + app.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return appList;
    }

    /**
     * Returns a String, not a tokener: only the first character is checked, so a byte order mark
     * further in stays, and null comes back as null.
     */
    public String JSONTokener(String in) {
        // consume an optional byte order mark (BOM) if it exists
        if (in != null && in.startsWith("\ufeff")) {
            in = in.substring(1);
        }
        return in;
    }

    /**
     * Passes each stored CloudApkFile to the callback as it is parsed instead of collecting a
     * list. Returns false only for a null context; a null callback or an empty store returns true
     * without delivering anything.
     */
    public boolean load(Context context, ApkSurePreferences prefs,
                        Saver.OnSavedLoadSucceed loadSucceed, String from) {

        if (context == null) {
            Debug.W("Can't load download task while context is NULL "
                    + (from != null ? from : "."));
            return false;
        }

        if (loadSucceed == null) {
            return true;
        }

        final Map<String, String> savedDownloadTask = (prefs != null ? prefs
                : new ApkSurePreferences(context)).getDownloadingApk(
                null, "Before load download task "
                        + (from != null ? from : "."));

        Set<String> savedList = (savedDownloadTask != null ? savedDownloadTask
                .keySet() : null);
        Iterator<String> iterator = ((savedList != null ? savedList.size()
                : -1) > 0 ? savedList.iterator()
                : (Iterator<String>) null);

        if (iterator == null) {
            return true;
        }

        while (iterator.hasNext()) {
            String key = iterator.next();

            if (key == null) {
                continue;
            }

            String value = savedDownloadTask.get(key);

            if (value == null || !value.startsWith("{")
                    || !value.endsWith("}")) {
                continue;
            }

            try {
                JSONObject json = new JSONObject(value);
                String id = json.optString("id");
                String mainApk = json.optString("mainApk");
                String name = json.optString("name");
                String pkgName = json.optString("pkgName");
                String verName = json.optString("verName");
                String verNum = json.optString("verNum");
                long pkgSize = json.optLong("pkgSize");
                String iconUrl = json.optString("iconUrl");
                String gameGradeLogId = json.optString("gameGradeLogId");
                // Unlike the other fields, getString throws when apk_url is absent, and the catch
                // then skips the entry.
                String apk_url = json.getString("apk_url");
                // A missing area defaults to "kr" here, while the other two loaders leave it as an
                // empty string.
                String area   = json.optString("area","kr");
                String tag = json.optString("tag");
                int isAutoInstalled = json.optInt("isAutoInstalled");
                JSONArray splitsUrl = json.optJSONArray("splitsUrl");
                int ios_id    = json.optInt("ios_id");
                Debug.D(splitsUrl + "splitsUrl");
                List<GPlayApk.SplitsBean> splitsBeans = new ArrayList<GPlayApk.SplitsBean>();
                if(splitsUrl != null){
                    for(int i = 0 ; i < splitsUrl.length() ; i++){
                        if(splitsUrl.get(i) instanceof JSONObject){
                            JSONObject splitsBeanJsonObject = (JSONObject)splitsUrl.get(i);
                            GPlayApk.SplitsBean splitsBean = new GPlayApk.SplitsBean.Builder()
                                    .setType(splitsBeanJsonObject.getString("type"))
                                    .setUrl(splitsBeanJsonObject.getString("url"))
                                    .setSize(splitsBeanJsonObject.getLong("size"))
                                    .build();
                            splitsBeans.add(splitsBean);
                        }
                    }
                }
                CloudApkFile cloudApkFile = new CloudApkFile(id, name, pkgName,
                        verNum, verName, mainApk, iconUrl, pkgSize, gameGradeLogId,
                        apk_url, area,tag, splitsBeans, ios_id,"",0,isAutoInstalled);
                Debug.D("testDownload5 "+cloudApkFile.getmMainApkUrl());
                // Stored as 1 or 0; only 1 is treated as downloaded.
                cloudApkFile.setDownloaded(json.optInt("is_downloaded") == 1);
                // The callback runs synchronously inside the loop, once per parsed entry, in the
                // map's key order.
                loadSucceed.onSavedLoadedSucceed(cloudApkFile);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return true;
    }

}
