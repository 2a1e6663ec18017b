/*
 * Runs submitted work on a cached thread pool and delivers each result to an OnFinish callback,
 * either directly or through a main-looper Handler. A SubmitRunnable is wrapped in a Runnable that
 * calls its submit() on a worker thread and passes the returned Call to notifyFinish. notifyFinish
 * reads code, message and data from the Call and hands them to the shared FinishNotifier. If
 * main-thread delivery is asked for from another thread, the notification is posted to the
 * Handler. The JSON helpers unwrap a Response to its data object before handing it to the shared
 * JsonCreator.
 */
package com.lanritra.core;

import android.os.Handler;
import android.os.Looper;

import com.lanritra.api.Canceler;
import com.lanritra.api.Code;
import com.lanritra.api.Matcher;
import com.lanritra.api.OnFinish;
import com.lanritra.api.Response;
import com.lanritra.api.core.Submission;
import com.lanritra.core.debug.Debug;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

class  AbsConnection implements Submission  {

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final FinishNotifier mFinishNotifier = new FinishNotifier();
    private final JsonCreator mJsonCreator = new JsonCreator();

    /**
     * The argument is ignored, so every caller gets the same pool.
     */
    public final ExecutorService getExecutor(Object arg){
        return mExecutor;
    }

    public final JsonCreator getJsonCreator(){
        return mJsonCreator;
    }

    @Override
    public final <T> Canceler submit(final SubmitRunnable<T> submitRunnable) {
        if (submitRunnable == null) {
            Debug.W("Can't submit while runnable invalid.");
            return null;
        }
        // The flag is inverted: an observer that wants the worker thread gets a direct callback,
        // and any other observer is routed to the main thread.
        return submit(() ->
                notifyFinish(submitRunnable.submit() ,
                        submitRunnable.getCallback(),
                        !submitRunnable.isObserverOnThread()));
    }


    public final Canceler submit(final Runnable runnable){
        if (runnable == null) {
            Debug.W( "Can't submit while runnable NULL." );
            return null;
        }
        final Future future = mExecutor.submit(runnable);
        // The Canceler returns true only when interruption is requested, the future is still
        // pending and cancel succeeds; calling it with false never cancels.
        return mayInterruptIfRunning -> mayInterruptIfRunning
                && (future != null && !future.isDone() && (!future.isCancelled()))
                && future.cancel(true);
    }

    /**
     * Removes every pending post of this exact Runnable instance, and returns true even if none
     * was queued.
     */
    public final boolean removePost(Runnable job){
        if (mHandler != null  && null  != job) {
            mHandler.removeCallbacks(job);
            return true;
        }
        return false;
    }

    /**
     * Negative delays are clamped to 0. The result is the Handler's postDelayed result, or false
     * for a null job.
     */
    public final boolean post(Runnable job , int delayed){
        return (null != mHandler && null != job)
                ? mHandler.postDelayed(job  , (delayed <= 0 ? (long) 0 : delayed))
                : false;
    }

    protected final Response generateResponse(Integer code , String msg  ,Object responseObj){
        return mFinishNotifier.generateResponse(code , msg , responseObj);
    }

    protected final Handler getHandler(){
        return mHandler;
    }

    /**
     * A Response is replaced by its data object before parsing, and any other object is passed
     * through unchanged.
     */
    public final <T extends JSONObject> List<T> createJsonList(Class<T> cls, Object json, Matcher<T> matcher) {
        if (mJsonCreator == null) {
            Debug.W("Fail create json list while creator NULL.");
            return null;
        }
        return mJsonCreator.createJsonList(cls , (json != null && json instanceof Response
                    ? ((Response) json).getDataObject() : json) , matcher);
    }

    public final <T extends JSONObject> T createJsonObject(Class<T> cls, Object json) {
        if (mJsonCreator == null) {
            Debug.W("Fail create json object while creator NULL.");
            return null;
        }
        return mJsonCreator.createJsonObject(cls , (json != null && json instanceof Response
                    ? ((Response) json).getDataObject() : json));
    }

    /**
     * A null callback returns false and does nothing. A null call is reported as CODE_FAIL with a
     * null message and null data.
     */
    protected final <T> boolean notifyFinish(final Call<T> call, final OnFinish<T> onFinish , boolean isUpdateOnUiThread){
        return null != onFinish && notifyFinish((null != call ? call.getCode() : Code.CODE_FAIL) ,
                (null != call ? call.getMessage() : null) ,
                (null != call ? call.getResponseData() : null) ,
                (null != call ? call.getResponse() : null) ,
                onFinish , isUpdateOnUiThread);
    }
    /**
     * Defaults to delivering on the main thread.
     */
    protected final <T> boolean notifyFinish(final int code , final String msg , final T value
            , final Response response ,final OnFinish<T> onFinish){
        return notifyFinish(code , msg , value ,response , onFinish , true);
    }

    protected final <T> boolean notifyFinish(final int code , final String msg , final T value
            , final Response response ,final OnFinish<T> onFinish , boolean isUpdateOnUiThread){
        // When the notification is posted, the return value says whether posting succeeded, not
        // whether the callback ran.
        if (isUpdateOnUiThread && !isMainThread()){
            return post(() -> mFinishNotifier.notifySendFinish(code , msg , value ,response , onFinish)
                    , 0);
        }
        return mFinishNotifier.notifySendFinish(code , msg , value ,response , onFinish );
    }

    /**
     * A thread without a Looper counts as not the main thread.
     */
    protected final boolean isMainThread(){
        Looper mainLooper = (Looper.getMainLooper());
        Looper currentLooper = Looper.myLooper();
        return null != mainLooper && null != currentLooper && (mainLooper == currentLooper);
    }

    /**
     * Null-safe equality, in which two nulls are equal.
     */
    protected final boolean isEquals(Object src , Object value){
        return ((null == src && null == value)
                || (null != src && null != value && src.equals(value)));
    }
}
