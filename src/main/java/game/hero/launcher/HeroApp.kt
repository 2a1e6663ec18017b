package game.hero.launcher

import android.app.Application
import initializer.startup.AppInitializer

/**
 * Starts the program: AppInitializer runs the initializers that the StartupProvider's meta-data
 * in the manifest names.
 */
class HeroApp : Application() {
    override fun onCreate() {
        super.onCreate()
        AppInitializer.startInit(this)
    }
}
