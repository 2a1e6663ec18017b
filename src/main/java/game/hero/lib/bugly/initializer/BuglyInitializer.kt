/*
 * Runs after the initializer with id "koin" and starts the crash reporting SDK with the
 * Application. It then gives the SDK the device id that AppScope derives from the same context.
 */
package game.hero.lib.bugly.initializer

import android.app.Application
import com.tencent.bugly.crashreport.CrashReport
import org.koin.core.Koin
import son.ysy.initializer.android.impl.SingleParentInitializer
import util.AppScope

class BuglyInitializer : SingleParentInitializer<Unit, Koin>() {
    override val parentId: String = "koin"

    override fun create(context: Application) {
        initBugly(context)
    }

    fun initBugly(context: Application) {
        // 初始化bugly
        CrashReport.initCrashReport(context)
        CrashReport.setDeviceId(context, AppScope.deviceId(context))
    }
}
