/*
 * Reads the APK channel string, keeps its first underscore part as the channel and scans later
 * parts as key/value pairs for an invite code; both are stored as properties on the Koin from the
 * "koin" initializer.
 */
package game.hero.initializer.channel.initializer

import android.app.Application
import com.meituan.android.walle.WalleChannelReader
import org.koin.core.Koin
import son.ysy.initializer.android.impl.SingleParentInitializer

class ChannelInitializer : SingleParentInitializer<Unit, Koin>() {
    override val id: String = "channel"
    override val parentId: String = "koin"

    override fun create(context: Application) {
        // 设置渠道和邀请信息
        setupChannel(context)
    }

    fun setupChannel(context: Application) {
        val channelStr = WalleChannelReader.getChannel(context) ?: "dev"
        val parts = channelStr.split("_")
        var apkInviteCode: String? = null
        var apkChannel = parts[0]

        // 渠道名之后按 key_value 成对解析
        for(i in 1 until parts.size step 2){
            // A key with no value after it ends the scan, so "a_invite_X_k" gives channel "a" and
            // invite "X".
            if ((i + 1) >= parts.size)break;
            else{
                val k = parts[i]
                val v = parts[i+1]
                if(k == "invite") apkInviteCode = v
            }
        }


        // 设置 Koin 属性
        apkInviteCode?.let { parentResult.setProperty("apkInvite", it) }
        parentResult.setProperty("channel", apkChannel)
    }

    override val isEnabled: Boolean = true
}
