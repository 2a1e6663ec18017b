/*
 * Abstract list item that fills the store's simple app block (icon, label, version line, developer
 * line) from plain strings passed to its setters. The block's binding is resolved lazily against
 * this view itself on the first setter call, so the subclass layout must already contain those
 * views by then. The subclass's own binding type VB stays separate from this shared block.
 */
package game.hero.ui.element.traditional.page.home.store.rv

import android.content.Context
import android.view.View

import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.StringUtils

import game.hero.data.entity.apk.ApkUniqueId
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.IncludeStoreSimpleApkBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

/**
 * RvItem,包括一个[include_store_simple_apk.xml]的基础条目
 */
abstract class BaseRvItemStoreSimpleApk<VB : ViewBinding> constructor(
    context: Context,
) : BaseRvItemConstraintLayout<VB>(context) {
    
    /**
     * Must be assigned before it is read, otherwise Kotlin throws
     * UninitializedPropertyAccessException; nothing in this class assigns it.
     */
    lateinit var apkUniqueId: ApkUniqueId
    
    /**
     * 内置视图布局的绑定,[include_store_simple_apk.xml]
     */
    private val includeBinding by lazy { IncludeStoreSimpleApkBinding.bind(this) }
    
    fun setClick(listener: View.OnClickListener?) {
        setClickListener(listener)
    }
    
    fun setDeveloper(info: String) {
        includeBinding.tvRvItemStoreSimpleApkInfo3.setText(info)
    }
    
    fun setIcon(info: String) {
        includeBinding.ivRvItemStoreSimpleApkIcon.loadImage(info)
    }
    
    fun setLabel(info: String) {
        includeBinding.tvRvItemStoreSimpleApkLabel.setText(info)
    }
    
    /**
     * Puts the raw version into the format resource's placeholder, so "1.2" is shown inside that
     * text instead of bare.
     */
    fun setVersion(info: String) {
        includeBinding.tvRvItemStoreSimpleApkInfo2
            .setText(StringUtils.getString(R.string.string_home_store_version_format, info))
    }
    
}
