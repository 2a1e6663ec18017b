/*
 * An OnFinish callback whose result type is a Record.
 */
package com.lanritra.api.audio;

import com.lanritra.api.OnFinish;

public interface OnAudioRecordFinish extends OnFinish<Record> {

}
