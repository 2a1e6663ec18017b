package com.lanritra.socket;

import java.io.Serializable;

/**
 * 可发送接口
 */
public interface ISendable extends Serializable {
    /**
     * 消息粘包
     */
    byte[] parse();
}
