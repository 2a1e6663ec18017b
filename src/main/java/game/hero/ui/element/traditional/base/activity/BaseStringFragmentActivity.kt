package game.hero.ui.element.traditional.base.activity

import android.os.Bundle

/**
 * [BaseFragmentActivity] whose args are one String, e.g. a group id.
 */
abstract class BaseStringFragmentActivity : BaseFragmentActivity<String>() {

    override fun readArgs(): String = intent.getStringExtra(KEY_ARG)
        ?: throw IllegalArgumentException("${javaClass.name} started without its args")

    override fun putArgs(bundle: Bundle, args: String) = bundle.putString(KEY_ARG, args)
}
