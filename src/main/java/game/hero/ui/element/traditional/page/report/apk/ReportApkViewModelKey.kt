package game.hero.ui.element.traditional.page.report.apk

import kotlin.reflect.KClass

/**
 * ReportApk报告 ViewModel 的 key 提供者 —— 以 keyClass 的全限定类名作为 key
 *
 * 用于 Mavericks ViewModel 的唯一标识。
 *
 * @property keyClass 用于生成 key 的类
 *
 */
class ReportApkViewModelKey(
    private val keyClass: KClass<*>
) : () -> String {

    /**
     * 返回唯一 key —— 使用 keyClass 的全限定类名
     */
    override fun invoke(): String {
        // The same keyClass always gives the same key, so lookups share one instance.
        return keyClass.java.name
    }
}
