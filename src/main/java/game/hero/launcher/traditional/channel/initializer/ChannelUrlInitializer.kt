/*
 * Points the base URL initializer at a fixed HTTPS scheme and host by overriding those two
 * properties.
 */
package game.hero.launcher.traditional.channel.initializer

import game.hero.data.network.initializer.BaseUrlInitializer

class ChannelUrlInitializer : BaseUrlInitializer() {

    override val scheme: String = "https"
    override val host: String = "api-v2.channel.example"
}
