/*
 * Runs a list fragment through loading, failure, empty and loaded states under Robolectric and
 * checks which rows the recycler shows. ListFrag.invalidate maps its async field either to one
 * status model or to one plain row per loaded string, and hands the result to the list. rows()
 * then drains the main looper and lays the list out by hand so that child views exist to inspect.
 * The test sets async, calls invalidate and reads the rows. It clicks the error row to check that
 * its retry callback increases retries.
 */
package game.hero.ui.element.traditional.base

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.SimpleEpoxyModel
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.ext.addTo
import game.hero.ui.element.traditional.ext.createNormalFullEmpty
import game.hero.ui.element.traditional.ext.createNormalFullError
import game.hero.ui.element.traditional.ext.createNormalFullLoading
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusFullEmpty
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusFullError
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusFullLoading
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseCommonRvFragmentTest {

    /** A list page as the app writes them: one status row, or the rows of the loaded items. */
    class ListFrag : BaseCommonRvFragment() {
        /**
         * Starting as Loading makes the first invalidate show the loading row before the test sets
         * any state.
         */
        var async: Async<List<String>> = Loading()
        /**
         * Counts calls to the retry lambdas passed to the error and empty rows. The test expects 1
         * after one click on the error row.
         */
        var retries = 0

        override fun invalidate() {
            val models = mutableListOf<EpoxyModel<*>>()
            // Any Async value not matched by the three branches adds no model, so the list is left
            // empty.
            when (val a = async) {
                is Loading -> createNormalFullLoading().addTo(models)
                is Fail -> createNormalFullError(a.error, { retries++ }).addTo(models)
                is Success -> if (a().isEmpty()) createNormalFullEmpty({ retries++ }).addTo(models)
                else a().forEach { SimpleEpoxyModel(R.layout.rv_item_status_error).id(it).addTo(models) }
                else -> {}
            }
            // Each call replaces the whole model list, so moving from one state to the next
            // removes the previous status row.
            viewBinding.rvCommon.setModels(models)
        }

        fun rows(): List<View> {
            val rv = viewBinding.rvCommon
            // Idling the main looper three times lets model building, and any work posted while it
            // runs, finish before layout.
            repeat(3) { shadowOf(Looper.getMainLooper()).idle() }
            // The list is measured and laid out by hand at 480 by 800 pixels so that it creates
            // its children. The loading row's height is checked against this 800.
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 480, 800)
            return (0 until rv.childCount).map { rv.getChildAt(it) }
        }
    }

    @Test
    fun statusRowFollowsTheStateAndRetries() {
        // Utils is initialised with an application before any status row is built.
        Utils.init(Robolectric.setupActivity(FragmentActivity::class.java).application)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val frag = ListFrag()
        // commitNow attaches the fragment's view at once, so viewBinding is ready for the first
        // invalidate.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, frag).commitNow()

        frag.invalidate()
        var rows = frag.rows()
        assertEquals(1, rows.size)
        assertTrue(rows[0] is RvItemStatusFullLoading)
        assertEquals(800, rows[0].height) // the default style fills the list

        frag.async = Fail(IOException("offline"))
        frag.invalidate()
        rows = frag.rows()
        assertTrue(rows.single() is RvItemStatusFullError)
        assertEquals("Status error", rows[0].findViewById<TextView>(R.id.tvStatusTip)!!.text.toString())
        // The click runs the lambda passed to createNormalFullError, which raises retries from 0
        // to 1.
        rows[0].performClick()
        assertEquals(1, frag.retries)

        frag.async = Success(emptyList())
        frag.invalidate()
        rows = frag.rows()
        assertTrue(rows.single() is RvItemStatusFullEmpty)
        assertEquals("Status empty", rows[0].findViewById<TextView>(R.id.tvStatusTip)!!.text.toString())

        // Two strings give two plain rows, each with its string as its id, and no status row.
        frag.async = Success(listOf("a", "b"))
        frag.invalidate()
        rows = frag.rows()
        assertEquals(2, rows.size)
        assertTrue(rows.none { it is RvItemStatusFullEmpty || it is RvItemStatusFullError })
    }
}
