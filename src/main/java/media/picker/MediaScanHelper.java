/*
 * Asks the media scanner to index one file: the constructor connects at once, the connection
 * callback starts the scan, and completion disconnects.
 */
package media.picker;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

public class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {
    private final MediaScannerConnection mediaScannerConnection;
    private final String filePath;

    public MediaScanHelper(Context context, String filePath) {
        this.filePath = filePath;
        // The connection is given the application context rather than the context passed in.
        mediaScannerConnection = new MediaScannerConnection(context.getApplicationContext(), this);
        mediaScannerConnection.connect();
    }

    // 连接服务成功后的回调, 在这里开始扫描
    @Override
    public void onMediaScannerConnected() {
        // A null or empty path starts no scan, so onScanCompleted, the only place that
        // disconnects, is not reached from here.
        if (!TextUtils.isEmpty(filePath)) {
            mediaScannerConnection.scanFile(filePath, null);
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        mediaScannerConnection.disconnect();
    }
}
