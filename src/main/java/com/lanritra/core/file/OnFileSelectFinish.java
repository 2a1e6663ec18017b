package com.lanritra.core.file;

import com.lanritra.api.OnFinish;

import java.util.List;

/**
 * OnFinish whose result is the list of selected file paths.
 */
public interface OnFileSelectFinish extends OnFinish<List<String>> {

    /**
     * Called after file select finish.
     *
     * @param code    Code.
     * @param note    Description.
     * @param results File path result list.
     */
    void onFinish(int code, String note, List<String> results);

}
