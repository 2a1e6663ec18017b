package nm

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import game.hero.common.entity.value.apk.ApkId

// 单文件上传/入库 的异步状态
data class GroupChatFilePlusLocalUS(
  val uploadAsync: Async<String> = Uninitialized,
  val plusAsync: Async<ApkId> = Uninitialized,
) : MavericksState
