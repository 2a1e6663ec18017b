package game.hero.ui.holder.impl.chat.group.clean

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * 群清理页面状态
 * */
data class RentaTixUS(
    val curDay: Int, // 当前天数
    val dayList: List<Int> = listOf(7, 14, 21, 30), // 天数
    val postResultAsync: Async<Boolean> = Uninitialized, // 提交结果
) : MavericksState
