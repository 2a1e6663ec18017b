/*
 * Epoxy builds this row view for one stock APK record and fills it through its generated model
 * setters: the icon, an optional avatar, label, info text and a formatted size. The view binding
 * is inflated into this layout when the view is constructed. Two click callbacks are wired
 * separately, one on the row view itself and one on the continue button.
 */
package game.hero.ui.element.traditional.page.home.index.record.stock

import android.content.Context
import android.view.View
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemRecordStockApkBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemRecordStockApk constructor(context: Context) :
    BaseRvItemConstraintLayout<RvItemRecordStockApkBinding>(context) {
    /**
     * Stored as model data only; reading it before Epoxy assigns it throws
     * UninitializedPropertyAccessException.
     */
    @ModelProp
    lateinit var apkId: String

    override val viewBinding = RvItemRecordStockApkBinding.inflate(inflater, this)

    @CallbackProp
    fun setClick(onClickListener: OnClickListener?) {
        setClickListener(onClickListener)
    }

    @ModelProp
    fun setIconUrl(url: String) {
        viewBinding.ivItemApkInfoSimpleIcon.loadImage(url)
    }

    @ModelProp
    fun setAvatarUrl(avatarUrl: String?) {
        viewBinding.ivItemApkInfoSimpleInfo.run {
            // A null URL sets GONE, so the avatar takes no layout space and no image load is
            // started.
            visibility = if (avatarUrl == null) {
                View.GONE
            } else {
                View.VISIBLE
            }

            avatarUrl?.let {
                loadImage(it)
            }
        }
    }

    @ModelProp
    fun setLabel(info: String) {
        viewBinding.tvItemApkInfoSimpleLabel.text = info
    }


    @ModelProp
    fun setInfo(info: String) {
        viewBinding.tvItemApkInfoSimpleInfo.text = info
    }

    @ModelProp
    fun setSize(size: Long) {
        // Integer division truncates, so 1536 gives "1KB" and 5000000 gives "4MB" (5000000 / 1024
        // = 4882, then / 1024 = 4); negative values fall into the "B" branch.
        viewBinding.tvItemApkInfoSimpleSize.text = when {
            size < 1024 -> "${size}B"
            size < 1024 * 1024 -> "${size / 1024}KB"
            else -> "${size / 1024 / 1024}MB"
        }
    }

    @CallbackProp
    fun setContinueClick(onClickListener: OnClickListener?) {
        viewBinding.btnItemApkInfoSimpleContinue.setClickListener(onClickListener)
    }
}
