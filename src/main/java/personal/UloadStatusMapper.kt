/*
 * Maps each upload status to a color resource and a string resource. Both whens cover all five
 * cases, so a new status must be added to each. Unknown is matched as a single value, not by type.
 */
package personal

import game.hero.data.entity.uload.UloadStatus
import game.hero.ui.element.traditional.R

object UloadStatusMapper {
  fun statusColor(info: UloadStatus): Int {
    val color = when (info) {
      is UloadStatus.Fail -> R.color.colorFFFC5F5F
      is UloadStatus.Paused -> R.color.colorFFF19F39
      is UloadStatus.Success -> R.color.colorPrimary
      UloadStatus.Unknown -> R.color.color00000000
      is UloadStatus.Working -> R.color.colorFF888888
    }
    return color
  }

  fun statusText(info: UloadStatus): Int {
    val resId = when (info) {
      is UloadStatus.Fail -> R.string.string_common_uload_fail
      is UloadStatus.Paused -> R.string.string_common_uload_pause
      is UloadStatus.Success -> R.string.string_common_uload_success
      UloadStatus.Unknown -> R.string.string_common_blank
      is UloadStatus.Working -> R.string.string_common_uload_working
    }
    return resId
  }
}
