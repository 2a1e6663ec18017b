/*
 * Int error codes kept apart from the result codes in Code.
 */
package com.ixmerex.apksure.api;

public interface Error {
    int LOGIN_INVALID = -4; //登陆授权无效
}
