/*
 * Looks up user records for the signed-in account through three server calls (one user by uid,
 * many by uid, one by server and role id) behind a cache of up to 100 entries keyed by uid. Single
 * lookups load through the cache, and failures give null. Role and list lookups check the cached
 * entries first and put server results back into the cache. Each response's base and profile parts
 * are joined into one user model before conversion.
 */
package com.ixmerex.csdk.internal.v2.infra.service.manager;

import com.ixmerex.csdk.api.v2.dto.APIRequest;
import com.ixmerex.csdk.api.v2.dto.ResultCode;
import com.ixmerex.csdk.api.v2.dto.user.UserComplexResponse;
import com.ixmerex.csdk.api.v2.dto.user.UserFindByRoleIdRequest;
import com.ixmerex.csdk.api.v2.dto.user.UserFindByRoleIdResponse;
import com.ixmerex.csdk.api.v2.dto.user.UserFindListRequest;
import com.ixmerex.csdk.api.v2.dto.user.UserFindListResponse;
import com.ixmerex.csdk.api.v2.dto.user.UserFindRequest;
import com.ixmerex.csdk.api.v2.dto.user.UserFindResponse;
import com.ixmerex.csdk.framework.beans.Disposable;
import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;
import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Authorization;
import com.ixmerex.csdk.internal.v2.domain.model.entity.User;
import com.ixmerex.csdk.internal.v2.domain.spi.IHttpSPI;
import com.ixmerex.csdk.internal.v2.infra.service.convert.APIResultParser;
import com.ixmerex.csdk.internal.v2.infra.service.convert.Converter;
import com.ixmerex.csdk.internal.v2.infra.service.convert.UserConverter;
import com.ixmerex.csdk.internal.v2.service.IEventBus;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.util.concurrent.UncheckedExecutionException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class UserManager extends AuthorizedManager implements Disposable {

    /**
     * Values are Optional so that a user the server does not return can be cached as empty instead
     * of null.
     */
    private final LoadingCache<String, Optional<User>> cache;
    private final Logger logger = LogHelper.getLogger(UserManager.class);

    public UserManager(final Authorization authorization
            , final IEventBus eventBus
            , final IHttpSPI httpSPI) {
        super(authorization, eventBus, httpSPI);
        UserManager self = this;
        // The loader returns Optional.empty when the request yields null data, so a missing user
        // is an empty value, not null. A failed request throws and is not cached.
        cache = CacheBuilder.newBuilder().maximumSize(100L)
                .build(new CacheLoader<String, Optional<User>>() {
                    @Override
                    public Optional<User> load(String key) {
                        // Calls back into this instance's loadFromServer.
                        CsdkResult<User> result = self.loadFromServer(key);
                        if (!result.isSuccess()) {
                            throw new IllegalStateException("loadFromServer failed: " + result);
                        }
                        return Optional.ofNullable(result.getData());
                    }
                });

    }

    /**
     * Sends the uid to the find endpoint and converts the answer, giving null data if the response
     * object is null.
     */
    private CsdkResult<User> loadFromServer(final String uid) {
        return APIResultParser.parseResult(
                sendRequest("/spi/v2/user/find"
                        , UserFindRequest.newBuilder().setUid(uid).build())
                , UserFindResponse.newBuilder().build()
                , new Converter<UserFindResponse, User>() {
                    @Override
                    public User convert(UserFindResponse response) {
                        // Builds one user model from the response user's base and profile parts
                        // and converts it to the domain User.
                        return Optional.ofNullable(response)
                                .map(o -> UserConverter.fromUserV2(com.ixmerex.csdk.api.v2.dto.user.model.User.newBuilder()
                                        .setBase(o.getUser().getBase())
                                        .setProfile(o.getUser().getProfile())
                                        .build()))
                                .orElse(null);
                    }
                });
    }

    /**
     * One request for all given uids; a zero list count gives an empty list, not null.
     */
    private CsdkResult<List<User>> loadListFromServer(final List<String> uids) {
        return APIResultParser.parseResult(
                sendRequest("/spi/v2/user/list"
                        , UserFindListRequest.newBuilder().addAllUids(uids).build())
                , UserFindListResponse.newBuilder().build()
                , new Converter<UserFindListResponse, List<User>>() {
                    @Override
                    public List<User> convert(UserFindListResponse response) {
                        List<User> list = new ArrayList<>();
                        if (response.getListCount() == 0) {
                            return list;
                        }
                        for (UserComplexResponse userComplexResponse : response.getListList()) {
                            list.add(UserConverter.fromUserV2(com.ixmerex.csdk.api.v2.dto.user.model.User.newBuilder()
                                    .setBase(userComplexResponse.getBase())
                                    .setProfile(userComplexResponse.getProfile())
                                    .build()));
                        }
                        return list;
                    }
                });
    }

    /**
     * The server id goes in the request's base part and the role id in the request body.
     */
    private CsdkResult<User> loadRoleFromServer(String serverId, String roleId) {
        return APIResultParser.parseResult(
                sendRequest("/spi/v2/user/role"
                        , UserFindByRoleIdRequest.newBuilder()
                                .setBase(APIRequest.newBuilder()
                                        .setServerId(serverId))
                                .setRoleId(roleId)
                                .build())
                , UserFindByRoleIdResponse.newBuilder().build()
                , new Converter<UserFindByRoleIdResponse, User>() {
                    @Override
                    public User convert(UserFindByRoleIdResponse response) {
                        return Optional.ofNullable(response)
                                .map(o -> UserConverter.fromUserV2(com.ixmerex.csdk.api.v2.dto.user.model.User.newBuilder()
                                        .setBase(o.getUser().getBase())
                                        .setProfile(o.getUser().getProfile())
                                        .build()))
                                .orElse(null);
                    }
                });
    }

    @Override
    public void destroy() {
        // Clears every cached entry, including empty ones, so later lookups go back to the server.
        cache.invalidateAll();
    }

    /**
     * A failed load throws from the loader, is caught here as an unchecked execution error,
     * logged, and gives null; it is not cached, so the next call tries again.
     */
    public User findUser(String uid) {
        try {
            return cache.getUnchecked(uid).orElse(null);
        } catch (UncheckedExecutionException e) {
            logger.error("loadFromServer failed: {}", e.getMessage());
            return null;
        }
    }

    public CsdkResult<User> findUserByRole(String serverId, String roleId) {
        // Scans every cached user for a matching server id and role id before asking the server;
        // empty entries are skipped.
        for (Optional<User> value : cache.asMap().values()) {
            if (!value.isPresent()) {
                continue;
            }
            User user = value.get();
            if (serverId.equals(user.getServerId())
                    && roleId.equals(user.getRoleId())) {
                return new CsdkResult<>(ResultCode.OpResultSuccess.getNumber(), "", user);
            }
        }
        CsdkResult<User> mResult = loadRoleFromServer(serverId, roleId);
        if (!mResult.isSuccess()) {
            return mResult;
        }
        // A server hit is cached under its uid, so findUser can later return it without a request.
        cache.put(mResult.getData().getUid(), Optional.of(mResult.getData()));
        return mResult;
    }

    /**
     * Returns cached users first, then users fetched for the misses in a single batch request. The
     * order follows that split, not the order of the uids passed in.
     */
    public List<User> listUser(List<String> uids) {
        List<User> list = new ArrayList<>();
        List<String> hitMissUids = new ArrayList<>();
        for (String uid : uids) {
            Optional<User> userOptional = cache.getIfPresent(uid);
            // getIfPresent does not load, and an empty cached entry counts as a miss; for uids a,
            // b, c with only a cached, a is added here and b and c go into the batch request.
            if (userOptional != null && userOptional.isPresent()) {
                list.add(userOptional.get());
            } else {
                hitMissUids.add(uid);
            }
        }
        if (!hitMissUids.isEmpty()) {
            CsdkResult<List<User>> result = loadListFromServer(hitMissUids);
            if (!result.isSuccess()) {
                logger.error("loadFromServer failed: {}", result);
                // When the batch request fails, only the users already found in the cache are
                // returned.
                return list;
            }
            // Fetched users are cached under their own uids and appended after the cached ones.
            result.getData().forEach(x -> cache.put(x.getUid(), Optional.of(x)));
            list.addAll(result.getData());
        }
        return list;
    }
}
