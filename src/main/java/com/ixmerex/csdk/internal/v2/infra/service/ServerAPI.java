/*
 * Holds the relative request paths for the server's endpoints, each under /spi/v2, which services
 * pass as the first argument of sendRequest; in this code MessageService uses MessageSend and
 * MessageRevoke, and ProductService uses Config.
 */
package com.ixmerex.csdk.internal.v2.infra.service;

/**
 * Only static string constants live here; changing a value changes the path every caller hits. The
 * ChatRoom constants point at /group paths, while SessionList sits under the message path.
 */
public class ServerAPI {
    /**
     * 产品配置拉取
     */
    public static final String Config = "/spi/v2/sys/config";

    /**
     * 获取角色用户信息
     */
    public static final String RoleUserFind = "/spi/v2/user/role";

    /**
     * 角色登录
     */
    public static final String RoleLogin = "/spi/v2/auth/role/login";

    /**
     * 查询用户基础信息
     */
    public static final String UserFind = "/spi/v2/user/find";

    /**
     * 用户加入的群
     */
    public static final String UserGroups = "/spi/v2/user/group/list";

    /**
     * 用户列表
     */
    public static final String UserList = "/spi/v2/user/list";

    /**
     * 群组更新
     */
    public static final String ChatRoomUpdate = "/spi/v2/group/update";

    /**
     * 加入群组
     */
    public static final String ChatRoomJoin = "/spi/v2/group/join";

    /**
     * 退出群组
     */
    public static final String ChatRoomQuit = "/spi/v2/group/quit";

    /**
     * 退出群组(自定义ID版)
     */
    public static final String ChatRoomQuitByCustomId = "/spi/v2/group/quit/custom";

    /**
     * 查询群信息
     */
    public static final String GroupFind = "/spi/v2/group/find";

    /**
     * 拉取消息历史记录
     */
    public static final String MessageHistory = "/spi/v2/message/history";

    /**
     * 消息发送
     */
    public static final String MessageSend = "/spi/v2/message/send";

    /**
     * 消息撤回
     */
    public static final String MessageRevoke = "/spi/v2/message/revoke";

    /**
     * 新消息同步
     */
    public static final String MessageNew= "/spi/v2/message/new";

    /**
     * 会话列表同步
     */
    public static final String SessionList= "/spi/v2/message/session/list";

    /**
     * 黑名单列表
     */
    public static final String RSBlockedList= "/spi/v2/rs/blocked/list";
}
