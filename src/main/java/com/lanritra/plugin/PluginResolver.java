package com.lanritra.plugin;

import android.content.Context;

import com.lanritra.api.Api;
import com.lanritra.api.plugin.OnPluginResolver;
import com.lanritra.api.plugin.Plugin;
import com.lanritra.tencent.cloud.TencentCloudPlugin;
import com.lanritra.saver.CsdkSaveManager;
import com.lanritra.ui.model.UiModelPlugin;

/**
 * 插件解析器
 */
public class PluginResolver implements OnPluginResolver {

    /**
     * 拿到插件解析成的插件信息
     *
     * @param context 上下文
     * @param api     CSDK接口
     * @return 插件数据类集合
     */
    @Override
    public Class<? extends Plugin>[] onResolvePlugin(Context context, Api api) {
        // Java cannot create generic arrays, so this raw array gives an unchecked warning.
        // The cache (messages, users) is a plugin too: the SDK fetches MessageSaver and UserSaver.
        return new Class[]{UiModelPlugin.class, CsdkSaveManager.class, TencentCloudPlugin.class};
    }
}
