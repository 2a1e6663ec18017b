/*
 * Opens a dedicated screen for one install. start packs the app's identity and file paths into
 * intent extras. onCreate passes those same extras unchanged to an InstallFragment placed in the
 * layout's container.
 */
package game.hero.lib.installer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import game.hero.lib.installer.databinding.ActivityInstallBinding

class InstallActivity : AppCompatActivity() {

    private val binding: ActivityInstallBinding by lazy {
        ActivityInstallBinding.inflate(layoutInflater)
    }

    companion object {
        fun start(
            context: Context,
            apkId: String,
            label: String,
            pkgName: String,
            versionCode: Long,
            versionName: String,
            fileList: List<String>,
        ) {
            // fileList travels as a String array, not a list, so the reader must fetch it as an
            // array.
            val args = bundleOf(
                "apkId" to apkId,
                "label" to label,
                "pkgName" to pkgName,
                "versionCode" to versionCode,
                "versionName" to versionName,
                "fileList" to fileList.toTypedArray(),
            )
            val intent = Intent(context, InstallActivity::class.java).also {
                it.putExtras(args)
                // NEW_TASK lets callers without an Activity context, such as a service or the
                // Application, start this screen.
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val fragment = InstallFragment().also { it.arguments = intent.extras }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commitNow()
    }
}
