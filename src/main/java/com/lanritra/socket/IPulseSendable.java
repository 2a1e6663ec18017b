package com.lanritra.socket;

/**
 * 心跳报文
 *
 */
public interface IPulseSendable extends ISendable {

}
