/*
 * Hosts an AgentWeb browser in the activity's web container, under a common top bar. initView
 * wires the back button and the title, then builds AgentWeb to fill the container, with the
 * default progress indicator and ASK for links that open other pages. It then lets the subclass
 * adjust the builder, and passes the created instance to the subclass to load content before
 * storing it.
 */
package game.hero.ui.element.traditional.page.web

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import game.hero.ui.element.traditional.base.activity.BaseBindingActivity
import game.hero.ui.element.traditional.databinding.ActivityWebBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonTopBarBinding
import game.hero.ui.element.traditional.ext.onClick

abstract class BaseWebActivity : BaseBindingActivity<ActivityWebBinding>() {

    /**
     * Assigned only at the end of initView, after loadContent returns, so loadContent must use its
     * parameter; reading this field earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var agentWeb: AgentWeb

    private val topBarBinding: IncludeCommonTopBarBinding by lazy { IncludeCommonTopBarBinding.bind(binding.root) }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityWebBinding = ActivityWebBinding::inflate

    @CallSuper
    override fun initView() {
        topBarBinding.apply {
            btnCommonTopBarBack.onClick {
                finishAfterTransition()
            }
            tvCommonTopBarTitle.text = pageTitle
        }

        val builder = AgentWeb.with(this)
            .setAgentWebParent(binding.containerWeb, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ))
            .useDefaultIndicator()
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
        // The subclass hook runs before createAgentWeb, so any builder setting it adds applies to
        // the instance that is created.
        configureBuilder(builder)
        val agentWeb = builder.createAgentWeb().get()

        loadContent(agentWeb)
        this.agentWeb = agentWeb
    }

    protected abstract fun configureBuilder(builder: AgentWeb.CommonBuilder)

    protected abstract fun loadContent(agentWeb: AgentWeb)

    protected abstract val pageTitle: String
}
