/*
 * A row for an update record. It extends BaseRvItemConstraintLayout directly, so it has its own
 * binding and does not use the shared status mapping. setInfo writes the icon, label and a
 * version-and-size line, while the button's look for an InstallState is left to
 * StatusButtonBinder.
 */
package game.hero.ui.element.traditional.page.manage.record.rv

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageRecordUpdateBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import app.install.InstallState
import personal.StatusButtonBinder
import model.UpdateRecord as RecordInfo
import util.SizeFormatter

class RvItemManageRecordUpdate(context: Context) :
    BaseRvItemConstraintLayout<RvItemManageRecordUpdateBinding>(context) {

    private val binding = RvItemManageRecordUpdateBinding.inflate(inflater, this)
    override val viewBinding: RvItemManageRecordUpdateBinding
        get() = binding

    @SuppressLint("SetTextI18n")
    fun setInfo(info: RecordInfo) {
        // The icon is loaded from the item's apkPath.
        viewBinding.ivRvItemManageRecordIcon.loadImage(info.item.apkPath)
        viewBinding.tvRvItemManageRecordLabel.text = info.item.label
        // Two integers and one formatted size fill the pattern. For example, a curSize of 3, a
        // totalSize of 5 and a formatted size s give "3->5(s)".
        viewBinding.tvRvItemManageRecordStatus.text =
            "%1\$d->%2\$d(%3\$s)".format(info.curSize, info.item.totalSize, SizeFormatter.format(info.item.size))
    }

    /**
     * All of the button's look for the state is decided by StatusButtonBinder.
     */
    fun setBtnStatus(info: InstallState) {
        StatusButtonBinder.bind(viewBinding.btnRvItemManageRecordUpdate, info)
    }

    /**
     * The listener goes on the update button only, not on the whole row.
     */
    fun setBtnClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemManageRecordUpdate.setClickListener(listener)
    }
}
