package com.ixmerex.csdk.internal.v2.domain.model.response;

import java.io.Serializable;

/**
 * 发送消息响应对象
 */
public class MessageSendResp implements Serializable {
}
