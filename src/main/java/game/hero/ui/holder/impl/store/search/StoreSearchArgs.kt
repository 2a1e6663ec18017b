package game.hero.ui.holder.impl.store.search

import android.os.Parcelable
import game.hero.data.repository.store.StoreAreaParam
import kotlinx.parcelize.Parcelize

/**
 * Opens the store search on an area, with a keyword to search at once or null.
 */
@Parcelize
data class StoreSearchArgs(val area: StoreAreaParam, val keyword: String?) : Parcelable
