/*
 * Delivers operation results to OnFinish callbacks and converts assorted payloads (null, Response,
 * JSONObject, String, other objects) into Response objects.
 */
package com.lanritra.core;

import com.lanritra.api.Code;
import com.lanritra.api.OnFinish;
import com.lanritra.api.Response;
import com.lanritra.core.debug.Debug;
import com.lanritra.data.Json;

import org.json.JSONObject;

public final class FinishNotifier {

    /**
     * When a Response is present, its code always replaces the passed code and its non-empty
     * message replaces msg. If onFinish throws, the error is logged and onFinish is called once
     * more with a null value, and an exception from that second call propagates.
     */
    public final <T> boolean notifySendFinish(int code , String msg , final T value
            , final Response response ,final OnFinish<T> onFinish){
        if (null != onFinish){
            try {
                if (null != response) {
                    code = response.getCode();
                }
                String realMsg  = null != response ? response.getMessage() : null;
                if (null != realMsg && realMsg.length() > 0) {
                    msg = realMsg;
                }
                onFinish.onFinish(code , msg , value);
                return true;
            }catch (Exception e){
                Debug.E("Exception notify send finish.e=" + e , e);
                e.printStackTrace();
                onFinish.onFinish(code , msg ,null);
            }
        }
        return false;
    }


    /**
     * Dispatches on payload type. Null reports the given code or CODE_FAIL with no data. A
     * JSONObject is wrapped in a Response, a String goes through Json.create, and any other object
     * goes through toString; each result is dispatched again.
     */
    public final  boolean notifyResponse(Integer code , String msg  ,Object responseObj , OnFinish<Response> onFinish){
        if (null != onFinish){
            if (null == responseObj){
                onFinish.onFinish((null != code ?  code : Code.CODE_FAIL) , msg , null);
                return true;
            }else if (responseObj instanceof Response){
                Response response = ((Response) responseObj);
                String respMsg = response.getMessage();
                onFinish.onFinish(response.getCode(), (null != respMsg && respMsg.length() > 0 ? respMsg : msg) , response);
                return true;
            }else if (responseObj instanceof JSONObject){
                return notifyResponse(code , msg , new Response((JSONObject) responseObj) , onFinish);
            }else if (responseObj instanceof String){
                return notifyResponse(code , msg , Json.create((String) responseObj) , onFinish);
            }
            return notifyResponse(code , msg , responseObj.toString() , onFinish);
        }
        return false;
    }

    /**
     * Uses the same type dispatch as notifyResponse. The code and message arguments are used only
     * for a null payload; a Response or JSONObject keeps its own values.
     */
    public final Response generateResponse(Integer code , String msg  ,Object responseObj){
        if (null == responseObj){
            return new Response(null).setCode(null != code ?  code : Code.CODE_FAIL).setMessage(msg);
        }else if (responseObj instanceof Response){
            return (Response) responseObj;
        }else if (responseObj instanceof JSONObject){
            return new Response((JSONObject) responseObj);
        }else if (responseObj instanceof String){
            return generateResponse(code , msg , Json.create((String) responseObj));
        }
        return generateResponse(code , msg , responseObj.toString());
    }
}
