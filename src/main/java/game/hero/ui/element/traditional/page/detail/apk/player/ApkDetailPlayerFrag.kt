/*
 * Shows the app's name, version and summary as three lines in one TextView, once ApkDetailPlayerVM
 * has loaded them.
 */
package game.hero.ui.element.traditional.page.detail.apk.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import game.hero.ui.holder.impl.detail.apk.player.ApkDetailPlayerVM

/** The player-style app page: the app's name, version and summary. */
class ApkDetailPlayerFrag : Fragment(), MavericksView {

    private val viewModel: ApkDetailPlayerVM by fragmentViewModel()

    /**
     * A plain TextView is the whole view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts the load; invalidate draws the result.
        viewModel.loadData()
    }

    /**
     * Returns early while the async holds no value, so the text stays empty until data arrives.
     */
    override fun invalidate() = withState(viewModel) { state ->
        val info = state.apkInfoAsync() ?: return@withState
        (view as? TextView)?.text = "${info.name}\n${info.versionName}\n${info.summary}"
    }
}
