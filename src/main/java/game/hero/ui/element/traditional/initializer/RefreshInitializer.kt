/*
 * Registers a default header factory at application start, so SmartRefreshLayout instances fall
 * back to a ClassicsHeader built from their own context.
 */
package game.hero.ui.element.traditional.initializer

import android.app.Application
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import son.ysy.initializer.android.impl.NoneParentInitializer

class RefreshInitializer : NoneParentInitializer<Unit>() {
    override fun create(context: Application) {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { cxt, _ ->
            ClassicsHeader(cxt)
        }
    }

}
