package game.hero.ui.element.traditional.base.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import game.hero.ui.element.traditional.R

/**
 * Hosts one fragment, made by [createFragment] from the args the intent carries under
 * Mavericks.KEY_ARG and handed to it under the same key, where the fragment's args() reads them.
 */
abstract class BaseFragmentActivity<A> : AppCompatActivity() {

    protected abstract fun readArgs(): A

    /**
     * Subclasses override this or [createFragment] with the args.
     */
    protected open fun createFragment(): Fragment =
        throw UnsupportedOperationException("${javaClass.name} overrides no createFragment")

    protected open fun createFragment(args: A): Fragment = createFragment()

    protected open fun putArgs(bundle: Bundle, args: A) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.containerFragmentActivity }
        setContentView(container)
        // After a restore the fragment manager brings the fragment back itself.
        if (savedInstanceState == null) {
            val args = readArgs()
            val fragment = createFragment(args)
            fragment.arguments = (fragment.arguments ?: Bundle()).also { putArgs(it, args) }
            supportFragmentManager.beginTransaction()
                .replace(container.id, fragment)
                .commitNow()
        }
    }

    protected companion object {
        const val KEY_ARG = Mavericks.KEY_ARG
    }
}
