/*
 * Base for dynamic-proxy handlers: invoke is final and forwards the proxy, method and arguments
 * unchanged to onInvoke, which each subclass implements.
 */
package com.lanritra.core.socket;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * InvocationHandler that hands each call to onInvoke.
 */
abstract class ApiInvocationHandler implements InvocationHandler {

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        return onInvoke(proxy, method, args);
    }

    public abstract Object onInvoke(Object obj, Method method, Object[] args) throws Throwable;
}
