package app.launch

import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.page.type.ApkTypeActivity
import game.hero.ui.holder.impl.type.ApkTypeArgs

/**
 * 打开安装包类型选择页
 */
object ApkTypeNavigator {
    /**
     * @param value 初始选中的类型；传 null 表示无默认选中
     */
    fun openApkType(value: KeyValue?) =
        ApkTypeActivity.start(
            if (value == null) ApkTypeArgs.None else ApkTypeArgs.Init(value)
        )
}
