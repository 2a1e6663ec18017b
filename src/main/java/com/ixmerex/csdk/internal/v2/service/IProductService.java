/*
 * Declares one call that fetches configuration for a ConfigReq and returns it inside a CsdkResult.
 */
package com.ixmerex.csdk.internal.v2.service;

import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.request.ConfigReq;
import com.ixmerex.csdk.internal.v2.domain.model.response.ConfigResp;

public interface IProductService {

    CsdkResult<ConfigResp> getConfig(ConfigReq request);
}
