/*
 * Lets an initializer declare its parents as ids, Java classes or Kotlin classes, and merges them
 * into one id list.
 */
package son.ysy.initializer.android.impl

import kotlin.reflect.KClass
import son.ysy.initializer.android.AndroidInitializer

/**
 * 多个父依赖的[AndroidInitializer]
 */
abstract class ManyParentInitializer<R: Any> : AndroidInitializer<R>() {

    /**
     * Classes become their qualified names, and duplicates are dropped. The list is built once, on
     * first use.
     */
    private val parentNames: List<String> by lazy {
        (parentIds() + (parentClasses() + parentKClasses().map { it.java }).map { it.name })
            .distinct()
            .toList()
    }

    protected open fun parentIds(): Sequence<String> = emptySequence()

    protected open fun parentClasses(): Sequence<Class<*>> = emptySequence()

    protected open fun parentKClasses(): Sequence<KClass<*>> = emptySequence()

    final override fun getParentIds(): List<String> = parentNames
}
