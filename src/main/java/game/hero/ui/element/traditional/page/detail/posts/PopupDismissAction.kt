package game.hero.ui.element.traditional.page.detail.posts

import com.lxj.xpopup.core.BasePopupView
import share.ShareInfoConfig
import personal.UserPermission

internal class PopupDismissAction(
    private val shareInfoConfig: ShareInfoConfig
) : Function1<BasePopupView,Unit> {
    override fun invoke(popupView: BasePopupView) {
        dismissIfConfirmed(popupView)
    }

    /**
     * p() is called only when UserPermission.check passes for the share content; otherwise the
     * popup is left untouched.
     */
    fun dismissIfConfirmed(popupView: BasePopupView) {
        if (UserPermission.check(shareInfoConfig.content(),true)){
            popupView.p()
        }
    }
}
