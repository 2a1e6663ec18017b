/*
 * Reads the args of a fragment-hosting activity as a Parcelable of argsClass from the intent, and
 * puts the same object into the fragment's arguments under KEY_ARG.
 */
package game.hero.ui.element.traditional.base.activity

import android.os.Bundle
import android.os.Parcelable

/**
 * [BaseFragmentActivity] whose args are a Parcelable of [argsClass]; missing args throw.
 */
abstract class BaseParcelableFragmentActivity<A : Parcelable> : BaseFragmentActivity<A>() {

    protected abstract val argsClass: Class<A>

    /**
     * Read on first access, apart from the readArgs call the base onCreate makes.
     */
    protected val args: A by lazy { readArgs() }

    @Suppress("DEPRECATION")
    override fun readArgs(): A =
        argsClass.cast(intent.getParcelableExtra(KEY_ARG))
            ?: throw IllegalArgumentException("${javaClass.name} started without its args")

    override fun putArgs(bundle: Bundle, args: A) = bundle.putParcelable(KEY_ARG, args)
}
