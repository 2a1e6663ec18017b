/*
 * Keeps a cached list of user-installed apps in a state flow that starts as null. The first
 * observer, loadInstalledApks, or the package broadcasts once auto scan is on fill it. Each scan
 * reads the PackageManager and returns the list sorted newest update first. It also starts a
 * separate coroutine that writes changed packages to LocalAppDao, so the returned list never waits
 * on the database. All observers read the one shared flow, so a scan started by any of these paths
 * reaches every one of them.
 */
package repository

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import app.apk.InstalledApkSource
import app.install.LocalApkInfo
import app.message.repository.AppInfoHelper
import im.db.LocalAppDao
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import localapp.LocalAppInfoEntity
import org.koin.core.Koin
import pkgname.PkgName

/**
 * The apps installed on the device that the user installed (system apps are left out), read
 * from the PackageManager. The list is read on first use; with auto scan on, installs, updates
 * and removals refresh it. Each scan is also stored in local_app_info.
 */
class FileRepositoryImpl(koin: Koin) : InstalledApkSource {

    private val application: Application by koin.inject()
    private val localApps: LocalAppDao by koin.inject()
    /**
     * SupervisorJob keeps one failed scan or store coroutine from cancelling the others launched
     * here.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Null means no scan has finished yet; observeInstalledApks filters it out, so collectors
     * never receive it.
     */
    private val apks = MutableStateFlow<List<LocalApkInfo>?>(null)

    private val receiver = object : BroadcastReceiver() {
        // Every add, replace or remove broadcast rescans all packages rather than patching the one
        // named in the intent.
        override fun onReceive(context: Context, intent: Intent) {
            scope.launch { apks.value = scan() }
        }
    }
    /**
     * Read and written only inside synchronized(this) in setAutoScan, which keeps registering and
     * unregistering paired.
     */
    private var receiverRegistered = false

    private fun scan(): List<LocalApkInfo> {
        val pm = application.packageManager
        @Suppress("DEPRECATION")
        val infos = pm.getInstalledPackages(0)
            .filter { info -> info.applicationInfo?.let { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 } == true }
        // stored apart, like a failed read, so the list is still returned when a row fails
        scope.launch(CoroutineExceptionHandler { _, _ -> }) { store(infos, pm) }
        // The filter above kept only packages with a non-null applicationInfo, which the !! here,
        // in store and in toLocalApk rely on. Sorting by lastUpdateTime descending puts the most
        // recently installed or updated app first.
        return infos.map { info -> toLocalApk(info, info.applicationInfo!!.loadLabel(pm).toString()) }
            .sortedByDescending { it.lastUpdateTime }
    }

    /** New or updated apps are (re)written with their signature's sha256, removed ones dropped; each may be uploaded until its upload sets its apk id (LocalAppDao.updateApkId). */
    private fun store(infos: List<PackageInfo>, pm: PackageManager) {
        val stored = localApps.getAllApps().associateBy { it.pkgName }
        // A package is written only when its stored updateTime differs from the installed
        // lastUpdateTime; a new package has no row, so null differs and it is written. A package
        // whose signature hash comes back blank is skipped, so any old row it has stays as it was.
        val rows = infos.filter { stored[it.packageName]?.updateTime != it.lastUpdateTime }.mapNotNull { info ->
            val sha256 = AppInfoHelper.getSignatureSha256(info.packageName).ifBlank { return@mapNotNull null }
            val app = info.applicationInfo!!
            val apk = toLocalApk(info, app.loadLabel(pm).toString())
            LocalAppInfoEntity(apk.pkgName.value, apk.label, apk.firstInstallTime, apk.lastUpdateTime, apk.versionCode,
                apk.versionName, false, AppInfoHelper.isGameApp(app), AppInfoHelper.getIconFile(app)?.path.orEmpty(),
                sha256, 0, "", 0, "", true, false)
        }
        // The first list holds the packages stored but no longer installed plus the packages of
        // the new rows; the second holds the rows. Example: stored {a, b}, installed {b, c} with b
        // updated gives [a, b, c] and rows for b and c.
        localApps.replaceApps((stored.keys - infos.map { it.packageName }.toSet()).toList() + rows.map { it.pkgName }, rows)
    }

    private fun toLocalApk(info: PackageInfo, label: String): LocalApkInfo {
        val app = info.applicationInfo!!
        // longVersionCode exists from API 28 (P) and holds the full 64-bit code; older releases
        // have only the int versionCode.
        @Suppress("DEPRECATION")
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
        // ApplicationInfo.minSdkVersion exists only from API 24 (N), so older devices report 0; a
        // package without gids gets gid 0, and the label fills both appName and label.
        return LocalApkInfo(
            pkgName = PkgName(info.packageName),
            versionName = info.versionName.orEmpty(),
            versionCode = versionCode,
            minSdkVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) app.minSdkVersion else 0,
            targetSdkVersion = app.targetSdkVersion,
            uid = app.uid,
            gid = info.gids?.firstOrNull() ?: 0,
            firstInstallTime = info.firstInstallTime,
            lastUpdateTime = info.lastUpdateTime,
            appName = label,
            label = label,
            remarkName = null,
            sha1 = null,
            ofUploading = null,
            sourceDir = app.sourceDir.orEmpty(),
            publicSourceDir = app.publicSourceDir.orEmpty(),
        )
    }

    /**
     * A collector that starts while the cache is null scans before receiving anything; once the
     * cache is filled, collectors get the cached list at once and then each later scan's result.
     */
    override fun observeInstalledApks(): Flow<List<LocalApkInfo>> =
        apks.onStart { if (apks.value == null) apks.value = withContext(Dispatchers.IO) { scan() } }.filterNotNull()

    /**
     * Emits null while the package is absent; distinctUntilChanged drops rescans that leave this
     * entry equal to the previous one.
     */
    override fun observeInstalledApk(pkgName: String): Flow<LocalApkInfo?> =
        observeInstalledApks().map { list -> list.firstOrNull { it.pkgName.value == pkgName } }.distinctUntilChanged()

    /**
     * Rescans even when a list is cached and publishes the result, so every observer updates too.
     */
    override suspend fun loadInstalledApks(): List<LocalApkInfo> =
        withContext(Dispatchers.IO) { scan() }.also { apks.value = it }

    override fun setAutoScan(enabled: Boolean) {
        synchronized(this) {
            // Calling again with the current value does nothing, so the receiver is never
            // registered twice or unregistered while not registered.
            if (enabled == receiverRegistered) return
            if (enabled) {
                val filter = IntentFilter().apply {
                    addAction(Intent.ACTION_PACKAGE_ADDED)
                    addAction(Intent.ACTION_PACKAGE_REPLACED)
                    addAction(Intent.ACTION_PACKAGE_REMOVED)
                    // Package broadcasts carry a package: data URI, so without this scheme the
                    // filter would match none of them.
                    addDataScheme("package")
                }
                application.registerReceiver(receiver, filter)
                // A fresh scan picks up anything installed or removed while the receiver was off.
                scope.launch { apks.value = scan() }
            } else {
                application.unregisterReceiver(receiver)
            }
            receiverRegistered = enabled
        }
    }

    /** Drops a package from the list now, before the system's removal broadcast arrives. */
    override fun removeRecord(pkgName: String) {
        // While nothing has been scanned the cache stays null; a later scan brings the package
        // back if it is still installed.
        apks.value = apks.value?.filterNot { it.pkgName.value == pkgName }
    }
}
