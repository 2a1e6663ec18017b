/*
 * Assembles the services used before login. It takes the cache repository from the configured
 * storage provider, and keeps an empty repository when no provider is set or the lookup throws. It
 * then builds the product service and an auth wrapper that share that repository. The wrapper
 * holds this object and writes its authorizedApis field on each login and logout, so that field
 * carries the current session's services.
 */
package com.ixmerex.csdk.internal.v2;

import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;
import com.ixmerex.csdk.internal.v2.config.SDKConfig;
import com.ixmerex.csdk.internal.v2.domain.repository.ICacheRepository;
import com.ixmerex.csdk.internal.v2.domain.spi.IHttpSPI;
import com.ixmerex.csdk.internal.v2.infra.repository.EmptyCacheRepository;
import com.ixmerex.csdk.internal.v2.infra.service.AuthService;
import com.ixmerex.csdk.internal.v2.infra.service.ProductService;
import com.ixmerex.csdk.internal.v2.service.IAuthService;
import com.ixmerex.csdk.internal.v2.service.IEventBus;
import com.ixmerex.csdk.internal.v2.service.IProductService;

/**
 * IM 服务实现入口。
 *
 * <p>作为领域服务的装配器，在构造时根据配置与第三方依赖创建具体实现。</p>
 */
public class ApisImpl implements Apis {

  private static final Logger logger = LogHelper.getLogger(ApisImpl.class);

  /**
   * Protected so AuthServiceWrapper can reuse the same HTTP SPI when it builds the post-login
   * services.
   */
  protected IHttpSPI spi;

  private ICacheRepository cacheRepo = new EmptyCacheRepository();

  private final IAuthService auth;

  private final IProductService product;

  /**
   * Written only by AuthServiceWrapper: set in afterAuth, and null before any login and after
   * logout.
   */
  AuthorizedApisImpl authorizedApis;

  ApisImpl(SDKConfig config, IEventBus eventBus, IHttpSPI spi) {
    this.spi = spi;

    if(config.getStorage() != null && config.getStorage().getProvider() != null) {
      try {
        // If the provider throws, the error is logged and the empty repository stays in use.
        cacheRepo = config.getStorage().getProvider().getCacheRepository();
      } catch (Exception e) {
        logger.error(e.getMessage(), e);
      }
    }
    product = new ProductService(config, spi, cacheRepo);
    // The wrapper gets this instance so it can replace authorizedApis after login.
    auth = new AuthServiceWrapper(config, eventBus, this, new AuthService(config, spi), cacheRepo);
  }

  @Override
  public IAuthService auth() {
    return auth;
  }

  IProductService product() {
    return product;
  }

  void destroy() {
  }

}
