/*
 * Builds a HideChatState from the userId and hide flag of a HideChatSetting, passed in that order.
 */
package game.hero.data.repository

import chatstate.HideChatState
import hidechat.HideChatSetting

private class HideChatStateMapper {

    suspend operator fun invoke(
        input: HideChatSetting
    ): HideChatState = HideChatState(
        input.userId,
        input.hide
    )
}
