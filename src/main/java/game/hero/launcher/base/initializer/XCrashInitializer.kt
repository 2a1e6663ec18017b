/*
 * Starts the XCrash crash handler as an initializer with no parent; create just forwards the
 * application to initXCrash.
 */
package game.hero.launcher.base.initializer

import android.app.Application
import son.ysy.initializer.android.impl.NoneParentInitializer
import xcrash.XCrash

class XCrashInitializer : NoneParentInitializer<Unit>() {

    override fun create(context: Application) {
        initXCrash(context)
    }

    fun initXCrash(context: Application) {
        XCrash.init(context)
    }
}
