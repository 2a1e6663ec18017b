/*
 * Declares integer codes for pass, update, save and interrupt, and a callback taking an Integer
 * value.
 */
package com.lanritra.api.message;

/**
 * 拦截器
 */
public interface Interrupter
{

    /**
     * value值，放行
     */
    int PASS = 0x0B;

    /**
     * value值，更新
     */
    int UPDATE = 0x01;

    /**
     * value值，保存
     */
    int SAVE = 0x02;

    /**
     * value值，拦截
     */
    int INTERRUPT = 0x05;

    void onInterrupt(Integer value);

}
