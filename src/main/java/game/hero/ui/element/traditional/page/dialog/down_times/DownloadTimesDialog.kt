/*
 * Shows a centered dialog about remaining download times, with a MotionLayout that moves between a
 * start panel and an end panel offering ways to earn more. setDownloadInfo only queues the UI
 * updates, and onShow runs and clears that queue. The Continue button acts on the motion state and
 * remainingTimes: at the end state it calls shareClickBlock, with no times left it moves to the
 * end panel, and otherwise it dismisses and then calls downClickBlock. A transition listener swaps
 * the Continue label as the panels change.
 */
package game.hero.ui.element.traditional.page.dialog.down_times

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.SizeUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseCenterDialog
import game.hero.ui.element.traditional.databinding.DialogDownTimesBinding
import game.hero.ui.element.traditional.ext.setClickAction
import item2.DownloadInfo

@SuppressLint("ViewConstructor")
class DownloadTimesDialog(context: Context, private val shareClickBlock: () -> Unit, private val downClickBlock: () ->  Unit) : BaseCenterDialog<DialogDownTimesBinding>(context)
{
    override val contentResId: Int = R.layout.dialog_down_times

    override fun bindView(view: View): DialogDownTimesBinding = DialogDownTimesBinding.bind(view)

    /**
     * Resolved on first use inside a queued action, so the primary color is read once and reused
     * for every highlighted number.
     */
    private val colorPrimaryLazy = lazy(ColorPrimaryProvider.instance)
    /**
     * Stays 0 until a queued info update runs, so before that Continue sends the user to the end
     * panel instead of downloading.
     */
    private var remainingTimes = 0

    /**
     * Filled by setDownloadInfo and drained in onShow; an entry added after the dialog is shown
     * waits for the next onShow.
     */
    private val pendingActions = mutableListOf<() -> Unit>()

    override fun onCreate()
    {
        super.onCreate()
        viewBinding.btnDialogDownTimesGet.setClickAction {
            viewBinding.mlDialogDownTimes.transitionToEnd()
        }
        viewBinding.btnDialogDownTimesContinue.setClickAction {
            // Checked before remainingTimes so that once the end panel is showing, Continue means
            // share whatever the count.
            if(viewBinding.mlDialogDownTimes.currentState == R.id.end)
            {
                shareClickBlock()
                return@setClickAction
            }
            if(remainingTimes <= 0)
            {
                // Reuses the Get button's click, so the layout moves to the end panel the same way
                // as a manual tap.
                viewBinding.btnDialogDownTimesGet.performClick()
                return@setClickAction
            }
            dismissWith {
                downClickBlock()
            }
        }
        viewBinding.btnDialogDownTimesClose.setClickAction {
            dismiss()
        }

        viewBinding.mlDialogDownTimes.setTransitionListener(object: TransitionAdapter() {
            override fun onTransitionChange(layout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                // Leave the label unchanged around the middle of the transition
                if (0.5f <= progress && progress <= 0.52f)
                {
                  return
                }
                // A transition leaving the start panel heads to the end panel, where the action is
                // sharing, so the label becomes copy-URL; going back restores Continue.
                if(startId == R.id.start)
                {
                    viewBinding.btnDialogDownTimesContinue.setText(R.string.string_down_times_btn_copy_url)
                }
                else
                {
                    viewBinding.btnDialogDownTimesContinue.setText(R.string.string_down_times_btn_continue)
                }
            }
        })
    }

    fun setDownloadInfo(info: DownloadInfo): DownloadTimesDialog
    {
        // This only queues the update; it runs when the popup shows, and each call adds one more
        // entry. Returns this so calls can be chained.
        pendingActions.add {
            remainingTimes = info.times
            SpanUtils.with(viewBinding.tvDialogDownTimesLast)
                .append(StringUtils.getString(R.string.string_down_times_cur_prefix))
                .append(info.times.toString()).setForegroundColor(colorPrimaryLazy.value)
                .append(StringUtils.getString(R.string.string_down_times_cur_postfix)).create()
            SpanUtils.with(viewBinding.btnDialogDownTimesGet)
                .append(StringUtils.getString(R.string.string_down_times_btn_get_times)).setBold().create()

            val builder = StringBuilder(StringUtils.getString(R.string.string_down_times_share_tip))
            // For example, times = 0 puts the none-tip before the share tip, jumps to the end
            // panel without animating, and sets the matching copy-URL label; times = 3 keeps the
            // start panel and the plain share tip.
            if(remainingTimes <= 0)
            {
                builder.insert(0, StringUtils.getString(R.string.string_down_times_share_none_tip))
                viewBinding.mlDialogDownTimes.jumpToState(R.id.end)
                viewBinding.btnDialogDownTimesContinue.setText(R.string.string_down_times_btn_copy_url)
            }
            viewBinding.tvDialogDownTimesGetTip.setText(builder)

            SpanUtils.with(viewBinding.tvDialogDownTimesGetClickInfo)
                .append(StringUtils.getString(R.string.string_down_times_share_click_tip1)).append(info.shareCount.toString())
                .setForegroundColor(colorPrimaryLazy.value)
                .append(StringUtils.getString(R.string.string_down_times_share_click_tip2))
                .append(StringUtils.getString(R.string.string_down_times_share_click_tip3, info.shareDays))
                .setForegroundColor(colorPrimaryLazy.value)
                .setLineHeight(SizeUtils.dp2px(30f)).create()

            SpanUtils.with(viewBinding.tvDialogDownTimesGetNewInfo)
                .append(StringUtils.getString(R.string.string_down_times_share_new_tip1)).append(info.newCount.toString())
                .setForegroundColor(colorPrimaryLazy.value)
                .append(StringUtils.getString(R.string.string_down_times_share_new_tip2))
                .append(StringUtils.getString(R.string.string_down_times_share_new_tip3))
                .setForegroundColor(colorPrimaryLazy.value)
                .setLineHeight(SizeUtils.dp2px(30f)).create()
        }
        return this
    }

    override fun onShow()
    {
        super.onShow()
        pendingActions.forEach { it.invoke() }
        // Clearing stops the same actions from running again when the dialog is shown a second
        // time.
        pendingActions.clear()
    }

    /**
     * A function object handed to lazy, so the color lookup runs only when colorPrimaryLazy is
     * first read; one shared instance serves every dialog.
     */
    private class ColorPrimaryProvider: () -> Int {
        override fun invoke(): Int {
            return ColorUtils.getColor(R.color.colorPrimary)
        }

        companion object {
            val instance = ColorPrimaryProvider()
        }
    }
}
