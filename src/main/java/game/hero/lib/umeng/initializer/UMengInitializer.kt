/*
 * Sets up UMeng analytics with a channel read from a Koin container that arrives as a parent
 * result. onParentResult keeps the result only when it comes from the "koin" parent and is a Koin;
 * create then runs initUMeng, which reads the "channel" property. The "koin" result must arrive
 * before create, or reading the lateinit field throws.
 */
package game.hero.lib.umeng.initializer

import android.app.Application
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import org.koin.core.Koin
import son.ysy.initializer.android.impl.ManyParentInitializer

class UMengInitializer : ManyParentInitializer<Unit>() {

    private lateinit var koin: Koin

    override fun onParentResult(parentId: String, result: Any) {
        when (parentId) {
            "koin" -> if (result is Koin) koin = result
        }
    }

    fun initUMeng(context: Application) {
        // A null channel skips setup silently, the same as "dev".
        val channel = koin.getProperty<String>("channel")
        // The dev channel is not reported to analytics
        if (channel != null && channel != "dev") {
            UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", channel)
            UMConfigure.init(
                context,
                "YOUR_UMENG_APP_KEY",
                channel,
                UMConfigure.DEVICE_TYPE_PHONE,
                null
            )
            UMConfigure.setLogEnabled(false)
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        }

    }

    override fun create(context: Application) {
        initUMeng(context)
    }

    override fun parentIds(): Sequence<String> {
        // The "channel" parent is only a dependency here; onParentResult ignores its result.
        return sequenceOf("koin", "channel")
    }

}
