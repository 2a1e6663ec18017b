package com.ixmerex.csdk.internal.v2.domain.model.response;

import java.io.Serializable;

/**
 * 初始化响应对象
 */
public class InitResp implements Serializable {
}
