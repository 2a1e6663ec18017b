package game.hero.ui.element.traditional.page.report.apk

/**
 * 报告 APK 加载协程逻辑
 *
 * 先等待报告 ViewModel 的当前状态，再把页面参数与状态中的数据交给 APK 子 ViewModel。
 *
 */
internal suspend fun reportApkLoadCoroutine(fragment: ReportApkFragment) {
    // Awaits the report state first, since loadApk needs its apkInfo and apkName.
    val state = fragment.reportViewModel.awaitState()
    fragment.apkSubViewModel.loadApk(
        fragment.reportArgs.apkId,
        state.apkInfo,
        state.apkName
    )
}
