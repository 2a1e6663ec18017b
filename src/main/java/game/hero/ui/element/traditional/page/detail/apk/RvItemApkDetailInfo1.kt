/*
 * Renders the apk detail header row with developer, icon, label and a source status badge. Epoxy
 * builds a model from the @ModelProp setters, and each setter writes straight into the binding
 * inflated once at construction. setApkFrom turns the ApkSource into three things: a background
 * drawable level, one accent colour shared by the status icon and text, and a tip string. Official
 * gets level 1, its own colour and tip1. Unknown and any Other source share level 3, the second
 * colour and tip5.
 */
package game.hero.ui.element.traditional.page.detail.apk

import android.content.Context
import android.graphics.PorterDuff
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailInfo1Binding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.rv.RecyclerItemModel
import t2.ApkSource

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT, baseModelClass = RecyclerItemModel::class)
class RvItemApkDetailInfo1(context: Context) :
    BaseRvItemConstraintLayout<RvItemApkDetailInfo1Binding>(context) {
    private val binding: RvItemApkDetailInfo1Binding =
        RvItemApkDetailInfo1Binding.inflate(inflater, this)

    override val viewBinding: RvItemApkDetailInfo1Binding
        get() = binding

    init {
        // Sets how a tint on the status background combines with the drawable, using SRC_OVER in
        // place of the default SRC_IN.
        viewBinding.flowRvItemApkDetailInfo1Status.background.setTintMode(PorterDuff.Mode.SRC_OVER)
    }

    @ModelProp
    fun setDeveloper(info: String) {
        viewBinding.tvRvItemApkDetailInfo1Developer.text = info
    }

    @ModelProp
    fun setIconUrl(info: String) {
        viewBinding.ivRvItemApkDetailInfo1Icon.loadImage(info)
    }

    @ModelProp
    fun setLabel(info: String) {
        viewBinding.tvRvItemApkDetailInfo1Label.text = info
    }

    @ModelProp
    fun setApkFrom(info: ApkSource) {
        // Only these two flags are derived, so any Other source reaches the final else branches
        // below.
        val isOfficial = info is ApkSource.Official
        val isUnknown = info is ApkSource.Unknown

        // The status background drawable picks its look by level
        viewBinding.flowRvItemApkDetailInfo1Status.background.level =
            if (isOfficial) {
                1
            } else if (isUnknown) {
                3
            } else {
                3
            }

        // Resolves the colour resource to an int once, so the icon tint and the text colour below
        // always match.
        val accentColor = when {
            isOfficial -> R.color.colorFF96D855
            isUnknown -> R.color.colorFFF8C543
            else -> R.color.colorFFF8C543
        }.let {
            ColorUtils.getColor(it)
        }

        viewBinding.ivRvItemApkDetailInfo1Status.drawable.setTint(accentColor)
        viewBinding.tvRvItemApkDetailInfo1Status.setTextColor(accentColor)


        // With no else, this when must cover every ApkSource case. Official is matched as a value,
        // Other by type, and Unknown shares Other's tip.
        val str = when (info) {
            ApkSource.Official -> {
                StringUtils.getString(R.string.string_apk_detail_safe_tip1)
            }

            ApkSource.Unknown, is ApkSource.Other -> {
                StringUtils.getString(R.string.string_apk_detail_safe_tip5)
            }
        }
        viewBinding.tvRvItemApkDetailInfo1Status.text = str
    }
}
