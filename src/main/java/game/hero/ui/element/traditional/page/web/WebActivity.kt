/*
 * Opens a web page from WebPageArgs passed as a Parcelable extra. Url args load a URL, and Html
 * args load HTML markup held in an in-memory static cache. start launches the activity from the
 * application context through ActivityUtils.
 */
package game.hero.ui.element.traditional.page.web

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.Utils
import com.just.agentweb.AgentWeb

class WebActivity : BaseWebActivity() {

    companion object {
        fun start(args: WebPageArgs) {
            ActivityUtils.startActivity(Intent(Utils.getApp(), WebActivity::class.java).putExtra("mavericks:arg", args))
        }
    }

    /**
     * Null when the extra is missing; pageTitle, loadContent and the initView check all read this
     * one lazily parsed value.
     */
    private val args: WebPageArgs? by lazy { intent.getParcelableExtra<WebPageArgs>("mavericks:arg") }

    override val pageTitle: String by lazy {
        when (val zelf = args) {
            is WebPageArgs.Html -> zelf.title
            is WebPageArgs.Url -> zelf.title
            else -> null
        }.orEmpty()
    }

    override fun initView() {
        super.initView()

        // super.initView has already run loadContent, which does nothing for null args, so the
        // page closes only after that empty setup.
        if (args == null) {
            finishAfterTransition()
        }
    }

    override fun configureBuilder(builder: AgentWeb.CommonBuilder) {
    }

    override fun loadContent(agentWeb: AgentWeb) {
        when (args) {
            is WebPageArgs.Html -> {
                // The HTML content is read from the shared cache under the args key
                agentWeb.urlLoader.loadData(
                    CacheMemoryStaticUtils.get<String>("mavericks:arg"), null, "utf-8"
                )
            }
            is WebPageArgs.Url -> {
                agentWeb.urlLoader.loadUrl((args as WebPageArgs.Url).url)
            }
            else -> Unit
        }
    }
}
