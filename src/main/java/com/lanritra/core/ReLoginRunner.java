/*
 * Schedules automatic re-login attempts for a Connection and keeps retrying with growing delays
 * until it is connected. tryReLogin checks that the connection wants a retry, then resetReLogin
 * cancels any pending attempt and posts a fresh RetryRunnable, and cleanRetry removes the pending
 * one. The runnable logs in through the connection's submit path, connects on success, and reposts
 * itself while it is still the current runnable.
 */
package com.lanritra.core;

import com.lanritra.api.Code;
import com.lanritra.api.core.AuthRequest;
import com.lanritra.core.debug.Debug;

import java.lang.ref.WeakReference;

final class ReLoginRunner implements LoginRetry {

    /**
     * Held weakly, so every call first checks that the connection still exists.
     */
    private final WeakReference<Connection> mApi;
    private RetryRunnable mReTryingRunnable;

    public ReLoginRunner(Connection c){
        mApi = c != null ? new WeakReference<Connection>(c) : null;
    }

    private Connection getConnection(){
        final WeakReference<Connection> r = mApi;
        return r != null ? r.get() : null;
    }

    @Override
    public final int tryReLogin(String msg) {
        final Connection c = getConnection();
        // No retry after a forced exit, while already authenticated, or with auto re-login turned
        // off.
        if(c == null || c.isForceExit() || c.getAuthed() != null
                || !c.isAutoReLoginEnabled()){
            return Code.CODE_FAIL;
        }
        return resetReLogin(msg);
    }

    @Override
    public final int cleanRetry(String msg) {
        if(mReTryingRunnable != null){
            final Connection c = getConnection();
            if(c != null){
                c.removePost(mReTryingRunnable);
            }
            // Returns success only when an attempt was pending.
            mReTryingRunnable = null;

            Debug.D("Clean retrying " + (msg != null ? msg : "."));

            return Code.CODE_SUCCEED;
        }

        return Code.CODE_FAIL;
    }

    private int resetReLogin(String msg){
        final Connection c = getConnection();
        if(c == null){
            Debug.W("Can't retry login while connection NULL " + (msg != null ? msg : "."));
            return Code.CODE_FAIL;
        }

        // Only one attempt is scheduled at a time: the previous runnable is removed before the new
        // one is stored and posted.
        cleanRetry("Before reset retry.");

        return c.post(mReTryingRunnable = new RetryRunnable() {
            @Override
            public void run() {
                final Connection connection = c;
                connection.removePost(this);

                // Count before this run; the repost delay below is based on it.
                final int retryCount = mRetryCount;

                if(!connection.isInitialed()) {
                    Debug.W("Give up retry login while NONE initial");
                    return;
                }
                if(connection.isConnected()){
                    Debug.W("Give up retry login while already connected");
                    return;
                }
                ++mRetryCount;

                final AuthRequest request = connection.getLatestAuthRequest();
                if(request == null){
                    Debug.W("Can't retry login while latest auth request NONE. " + retryCount);
                    return;
                }

                Debug.D("To retry login with latest auth request."
                        .concat(" " + mRetryCount));

                final RetryRunnable self = this;
                connection.submit(() -> {
                    connection.login(request, "While retry login.");
                    if(connection.getAuthed() != null && !connection.isConnected()) {
                        Debug.D("To connect after retry login succeed.");
                        connection.connect("After retry login succeed.");
                    }

                    // Reposts only if this runnable is still the current one and the connection is
                    // still down, so a cleanRetry or a newer reset in the meantime ends the chain.
                    final RetryRunnable r = mReTryingRunnable;
                    if(self != null && r != null && r == self && !connection.isConnected()){
                        // The delay is 5000 times one more than the earlier count, with zero
                        // raised to one: runs with counts 0, 1, 2 and 3 repost after 10000, 10000,
                        // 15000 and 20000.
                        final int rc = retryCount <= 0 ?1 :retryCount;
                        final int t = 5000 * (rc + 1);

                        connection.removePost(r);

                        Debug.D("To post retry login after login fail again." + " " + t);

                        connection.post(r, t);
                    }
                });
            }
        }, 5000) ?Code.CODE_SUCCEED :Code.CODE_FAIL;
    }

    private static abstract class RetryRunnable implements Runnable{
        /**
         * Kept per runnable, so each reset starts counting from zero.
         */
        protected int mRetryCount;
    }

}
