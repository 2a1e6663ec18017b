/*
 * A recycler row for one ranked app showing its rank number, icon, label and an info line. setInfo
 * builds the info line from the formatted publish area followed by each tag value, joins them with
 * a dot string from resources, and hides the line when nothing was collected. setClick attaches
 * the caller's listener through bindClickListener.
 */
package game.hero.ui.element.traditional.page.home.index.rank

import android.content.Context
import android.view.View
import area.AreaFormatter
import com.blankj.utilcode.util.l0_2
import game.hero.data.entity.apk.simple.SimpleApkInfo9
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemGarviVexBinding
import game.hero.ui.element.traditional.ext.bindClickListener
import game.hero.ui.element.traditional.ext.loadImage

class RvItemGarviVex(context: Context) : BaseRvItemConstraintLayout<RvItemGarviVexBinding>(context) {
    override val viewBinding: RvItemGarviVexBinding = RvItemGarviVexBinding.inflate(inflater, this)

    /**
     * Resolved once per row on first use, then reused by every later setInfo call on that row.
     */
    private val dotStrLazy by lazy(DotStringProvider)

    /**
     * Displays the number exactly as passed, so 0 shows "0"; any offset is the caller's job.
     */
    fun setIndex(index:Int){
        viewBinding.tvRvItemGarviVexApkRank.text = index.toString()
    }

    fun setInfo(
        info: SimpleApkInfo9
    ) {
        with(viewBinding) {
            ivRvItemGarviVexApkIcon.loadImage(info.iconUrl())
            tvRvItemGarviVexApkLabel.text = info.label()


            // With separator D, an area "X" and tags "A" and "B" give the text "X D A D B",
            // written without the spaces.
            ArrayList<String>().also { infoTmpList ->

                info.pubArea()?.let { areaPair ->
                    AreaFormatter.format(areaPair)?.let {
                        infoTmpList.add(it)
                    }
                }

                info.tags().forEach {
                    infoTmpList.add(it.value())
                }


                tvRvItemGarviVexApkInfo.visibility = if (infoTmpList.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }


                // The text is only replaced when something was collected; an empty list leaves the
                // old text on the now hidden view.
                if (infoTmpList.isNotEmpty()) {
                    val dotStr = dotStrLazy

                    tvRvItemGarviVexApkInfo.text = infoTmpList.joinToString(
                        separator = dotStr
                    )
                }
            }
        }


    }

    /**
     * A single object shared by every row; each row still keeps its own lazy copy of the string.
     */
    private object DotStringProvider : () -> String {
        override fun invoke(): String {
            return l0_2.b(R.string.string_common_dot)
        }
    }

    fun setClick(listener: OnClickListener) {
        bindClickListener(
            this,
            listener
        )
    }
}
