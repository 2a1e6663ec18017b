/*
 * Downloads a CloudApkFile by running the inherited download step and then sending a streaming GET
 * to the file's main APK URL through a Retrofit interface declared here. Equality is widened so
 * that this task equals any DownloadApp that reports the same package name.
 */
package com.ixmerex.apksure.download;

import android.content.Context;
import android.net.Uri;

import com.ixmerex.apksure.apk.ApkDownloadTask;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.retrofit.Retrofit;
import com.ixmerex.apksure.utils.saf.Debug;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 安卓文件 下载任务
 */
public class GameDownloadTask extends ApkDownloadTask<CloudApkFile> {
    public GameDownloadTask(CloudApkFile file, Uri uri) {
        super(file, uri);
    }

    @Override
    protected void onApkDownloadDoing(Context context, Retrofit retrofit, CloudApkFile file) {
        // The superclass step runs first; then the main APK URL is requested and the response body
        // is closed unread.
        super.onApkDownloadDoing(context, retrofit, file);

        // Builds a Retrofit proxy for the private Api interface; only its download call is made in
        // this method.
        Api api = retrofit.prepare(Api.class);
        try {
            Response<ResponseBody> response = api.download(file.getmMainApkUrl()).execute();
            ResponseBody body = response.body();
            if (body != null)
                body.close();
        } catch (IOException e) {
            // An IOException from the request is logged and printed but not rethrown, so the
            // method still returns normally.
            Debug.E("Exception while  commit download task.e=" + e, e);
            e.printStackTrace();
        }
    }

    /**
     * 重写equals,根据包名 去重
     */
    @Override
    public boolean equals(Object obj) {
        // The inherited equality is kept whenever it already says true or the other object is not
        // a DownloadApp; only otherwise is the package name compared.
        if (super.equals(obj) || obj == null || !(obj instanceof DownloadApp))
            return super.equals(obj);
        DownloadApp other = (DownloadApp) obj;
        PackageMeta packageMeta = other.packageMeta();
        String otherPackageName = null;
        if (packageMeta != null)
            otherPackageName = packageMeta.packageName;
        String packageName = this.getPackageName();
        // If either side has no package name, the result falls back to the inherited equality.
        if (otherPackageName == null || packageName == null)
            return super.equals(obj);
        // Example: this task for "com.a" and a DownloadApp whose packageMeta.packageName is
        // "com.a" are equal even if the inherited check says false.
        return packageName.equals(otherPackageName);
    }

    private interface Api {

        /**
         * 上报 本次下载任务完成状态
         *
         * @param taskId 任务Id
         * @return 上报结果
         */
        @FormUrlEncoded
        @POST("/api/user/download-log.html")
        Call<ResponseBody> commitDownloadTask(@Field("game_grade_log_id") String taskId);


        /**
         * 根据URL标示下载 文件
         *
         * @param url 远程服务器 apk 文件地址
         * @return 下载apk流结果
         */
        @GET
        @Streaming
        Call<ResponseBody> download(@Url String url);
    }
}
