package com.ixmerex.csdk.internal.v2.domain.model.response;

/**
 * 会话已读阅读标记响应对象
 */
public class SessionReadMarkResp {
}
