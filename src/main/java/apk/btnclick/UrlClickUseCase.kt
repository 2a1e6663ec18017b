/*
 * Turns URLs found in plain text into colored, underlined clickable spans, and acts on what the
 * view model resolves each clicked URL to. A click on a span calls viewModel.loadUrlType with the
 * URL text. The subscription started in init reads the async result from UrlClickState and then
 * opens an app detail screen or passes the link to the system as a view intent. Load failures are
 * shown through ErrorLogger.
 */
package apk.btnclick

import app.ui.time.ClickSpan
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.mvrx.MavericksView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.RegexUtils
import game.hero.ui.element.traditional.R
import kotlinx.coroutines.launch
import model.UrlAction
import app.launch.ApkDetailNavigator
import personal.ErrorLogger
import game.hero.ui.holder.impl.common.UrlClickState
import game.hero.ui.holder.impl.common.UrlClickVM

class UrlClickUseCase(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val mavericksView: MavericksView,
    private val viewModel: UrlClickVM,
) {

    /**
     * The fragment supplies both the context and the lifecycle owner. requireContext throws if the
     * fragment is not attached yet, so this must run after attachment.
     */
    constructor(
        fragment: Fragment,
        mavericksView: MavericksView,
        viewModel: UrlClickVM,
    ) : this(fragment.requireContext(), fragment, mavericksView, viewModel)

    /**
     * The activity serves as both the context and the lifecycle owner.
     */
    constructor(
        activity: FragmentActivity,
        mavericksView: MavericksView,
        viewModel: UrlClickVM,
    ) : this(activity, activity, mavericksView, viewModel)

    init {
        lifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the owner reaches CREATED and is cancelled when it
            // drops below that state.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                with(mavericksView) {
                    // uniqueOnly keeps a result already handled from being delivered again when
                    // collection restarts, so a navigation is not repeated.
                    viewModel.onAsync(
                        UrlClickState::loadUrlTypeAsync,
                        deliveryMode = uniqueOnly(),
                        onFail = { error ->
                            ErrorLogger.showError(
                                error,
                                context
                            )
                        }
                    ) { action ->
                        when (action) {
                            UrlAction.None -> {}
                            is UrlAction.ApkDetail -> ApkDetailNavigator.openApkDetail(action.apkId, action.type)
                            is UrlAction.Url, is UrlAction.Deeplink -> {
                                val url = if (action is UrlAction.Url) action.url else (action as UrlAction.Deeplink).link
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                // Failures such as no app handling the link are swallowed, so a
                                // bad link does nothing instead of crashing.
                                runCatching { context.startActivity(intent) }
                            }
                        }
                    }
                }
            }
        }
    }

    fun linkify(input: String): CharSequence {
        val spanString = SpannableStringBuilder().append(input)
        // Matches letters, then "://", then everything up to the next whitespace character.
        val regex = "[a-zA-z]+://[^\\s]*"
        val regexUrlList = RegexUtils.getMatches(regex, input).filter { url ->
            "http" in url
        }
        // 匹配所有的 url 链接, 并添加点击事件
        var searchFrom = 0
        for (url in regexUrlList) {
            // Searches from the end of the previous link, so each match gets its own
            // position, in the order the matches appear.
            val urlStartIndex = input.indexOf(url, searchFrom)
            // Skips a match that is not found after the previous link.
            if (urlStartIndex < 0) continue
            val urlEndIndex = urlStartIndex + url.length
            searchFrom = urlEndIndex
            spanString.setSpan(createUrlSpan(url), urlStartIndex, urlEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val span = ForegroundColorSpan(ColorUtils.getColor(R.color.colorPrimary))
            spanString.setSpan(span, urlStartIndex, urlEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanString.setSpan(UnderlineSpan(), urlStartIndex, urlEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // When the whole input is a single URL, a full-width space is appended so the text does
        // not end inside the clickable span.
        if (regexUrlList.lastOrNull() == input) {
            spanString.append("　")
        }
        return spanString
    }

    /**
     * The click only starts loading; the result arrives through the subscription in init.
     */
    private fun createUrlSpan(url: String): ClickableSpan {
        return ClickSpan(clickBlock = {
            viewModel.loadUrlType(url)
        })
    }

}
