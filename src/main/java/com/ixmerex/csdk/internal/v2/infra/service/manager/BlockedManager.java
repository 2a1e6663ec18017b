/*
 * Keeps an in-memory map of blocked users keyed by uid, filled from the blocked-list API. The
 * first getBlockedList call loads it, and loadBlocked can be called again to reload; reads and
 * loads synchronize on the manager, so a reload never interleaves with a read. The loaded flag is
 * set only after a successful load, so after a failure the next read tries the server again.
 */
package com.ixmerex.csdk.internal.v2.infra.service.manager;

import com.ixmerex.csdk.api.v2.dto.relationship.RSBlockedListRequest;
import com.ixmerex.csdk.api.v2.dto.relationship.RSBlockedListResponse;
import com.ixmerex.csdk.api.v2.dto.relationship.RSUserComplexResponse;
import com.ixmerex.csdk.framework.beans.Disposable;
import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;
import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Authorization;
import com.ixmerex.csdk.internal.v2.domain.model.entity.RSBlocked;
import com.ixmerex.csdk.internal.v2.domain.model.entity.User;
import com.ixmerex.csdk.internal.v2.domain.model.response.RSBlockedListResp;
import com.ixmerex.csdk.internal.v2.domain.spi.IHttpSPI;
import com.ixmerex.csdk.internal.v2.infra.service.convert.APIResultParser;
import com.ixmerex.csdk.internal.v2.infra.service.convert.Converter;
import com.ixmerex.csdk.internal.v2.infra.service.convert.UserConverter;
import com.ixmerex.csdk.internal.v2.service.IEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class BlockedManager extends AuthorizedManager implements Disposable {
    private final Logger logger = LogHelper.getLogger(UserManager.class);

    /**
     * Keyed by uid; a uid listed twice in a response keeps the last entry.
     */
    private final Map<String, RSBlocked> blocked = new HashMap<>();
    private final AtomicBoolean blockedLoaded = new AtomicBoolean(false);

    public BlockedManager(Authorization authorization, IEventBus bus, IHttpSPI httpSPI) {
        super(authorization, bus, httpSPI);
    }

    /**
     * Runs the HTTP call while holding the manager's lock, blocking the other synchronized methods
     * until the response is converted.
     */
    private synchronized CsdkResult<RSBlockedListResp> loadFromServer() {
        return APIResultParser.parseResult(
                sendRequest(
                        "/spi/v2/rs/blocked/list",
                        RSBlockedListRequest.newBuilder().build()
                ),
                RSBlockedListResponse.newBuilder().build(),
                new Converter<RSBlockedListResponse, RSBlockedListResp>() {
                    @Override
                    public RSBlockedListResp convert(RSBlockedListResponse resp) {
                        List<RSBlocked> blockedList = new ArrayList<>();
                        var result = new RSBlockedListResp(blockedList);

                        if (resp.getListCount() == 0) return result;

                        for (RSUserComplexResponse v2Blocked : resp.getListList()) {
                            // Base and profile are packed into a v2 User message so the shared
                            // fromUserV2 conversion can be reused; the blocked time comes from the
                            // relationship part.
                            User user = UserConverter.fromUserV2(com.ixmerex.csdk.api.v2.dto.user.model.User.newBuilder()
                                    .setBase(v2Blocked.getBase())
                                    .setProfile(v2Blocked.getProfile())
                                    .build());
                            blockedList.add(new RSBlocked(user, v2Blocked.getRelationship().getBlockedTime()));
                        }
                        result.setList(blockedList);
                        return result;
                    }
                });
    }

    @Override
    public void destroy() {

    }

    public synchronized List<String> getBlockedList() {
        if (!blockedLoaded.get()) {
            loadBlocked();
        }
        // Returns a copy of the uids, so callers cannot change the cache through it.
        return new ArrayList<>(blocked.keySet());
    }

    /**
     * Goes through getBlockedList, so it may trigger the first load, then searches the copied list
     * linearly.
     */
    public boolean isBlocked(String uid) {
        return getBlockedList().contains(uid);
    }

    public synchronized CsdkResult<RSBlockedListResp> loadBlocked() {
        var result = loadFromServer();
        if (!result.isSuccess()) {
            logger.error("loadFromServer failed,result: {}", result);
            return result;
        }
        // Clearing happens only after success, so a failed reload leaves the previous entries in
        // place.
        blocked.clear();
        for (RSBlocked item : result.getData().getList()) {
            blocked.put(item.getUser().getUid(), item);
        }
        blockedLoaded.set(true);
        return result;
    }
}
