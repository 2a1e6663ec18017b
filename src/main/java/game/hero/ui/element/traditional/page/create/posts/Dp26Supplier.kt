/*
 * Returns 26 dp converted to pixels, recomputed on each call.
 */
package game.hero.ui.element.traditional.page.create.posts

import com.blankj.utilcode.util.SizeUtils
import kotlin.jvm.internal.Lambda

internal object Dp26Supplier : Lambda<Int>(0), () -> Int {
    override fun invoke(): Int = SizeUtils.dp2px(26f)
}
