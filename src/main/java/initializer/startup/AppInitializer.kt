/*
 * Discovers initializer classes listed in the StartupProvider's manifest meta-data, then creates,
 * validates and runs them. Each initializer's create runs in a coroutine once its dependencies
 * have finished. Instances are grouped by id, and their dependency ids are resolved into a
 * dependency map and a reverse dependents map. Both maps feed cycle checking, depth logging and
 * job construction. Jobs are created lazily, so every job is registered before any of them runs,
 * and they are then started per processName group. startInit blocks only until the isEagerInit
 * jobs complete; the other jobs keep running in the shared scope afterwards.
 */
package initializer.startup

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import son.ysy.initializer.android.AndroidInitializer
import son.ysy.initializer.android.R
import son.ysy.initializer.android.provider.StartupProvider
import son.ysy.initializer.android.execption.InitializerException

internal object AppInitializer {
    /**
     * This scope outlives startInit, so non-eager jobs continue after it returns; each job sets
     * its own dispatcher to Dispatchers.IO.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    fun startInit(context: Application) {
        runBlocking {
            val map = createInitializers(loadInitializerClasses(context))
            // Validation must come before the graph builders, because they silently drop unknown
            // ids and a missing dependency would otherwise go unnoticed.
            validateInitializers(map)

            val initializerDependencyMap = getDependencies(map)
            val dependents = getDependents(map)

            //检查是否有循环依赖
            checkCycles(map, initializerDependencyMap)

            // This must follow checkCycles, because the layering loop in logInitDepths never ends
            // when there is a cycle.
            logInitDepths(map, initializerDependencyMap)

            val jobMap = prepareJob(
                scope,
                context,
                coroutineContext,
                map,
                initializerDependencyMap,
                dependents
            )

            //只等待isEagerInit为true的初始化完成
            val childProcessInitJobs = jobMap.filter {
                it.key.isEagerInit
            }

            val mainProcessJob = childProcessInitJobs.values
            // await rethrows the exception if an eager job failed, so startInit fails with it.
            mainProcessJob.forEach { job ->
                job.await()
            }
        }
    }

    private fun checkCycles(
        initializerMap: Map<String, List<Initializer<*>>>,
        initializerDependencyMap: Map<Initializer<*>, List<Initializer<*>>>
    ) {
        // Starting a search from every initializer also reaches parts of the graph that no single
        // root would reach.
        initializerMap.values.flatten().forEach {
            detectCycle(it, initializerDependencyMap)
        }
    }

    private fun validateInitializers(initializerMap: Map<String, List<Initializer<*>>>) {
        val all = initializerMap.values.flatten()
        all.forEach { item ->
            item.dependencyIds.forEach {
                // For example, an initializer with dependencyIds ["net"] and nothing registered
                // under "net" fails here, and the message names that id and the dependent's class.
                if (initializerMap.containsKey(it).not()) {
                    throw InitializerException("initializer not find which id is '${it}',${item::class.simpleName} need it.")
                }
            }
        }

        // Several instances may share an id only if every one of them implements
        // ShareIdInitializer; an initializer that depends on that id then waits on all of them.
        initializerMap.filter {
            it.value.size > 1
        }.values.flatten().forEach {
            if (it !is ShareIdInitializer) {
                throw InitializerException("initializer(${it::class.java.name}) have same id with [${initializerMap[it.id]?.filter { f -> f != it }?.joinToString(",") { it::class.java.name }}],if you want to use same id,please implements ShareIdInitializer.")
            }
        }
    }

    /**
     * 从start沿依赖边展开,依赖成环时抛出带依赖路径的异常
     */
    private fun detectCycle(
        start: Initializer<*>,
        graph: Map<Initializer<*>, List<Initializer<*>>>,
        path: List<Initializer<*>> = emptyList()
    ) {
        // An initializer that is absent from the graph or has no dependencies ends this branch.
        val neighbors = graph[start] ?: return
        if (neighbors.isEmpty()) return
        for (neighbor in neighbors) {
            val newPath = path + neighbor
            // path holds the nodes reached from start but not start itself, so a cycle back to
            // start is caught one step later, when start's first neighbor comes round again; for
            // example, A->B->A throws with the path B->A->B.
            if (path.contains(neighbor)) {
                throw InitializerException("存在环依赖,依赖路径:${newPath.joinToString("->") { it::class.java.name }}")
            }
            detectCycle(neighbor, graph, newPath)
        }
    }

