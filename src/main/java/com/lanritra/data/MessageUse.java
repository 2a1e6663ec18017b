/*
 * Declares static state for a shared pool of instances: a cap of 50, a lock object, a reference to
 * one pooled instance and a count, plus an in-use flag in the lowest bit.
 */
package com.lanritra.data;

public final class MessageUse {
    //============================================================
    // <T>缓存</T>
    //============================================================
    private static final int         MAX_POOL_SIZE      = 50;
    private static final Object      sPoolSync          = new Object();
    private static       MessageUse mPool;
    private static       int         mPoolSize          = 0;

    //============================================================
    // <T>状态</T>
    //============================================================
    private static final int    FLAG_IN_USE     = 1 << 0;
}
