package com.ixmerex.csdk.internal.v2.domain.listener;

/**
 * Single abstract method, so a lambda can supply the result handler.
 */
public interface Callback<T> {

    /**
     * 返回结果
     * @param result 结果
     */
    void onResult(T result);

}
