/*
 * Epoxy model view for an app-detail block that shows an about text, a wrapping set of key-value
 * tags and a more button. The init block sets up the tag RecyclerView once, with a flexbox layout
 * and spacing decorations. Epoxy then calls the prop setters on each bind, and setTags installs a
 * fresh adapter each time.
 */
package game.hero.ui.element.traditional.page.detail.apk.info3

import android.content.Context
import android.view.View

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.blankj.utilcode.util.b_2
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.noober.background.drawable.DrawableCreator

import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailInfo3Binding
import game.hero.ui.element.traditional.ext.click
import game.hero.ui.element.traditional.rv.RecyclerItemModel

/**
 * 软件信息
 */
@ModelView(
    autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT,
    baseModelClass = RecyclerItemModel::class
)
class RvItemApkDetailInfo3(context: Context) :
    BaseRvItemConstraintLayout<RvItemApkDetailInfo3Binding>(context) {
    override val viewBinding = RvItemApkDetailInfo3Binding.inflate(inflater, this)
    /**
     * Computed lazily on first use in init; the same value sets both the width and height of the
     * spacer drawable.
     */
    private val dividerSize by lazy { b_2.m(18f) * 1f }

    init {
        viewBinding.rvRvItemApkDetailInfo3.let {
            it.layoutManager = FlexboxLayoutManager(context)
            // One empty square drawable serves as the gap between tags, both within a row and
            // between rows.
            val drawable = DrawableCreator.Builder()
                .setSizeWidth(dividerSize)
                .setSizeHeight(dividerSize)
                .build()
            // Two decorations are used because each FlexboxItemDecoration draws only in the
            // orientation set on it.
            it.addItemDecoration(
                FlexboxItemDecoration(context)
                    .also { deco ->
                        deco.setOrientation(FlexboxItemDecoration.VERTICAL)
                        deco.setDrawable(drawable)
                    }
            )
            it.addItemDecoration(
                FlexboxItemDecoration(context)
                    .also { deco ->
                        deco.setOrientation(FlexboxItemDecoration.HORIZONTAL)
                        deco.setDrawable(drawable)
                    }
            )
        }
    }

    @ModelProp
    fun setAbout(info: String) {
        viewBinding.tvRvItemApkDetailInfo3About.text = info
    }

    @CallbackProp
    fun setAllClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemApkDetailInfo3More.click(listener)
    }

    @ModelProp
    fun setTags(info: List<KeyValue>) {
        // A new adapter per bind replaces any previous one, so the tags shown always match the
        // latest list.
        viewBinding.rvRvItemApkDetailInfo3.adapter = RvItemApkDetailInfo3TagAdapter(info)
    }

    /**
     * With DoNotHash, a change to this value alone does not make Epoxy treat the model as changed.
     */
    @ModelProp(options = [ModelProp.Option.DoNotHash])
    lateinit var descHtml: String
}