    /**
     * 分析依赖关系
     */
    private fun getDependents(
        initializerMap: Map<String, List<Initializer<*>>>
    ): LinkedHashMap<Initializer<*>, MutableSet<Initializer<*>>> {
        // Reverses the dependency edges: each resolved dependency maps to the set of initializers
        // that need it, so a shared id fans out to every instance under it. Initializers that
        // nothing depends on get no entry.
        val destinationGraph = linkedMapOf<Initializer<*>, MutableSet<Initializer<*>>>()
        initializerMap.values.flatten().forEach { initializer ->
            val dependencies = mutableListOf<Initializer<*>>()
            initializer.dependencyIds.forEach {
                dependencies.addAll(initializerMap[it] ?: listOf())
            }
            dependencies.forEach { dep ->
                destinationGraph.getOrPut(dep) { mutableSetOf() }.add(initializer)
            }
        }
        return destinationGraph
    }

    private fun getDependencies(
        initializerMap: Map<String, List<Initializer<*>>>
    ): Map<Initializer<*>, List<Initializer<*>>> {
        val destinationGraph = linkedMapOf<Initializer<*>, List<Initializer<*>>>()
        val all = initializerMap.values.flatten()
        all.forEach { initializer ->
            val lst = mutableListOf<Initializer<*>>()
            initializer.dependencyIds.forEach {
                lst.addAll(initializerMap[it] ?: listOf())
            }
            destinationGraph[initializer] = lst
        }
        return destinationGraph
    }

    /**
     * 查找初始化类
     */
    private fun loadInitializerClasses(context: Context): Set<Class<*>> {
        val providerName = ComponentName(
            context.packageName,
            StartupProvider::class.java.name
        )

        // The int-flags overload serves every API level (deprecated from API 33, whose
        // ComponentInfoFlags overload Robolectric's package manager does not serve).
        @Suppress("DEPRECATION")
        val provider: ProviderInfo = context.packageManager.getProviderInfo(
            providerName,
            PackageManager.GET_META_DATA
        )

        val initializerClasses = LinkedHashSet<Class<*>>()
        // Without meta-data the set stays empty and nothing is initialized.
        provider.metaData?.let {
            val expectVal = context.getString(R.string.initializer_start_up)
            it.keySet().forEach { key ->
                if (expectVal == it.getString(key)) {
                    try {
                        val classZ = Class.forName(key)
                        if (Initializer::class.java.isAssignableFrom(classZ)) {
                            initializerClasses.add(classZ)
                        }
                    } catch (e: Exception) {
                        throw InitializerException(e)
                    }
                }
            }
        }
        return initializerClasses
    }

    /**
     * 创建初始化实例,按照优先级排序,再按id分组返回
     */
    private fun createInitializers(initializerClassSet: Set<Class<*>>): Map<String, List<Initializer<*>>> {
        // A disabled AndroidInitializer is left out.
        val initializers = initializerClassSet.mapTo(ArrayList()) { initializerClass ->
            addInitializer(initializerClass)
        }.filterTo(ArrayList()) { (it as? AndroidInitializer<*>)?.isEnabled != false }

        if (initializers.size > 1) {
            // The sort is stable, so equal priorities keep meta-data order; this order sets the id
            // grouping below and the job order within each processName group.
            initializers.sortWith { o1, o2 ->
                compareValues(o1.priority, o2.priority)
            }
        }

        val initializerMap = linkedMapOf<String, MutableList<Initializer<*>>>()
        initializers.forEach {
            initializerMap.getOrPut(it.id) { mutableListOf() }.add(it)
        }
        return initializerMap
    }

