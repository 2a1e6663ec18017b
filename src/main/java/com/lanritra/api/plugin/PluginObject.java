/*
 * Abstract plugin base that holds a Context weakly and an Api strongly, and works out login
 * details from the Api on each call. The auth getters walk from Api to Authentication to User and
 * return null as soon as any link is missing. Nothing is cached here, so results follow whatever
 * the Api reports at call time. notifySendFinish passes a result to an optional callback and
 * reports whether one was present.
 */
package com.lanritra.api.plugin;

import android.content.Context;

import com.lanritra.api.Api;
import com.lanritra.api.OnFinish;
import com.lanritra.api.core.Authentication;
import com.lanritra.api.user.User;

import java.lang.ref.WeakReference;

public abstract class PluginObject implements Plugin {

    /**
     * Weak, so this object does not keep the Context alive; it is null when the constructor gets a
     * null Context.
     */
    private final WeakReference<Context> mReference;
    private final Api mApi;

    public PluginObject(Context context, Api api) {
        this.mReference = context == null ? null : new WeakReference<>(context);
        this.mApi = api;
    }

    /**
     * 获取当前角色Id.
     *
     * @return 当前登录用户的角色Id.
     */
    public final String getAuthedRoleId() {
        User role = getAuthedUser();
        return role == null ? null : role.getRoleId();
    }

    /**
     * 获取授权的服务器Id.
     *
     * @return 服务器Id.
     */
    protected final String getAuthedServerId() {
        Authentication auth = getAuthentication();
        return auth == null ? null : auth.getServerId();
    }

    /**
     * 同登录User.
     *
     * @return 当前登录的用户.
     */
    protected final User getAuthedUser() {
        Authentication auth = getAuthentication();
        return auth == null ? null : auth.getAuthUser();
    }

    /**
     * 获取当前用户Id.
     *
     * @return 当前用户的Id.
     */
    public final String getAuthedUserId() {
        User user = getAuthedUser();
        return user == null ? null : user.getUserId();
    }

    /**
     * 获取登录信息.
     *
     * @return 用户登录信息.
     */
    protected final Authentication getAuthentication() {
        // A null Api gives null here, and that makes every auth getter built on this method return
        // null too.
        return mApi == null ? null : mApi.getAuthed();
    }

    /**
     * 获取创建Api的Context.
     *
     * @return 构建Api实例的Context.
     */
    public final Context getContext() {
        // Null either when no Context was given or when the referenced Context has already been
        // garbage collected.
        return mReference == null ? null : mReference.get();
    }

    /**
     * 返回当前使用的{@link Api}实例.
     *
     * @return {@link Api}.
     */
    public final Api getApi() {
        return mApi;
    }

    /**
     * 通知发送的结果.
     *
     * @param code     发送结果码.
     * @param msg      结果描述.
     * @param result   结果.
     * @param onFinish 结果回调.
     * @param <T>      结果的类型.
     * @return true 为回调成功， false为未设置回调.
     */
    protected final <T> boolean notifySendFinish(int code, String msg, T result, OnFinish<T> onFinish) {
        if (onFinish != null) {
            onFinish.onFinish(code, msg, result);
            return true;
        }
        return false;
    }

}
