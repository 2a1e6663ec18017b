package game.hero.ui.element.traditional.page.detail.posts

import com.lxj.xpopup.core.BasePopupView
import kotlin.jvm.internal.Lambda
import share.ShareInfoConfig
import helper.SystemShareHelper

/**
 * Arity 1 matches the single BasePopupView argument. The payload is read again at each invoke, not
 * captured once.
 */
internal class PopupDismissAction2(private val config: ShareInfoConfig) : Lambda<Unit>(1), Function1<BasePopupView, Unit> {
    // Acts on the popup only when the system share sheet took the config's payload.
    fun dismissPopup(popup: BasePopupView) {
        val payload = config.payload
        if (SystemShareHelper.shareText(payload)) {
            popup.dismiss()
        }
    }

    override fun invoke(popup: BasePopupView) {
        dismissPopup(popup)
    }
}
