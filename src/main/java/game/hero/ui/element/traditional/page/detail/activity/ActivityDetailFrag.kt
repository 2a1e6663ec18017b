/*
 * Shows one activity's details from the fragment args: the top bar shows the app label in a title
 * format, and the body shows the title, the content, an optional cover and a time range. All views
 * are filled once in onViewCreated, and invalidate does nothing, so nothing here reacts to later
 * state changes.
 */
package game.hero.ui.element.traditional.page.detail.activity

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.args
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragActivityDetailBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickAction
import helper.ImagePreviewHelper
import personal.TimeFormatter

class ActivityDetailFrag :
    BaseBindingFrag<FragActivityDetailBinding>() {

    override val layoutId = R.layout.frag_activity_detail
    override val viewBinding: FragActivityDetailBinding by FragmentViewBindingDelegate(
        FragActivityDetailBinding::class.java,
        this
    )

    /**
     * The Mavericks args() delegate reads the Parcelable that the host activity put into the
     * fragment arguments.
     */
    private val args: ActivityDetailArgs by args()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = StringUtils.getString(R.string.string_activity_detail_title_format, args.apkLabel)
        topBarBinding.tvCommonTopBarTitle.setText(title)

        val info = args.info

        viewBinding.tvActivityDetailTitle.setText(info.title)
        viewBinding.tvActivityDetailContent.setText(info.content)

        // The cover and its spacer are made visible only when a cover exists; otherwise they keep
        // the visibility set in the layout.
        info.cover?.let {
            viewBinding.ivActivityDetailCover.visibility = View.VISIBLE
            viewBinding.spaceActivityDetail4.visibility = View.VISIBLE

            viewBinding.ivActivityDetailCover.loadImage(it, ImageLoadLevel.Level4)
        }

        val startTime = TimeFormatter.format(info.startTime)
        // An endTime of 0 picks format2, which takes only the start time; any other value formats
        // both times into format1.
        val timeText = if (info.endTime == 0L) {
            StringUtils.getString(R.string.string_activity_detail_time_format2, startTime)
        } else {
            val endTime = TimeFormatter.format(info.endTime)
            StringUtils.getString(R.string.string_activity_detail_time_format1, startTime, endTime)
        }
        viewBinding.tvActivityDetailTime.setText(timeText)

        viewBinding.ivActivityDetailCover.setClickAction {
            // The click action is attached even without a cover, so the cover is checked again
            // here and a null cover makes the tap do nothing.
            val image = info.cover ?: return@setClickAction
            ImagePreviewHelper.preview(viewBinding.ivActivityDetailCover, image)
        }
    }

    override fun invalidate() {
        // do nothing
    }
}
