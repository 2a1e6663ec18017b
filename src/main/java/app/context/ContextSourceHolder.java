/*
 * Lazily created process-wide singleton that implements ContextSource by forwarding each call to a
 * held delegate source, returning null from either accessor whenever that delegate is null.
 */
package app.context;

import android.content.Context;

import store.Store;

/**
 * @Description: 上下文容器
 */
public class ContextSourceHolder implements ContextSource {


    private static ContextSourceHolder instance;
    private ContextSource source;

    public static ContextSourceHolder getInstance() {
        if (instance == null) {
            synchronized (ContextSourceHolder.class) {
                // The second check, made while holding the class lock, stops two threads that both
                // saw null from each creating an instance.
                if (instance == null) {
                    instance = new ContextSourceHolder();
                }
            }
        }
        return instance;
    }

    private ContextSourceHolder() {
    }


    // The delegate is queried, but its result is not passed on.
    @Override
    public Store getStore() {
        if (source == null) {
            return null;
        }
        source.getStore();
        return null;
    }

    @Override
    public Context getContext() {
        if(source == null){
            return null;
        }
        return source.getContext();
    }


}
