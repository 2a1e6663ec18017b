/*
 * Renders two item views on their own, with no RecyclerView, and checks how their setters drive
 * visibility and clicks. The detail info item shows its media section and hides its album section
 * when it gets media models but no album models. The report reason item shows its reason text, and
 * shows its status mark only while checked. layOut runs measure and layout so that visibilities
 * are read after the views have settled.
 */
package apps

import android.app.Application
import android.view.View
import com.airbnb.epoxy.SimpleEpoxyModel
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.detail.apk.official.info4.RvItemApkDetailInfo4
import game.hero.ui.element.traditional.page.report.RvItemReportReason
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDetailItemsTest {
    private val context get() = RuntimeEnvironment.getApplication()

    private fun View.layOut() {
        // The width is exactly 1080 px and the height unbounded, as for a full-width list row.
        // Layout then uses the measured size.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    @Test
    fun detailMediaAndAlbumSectionsShowOnlyWithItems() {
        val item = RvItemApkDetailInfo4(context)
        // One media model with id 1 against an empty album list: media should show and album
        // should hide.
        item.setMediaModels(listOf(SimpleEpoxyModel(R.layout.rv_item_apk_detail_horizontal_banner_image).id(1)))
        item.setAlbumModels(emptyList())
        item.layOut()
        // each Group shows or hides its section's background and list together
        assertEquals(View.VISIBLE, item.viewBinding.rvRvItemApkDetailInfo4Media.visibility)
        assertEquals(View.VISIBLE, item.viewBinding.bgRvItemApkDetailInfo4ContainerMedia.visibility)
        assertEquals(View.GONE, item.viewBinding.rvRvItemApkDetailInfo4Album.visibility)
        assertEquals(View.GONE, item.viewBinding.bgRvItemApkDetailInfo4ContainerAlbum.visibility)

        var opened = 0
        item.setAlbumClick { opened++ }
        // performClick calls a view's listener even when it is GONE, so the album click is checked
        // while the album section is hidden.
        item.viewBinding.bgRvItemApkDetailInfo4ContainerAlbum.performClick()
        assertEquals(1, opened)
    }

    @Test
    fun reportReasonShowsItsMarkOnlyWhenChecked() {
        val item = RvItemReportReason(context)
        item.setReason("spam")
        item.setChecked(true)
        assertEquals("spam", item.viewBinding.tvRvItemReportApkReason.text.toString())
        assertEquals(View.VISIBLE, item.viewBinding.ivRvItemReportApkReasonStatus.visibility)
        // Checked and then unchecked on the same item, so the mark must follow each call and not
        // only the first one.
        item.setChecked(false)
        assertEquals(View.GONE, item.viewBinding.ivRvItemReportApkReasonStatus.visibility)
        var clicks = 0
        item.setClick { clicks++ }
        // performClick returns true only when a click listener ran, so this also shows that
        // setClick attached one to the item view itself.
        assertTrue(item.performClick())
        assertEquals(1, clicks)
    }
}
