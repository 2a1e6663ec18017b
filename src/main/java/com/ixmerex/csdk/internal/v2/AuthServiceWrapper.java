/*
 * Adds caching of the authorization and session setup around a delegate IAuthService. loginByRole
 * first looks for a cached authorization keyed by product, server and role IDs. On a hit it skips
 * the delegate; otherwise it delegates and continues only on success. Either way afterAuth ends
 * any earlier session, stores and caches the authorization, builds a fresh AuthorizedApisImpl on
 * the shared ApisImpl, and starts its socket. loginByRole and logout are synchronized on this
 * wrapper; afterAuth and the cache helpers are not.
 */
package com.ixmerex.csdk.internal.v2;

import com.ixmerex.csdk.api.v2.dto.ResultCode;
import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;
import com.ixmerex.csdk.internal.v2.config.SDKConfig;
import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Authorization;
import com.ixmerex.csdk.internal.v2.domain.model.request.RoleLoginReq;
import com.ixmerex.csdk.internal.v2.domain.model.response.RoleLoginResp;
import com.ixmerex.csdk.internal.v2.domain.repository.ICacheRepository;
import com.ixmerex.csdk.internal.v2.infra.repository.cache.CacheKey;
import com.ixmerex.csdk.internal.v2.infra.spi.SocketSPI;
import com.ixmerex.csdk.internal.v2.service.IAuthService;
import com.ixmerex.csdk.internal.v2.service.IEventBus;
import com.ixmerex.csdk.utils.JSONUtils;

import org.apache.commons.lang3.StringUtils;

public class AuthServiceWrapper implements IAuthService {

  private final Logger logger = LogHelper.getLogger(AuthServiceWrapper.class);

  private final SDKConfig config;
  private final IEventBus eventBus;
  private final ApisImpl apis;
  private final IAuthService auth;
  private final ICacheRepository cacheRepo;
  /**
   * The authorization of the current session; null when logged out.
   */
  private Authorization authorization;

  AuthServiceWrapper(SDKConfig config,
      IEventBus eventBus,
      ApisImpl apis,
      IAuthService auth,
      ICacheRepository cacheRepo) {
    this.config = config;
    this.eventBus = eventBus;
    this.apis = apis;
    this.auth = auth;
    this.cacheRepo = cacheRepo;
  }

  public void afterAuth(Authorization authorization) {
    // Tears down the previous session first and deletes its cache entry. When a cached
    // authorization is being reused, that entry is deleted here and written back by the save that
    // follows.
    logout();

    this.authorization = authorization;
    saveCachedAuthorization(authorization);

    SocketSPI socketSpi = new SocketSPI();
    apis.authorizedApis = new AuthorizedApisImpl(
        config,
        authorization,
        eventBus,
        apis.spi,
        socketSpi
    );

    // 启动即连接
    apis.authorizedApis.socket().connect(config.getSocket());
  }

  /**
   * Returns null when the entry is missing or empty, or when reading or parsing it throws; any
   * exception is logged.
   */
  public Authorization getCachedAuthorization(String productId, String serverId, String roleId) {
    try {
      String key = CacheKey.AUTHORIZATION.genKey(productId, serverId, roleId);
      String authorization = cacheRepo.get(key);
      if (StringUtils.isEmpty(authorization)) {
        return null;
      }

      return JSONUtils.parseObject(authorization, Authorization.class);
    } catch (Exception e) {
      logger.error(e.getMessage(), e);
    }

    return null;
  }

  @Override
  public synchronized CsdkResult<RoleLoginResp> loginByRole(RoleLoginReq request) {
    // The product ID comes from the config; the server and role IDs come from the request.
    Authorization cached = getCachedAuthorization(
        this.config.getApi().getProductId(),
        request.getServerId(),
        request.getRoleId()
    );
    if (cached != null) {
      afterAuth(cached);
      return new CsdkResult<>(ResultCode.OpResultSuccess.getNumber(), "success", new RoleLoginResp(this.authorization));
    }

    CsdkResult<RoleLoginResp> result = auth.loginByRole(request);
    // A failed result is passed back unchanged, and no session state is touched.
    if (!result.isSuccess()) {
      return result;
    }

    afterAuth(result.getData().getAuthorization());

    return result;
  }

  @Override
  public synchronized void logout() {
    if (apis.authorizedApis != null) {
      apis.authorizedApis.destroy();
      apis.authorizedApis = null;
    }

    if(authorization != null) {
      // Built from the same three fields that saveCachedAuthorization uses, so the key it deletes
      // matches the one it wrote.
      String key = CacheKey.AUTHORIZATION.genKey(
          this.authorization.getProductId(),
          this.authorization.getServerId(),
          this.authorization.getRoleId()
      );

      cacheRepo.delete(key);
      logger.info("logout delete {}", key);
    }

    this.authorization = null;
  }

  /**
   * Caching is best effort: a null JSON string or any exception during serialization or storage is
   * logged, and login goes on without a cache entry.
   */
  public void saveCachedAuthorization(Authorization authorization) {
    String key = CacheKey.AUTHORIZATION.genKey(
        authorization.getProductId(),
        authorization.getServerId(),
        authorization.getRoleId()
    );

    try {
      String value = JSONUtils.toJSONString(authorization);
      if (value == null) {
        logger.error("toJSONString is empty");
        return;
      }

      cacheRepo.set(key, value);
    } catch (Exception e) {
      logger.error(e.getMessage(), e);
    }
  }

}
