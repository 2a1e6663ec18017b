package com.lanritra.tencent.cloud;

import com.lanritra.api.plugin.Plugin;

/**
 * Stand-in for the legacy IM SDK's cloud voice plugin (Tencent Cloud, a vendor SDK that can't be
 * had), which PluginResolver names: a plain plugin with no cloud service behind it, so the SDK's
 * live-voice calls find no AudioManager and answer that none is there.
 */
public final class TencentCloudPlugin implements Plugin {
}
