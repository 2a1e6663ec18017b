package com.lanritra.core.socket;

import com.lanritra.api.OnFinish;
import com.lanritra.server.ServerConfig;

/**
 * 配置文件加载完成回调.
 *
 * @see OnFinish
 */

public interface OnConfigureLoadFinish extends OnFinish<ServerConfig>
{
}
