/*
 * Row view showing an app's icon, label, package name and signing SHA-256 digest. Each @ModelProp
 * setter writes one input into its own view in the inflated binding. The package name and digest
 * are wrapped in string-resource format templates rather than shown bare.
 */
package game.hero.ui.element.traditional.page.manage.apk

import android.content.Context
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageApkTopInfoBinding
import game.hero.ui.element.traditional.ext.loadImage

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemManageApkTopInfo(context: Context) :
    BaseRvItemConstraintLayout<RvItemManageApkTopInfoBinding>(context) {

    /**
     * Inflated once at construction and attached to this layout, so every setter below writes into
     * the same child views.
     */
    override val viewBinding: RvItemManageApkTopInfoBinding =
        RvItemManageApkTopInfoBinding.inflate(inflater, this)

    @ModelProp
    fun setIconUrl(info: String) {
        loadImage(viewBinding.ivManageApkIcon, info)
    }

    @ModelProp
    fun setLabel(info: String) {
        viewBinding.tvManageApkLabel.text = info
    }

    @ModelProp
    fun setPkgName(info: String) {
        // The package name is substituted into a format resource; the digest setter below does the
        // same with its own template.
        viewBinding.tvManageApkPkgName.text = StringUtils.getString(R.string.string_manage_apk_pkg_name_format, info)
    }

    @ModelProp
    fun setSignSha256(info: String) {
        viewBinding.tvManageApkSignSha256.text = StringUtils.getString(R.string.string_manage_apk_sign_sha256_format, info)
    }
}
