package com.lanritra.api.plugin;

import android.content.Context;

import com.lanritra.api.Api;
import com.lanritra.api.proguard.KeepClass;

/**
 * Extends KeepClass, unlike Plugin, which extends nothing and declares nothing.
 */
public interface OnPluginResolver extends KeepClass {
    /**
     * 解析插件
     *
     * @param context 应用Context
     * @param api     Api实例
     * @return 返回需要定义的插件Class.
     */
    Class<? extends Plugin>[] onResolvePlugin(Context context, Api api);
}
