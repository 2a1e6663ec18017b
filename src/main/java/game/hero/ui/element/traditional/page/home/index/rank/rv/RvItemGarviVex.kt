/*
 * Recycler row that shows one ranked apk with its rank number, icon, label and a line of tag
 * values. Callers set the click listener, the index and the info separately.
 */
package game.hero.ui.element.traditional.page.home.index.rank.rv

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.blankj.utilcode.util.m0_2
import game.hero.data.entity.apk.simple.SimpleApkInfo14
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemGarviVexBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemGarviVex(context: Context) : BaseRvItemConstraintLayout<RvItemGarviVexBinding>(context) {

    override val viewBinding: RvItemGarviVexBinding = RvItemGarviVexBinding.inflate(inflater , this)

    /**
     * Separator loaded once per row, on first use in setInfo.
     */
    private val dotStr by lazy { m0_2.b(R.string.string_common_dot) }

    fun setClick(listener: View.OnClickListener) {
        viewBinding.bgRvItemGarviVexApkRank.setClickListener(listener)
    }

    fun setIndex(index : Int) {
        viewBinding.tvRvItemGarviVexApkRank.setText(index.toString())
    }

    fun setInfo(info : SimpleApkInfo14) {
        viewBinding.ivRvItemGarviVexApkIcon.loadImage(info.icon)
        viewBinding.tvRvItemGarviVexApkLabel.setText(info.label)
        // Tag values are joined with dotStr, so tags A and B show A, then the dot string, then B.
        // With no tags the info line is hidden and its previous text is left unchanged.
        info.tags.map { it.value }.let { strList ->
            viewBinding.tvRvItemGarviVexApkInfo.isVisible = strList.isNotEmpty()
            if (strList.isNotEmpty()) {
                viewBinding.tvRvItemGarviVexApkInfo.setText(strList.joinToString(dotStr))
            }
        }
    }

}
