package personal

import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import game.hero.ui.element.traditional.R
import limit.UloadLimitType
import model.UloadLimitModel

object LimitPickerLauncher {
  fun showLimitPicker(
    fragment: Fragment,
    limitModel: UloadLimitModel,
    type: UloadLimitType,
    count: Int,
    uloadCount: Int,
    selectBlock: (q7.e_2) -> Unit,
  ) {
    limitModel.checkLimit(type) { limitInfo ->
      if (!limitInfo.canUload) {
        // Without upload permission the user is told, and no picker is built.
        ToastUtils.u(R.string.string_common_uload_limit_none_tip)
        return@checkLimit
      }

      val inLimit = count < limitInfo.countLimit
      // A negative uploaded count counts as outside the limit.
      val uloadInLimit = uloadCount < limitInfo.uloadCountLimit && uloadCount >= 0

      // When both limits are reached, selectBlock is never called.
      val mode = when {
        uloadInLimit && inLimit -> r7.e_2.a()
        uloadInLimit -> r7.e_2.d()
        inLimit -> r7.e_2.c()
        else -> return@checkLimit
      }

      var maxCount = limitInfo.countLimit - count
      val maxUloadCount = limitInfo.uloadCountLimit - uloadCount
      // When the count limit is exactly used up, the upload allowance caps the picker instead,
      // e.g. limit 9, count 9.
      if (maxCount == 0) {
        maxCount = maxUloadCount
      }
      val model = PictureSelectorUtil.createSelectionModel(fragment, true, mode)
        .l(2)
        .b(false)
        .d(false)
        .e(false)
        .i(maxCount)
      // The upload cap is set only while uploads are still allowed.
      if (uloadInLimit) {
        model.j(maxUloadCount)
      }
      selectBlock(model)
    }
  }
}
