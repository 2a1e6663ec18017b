/*
 * A list item view for a text block in a course detail page, shown either plain or styled. Both
 * setInfo overloads write to the same text view, and the rich overload wraps the text in a
 * SpannableString with spans built from the style ranges.
 */
package game.hero.ui.element.traditional.page.detail.posts.item.course

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import com.blankj.utilcode.util.SizeUtils
import game.hero.data.entity.common.rich.RichStyle
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCourseDetailTextBinding
import post.album.PostsDetail.PostsDetailCourseItem.RichTextInfo
import post.album.PostsDetail.PostsDetailCourseItem.TextInfo

@SuppressLint("ViewConstructor")
class RvItemCourseDetailText(context: Context) :
    BaseRvItemConstraintLayout<RvItemCourseDetailTextBinding>(context) {

    override val viewBinding = RvItemCourseDetailTextBinding.inflate(inflater, this)

    fun setInfo(info: TextInfo) {
        viewBinding.tvRvItemCourseDetailText.text = info.text
    }

    /**
     * Each style entry becomes a list of spans, so one entry can give none (None) or two
     * (UnderDeleteLine). Every span from an entry covers the same begin..end range and is set
     * inclusive at both ends. begin and end must lie within the text, or setSpan throws.
     */
    fun setInfo(info: RichTextInfo) {
        viewBinding.tvRvItemCourseDetailText.text = SpannableString(info.text).also {
            // A null styles list leaves the text unstyled. FontSize values are taken as dp and
            // turned into pixels before AbsoluteSizeSpan gets them, so a size of 14 means 14 dp at
            // the device's density.
            info.styles?.forEach { style ->
                when (val richStyle = style.style) {

                    RichStyle.Bold -> listOf(StyleSpan(Typeface.BOLD))
                    RichStyle.DeleteLine -> listOf(StrikethroughSpan())
                    is RichStyle.FontColor -> listOf(ForegroundColorSpan(richStyle.color))
                    is RichStyle.FontSize -> listOf(
                        AbsoluteSizeSpan(
                            SizeUtils.dp2px(1f * richStyle.size)
                        )
                    )

                    RichStyle.Italic -> listOf(StyleSpan(Typeface.ITALIC))
                    RichStyle.None -> listOf()
                    RichStyle.UnderLine -> listOf(UnderlineSpan())
                    RichStyle.UnderDeleteLine -> listOf(UnderlineSpan(), StrikethroughSpan())
                }.forEach { span ->
                    it.setSpan(span, style.begin, style.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
        }
    }

}
