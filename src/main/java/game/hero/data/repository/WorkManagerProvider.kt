/*
 * Builds the WorkManager from the Application registered in Koin's root scope, with no qualifier
 * or parameters.
 */
package game.hero.data.repository

import android.app.Application
import androidx.work.WorkManager
import org.koin.core.Koin
import kotlin.jvm.functions.Function0

internal class WorkManagerProvider(private val koin: Koin) : Function0<WorkManager> {
    override operator fun invoke(): WorkManager {
        return WorkManager.getInstance(koin.scopeRegistry.rootScope.get<Application>(null, null))
    }
}
