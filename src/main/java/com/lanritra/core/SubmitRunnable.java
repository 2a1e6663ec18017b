package com.lanritra.core;

import com.lanritra.api.Code;
import com.lanritra.api.OnFinish;
import com.lanritra.core.debug.Debug;

/**
 * runnable call
 */
public class SubmitRunnable<T> {
    
    //submit
    private final SubmitAble<T> mSubmit;
    
    //finish
    private final OnFinish<T>   mCallback;
    
    //observer on thread
    private boolean             mObserverOnThread = false;

    /**
     * with submit
     * @param submit 执行
     * @param callback 回调
     */
    public SubmitRunnable(SubmitAble<T> submit, OnFinish<T> callback){
        // Either argument may be null; a null submit is only reported when submit() runs.
        this.mSubmit = submit;
        this.mCallback = callback;
    }
    
    /**
     * <p><b>内部方法 请勿直接调用</b></p>
     * submit
     */
    final Call<T> submit() {
        // A missing SubmitAble yields a 2001 Call instead of a NullPointerException.
        if(mSubmit == null) {
            Debug.W("Can't submit while NONE submit.");
            return new Call<>(Code.CODE_FAIL, 
                    "NONE submit");
        }
        return mSubmit.onSubmit();
    }

    /**
     * observer on thread
     * @param on observe
     */
    public final SubmitRunnable observerOnThread(boolean on) {
        // This only stores the flag, which callers read through isObserverOnThread. It returns
        // this so it can be chained after construction.
        mObserverOnThread = on;
        return this;
    }

    /**
     * check observe on thread
     * @return
     */
    public final boolean isObserverOnThread() {
        return mObserverOnThread;
    }

    /**
     * get callback
     * @return
     */
    public final OnFinish<T> getCallback() {
        return this.mCallback;
    }
    
    /**
     * get submit
     * @return
     */
    public final SubmitAble<T> getSubmit(){
        return this.mSubmit;
    }
}
