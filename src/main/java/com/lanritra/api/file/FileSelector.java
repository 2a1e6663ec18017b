/*
 * Starts a file selection under Select criteria with an OnSelectFinish callback, and returns a
 * Canceler.
 */
package com.lanritra.api.file;

import android.content.Context;

import com.lanritra.api.Api;
import com.lanritra.api.Canceler;
import com.lanritra.api.Listener;

public interface FileSelector extends Listener {
    Canceler select(Context context, Api on, Select select, OnSelectFinish finish);
}
