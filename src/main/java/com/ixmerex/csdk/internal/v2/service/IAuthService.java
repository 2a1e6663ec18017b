/*
 * Declares role-based login, which returns a CsdkResult around RoleLoginResp, and a logout that
 * takes no arguments and returns nothing.
 */
package com.ixmerex.csdk.internal.v2.service;

import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.request.RoleLoginReq;
import com.ixmerex.csdk.internal.v2.domain.model.response.RoleLoginResp;

public interface IAuthService {

    CsdkResult<RoleLoginResp> loginByRole(RoleLoginReq req);

    void logout();

}
