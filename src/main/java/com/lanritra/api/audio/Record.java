/*
 * Describes one audio recording as a JSON object: recorded and target file paths, start and end
 * times, duration, converted text and a translate flag. Each setter stores through
 * putJsonValueSafe and returns this for chaining. Each getter reads with a default, so a fresh
 * Record gives null paths and text and zero times.
 */
package com.lanritra.api.audio;

import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

/**
 * 录音
 */
@SuppressWarnings("UnusedReturnValue")
public final class Record extends JsonEntity {

    private static final String CONVERT_TEXT = "convert";
    private static final String DURATION = "duration";
    private static final String END_TIME = "endTime";
    private static final String RECORDED_PATH = "recordedPath";
    private static final String START_TIME = "startTime";
    private static final String TARGET_PATH = "targetPath";
    private static final String TRANSLATE_ENABLE = "translateEnable";

    public Record() {
        this(null);
    }

    public Record(JSONObject data) {
        super(data);
    }

    public Record enableTranslate(boolean value) {
        return putJsonValueSafe(this, TRANSLATE_ENABLE, value);
    }

    public String getConvertText() {
        return getString(CONVERT_TEXT, null);
    }

    public long getDuration() {
        // Duration defaults to zero and is stored on its own; nothing here derives it from
        // startTime and endTime.
        return getDuration(0L);
    }

    public long getDuration(long def) {
        return optLong(DURATION, def);
    }

    public long getEndTime() {
        return optLong(END_TIME, 0);
    }

    public String getRecordedPath() {
        return getString(RECORDED_PATH, null);
    }

    public long getStartTime() {
        return optLong(START_TIME, 0);
    }

    public String getTargetPath() {
        return getString(TARGET_PATH, null);
    }

    public boolean isTranslateEnable(boolean def) {
        // There is no built-in default for the flag, so callers choose what an unset value means.
        return optBoolean(TRANSLATE_ENABLE, def);
    }

    public Record setConvertText(String value) {
        return putJsonValueSafe(this, CONVERT_TEXT, value);
    }

    public Record setDuration(long value) {
        return putJsonValueSafe(this, DURATION, value);
    }

    public Record setEndTime(long value) {
        return putJsonValueSafe(this, END_TIME, value);
    }

    public Record setRecordedPath(String value) {
        return putJsonValueSafe(this, RECORDED_PATH, value);
    }

    public Record setStartTime(long value) {
        return putJsonValueSafe(this, START_TIME, value);
    }

    public Record setTargetPath(String value) {
        return putJsonValueSafe(this, TARGET_PATH, value);
    }

}
