package game.hero.initializer.util

import android.app.Application
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.Dispatchers
import son.ysy.initializer.android.impl.NoneParentInitializer
import kotlin.coroutines.CoroutineContext

class AndroidUtilInitializer : NoneParentInitializer() {
    override val id: String = "util"
    override val scope: CoroutineContext = Dispatchers.Main
    override val enabled: Boolean = true

    override fun initialize(application: Application): Any {
        initUtil(application)
        return Unit
    }

    /**
     * Log-to-file comes from a boolean resource, so each build variant or resource qualifier can
     * switch it without changing code.
     */
    fun initUtil(context: Application) {
        Utils.init(context)
        LogUtils.getConfig()
            .setLog2FileSwitch(context.resources.getBoolean(R.bool.bool_log2_file))
    }

}
