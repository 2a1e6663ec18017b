/*
 * Row view for one album choice. setInfo fills the title and count, and setHasInsert switches the
 * button on or off with matching text. Two setters attach listeners, one to the whole row and one
 * to the button alone.
 */
package game.hero.ui.element.traditional.page.album.insert

import album.insert.AlbumInsertInfo
import android.content.Context
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemAlbumInsertBinding
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemAlbumInsert(context: Context) : BaseRvItemConstraintLayout<RvItemAlbumInsertBinding>(context) {
    override val viewBinding = RvItemAlbumInsertBinding.inflate(inflater, this)

    fun setInfo(info: AlbumInsertInfo) {
        viewBinding.tvRvItemAlbumInsertTitle.text = info.title
        // The count is shown through toString, with no label around it.
        viewBinding.tvRvItemAlbumInsertCount.text = info.count.toString()
    }

    /** An album that holds the app already shows a disabled button. */
    fun setHasInsert(hasInsert: Boolean) {
        viewBinding.btnRvItemAlbumInsert.isEnabled = !hasInsert
        viewBinding.btnRvItemAlbumInsert.setText(
            if (hasInsert) R.string.string_album_insert_btn_disable else R.string.string_album_insert_btn
        )
    }

    /**
     * This listener handles taps on the row itself. The button keeps its own listener, set through
     * setBtnClick.
     */
    fun setClick(listener: OnClickListener?) {
        setClickListener(listener)
    }

    fun setBtnClick(listener: OnClickListener?) {
        viewBinding.btnRvItemAlbumInsert.setClickListener(listener)
    }
}
