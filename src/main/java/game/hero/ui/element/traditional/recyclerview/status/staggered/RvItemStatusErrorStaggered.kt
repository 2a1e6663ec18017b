package game.hero.ui.element.traditional.recyclerview.status.staggered

import android.content.Context
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusError

/** RvItemStatusError in a staggered grid, where its model makes it span every column. */
class RvItemStatusErrorStaggered(context: Context) : RvItemStatusError(context)
