package com.ixmerex.csdk.internal.v2;

import com.ixmerex.csdk.internal.v2.service.IAuthService;

/**
 * IM 服务接口声明层。
 */
public interface Apis {

  /**
   * 鉴权服务
   */
  IAuthService auth();


}
