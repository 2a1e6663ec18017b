/*
 * Startup initializer with no parent that sets up Mavericks when the application is created.
 */
package game.hero.ui.element.traditional.initializer

import android.app.Application

import com.airbnb.mvrx.Mavericks

import son.ysy.initializer.android.impl.NoneParentInitializer

class MavericksInitializer : NoneParentInitializer<Unit>() {
    /**
     * Returns Unit, matching the initializer's type argument.
     */
    override fun create(context: Application) =
        initMavericks(context)

    fun initMavericks(context: Application) {
        // Mavericks with debug mode off and default factories
        Mavericks.initialize(debugMode = false)
    }
}
