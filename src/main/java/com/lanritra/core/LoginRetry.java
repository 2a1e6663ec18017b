package com.lanritra.core;

/**
 * Declares two calls, one to clear and one to attempt re-login, each taking an action label and
 * returning an int.
 */
interface LoginRetry {

    int cleanRetry(String action);

    int tryReLogin(String action);

}
