/*
 * Exposes the installed-app list stored by AppDao as flows and one-shot reads, and writes to it
 * from PackageManager data. Refresh and reload run package queries on IO in coroutines tied to
 * lifecycleScope. The uncaught failures of those coroutines go to a handler that does nothing.
 * Reads go through AppEntityMapper. Writes go through buildAppInfo, which turns a PackageInfo into
 * an AppInfo or gives null to skip the package.
 */
package game.hero.data.repository

import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import domain.ApkDloadService
import domain.ApkPager
import game.hero.common.ImageFileHelper
import game.hero.data.database.dao.AppDao
import game.hero.data.entity.ApkEntity
import game.hero.data.repository.mapper.AppEntityMapper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import model.AppInfo
import org.koin.core.Koin
import service.ApkUploadService

class LocalAppRepositoryImpl(koin: Koin) : ApkPager, BaseRepository(koin) {
    private val settings by koin.inject<ApkUploadService>()
    private val appCache by koin.inject<ApkDloadService>()
    private val appDao by koin.inject<AppDao>()

    private val application by koin.inject<Application>()
    private val packageManager by lazy { application.packageManager }

    /**
     * Coroutines whose context carries this handler drop any uncaught exception, such as a missing
     * package, without a crash or a log entry.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * This job is a child of the lifecycle scope's job, so it is cancelled with that scope. As a
     * SupervisorJob, one failed reload does not cancel its siblings or the scope.
     */
    private val ioJob = SupervisorJob(lifecycleScope.coroutineContext.job)
    private val ioContext = ioJob + Dispatchers.IO + exceptionHandler

    private val reportJob = SupervisorJob(lifecycleScope.coroutineContext.job)
    private val reportContext = Dispatchers.IO + reportJob + exceptionHandler

    private data class SimpleAppInfo(val pkgName: String, val versionCode: Long, val pkgInfo: PackageInfo)

    /**
     * Gives the cache path, or null when AppInspector.getApkFile finds no file or the copy does
     * not exist afterwards. The cache file takes its name from pkgName and keeps the source file's
     * extension. An existing cache file is overwritten.
     */
    private fun copyIconToCache(pkgName: String, applicationInfo: ApplicationInfo): String? {
        val originalFile = AppInspector.getApkFile(applicationInfo) ?: return null
        val ext = originalFile.extension
        val dest = ImageFileHelper.getCacheFile(pkgName, ext)
        originalFile.copyTo(dest, true)
        originalFile.delete()
        return if (dest.exists()) dest.absolutePath else null
    }

    /**
     * Gives null if a.I gives null or blank text, or if versionName is null. A failed icon copy
     * does not reject the app; it leaves an empty icon path instead.
     */
    private fun buildAppInfo(pkgName: String, versionCode: Long, packageInfo: PackageInfo): AppInfo? {
        val signatures = com.blankj.utilcode.util.a.I(pkgName)
        if (signatures.isNullOrBlank())
            return null
        val versionName = packageInfo.versionName ?: return null
        val applicationInfo = packageInfo.applicationInfo
        val label = applicationInfo.loadLabel(packageManager).toString()
        val firstInstallTime = packageInfo.firstInstallTime
        val lastUpdateTime = packageInfo.lastUpdateTime
        val isSystemApp = AppInspector.isSystemApp(applicationInfo)
        val isUpdatedSystemApp = AppInspector.isUpdatedSystemApp(applicationInfo)
        val iconCacheFilePath = copyIconToCache(pkgName, applicationInfo) ?: ""
        val localApkPath = ""
        return AppInfo(pkgName, label, firstInstallTime, lastUpdateTime, versionCode,
            versionName, isUpdatedSystemApp, isSystemApp, iconCacheFilePath,
            AppInspector.getSignature(pkgName), 0L, localApkPath,
            0L, "", false, false)
    }

    private fun toSimpleInfo(pkgInfo: PackageInfo): SimpleAppInfo? {
        val pkgName = pkgInfo.packageName ?: return null
        // On API 28 and later, longVersionCode is used. On older versions the int code is widened,
        // so versionCode 42 becomes 42L.
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pkgInfo.longVersionCode
        } else @Suppress("DEPRECATION") pkgInfo.versionCode.toLong()
        return SimpleAppInfo(pkgName, versionCode, pkgInfo)
    }

    private fun report() {
        // Only one report may run at a time
        if (!reportJob.children.any { it.isActive }) {
            lifecycleScope.launchWhenResumed {
                launch(reportContext) {
                    reportIconsCoroutine()
                }
            }
        }
    }

    /**
     * Because of distinctUntilChanged, a table update that maps to an equal list emits nothing.
     * The mapping runs on Default, not in the collector's context.
     */
    override fun loadAppListFlow() = appDao.getAllApps()
        .map { AppEntityMapper.toEntities(it) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.Default)

    /**
     * The flow emits null while no row exists for pkgName. With no flowOn here, the mapping runs
     * in the collector's context.
     */
    override fun loadAppFlow(pkgName: String) = appDao.getApp(pkgName)
        .map { appInfo -> appInfo?.let { AppEntityMapper.toEntity(it) } }
        .distinctUntilChanged()

    /**
     * Each entity is a separate insert call. An empty list makes no DAO call.
     */
    override suspend fun saveAppList(list: List<ApkEntity>) {
        list.forEach {
            appDao.insertApp(it.pkgName, it.firstInstallTime, it.lastUpdateTime, it.label,
                it.versionCode, it.versionName, it.isSystemApp)
        }
    }

    override fun refresh(pkgName: String) {
        if (!com.blankj.utilcode.util.d_2.R(pkgName)) return
        // This coroutine is not a child of ioJob, so reload's running check does not see it. If
        // the package is not installed, getPackageInfo throws and the handler drops the error.
        lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(pkgName, PackageManager.PackageInfoFlags.of(0))
            } else @Suppress("DEPRECATION") packageManager.getPackageInfo(pkgName, 0)
            val simpleAppInfo = toSimpleInfo(packageInfo) ?: return@launch
            val appInfo = buildAppInfo(pkgName, simpleAppInfo.versionCode, packageInfo) ?: return@launch
            // Only this package's row is replaced, through one-element key and value lists.
            appDao.replaceApps(listOf(pkgName), listOf(appInfo))
        }
    }

    /**
     * If two rows share a package name, associate keeps the later version code. Every table
     * emission produces a new map, even when the values are unchanged.
     */
    override fun loadAppVersionMapFlow() = appDao.getAllApps()
        .map { list -> list.associate { it.pkgName to it.versionCode } }
        .flowOn(Dispatchers.Default)

    @SuppressLint("QueryPermissionsNeeded")
    override fun reload(force: Boolean) {
        // Skip if a reload is already running
        if (ioJob.children.any { it.isActive }) return
        // Because ioContext holds ioJob, this launch becomes a child of ioJob, and the check above
        // can see it.
        lifecycleScope.launch(ioContext) { refreshListCoroutine(force) }
    }

    override fun loadAppListFlow(list: List<String>) = appDao.getAppsByPackages(list)
        .map { AppEntityMapper.toEntities(it) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.Default)

    override suspend fun getCurList() = AppEntityMapper.toEntities(appDao.getAllAppsOnce())

    override suspend fun getLocalAppList(pkgList: List<String>) = appDao.getAppsOnce(pkgList).map { AppEntityMapper.toEntity(it) }

    /**
     * The DAO flow is returned unchanged, with no mapping and no change of dispatcher.
     */
    override fun getAppVersionFlow(pkgName: String) = appDao.getVersionCode(pkgName)
}
