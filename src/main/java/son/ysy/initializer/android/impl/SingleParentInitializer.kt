package son.ysy.initializer.android.impl

import son.ysy.initializer.android.AndroidInitializer

/**
 * 单个父依赖的[AndroidInitializer], 父依赖的结果在create前存入[parentResult]
 */
abstract class SingleParentInitializer<R : Any, P : Any> : AndroidInitializer<R>() {

    abstract val parentId: String

    /**
     * Set before create runs; a parent result of another type throws ClassCastException on read.
     */
    protected lateinit var parentResult: P
        private set

    final override fun getParentIds(): List<String> = listOf(parentId)

    @Suppress("UNCHECKED_CAST")
    final override fun onParentResult(parentId: String, result: Any) {
        if (parentId == this.parentId) parentResult = result as P
    }
}
