package game.hero.ui.element.traditional.page.report.apk

import kotlin.reflect.KClass

/**
 * APK 子 ViewModel 的 key 提供者
 *
 * @property keyClass 用于生成 key 的类
 *
 */
class ApkSubViewModelKey(
    private val keyClass: KClass<*>
) : () -> String {

    /**
     * 返回唯一 key —— 使用 keyClass 的全限定类名
     */
    override fun invoke(): String {
        // Must equal the key ApkSubViewModelFactory passes for the same keyClass.
        return keyClass.java.name
    }
}
