/*
 * Declares listBlocked, which takes no arguments and returns a CsdkResult around
 * RSBlockedListResp.
 */
package com.ixmerex.csdk.internal.v2.service;

import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.response.RSBlockedListResp;

public interface IRelationshipService {

    CsdkResult<RSBlockedListResp> listBlocked();
}
