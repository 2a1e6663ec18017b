package com.ixmerex.csdk.internal.v2.domain.model.response;

import java.io.Serializable;

/**
 * 撤回消息响应对象
 */
public class MessageRevokeResp implements Serializable {
}
