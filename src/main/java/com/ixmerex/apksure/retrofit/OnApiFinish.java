package com.ixmerex.apksure.retrofit;

/** Told when an API call ends: its code, message and answer. */
public interface OnApiFinish<T> {
    void onApiFinish(int code, String message, T data);
}
