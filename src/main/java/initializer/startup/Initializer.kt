/*
 * Defines the contract for one startup unit that AppInitializer discovers, orders by dependency
 * and priority, and runs.
 */
package initializer.startup

import android.app.Application
import kotlin.coroutines.CoroutineContext

interface Initializer<T> {

    val id: String

    /**
     * 所依赖的初始化id
     */
    val dependencyIds: List<String>

    fun create(application: Application): T

    /**
     * 按此名称分组启动,不为null时同组依次等待完成
     */
    val processName: String?

    /**
     * 为true时startInit会等待其初始化完成
     */
    val isEagerInit: Boolean

    /**
     * 值更小的优先
     */
    val priority: Int

    /**
     * 为Dispatchers.Main时在startInit的协程上下文中执行create
     */
    val dispatcher: CoroutineContext

    /**
     * Called once for each finished dependency instance, with its id and create result, before
     * this unit's create.
     */
    fun onDependencyResult(dependencyId: String, result: Any?)
}
