/*
 * Renders one ranked APK row of a list as an Epoxy model view, whose generated model calls the
 * annotated setters when binding. setApkInfo fills in the icon, label, formatted version and
 * readable size. setIndex turns a zero-based position into a medal image or a number.
 * setShowStatus hands the action button and the status to ProgressBtnBinder. The only state kept
 * between binds is the package name of the last status, which each setShowStatus call reads before
 * replacing it.
 */
package game.hero.ui.element.traditional.page.home.index.type

import android.content.Context
import android.text.format.Formatter
import android.view.View
import androidx.core.view.isInvisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.ShowStatus
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemIndexTypeApkBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import game.hero.ui.element.traditional.util.DurationFormatter
import game.hero.ui.element.traditional.util.ProgressBtnBinder
import u1.ApkInfo

/**
 * The generated model gives the row full width and content height, so no layout params are set
 * here.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemIndexTypeApk(
    context: Context,
) : BaseRvItemConstraintLayout<RvItemIndexTypeApkBinding>(context) {

    /**
     * Inflates the row layout with this view as its parent.
     */
    override val viewBinding: RvItemIndexTypeApkBinding = RvItemIndexTypeApkBinding.inflate(inflater, this)

    // Package name of the previously shown status, passed to the button binder
    private var prePkgName: String? = null

    @CallbackProp
    fun setBtnClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemIndexTypeApk.setClickListener(listener)
    }

    @CallbackProp
    fun setClick(listener: View.OnClickListener?) {
        setClickListener(listener)
    }

    @ModelProp
    fun setApkInfo(info: ApkInfo) {
        info.apply {
            viewBinding.ivRvItemIndexTypeApkIcon.loadImage(iconUrl)
            viewBinding.tvRvItemIndexTypeApkLabel.text = label
            StringUtils.getString(R.string.string_common_version_format, version).let {
                viewBinding.tvRvItemIndexTypeApkVersion.text = it
            }
            // size is treated as a byte count and formatted into a short readable string with
            // units for the current context.
            viewBinding.tvRvItemIndexTypeApkSize.text = Formatter.formatFileSize(
                context, size
            )
        }
    }

    @ModelProp
    fun setIndex(i: Int) {
        // The first three ranks show an icon, the rest show the number
        viewBinding.ivRvItemIndexTypeApkRank.isInvisible = i > 2
        viewBinding.tvRvItemIndexTypeApkRank.isInvisible = i <= 2
        if (i > 2) {
            // Positions are zero-based, so index 3 shows "4".
            viewBinding.tvRvItemIndexTypeApkRank.text = (i + 1).toString()
        } else {
            val rankRes = if (i == 0) {
                R.drawable.ic_common_rank1
            } else if (i == 1) {
                R.drawable.ic_common_rank2
            } else {
                R.drawable.ic_common_rank3
            }
            viewBinding.ivRvItemIndexTypeApkRank.setImageResource(rankRes)
        }
    }

    @ModelProp
    fun setShowStatus(info: ShowStatus) {
        // The binder gets the package name from the previous call (null on the first), so the
        // field is updated only after binding.
        ProgressBtnBinder.bind(viewBinding.btnRvItemIndexTypeApk, info, prePkgName)
        prePkgName = info.packageName
    }

}
