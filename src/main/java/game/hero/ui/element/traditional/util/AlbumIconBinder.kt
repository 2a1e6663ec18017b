package game.hero.ui.element.traditional.util

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.IncludeCommonAlbumIconBinding
import game.hero.ui.element.traditional.ext.loadImage
import groupfile.TimeType

/** Fills an album cover: the first four app icons (large one first) and the album's app count. */
object AlbumIconBinder {
    fun bind(binding: IncludeCommonAlbumIconBinding, countView: TextView, icons: List<String>?, count: Int) {
        val views: List<ImageView> = listOf(
            binding.ivAlbumIconLarge, binding.ivAlbumIconSmall,
            binding.ivAlbumIconSmallHorizontal, binding.ivAlbumIconSmallVertical
        )
        views.forEachIndexed { i, view ->
            val url = icons?.getOrNull(i)
            view.isVisible = url != null
            if (url != null) view.loadImage(url)
        }
        countView.text = count.toString()
    }

    /** Labels the album's shown time as its creation or its last update. */
    fun bindTimeType(view: TextView, timeType: TimeType) {
        view.setText(
            when (timeType) {
                TimeType.Created -> R.string.string_common_album_time_type_create
                TimeType.Updated -> R.string.string_common_album_time_type_update
            }
        )
    }
}
