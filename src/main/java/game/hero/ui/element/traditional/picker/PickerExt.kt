package game.hero.ui.element.traditional.picker

import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

/** Opens the picker and hands each picked media to [onPick]; a cancel picks nothing. */
fun PictureSelectionModel.pick(onPick: (LocalMedia) -> Unit) = forResult(object : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>) = result.forEach(onPick)
    override fun onCancel() {}
})
