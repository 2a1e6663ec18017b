package game.hero.ui.element.traditional.recyclerview.status.staggered

import android.content.Context
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusLoading

/** RvItemStatusLoading in a staggered grid, where its model makes it span every column. */
class RvItemStatusLoadingStaggered(context: Context) : RvItemStatusLoading(context)
