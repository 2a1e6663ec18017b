/*
 * Row view that only inflates its divider layout. It has no data or click methods, so all of its
 * appearance comes from that layout.
 */
package game.hero.ui.element.traditional.page.detail.posts.item

import android.content.Context
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemPostsDetailDividerBinding

class RvItemPostsDetailDivider @JvmOverloads constructor(context: Context) :
    BaseRvItemConstraintLayout<RvItemPostsDetailDividerBinding>(context) {
    override val viewBinding = RvItemPostsDetailDividerBinding.inflate(inflater, this)
}
