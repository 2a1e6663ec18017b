/*
 * Looks up groups by id through a bounded cache over the group-find API, and keeps the list of
 * groups the user belongs to from the user-group-list API. findGroup reads through the cache,
 * loading on a miss; findUserGroup searches the user's group list, loading it first when it is
 * empty. Both loads go through sendRequest, so an expired token also raises a logout.
 */
package com.ixmerex.csdk.internal.v2.infra.service.manager;

import com.ixmerex.csdk.api.v2.dto.ResultCode;
import com.ixmerex.csdk.api.v2.dto.group.GroupFindRequest;
import com.ixmerex.csdk.api.v2.dto.group.GroupFindResponse;
import com.ixmerex.csdk.api.v2.dto.user.UserGroupListRequest;
import com.ixmerex.csdk.api.v2.dto.user.UserGroupListResponse;
import com.ixmerex.csdk.api.v2.dto.user.UserGroupResponse;
import com.ixmerex.csdk.framework.beans.Disposable;
import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;
import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Authorization;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Group;
import com.ixmerex.csdk.internal.v2.domain.model.response.UserGroupListResp;
import com.ixmerex.csdk.internal.v2.domain.spi.IHttpSPI;
import com.ixmerex.csdk.internal.v2.infra.service.convert.APIResultParser;
import com.ixmerex.csdk.internal.v2.infra.service.convert.Converter;
import com.ixmerex.csdk.internal.v2.infra.service.convert.GroupConverter;
import com.ixmerex.csdk.internal.v2.service.IEventBus;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.util.concurrent.UncheckedExecutionException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class GroupManager extends AuthorizedManager implements Disposable {
    private final Logger logger = LogHelper.getLogger(GroupManager.class);
    /**
     * Holds Optional values so a group the server reports as missing is cached as empty and not
     * fetched again, while failed requests are not cached at all.
     */
    private final LoadingCache<String, Optional<Group>> cache;

    /**
     * Replaced as a whole on each successful loadUserGroups; an empty list counts as not loaded.
     */
    private List<Group> userGroups = new ArrayList<>();

    public GroupManager(Authorization authorization, IEventBus bus, IHttpSPI httpSPI) {
        super(authorization, bus, httpSPI);
        var self = this;
        // Guava evicts entries to stay within 100 group ids; an evicted group is fetched again on
        // its next lookup.
        this.cache = CacheBuilder.newBuilder()
                .maximumSize(100L)
                .build(new CacheLoader<String, Optional<Group>>() {
                           @Override
                           public Optional<Group> load(String key) {
                               // A failed request throws so that nothing is cached, and a null
                               // group becomes Optional.empty. findGroup returns null for either
                               // case.
                               var groupWithResult = self.loadFromServer(key);
                               if (!groupWithResult.isSuccess()) throw new IllegalStateException("group find failed");
                               return Optional.ofNullable(groupWithResult.getData());
                           }
                       }
                );
    }

    private CsdkResult<Group> loadFromServer(String groupId) {
        return APIResultParser.parseResult(
                sendRequest(
                        "/spi/v2/group/find",
                        GroupFindRequest.newBuilder()
                                .setGroupId(groupId)
                                .build()
                ), GroupFindResponse.newBuilder().build(),
                new Converter<GroupFindResponse, Group>() {
                    @Override
                    public Group convert(GroupFindResponse resp) {
                        // If a null response reaches here the data is null, which the cache loader
                        // stores as Optional.empty.
                        if (resp == null) return null;
                        var group = resp.getGroup();
                        return GroupConverter.fromGroupV2(group);
                    }
                });

    }

    private CsdkResult<UserGroupListResp> loadUserGroupsFromServer() {
        return APIResultParser.parseResult(
                sendRequest(
                        "/spi/v2/user/group/list",
                        UserGroupListRequest.newBuilder().build()
                ), UserGroupListResponse.newBuilder().build(),
                new Converter<UserGroupListResponse, UserGroupListResp>() {
                    @Override
                    public UserGroupListResp convert(UserGroupListResponse resp) {
                        List<Group> groups = new ArrayList<>();
                        var userGroupListResp = new UserGroupListResp(groups);
                        // A null response yields an empty list instead of null, so the list stored
                        // by loadUserGroups is not null on this path.
                        if (resp == null) return userGroupListResp;
                        var list = resp.getListList();
                        for (UserGroupResponse item : list) {
                            var group = GroupConverter.fromGroupV2(item.getGroup());
                            groups.add(group);
                        }
                        userGroupListResp.setList(groups);
                        return userGroupListResp;
                    }
                });
    }

    @Override
    public void destroy() {
        // Only the group cache is cleared; the user's group list stays as loaded.
        cache.invalidateAll();
    }

    public Group findGroup(String groupId) {
        try {
            // Guava wraps the loader's IllegalStateException in UncheckedExecutionException; it is
            // caught so a failed request, like a missing group, returns null.
            return cache.getUnchecked(groupId).orElse(null);
        } catch (UncheckedExecutionException e) {
            return null;
        }
    }

    public CsdkResult<Group> findUserGroup(String groupType, String customId) {
        // A user with no groups has an empty list, so each call then fetches the list again; if
        // that fetch fails the list stays as it was and the search falls through to the not-joined
        // result.
        if (userGroups == null || userGroups.isEmpty()) {
            loadUserGroups();
        }

        for (var group : userGroups) {
            // Both group type and custom id must match exactly; for example groupType "guild" with
            // customId "7" matches only a group holding those same two values.
            if (group.getGroupType().equals(groupType)
                    && group.getCustomId().equals(customId)
            ) {
                return new CsdkResult<>(ResultCode.OpResultSuccess.getNumber(), "", group);
            }
        }

        return new CsdkResult<>(ResultCode.OpResultGroupNotJoined.getNumber(), "未加入群");
    }

    public CsdkResult<UserGroupListResp> loadUserGroups() {
        var result = loadUserGroupsFromServer();
        // A failed load returns its result without touching userGroups, so the previous list stays
        // in use.
        if (!result.isSuccess()) return result;
        var list = result.getData().getList();
        userGroups = list;
        return result;
    }
}
