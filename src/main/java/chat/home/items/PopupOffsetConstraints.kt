/*
 * ConstraintLayout rule that pins a popup to the parent's top. Depending on isEnd, it also pins it
 * to the parent's end or start edge with the theme margin.
 */
package chat.home.items

import androidx.constraintlayout.compose.ConstrainScope
import theme.AppDimens

private class PopupOffsetConstraints(
    private val isEnd: Boolean,
    private val dimens: AppDimens
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        if (isEnd) {
            end.linkTo(parent.end, margin = dimens.margin())
        } else {
            start.linkTo(parent.start, margin = dimens.margin())
        }
    }
}
