/*
 * Callback that delivers a result code together with a list of Uris.
 */
package com.lanritra.api.ui;

import android.net.Uri;

import java.util.List;

public interface OnImageSelect {

    void onImageSelect(int resultCode, List<Uri> list);

}
