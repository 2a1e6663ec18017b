package game.hero.ui.element.traditional.page.detail.patch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.args
import game.hero.ui.holder.impl.detail.patch.PatchDetailArgs

/** A patch's page: its name, the version it fits, its notes and who uploaded it. */
class PatchDetailFrag : Fragment() {

    private val args: PatchDetailArgs by args()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            val info = args.info
            text = "${info.name}\n${info.version}\n${info.desc.orEmpty()}\n${info.user.nickname}"
        }
}
