/*
 * Bridges the generic onFinish call to the Download-typed overload by casting the source.
 */
package com.lanritra.core.file;

public final class OnDownloadFinish$_CC {

    public static void $default$onFinish(OnDownloadFinish _this, int code, String note, Object src) {
        _this.onFinish(code, note, (Download) src);
    }

}
