/*
 * Shows one app as a selectable list row with its icon, label and version name, filled from either
 * a search result or a locally installed package. The binding is inflated once into the view
 * itself, and callers attach separate listeners for the whole row and for its select button.
 */
package game.hero.ui.element.traditional.page.chat.apk

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import game.hero.data.entity.ApkIconInfo
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemSollaNiaSelectBinding
import game.hero.ui.element.traditional.ext.loadApkIcon
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import app.install.LocalApkInfo

@StabilityInferred(parameters = 0)
class RvItemSollaNiaSelect(context: Context) : BaseRvItemConstraintLayout<RvItemSollaNiaSelectBinding>(context) {

    /**
     * Inflated with this view as parent, so the row's children sit directly inside it; viewBinding
     * hands back this same instance.
     */
    private val binding: RvItemSollaNiaSelectBinding = RvItemSollaNiaSelectBinding.inflate(inflater, this)

    override val viewBinding: RvItemSollaNiaSelectBinding
        get() = binding

    fun setClick(listener: View.OnClickListener?) = setClickListener(listener)

    fun setInfo(info: SearchApkInfo) {
        viewBinding.ivRvItemMessageApkSelectIcon.loadImage(info.iconUrl)
        viewBinding.tvRvItemMessageApkSelectLabel.text = info.label
        viewBinding.tvRvItemMessageApkSelectVersion.text = info.versionName
    }

    fun setInfo(info: LocalApkInfo) {
        // Local packages carry no icon URL here, so the icon is resolved from the package name
        // instead.
        viewBinding.ivRvItemMessageApkSelectIcon.loadApkIcon(ApkIconInfo.Local(info.packageName))
        viewBinding.tvRvItemMessageApkSelectLabel.text = info.label
        viewBinding.tvRvItemMessageApkSelectVersion.text = info.versionName
    }

    fun setSelectClick(listener: View.OnClickListener?) = viewBinding.btnRvItemMessageApkSelect.setClickListener(listener)

}
