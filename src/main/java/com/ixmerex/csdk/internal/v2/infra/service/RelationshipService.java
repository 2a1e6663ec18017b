/*
 * Exposes the blocked list by delegating to BlockedManager; it holds no state of its own.
 */
package com.ixmerex.csdk.internal.v2.infra.service;

import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.response.RSBlockedListResp;
import com.ixmerex.csdk.internal.v2.infra.service.manager.BlockedManager;
import com.ixmerex.csdk.internal.v2.service.IRelationshipService;

public class RelationshipService implements IRelationshipService {
    private final BlockedManager blockedMgr;

    public RelationshipService(BlockedManager blockedMgr) {
        this.blockedMgr = blockedMgr;
    }

    /**
     * 拉取黑名单列表
     *
     */
    @Override
    public CsdkResult<RSBlockedListResp> listBlocked() {
        // The result, success or failure, is returned exactly as loadBlocked produces it.
        return blockedMgr.loadBlocked();
    }
}
