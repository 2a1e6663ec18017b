package game.hero.initializer.koin

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import org.koin.dsl.bind
import org.koin.dsl.module
import son.ysy.initializer.android.impl.NoneParentInitializer

class KoinInitializer : NoneParentInitializer<Koin>() {

    override val id: String = "koin"

    override val isEnabled: Boolean = true

    override fun create(context: Application): Koin {
        // Starts the global Koin context. A Koin still running here belongs to an earlier
        // Application of this process (several are made one after another only under tests); it
        // is stopped first, since startKoin throws while one runs.
        stopKoin()
        return startKoin {
            androidContext(context)
            // Disables Koin's own logging.
            androidLogger(Level.NONE)

            // 初始化默认模块
            modules(module {
                // Registers Koin itself so definitions can obtain it through get<Koin>().
                single<Koin> {
                    koin
                } bind Koin::class
            })
        }.koin
    }
}
