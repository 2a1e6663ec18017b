/*
 * Base for initializers that add one subclass-built module to the Koin container from the "koin"
 * initializer; its id "okHttpConfigurator" is one of the parents the "http" initializer waits on.
 */
package game.hero.initializer.http

import android.app.Application
import http.HttpClientConfigurator
import org.koin.core.Koin
import org.koin.core.module.Module
import son.ysy.initializer.android.impl.SingleParentInitializer
import initializer.startup.ShareIdInitializer

abstract class BaseOkHttpClientInitializer : SingleParentInitializer<Unit, Koin>(),
    HttpClientConfigurator, ShareIdInitializer {
    override val id: String = "okHttpConfigurator"
    override val parentId: String = "koin"

    override fun create(context: Application) {
        // 配置HTTP客户端
        configureHttpClient(context)
    }

    override val isEnabled: Boolean = true

    fun configureHttpClient(context: Application) {
        parentResult.loadModules(createConfigurators())
    }

    private fun createConfigurators() = listOf(createOkHttpConfigurator())

    /**
     * Called on every create; any HttpClientConfigurator this module declares is applied when the
     * OkHttpClient single is first built.
     */
    protected abstract fun createOkHttpConfigurator(): Module

    companion object
}
