/*
 * Callback that receives a result code, a message and the list of selected files.
 */
package com.lanritra.api.file;

import com.lanritra.api.OnFinish;

import java.util.List;

public interface OnSelectFinish extends OnFinish<List<File>> {
    void onFinish(int code, String message, List<File> list);
}
