package game.hero.ui.holder.impl.chat.home

/**
 * 撤回模式
 *
 * @param canRevoke 能否撤回，true 可撤回，false 不可撤回
 */
sealed class RevokeMode(val canRevoke: Boolean) {

    /**
     * Only Irrevocable reports canRevoke false; Recallable and Revocable both report true.
     */
    object Irrevocable : RevokeMode(false)

    object Recallable : RevokeMode(true)

    object Revocable : RevokeMode(true)
}