    private fun addInitializer(initializerClass: Class<*>): Initializer<*> {
        return try {
            // Needs an accessible no-argument constructor; any reflective failure is wrapped in
            // InitializerException.
            initializerClass.getDeclaredConstructor().newInstance() as Initializer<*>
        } catch (e: Exception) {
            throw InitializerException(e)
        }
    }

    /**
     * 分析依赖关系----log
     */
    private fun logInitDepths(
        initializerMap: Map<String, List<Initializer<*>>>,
        initializerDependencyMap: Map<Initializer<*>, List<Initializer<*>>>
    ) {
        val all = initializerMap.values.flatten().toMutableList()
        // --------- 深度日志 ----------
        var depth = 0
        val visited = mutableListOf<Initializer<*>>()
        while (all.size > 0) {
            // Each round forms one layer: the initializers whose dependencies were all placed in
            // earlier rounds, since visited is updated only after filtering. For example, A with
            // no dependencies, B needing A and C needing B log depth 0 [A], 1 [B], 2 [C].
            val initializers = all.filter {
                val diff = initializerDependencyMap[it]?.any { d -> d !in visited }
                !(diff ?: false)
            }

            visited.addAll(initializers)
            all.removeAll(initializers)

            Log.d(
                "--initializer--",
                "depth:${depth++}-->[${initializers.joinToString(",") { item -> item::class.java.name }}]"
            )
        }

    }

    /**
     * 准备io耗时工作---job
     */
    private fun prepareJob(
        creatorScope: CoroutineScope,
        application: Application,
        mainCoroutineContext: CoroutineContext,
        initializerMap: Map<String, List<Initializer<*>>>,
        initializerDependencyMap: Map<Initializer<*>, List<Initializer<*>>>,
        initializerDependentsMap: Map<Initializer<*>, Set<Initializer<*>>>
    ): Map<Initializer<*>, Deferred<Unit>> {
        val initializerJobMap = linkedMapOf<Initializer<*>, Deferred<Unit>>()
        val processJobs = linkedMapOf<String?, MutableList<Deferred<Unit>>>()
        initializerMap.values.flatten().forEach { initializer ->
            val job = creatorScope.async<Unit>(context = Dispatchers.IO, start = CoroutineStart.LAZY) {
                // If a dependency's job failed, await rethrows and this initializer never calls
                // create.
                initializerDependencyMap[initializer]?.mapNotNull {
                    initializerJobMap[it]
                }?.forEach {
                    it.await()
                }

                // 启动初始化（在调度器中）
                val sourceData = withContext(
                    if (initializer.dispatcher == Dispatchers.Main && mainCoroutineContext[Job]?.isActive == true) mainCoroutineContext else initializer.dispatcher
                ) {
                    // For Dispatchers.Main this runs in the runBlocking context, on the thread
                    // that called startInit, while that context is still active.
                    initializer.create(application)
                }

                // 将结果传递给后继节点
                initializerDependentsMap[initializer]?.let {
                    // The callbacks run inside this job, and a dependent awaits this job first, so
                    // it receives every dependency's result before its own create; a null result
                    // is passed as Unit.
                    for (dep in it) {
                        dep.onDependencyResult(initializer.id, sourceData ?: Unit)
                    }
                }
            }

            initializerJobMap[initializer] = job
            val pName = initializer.processName
            // Jobs that share a processName go into one list in initializerMap order; null forms
            // its own group.
            processJobs.getOrPut(pName) { mutableListOf() }.add(job)
        }

        // 按进程名分组启动Job,进程名不为null时依次等待完成
        processJobs.forEach { (pName, jobs) ->
            creatorScope.launch(Dispatchers.IO) {
                jobs.forEach {
                    it.start()
                    // A named group runs one job at a time, starting each only after the previous
                    // one completes. Jobs in the null group are all started at once and run
                    // concurrently, limited only by their dependencies.
                    if (pName != null) {
                        it.await()
                    }
                }
            }
        }

        return initializerJobMap
    }
}
