/*
 * Renders icons of installed apps to PNG and uploads them. execute starts one background thread
 * that walks the icon list and calls uploadFileHuawei for each entry with status 0. That method
 * writes the icon to a cache file, hands it to HWUploader under a folder named by a digest of the
 * package name, posts a JSON record of the icon path to ApkService, and deletes the file.
 * uploadImg and uploadFile form a second path that posts the PNG bytes as multipart form data and
 * reads back a URL.
 */
package com.ixmerex.apksure.download;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ixmerex.apksure.adapters.cloud.TargetPath;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GameIconUpload;
import com.ixmerex.apksure.huawei.HWCloudUpload;
import com.ixmerex.apksure.huawei.HWUploader;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.retrofit.Retrofit;
import com.ixmerex.apksure.task.OnTaskUpdate;
import com.ixmerex.apksure.task.Task;
import com.ixmerex.apksure.utils.DeviceUtil;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class GameIconUploadTask extends Task {
    private static String TAG = GameIconUploadTask.class.getName();
    /**
     * Holds the icon list; it is read from the background thread started in execute.
     */
    private final GameIconUpload mUpload;

    public GameIconUploadTask(GameIconUpload upload) {
        mUpload = upload;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public boolean execute(Context context, Retrofit retrofit, OnTaskUpdate onTaskUpdate) {
        Log.i(TAG, "Service onStartCommand ");
        // With a null or empty list no thread is started and nothing is uploaded.
        if (mUpload.iconList != null && mUpload.iconList.size() != 0) {
            //开启一个子线程去做上传动作
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Only entries with status 0 are uploaded; for statuses [0, 1, 0], indices 0
                    // and 2 are processed.
                    for (int i = 0; i < mUpload.iconList.size(); i++) {
                        if (mUpload.iconList.get(i).status == 0) {
                            synchronized (this) {
                                try {
                                    uploadFileHuawei(context,mUpload.iconList.get(i).package_name);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            Log.i(TAG, "Service running " + i);
                        }
                    }
                }
            }).start();
        }
        // Returns false right after starting the thread, before any upload has finished.
        return false;
    }

    /**
     * Encodes the icon to PNG in memory and posts it via uploadFile; the returned path is not used
     * here, and an uninstalled package only prints the exception.
     */
    public void uploadImg(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            Drawable appIcon = pm.getApplicationIcon(packageName);
            Bitmap bitmap = getBitmapFromDrawable(appIcon);
            // 将Bitmap转换成字节流
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            String url = "https://api.store.example/ssr/v9/downloader-game/upload-game-icon.html";
            uploadFile(url, outputStream.toByteArray(), packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public  void uploadFileHuawei(Context context, String packageName) {
        HWUploader hwUploader = new HWUploader();
        // The cache file is named after the package and is deleted in the finally block whether or
        // not the upload succeeds.
        File file = new File(context.getCacheDir(), packageName + "_icon.png");
        try {
            PackageManager pm = context.getPackageManager();
            Drawable appIcon = pm.getApplicationIcon(packageName);
            Bitmap bitmap = getBitmapFromDrawable(appIcon);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();

            // The stored object's folder comes from MD5Tools.MD5 of the package name, while the
            // icon path reported below is built separately with Utils.getMD5.
            TargetPath path = new TargetPath("ssr-obs", "", "/" + MD5Tools.MD5(packageName), "icon.png");
            HWCloudUpload update = new HWCloudUpload(file, path);
            // Upload progress callbacks are ignored.
            hwUploader.upload(update, (task, total, current, progress) -> {
            });
            JsonArray array = new JsonArray();
                JsonObject object = new JsonObject();
                object.addProperty("package_name", packageName);
                object.addProperty("icon", "/upload/"+com.ixmerex.apksure.utils.Utils.getMD5(packageName)+"/icon.png");
                array.add(object);
            JsonObject obj = new JsonObject();
            // The array is serialized to a string, so "list" holds JSON text, e.g.
            // {"list":"[{\"package_name\":\"com.a\",\"icon\":\"/upload/<digest>/icon.png\"}]"}.
            obj.addProperty("list", new Gson().toJson(array));
            ApkService butler = null;
            try {
                butler = ApiService.create("https://api.store.example/", ApkService.class);
                // Runs synchronously on the calling thread; the response is not examined.
                butler.uploadGameIcon(obj).execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            file.delete();
        }
    }

    /**
     * Posts one multipart part named "file" with a device-num header and expects a reply shaped
     * {"data":{"url":...}}. Any I/O error, parse error or missing field is caught, and "" is
     * returned.
     */
    public String uploadFile(String uploadUrl, byte[] bytes, String packgeName) {
        try {
            MultipartBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", packgeName + "_icon.png", RequestBody.create(MediaType.parse("image/*"), bytes))
                    .build();
            // The request is executed synchronously, so this method cannot be called on Android's
            // main thread.
            Request request = new Request.Builder().url(uploadUrl).addHeader("device-num", DeviceUtil.getAndroidId()).post(body).build();
            Call call = new OkHttpClient().newCall(request);
            try {
                Response response = call.execute();
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(response.body().string()).getAsJsonObject();
                JsonObject object = jsonObject.get("data").getAsJsonObject();
                String path = object.get("url").getAsString();
                Debug.D("img path is " + path);
                return path;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Draws the drawable onto an ARGB_8888 bitmap at its intrinsic size. A drawable with no
     * intrinsic size reports -1, so createBitmap throws; in uploadFileHuawei that exception
     * reaches the catch in the thread's loop.
     */
    private static Bitmap getBitmapFromDrawable(Drawable drawable) {
        final Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }
}
