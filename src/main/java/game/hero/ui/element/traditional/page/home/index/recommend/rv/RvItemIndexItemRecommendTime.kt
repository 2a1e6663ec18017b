/*
 * Recommendation card variant that fills the shared base's time area with a type-specific caption
 * and the item's date. It hides that area when the type is Empty or there is no timestamp.
 */
package game.hero.ui.element.traditional.page.home.index.recommend.rv

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.view.isGone
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.RvItemIndexItemRecommendTimeBinding
import model.CreateCourseVM
import model.TagHeaderModel
import org.joda.time.b

@SuppressLint("ViewConstructor")
class RvItemIndexItemRecommendTime(context: Context) : BaseRvItemIndexRecommendItem<RvItemIndexItemRecommendTimeBinding>(context) {
    override val viewBinding = RvItemIndexItemRecommendTimeBinding.inflate(inflater, this)
    override val containerLayout = viewBinding.clIndexItemRecommend

    override fun setTime(info: CreateCourseVM.ApkItem) {
        val isEmptyStatus = info.timeType == TagHeaderModel.Empty
        val isTimestampEmpty = info.timestamp == 0L
        // The group is hidden when the type is Empty or the timestamp is 0, and the method stops
        // there, so caption and date are only written for a visible group.
        viewBinding.groupRvItemIndexTime.isGone = isEmptyStatus || isTimestampEmpty
        if (isEmptyStatus || isTimestampEmpty) return

        val tipRes = when (info.timeType) {
            TagHeaderModel.Type1 -> R.string.string_index_time_type1
            TagHeaderModel.Type2 -> R.string.string_index_time_type2
            TagHeaderModel.Type3 -> R.string.string_index_time_type3
            TagHeaderModel.Type4 -> R.string.string_index_time_type4
            // This branch is never reached after the early return, but the when expression must
            // cover every case.
            TagHeaderModel.Empty -> R.string.string_common_blank
        }
        viewBinding.tvRvItemIndexTip.setText(tipRes)

        val dateTimeNow = b.I0()
        val dateTimeThen = b(info.timestamp)
        // The year is dropped from the pattern only when now and the item's timestamp give equal
        // E() values; otherwise the full yyyy.MM.dd form is used.
        val pattern = when (dateTimeNow.E()) {
            dateTimeThen.E() -> "MM.dd"
            else -> "yyyy.MM.dd"
        }
        viewBinding.tvRvItemIndexTime.text = dateTimeThen.K(pattern)
    }
}
