package game.hero.lib.bugly.initializer

import android.app.Application
import com.tencent.bugly.crashreport.CrashReport
import son.ysy.initializer.android.impl.SingleParentInitializer
import util.AppScope

class BuglyInitializer : SingleParentInitializer() {
    /**
     * Runs only after the initializer with id "koin" has finished.
     */
    override val parentId: String = "koin"

    override fun initialize(application: Application): Any {
        initBugly(application)
        return Unit
    }

    fun initBugly(context: Application) {
        // 初始化bugly
        CrashReport.initCrashReport(context)
        // The device id is set right after init, so crash reports carry the app's own identifier.
        CrashReport.setDeviceId(context, AppScope.deviceId(context))
    }
}
