/*
 * Streams the body of a GET request into a target file and reports each written chunk and the
 * final result to an OnTaskUpdate listener. execute checks its inputs and then subscribes to a
 * Retrofit call built from the private Api interface. The copy runs in doOnNext, so it happens as
 * the response arrives. The outcome is reported through notifyUpdate, not through the return
 * value.
 */
package com.ixmerex.apksure.download;

import android.content.Context;

import com.ixmerex.apksure.retrofit.Retrofit;
import com.ixmerex.apksure.task.FileProgress;
import com.ixmerex.apksure.task.OnTaskUpdate;
import com.ixmerex.apksure.task.Task;
import com.ixmerex.apksure.utils.saf.Debug;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class FileDownloadTask extends Task {

    private final String mUrl;

    private final File mTarget;

    public FileDownloadTask(String url, File target) {
        super();
        mUrl = url;
        mTarget = target;
    }

    @Override
    public String getName() {
        return "Download file.";
    }

    @Override
    public boolean execute(Context context, Retrofit retrofit, OnTaskUpdate update) {
        boolean executed = false;
        String url = mUrl;
        File target = mTarget;

        // If any input is missing or the URL is empty, nothing is requested and a single -2001
        // update with code -10001 is sent.
        if (context != null && url != null && url.length() > 0 && retrofit != null && target != null) {
            Debug.D("Downloading file. \nfrom:" + url + " \nto:" + target);

            // The @Streaming call lets the body be read as a stream instead of being buffered in
            // memory first.
            executed = retrofit.prepare(Api.class).download(url)
                    .doOnNext(responseBody -> {
                        InputStream inputStream = responseBody != null ? responseBody.byteStream() : null;
                        if (null == inputStream) {
                            notifyUpdate(-2001, -10003, "None stream reply.", null, update);
                            return;
                        }
                        // The content length may be -1 when the server does not send one. It is
                        // only passed to FileProgress and logged.
                        long length = responseBody.contentLength();
                        Debug.D("Writing download file from stream.length=" + length);
                        int done;
                        // The body is copied in 1 MiB chunks, and each chunk sends a -2003 update
                        // carrying the progress object.
                        final int bufferSize = 1024 * 1024;
                        byte[] buffer = new byte[bufferSize];
                        try {
                            FileOutputStream outputStream = new FileOutputStream(target);
                            FileProgress fileProgress = new FileProgress(0, length);
                            try {
                                // Both streams are closed in nested finally blocks, the output
                                // first and then the response body, even if a read or write
                                // throws.
                                while ((done = inputStream.read(buffer, 0, bufferSize)) > 0) {
                                    outputStream.write(buffer, 0, done);
                                    fileProgress.setDone(done);
                                    notifyUpdate(-2003, 0, null, fileProgress, update);
                                }
                            } finally {
                                outputStream.close();
                            }
                        } finally {
                            responseBody.close();
                        }
                        Debug.D("Finish written download file from stream.length=" + length);
                        // Success means only that the file exists and is not empty. The size is
                        // not compared with the content length.
                        boolean success = target.exists() && target.length() > 0;
                        notifyUpdate(-2001, success ? -10000 : -10003, null, success ? target : null, update);
                    }).subscribe(responseBody -> {
                    }, throwable -> {
                        Debug.W("Failed to download file." + throwable);
                        notifyUpdate(-2001, -10003, "Download failed.", null, update);
                    }) != null;
        } else {
            Debug.W("Can't download version while url or retrofit or target or context is invalid." + url);
            notifyUpdate(-2001, -10001, "Url or retrofit or target or context is invalid.", null, update);
        }

        // True whenever a subscription was made, before the download has finished. A false result
        // means the inputs were rejected.
        return executed;
    }

    private interface Api {
        @GET
        @Streaming
        Observable<ResponseBody> download(@Url String url);
    }
}
