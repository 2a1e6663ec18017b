package game.hero.ui.element.traditional.page.detail.posts

import com.lxj.xpopup.core.BasePopupView
import share.ShareInfoConfig
import helper.ClipboardHelper

internal class PopupDismissAction(
    private val shareInfoConfig: ShareInfoConfig
) : Function1<BasePopupView,Unit> {
    override fun invoke(popupView: BasePopupView) {
        dismissIfConfirmed(popupView)
    }

    /**
     * The popup is dismissed only when the share content was copied; otherwise it is left untouched.
     */
    fun dismissIfConfirmed(popupView: BasePopupView) {
        if (ClipboardHelper.copy(shareInfoConfig.content(),true)){
            popupView.dismiss()
        }
    }
}
