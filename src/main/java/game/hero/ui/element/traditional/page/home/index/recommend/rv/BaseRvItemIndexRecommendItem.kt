/*
 * Shared base for home recommendation cards: it binds a row of cover images, the app's icon,
 * label, description and a tag line, and leaves the time area to subclasses through setTime.
 * setInfo drives everything: it first sizes the cover row with a dimension ratio on the subclass's
 * containerLayout, then defers each cover's image load until that view's first layout, then fills
 * the text fields and calls setTime last. The two include bindings are bound lazily to this view,
 * so the subclass's inflated viewBinding must already contain those included views when setInfo
 * first runs.
 */
package game.hero.ui.element.traditional.page.home.index.recommend.rv

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.b
import game.hero.data.entity.media.OssImageInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemCardView
import game.hero.ui.element.traditional.databinding.IncludeIndexItemCoverBinding
import game.hero.ui.element.traditional.databinding.IncludeIndexItemRecommendBaseBinding
import game.hero.ui.element.traditional.ext.bindClick
import game.hero.ui.element.traditional.ext.loadIcon
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.updateConstraintSet
import image.ImageSpec
import model.CreateCourseVM

@SuppressLint("ViewConstructor")
abstract class BaseRvItemIndexRecommendItem<VB : ViewBinding>(context: Context) : BaseRvItemCardView<VB>(context) {
    private val coverBinding by lazy { IncludeIndexItemCoverBinding.bind(this) }
    private val contentBinding by lazy { IncludeIndexItemRecommendBaseBinding.bind(this) }
    /**
     * Layout whose constraint set holds the cover row; setCover rewrites that row's dimension
     * ratio on every bind.
     */
    protected abstract val containerLayout: ConstraintLayout

    private fun bindCoverImages(list: List<OssImageInfo>) {
        val info = list.firstOrNull() ?: return
        coverBinding.flowIndexItemCover.referencedIds.forEachIndexed { index, it ->
            with(coverBinding.root.findViewById<ImageView>(it)) {
                // Slots beyond the list length are hidden, so with three referenced views and two
                // covers the third view becomes GONE.
                visibility = if (index < list.size) VISIBLE else GONE
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                    ) {
                        // The listener removes itself, so each registration loads at most once,
                        // after the view has been laid out with the new ratio.
                        v.removeOnLayoutChangeListener(this)
                        list.getOrNull(index)?.let { loadImage(it, ImageSpec.Cover) }
                    }
                })
            }
        }
    }

    private fun setCover(list: List<OssImageInfo>) {
        coverBinding.flowIndexItemCover.isVisible = list.isNotEmpty()
        if (list.isEmpty()) return

        val info = list.first()
        // Aspect ratio of the whole row: one cover's ratio times the number of covers
        val ratio = info.width * 1f * list.size / info.height
        // Example: covers of 300x400, three of them, give a ratio of 2.25; 300 / 2.25 truncates to
        // 133, so the row becomes 300:133 with its height derived from its width ("h,").
        val layoutStr = "h,${info.width}:${(info.width / ratio).toInt()}"
        containerLayout.updateConstraintSet { setDimensionRatio(R.id.flowIndexItemCover, layoutStr) }
        bindCoverImages(list)
    }

    fun setInfo(info: CreateCourseVM.ApkItem) {
        setCover(info.covers)
        contentBinding.run {
            ivIndexItemRecommendIcon.loadIcon(info.apk.icon)
            tvIndexItemRecommendLabel.text = info.apk.label
            tvIndexItemRecommendDesc.text = info.desc
            // The tag line starts with firstTag and then every tag value joined by "·", so
            // firstTag "RPG" with tags Online and Free shows "RPG·Online·Free".
            mutableListOf<String>().apply {
                add(info.firstTag)
                addAll(info.apk.tags.map { it.value })
            }.joinToString(separator = "·") {
                it
            }.also {
                tvIndexItemRecommendInfo.text = it
            }
            setTime(info)
        }
    }

    fun setClick(listener: OnClickListener) {
        bindClick(listener)
    }

    /**
     * Subclass hook for the time area, called only after all shared fields have been filled.
     */
    protected abstract fun setTime(info: CreateCourseVM.ApkItem)

    init {
        applyCardStyle(cardRadius = b.i(5f) * 1f, cardElevation = b.i(20f) * 1f)
    }
}
