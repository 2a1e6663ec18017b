package son.ysy.initializer.android

import android.app.Application
import initializer.startup.Initializer
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The one id/parent API of the initializers: an id (the class name unless overridden), the ids of
 * the parents and a callback for each parent's result, over AppInitializer's [Initializer].
 */
abstract class AndroidInitializer<R : Any> : Initializer<R> {

    /**
     * Parents may name an initializer by this id; ManyParentInitializer.parentClasses names it by
     * its class name, the default.
     */
    override val id: String = javaClass.name

    /**
     * AppInitializer leaves a disabled initializer out, so nothing may name it as a parent.
     */
    open val isEnabled: Boolean = true

    abstract override fun create(context: Application): R

    abstract fun getParentIds(): List<String>

    /**
     * Called with each parent's result before [create]; a null result arrives as Unit.
     */
    open fun onParentResult(parentId: String, result: Any) {}

    final override val dependencyIds: List<String>
        get() = getParentIds()

    final override fun onDependencyResult(dependencyId: String, result: Any?) {
        onParentResult(dependencyId, result ?: Unit)
    }

    override val processName: String? = null

    override val isEagerInit: Boolean = true

    override val priority: Int = 0

    override val dispatcher: CoroutineContext = Dispatchers.IO
}
