/*
 * Abstraction that hands callers a Store and an Android Context.
 */
package app.context;

import android.content.Context;

import store.Store;

/**
 * @Description: 上下文来源抽象
 */
public interface ContextSource {

    Store getStore();

    Context getContext();
}
