/*
 * Base for initializers without parents: the parent list is always empty, and parent results are
 * ignored.
 */
package son.ysy.initializer.android.impl

import son.ysy.initializer.android.AndroidInitializer

/**
 * 无父依赖的[AndroidInitializer]
 */
abstract class NoneParentInitializer<R: Any> : AndroidInitializer<R>() {

    private val emptyNames: List<String> by lazy { emptyList() }

    final override fun getParentIds(): List<String> = emptyNames

    final override fun onParentResult(parentId: String, result: Any) {}
}
