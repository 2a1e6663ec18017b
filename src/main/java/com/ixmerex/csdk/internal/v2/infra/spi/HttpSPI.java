/*
 * Posts protobuf requests to the configured server and turns each reply into an APIResult. Every
 * call signs the product id, current time and a fresh nonce, adds those four fields to the headers
 * and posts; empty replies and I/O or parse errors come back as results with the Unknown code
 * rather than as exceptions.
 */
package com.ixmerex.csdk.internal.v2.infra.spi;

import com.ixmerex.csdk.api.v2.dto.APIResult;
import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;
import com.ixmerex.csdk.internal.v2.config.APIConfig;
import com.ixmerex.csdk.internal.v2.domain.enums.ClientResultCode;
import com.ixmerex.csdk.internal.v2.domain.spi.IHttpSPI;
import com.ixmerex.csdk.utils.HttpClientUtil;
import com.ixmerex.csdk.utils.SignUtils;
import com.ixmerex.csdk.utils.UuidUtil;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class HttpSPI implements IHttpSPI {

    private final Logger logger = LogHelper.getLogger(HttpSPI.class);
    private final APIConfig config;
    private final HttpClientUtil clientUtil = new HttpClientUtil();

    public HttpSPI(APIConfig config){
        this.config = config;
    }

    @Override
    public APIResult sendRequest(String path, Message req) {
        return this.sendRequest(path, null, req);
    }

    @Override
    public APIResult sendRequest(String path, Map<String, String> headerMap, Message req) {
        try {
            // A map passed in by the caller is modified in place and still holds the auth entries
            // after the call.
            if (headerMap == null) {
                headerMap = new HashMap<>();
            }
            String url = config.getServerUrl() + path;
            Long timestamp = System.currentTimeMillis();
            String nonce = UuidUtil.nowDateUuid();

            // TreeMap keeps the keys sorted (nonce, productId, timestamp) for the signer; sign is
            // added only afterwards, so it is not part of its own input.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("productId", config.getProductId());
            params.put("timestamp", String.valueOf(timestamp));
            params.put("nonce", nonce);

            String sign = SignUtils.getSignStr(params, config.getProductKey());
            params.put("sign", sign);

            // Auth entries overwrite any caller header with the same name.
            headerMap.putAll(params);

            HttpClientUtil.HttpResult httpResult = clientUtil.postProtobuf(url, headerMap, req);
            // Without this check, zero bytes would parse as an all-default APIResult.
            if (httpResult.getBody() != null && httpResult.getBody().length != 0) {
                return APIResult.parseFrom(httpResult.getBody());
            }
            return APIResult.newBuilder().setCode(ClientResultCode.Unknown.getValue()).setMsg("empty http response").build();
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
            return APIResult.newBuilder().setCode(ClientResultCode.Unknown.getValue()).setMsg(e.getMessage()).build();
        }
    }
}
