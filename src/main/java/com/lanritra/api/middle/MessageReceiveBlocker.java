package com.lanritra.api.middle;

import com.lanritra.api.Api;
import com.lanritra.api.message.Message;

/**
 * Returns a boxed Boolean, so a null result must be checked before it is unboxed.
 */
public interface MessageReceiveBlocker {

    /**
     * 拦截接收到的消息并决定是否阻止后续的消息处理.
     *
     * @param msg 收到的消息.
     * @param api Api实例.
     * @return 若返回true则认定上层已经处理消息; 若返回false则继续后续的消息处理.
     */
    Boolean onBlockMessageReceive(Message msg, Api api);

}
