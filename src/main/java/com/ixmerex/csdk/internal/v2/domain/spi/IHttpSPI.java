/*
 * Sends a protobuf message to a URL, with or without extra headers, and returns an APIResult.
 */
package com.ixmerex.csdk.internal.v2.domain.spi;

import com.ixmerex.csdk.api.v2.dto.APIResult;
import com.google.protobuf.Message;

import java.util.Map;

public interface IHttpSPI {
    APIResult sendRequest(String url, Message request);
    APIResult sendRequest(String url, Map<String, String> headers, Message request);
}
