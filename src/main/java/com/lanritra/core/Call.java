/*
 * Immutable result of a core operation, holding an optional explicit code, a fallback message, a
 * canceler, the raw Response and typed data.
 */
package com.lanritra.core;

import com.lanritra.api.Canceler;
import com.lanritra.api.Code;
import com.lanritra.api.Response;

public final class Call<T> {

    private final Integer mCode;
    private final Canceler mCanceler;
    private final Response mResponse;
    private final T mResponseData;
    private final String mMsg;

    public Call(final Integer code, final Canceler canceler, final Response response, T responseData) {
        this(code , null ,canceler , response , responseData);
    }

    public Call(final Integer code, final String msg) {
        this(code , msg  , null );
    }

    public Call(final Integer code, final String msg , T responseData) {
        this(code , msg  , null ,null , responseData);
    }

    public Call(final Integer code, final String msg , final Canceler canceler, final Response response, T responseData) {
        this.mCode = code;
        this.mCanceler = canceler;
        this.mResponse = response;
        this.mResponseData = responseData;
        this.mMsg = msg;
    }

    /**
     * Returns false when no codes are given or when the explicit code is null; the Response code
     * is not consulted here.
     */
    public boolean isCode(int... codes) {
        Integer code  = (null != codes && codes.length > 0)  ? mCode : null;
        if (null != code){
            for (int value : codes){
                if (value == code){
                    return true;
                }
            }
        }
        return false;
    }

    public Canceler getCanceler() {
        return mCanceler;
    }

    /**
     * A non-null explicit code other than CODE_SUCCEED wins. Otherwise the Response decides,
     * defaulting to CODE_SUCCEED. For example, an explicit CODE_SUCCEED with a Response reporting
     * a failure code returns that failure code.
     */
    public int getCode(){
        Integer code = null != mCode && Code.CODE_SUCCEED != mCode ? mCode : null;
        if (null != code){
            return code;
        }else{
            Response response = mResponse;
            return response != null
                    ? response.getCode(Code.CODE_SUCCEED) : Code.CODE_SUCCEED;
        }
    }

    public final boolean isSucceed(){
        return getCode() == Code.CODE_SUCCEED;
    }

    /**
     * The Response's message is preferred, and the constructor message is used only when that is
     * null or empty.
     */
    public String getMessage(){
        Response response = mResponse;
        String msg = null != response ? response.getMessage() : null;
        if (null == msg || msg.length() <= 0) {
            msg = this.mMsg;
        }
        return msg;
    }

    public Response getResponse() {
        return mResponse;
    }

    public T getResponseData() {
        return mResponseData;
    }
}
