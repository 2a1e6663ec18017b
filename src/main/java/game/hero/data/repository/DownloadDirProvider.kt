/*
 * Returns a "download" subdirectory under o0_2.E(); the directory itself is not created here.
 */
package game.hero.data.repository

import com.blankj.utilcode.util.o0_2
import java.io.File

private object DownloadDirProvider : () -> File {
    override fun invoke(): File {
        return File(o0_2.E(), "download")
    }
}
