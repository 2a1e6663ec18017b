/*
 * Recording-finish callback whose result codes alias shared Code constants, so both sets compare
 * interchangeably.
 */
package com.lanritra.api.voice;

import com.lanritra.api.Code;

public interface OnVoiceRecordFinish {
    int RECORD_SUCCEED = Code.CODE_SUCCEED;
    int RECORD_FAIL = Code.CODE_FAIL;
    int RECORD_NONE_PERMISSION = Code.CODE_NONE_ACCESS;

    void onVoiceRecordFinish(int code, long start, String path, String time);
}
