/*
 * Linked node holding one untyped value and a link to the next node.
 */
package com.lanritra.data;

final class PoolObject<T> {
    //============================================================
    // <T>列表</T>
    //============================================================
    private Object mData;
    private PoolObject<T> mNext;
}
