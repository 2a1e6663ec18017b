/*
 * Shows an app's home page in a WebView built in code, reading the Home download info from the
 * intent that start puts it in.
 */
package game.hero.ui.element.traditional.page.web.apk_home

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.data.entity.dload.ApkDloadInfo

/** An app's own home page, for apps whose files are fetched from there (download type "home"). */
class ApkHomeWebActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val args = intent.getParcelableExtra<ApkDloadInfo.Home>("mavericks:arg") ?: return finish()
        title = args.title
        setContentView(WebView(this).apply {
            // With a WebViewClient set, links followed in the page load in this WebView rather
            // than being handed to another app.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            loadUrl(args.webHome)
        })
    }

    companion object {
        fun start(args: ApkDloadInfo.Home) {
            val intent = android.content.Intent(Utils.getApp(), ApkHomeWebActivity::class.java)
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }
    }
}
