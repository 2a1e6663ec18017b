package game.hero.initializer.moshi

import android.app.Application
import com.squareup.moshi.Moshi
import son.ysy.initializer.android.impl.SingleParentInitializer
import initializer.startup.ShareIdInitializer

/**
 * BaseMoshiConfigInitializer 依赖 moshi，用于配置 Moshi.Builder，具体配置由子类实现。
 *
 */
abstract class BaseMoshiConfigInitializer : SingleParentInitializer<Unit, Moshi.Builder>(),
    ShareIdInitializer {

    override val id: String = "MoshiConfigInitializer"

    /**
     * Final so every subclass configures the one builder that "moshi" creates and declares.
     */
    final override val parentId: String = "moshi"

    override fun create(context: Application) {
        configureMoshi(context)
    }

    fun configureMoshi(context: Application) {
        // Mutated in place; nothing is returned, so changes reach the declared builder.
        val builder = parentResult
        configureBuilder(builder)
    }

    protected abstract fun configureBuilder(builder: Moshi.Builder)

    companion object
}
