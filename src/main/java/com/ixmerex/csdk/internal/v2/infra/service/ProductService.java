/*
 * Provides the SDK's server configuration with a cache-first read: a config stored under the
 * product id's SERVER_CONFIG key is returned at once while a fresh copy is fetched in the
 * background, and without a cached copy the server is called directly. Each successful server
 * fetch writes its result back to the cache as JSON, so the next getConfig call can be served
 * locally. getConfig and getServerConfig take the product id from SDKConfig.
 */
package com.ixmerex.csdk.internal.v2.infra.service;

import com.ixmerex.csdk.api.v2.dto.ResultCode;
import com.ixmerex.csdk.api.v2.dto.product.ProductConfigRequest;
import com.ixmerex.csdk.api.v2.dto.product.ProductConfigResponse;
import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;
import com.ixmerex.csdk.framework.context.ThreadContext;
import com.ixmerex.csdk.internal.v2.config.SDKConfig;
import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.request.ConfigReq;
import com.ixmerex.csdk.internal.v2.domain.model.response.ConfigResp;
import com.ixmerex.csdk.internal.v2.domain.repository.ICacheRepository;
import com.ixmerex.csdk.internal.v2.domain.spi.IHttpSPI;
import com.ixmerex.csdk.internal.v2.infra.repository.cache.CacheKey;
import com.ixmerex.csdk.internal.v2.infra.service.convert.APIResultParser;
import com.ixmerex.csdk.internal.v2.infra.service.convert.Converter;
import com.ixmerex.csdk.internal.v2.service.IProductService;
import com.ixmerex.csdk.utils.JSONUtils;

import org.apache.commons.lang3.StringUtils;

public class ProductService implements IProductService {
    private final Logger logger = LogHelper.getLogger(ProductService.class);
    private final SDKConfig config;
    private final IHttpSPI spi;
    private final ICacheRepository cacheRepo;
    public ProductService(SDKConfig config, IHttpSPI spi, ICacheRepository cacheRepo) {
        this.config = config;
        this.spi = spi;
        this.cacheRepo = cacheRepo;
    }

    /**
     * 获取本地缓存的SDK配置
     */
    public ConfigResp getCachedConfig(String productId) {
        String key = CacheKey.SERVER_CONFIG.genKey(productId);

        String cache = cacheRepo.get(key);
        if (StringUtils.isEmpty(cache)) {
            return null;
        }
        // A parsed entry has its time replaced with the current clock, so the returned value
        // carries the read time rather than the stored one; null or empty cache text returns null
        // before any parsing.
        ConfigResp cached = JSONUtils.parseObject(cache, ConfigResp.class);
        if (cached!= null) {
            cached.setTime(System.currentTimeMillis());
        }
        return cached;
    }

    /**
     * 获取当前SDK配置(异步刷新)
     */
    @Override
    public CsdkResult<ConfigResp> getConfig(ConfigReq req) {
        // The ConfigReq argument is not read.
        ConfigResp cached = getCachedConfig(config.getApi().getProductId());

        if(cached != null){
            // The background refresh's result is discarded; its only effect here is updating the
            // cache on success, so this call returns the older cached copy even if the server has
            // newer data.
            ThreadContext.getInstance().submit(this::getServerConfig);
            return new CsdkResult<>(ResultCode.OpResultSuccess.getNumber(),"success", cached);
        }

        // On a cache miss the caller waits for the server, and any failure result is returned as
        // is.
        return getServerConfig();
    }


    /**
     * 获取服务器最新配置
     */
    public CsdkResult<ConfigResp> getServerConfig() {

        ProductConfigRequest request = ProductConfigRequest.newBuilder().build();
        CsdkResult<ConfigResp> result = APIResultParser.parseResult(
                spi.sendRequest(ServerAPI.Config, request),
                ProductConfigResponse.newBuilder().build(),
                new Converter<ProductConfigResponse, ConfigResp>() {
                    @Override
                    public ConfigResp convert(ProductConfigResponse response) {
                        if (response == null) {
                            return null;
                        }

                        // Only the server time and the node's address and wsAddress are carried
                        // into ConfigResp.
                        return new ConfigResp(
                                response.getTime(),
                                new ConfigResp.Node(
                                        response.getNode().getAddress(),
                                        response.getNode().getWsAddress()
                                )
                        );
                    }
                });
        // Failures leave the existing cache entry untouched.
        if(result.isSuccess()){
            saveCachedConfig(config.getApi().getProductId(),result.getData());
        }

        return result;
    }

    /**
     * 保存本地缓存配置
     */
    public void saveCachedConfig(String productId, ConfigResp resp) {

        // Unique ID
        String key = CacheKey.SERVER_CONFIG.genKey(productId);
        // Save Cache
        try {
            // Serialization and cache errors are logged and swallowed, so a failed save does not
            // change the result getServerConfig returns.
            String saveJSON = JSONUtils.toJSONString(resp);
            if (saveJSON == null) {
                this.logger.error("toJSONString is empty");
                return;
            }
            this.cacheRepo.set(key, saveJSON);
        } catch (Exception e) {
            this.logger.error(e.getMessage(), e);
        }
    }

}
