package game.hero.ui.holder.impl.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opens all the apps of a store recommend group: its category and the title to show.
 */
@Parcelize
data class StoreRecommendMoreArgs(val categoryId: String, val title: String) : Parcelable
