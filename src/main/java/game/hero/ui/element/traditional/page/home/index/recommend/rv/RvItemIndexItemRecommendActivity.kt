/*
 * Recommendation card for an app activity. setInfo writes the formatted start time, the app's
 * icon, label and description, and the activity's title and content. It then fills two image views
 * from the same optional activity image, one plain and one blurred. Card corners and elevation are
 * set once in init, and clicks are attached through setClick.
 */
package game.hero.ui.element.traditional.page.home.index.recommend.rv

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.b
import com.bumptech.glide.request.RequestOptions
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemCardView
import game.hero.ui.element.traditional.databinding.RvItemIndexItemRecommendActivityBinding
import game.hero.ui.element.traditional.ext.bindClick
import game.hero.ui.element.traditional.ext.loadIcon
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.loadPreview
import image.ImageSpec
import model.CreateCourseVM
import personal.TimeFormatter
import transform.BlurTransformation

@SuppressLint("ViewConstructor")
class RvItemIndexItemRecommendActivity(context: Context) : BaseRvItemCardView<RvItemIndexItemRecommendActivityBinding>(context) {
    override val viewBinding = RvItemIndexItemRecommendActivityBinding.inflate(inflater, this)

    fun setInfo(info: CreateCourseVM.ActivityItem) {
        // The start time is formatted by TimeFormatter and then inserted into the
        // string_index_recommend_activity_time_format resource.
        viewBinding.tvRvItemIndexRecommendActivityStartTime.text = StringUtils.getString(R.string.string_index_recommend_activity_time_format, TimeFormatter.format(info.activity.startTime))
        viewBinding.ivRvItemIndexRecommendActivityIcon.loadIcon(info.apkItem.apk.icon)
        viewBinding.tvRvItemIndexRecommendActivityLabel.text = info.apkItem.apk.label
        viewBinding.tvRvItemIndexRecommendActivityDesc.text = info.apkItem.desc
        viewBinding.tvRvItemIndexRecommendActivityContent.text = info.activity.content
        viewBinding.tvRvItemIndexRecommendActivityTitle.text = info.activity.title
        // Without an activity image, neither the plain view nor the blurred view is loaded by this
        // call.
        info.activity.image?.let { image ->
            viewBinding.ivRvItemIndexRecommendActivity.apply {
                // A preview is requested before the full Cover load into the same view.
                loadPreview(image)
                loadImage(image, ImageSpec.Cover)
            }
            // The background view gets its own load of the same image, passed through
            // BlurTransformation with sampling 3 in its request options.
            viewBinding.blurRvItemIndexRecommendActivity.loadImage(image, ImageSpec.Cover) {
                RequestOptions().k0(x1.i_2(), BlurTransformation(context.applicationContext, sampling = 3))
            }
        }
    }

    fun setClick(listener: View.OnClickListener) {
        bindClick(listener)
    }

    init {
        applyCardStyle(cardRadius = b.i(5f) * 1f, cardElevation = b.i(20f) * 1f)
    }
}
