/*
 * Registers an always-enabled initializer with id "util" and no parent, run on the main
 * dispatcher. Its create step hands the Application to the utility library, then reads a boolean
 * resource to decide whether library logs are also written to a file.
 */
package game.hero.initializer.util

import android.app.Application
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.R
import kotlinx.coroutines.Dispatchers
import son.ysy.initializer.android.impl.NoneParentInitializer
import kotlin.coroutines.CoroutineContext

class AndroidUtilInitializer : NoneParentInitializer<Unit>() {
    override val id: String = "util"
    override val dispatcher: CoroutineContext = Dispatchers.Main
    override val isEnabled: Boolean = true

    override fun create(context: Application) {
        initUtil(context)
    }

    fun initUtil(context: Application) {
        Utils.init(context)
        LogUtils.getConfig()
            .setLog2FileSwitch(context.resources.getBoolean(R.bool.bool_log2_file))
    }

}
