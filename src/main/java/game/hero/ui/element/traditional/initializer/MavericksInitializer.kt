package game.hero.ui.element.traditional.initializer

import android.app.Application

import h1.i_2

import son.ysy.initializer.android.impl.NoneParentInitializer

class MavericksInitializer : NoneParentInitializer() {
    /**
     * A null application throws here, so the caller must pass one.
     */
    override fun g(application: Application?) =
        initMavericks(application!!)

    fun initMavericks(context: Application) {
        // Mavericks with debug mode off and default factories
        i_2.d(i_2.a, false, null, null, 6, null)
    }
}
