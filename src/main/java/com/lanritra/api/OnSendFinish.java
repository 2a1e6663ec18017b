/*
 * Generic completion callback that carries a numeric note, a title and a typed result.
 */
package com.lanritra.api;

/**
 * @注释:表示请求一个回调方法
 */

public interface OnSendFinish<T> extends OnFinish<T> {
    void onFinish(int note, String title, T t);
}
