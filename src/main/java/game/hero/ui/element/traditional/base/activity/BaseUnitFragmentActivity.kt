package game.hero.ui.element.traditional.base.activity

/**
 * [BaseFragmentActivity] that takes no args.
 */
abstract class BaseUnitFragmentActivity : BaseFragmentActivity<Unit>() {
    override fun readArgs() = Unit

    /** Opens a screen that takes no args. */
    interface Launcher {
        fun launch()
    }
}
