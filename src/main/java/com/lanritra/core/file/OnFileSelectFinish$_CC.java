/*
 * Casts the generic result to a list of paths and forwards it to the typed onFinish.
 */
package com.lanritra.core.file;

import java.util.List;

public final class OnFileSelectFinish$_CC {

    public static void $default$onFinish(OnFileSelectFinish _this, int code, String note, Object src) {
        _this.onFinish(code, note, (List<String>) src);
    }

}
