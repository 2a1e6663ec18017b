package game.hero.ui.holder.impl.chat.group.create

import app.chat.model.CreateRuleModel
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import game.hero.data.entity.chat.ImGroupUniqueInfo

data class GroupCreateTypeState(
    val createRuleAsync: Async<CreateRuleModel> = Uninitialized,
    val createGroupAsync: Async<ImGroupUniqueInfo> = Uninitialized,
) : MavericksState
