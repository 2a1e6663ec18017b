/*
 * Bottom dialog for writing a top-level reply with at most one attached image and one attached app
 * entry. Picking happens outside the dialog: the select buttons only call the caller's blocks, and
 * the caller sends results back through setImage and setApkInfo. Each change to either selection
 * redraws both attachment areas from the two fields. Continue passes the text, the app id and the
 * image uri to continueBlock.
 */
package game.hero.ui.element.traditional.page.detail.posts.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import game.hero.data.entity.apk.simple.SimpleApkInfo10
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.databinding.DialogPostsTopReplyBinding
import game.hero.ui.element.traditional.ext.loadIcon
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickAction

@SuppressLint("ViewConstructor")
class PostsTopReplyDialog(
    context: Context,
    private val selectImgBlock: () -> Unit,
    private val selectApkBlock: () -> Unit,
    private val minusImageBlock: (imageUri: Uri) -> Unit,
    private val continueBlock: (content: String, apkInfoId: String?, imageUri: Uri?) -> Unit,
) : BaseBottomDialog<DialogPostsTopReplyBinding>(context) {

    constructor(fragment: Fragment,selectImgBlock: () -> Unit,selectApkBlock: () -> Unit,minusImageBlock: (imageUri: Uri) -> Unit,continueBlock: (content: String, apkInfoId: String?, imageUri: Uri?) -> Unit)
            : this(fragment.requireContext(), selectImgBlock, selectApkBlock, minusImageBlock, continueBlock)

    override val layoutRes = R.layout.dialog_posts_top_reply

    /**
     * Image attachment; null hides the image group, and a new setImage replaces the current image
     * instead of adding one.
     */
    private var selectedImage: Uri? = null

    /**
     * App attachment; only its apkId leaves the dialog on Continue, while the icon and label are
     * only shown.
     */
    private var selectedApk: SimpleApkInfo10? = null


    private fun setupSelectImage() {
        // Read once into a local so the null check and the load use the same value.
        val uri = selectedImage
        viewBinding.groupDialogPostsTopReplySelectImage.visibility = if (uri != null) View.VISIBLE else View.GONE
        if (uri != null) {
            viewBinding.ivDialogPostsTopReplySelect.loadImage(uri.toString())
        }
    }

    private fun setupSelectApk() {
        val isSelected = selectedApk != null

        viewBinding.bgDialogPostsTopReplySelectApk.visibility = if (isSelected) View.VISIBLE else View.GONE
        if (selectedApk == null) return
        viewBinding.ivDialogPostsTopReplySelectApkIcon.loadIcon(selectedApk!!.iconUrl)
        viewBinding.tvDialogPostsTopReplySelectApkLabel.text = selectedApk!!.label
    }

    override fun initListeners() {
        super.initListeners()

        viewBinding.btnDialogPostsTopReplySelectImageClose.setClickAction {
            // The caller learns which uri was removed before the field is cleared; removing the
            // app below has no such callback.
            selectedImage?.let { minusImageBlock(it) }
            selectedImage = null
            setupSelectImage()
            setupSelectApk()
        }

        viewBinding.btnDialogPostsTopReplySelectApkMinus.setClickAction {
            selectedApk = null
            setupSelectImage()
            setupSelectApk()
        }

        viewBinding.btnDialogPostsTopReplyContinue.setClickAction {
            val content = viewBinding.etDialogPostsTopReply.text?.toString() ?: ""
            // Either attachment may be null; the text is taken at click time.
            runWhenReady { continueBlock(content, selectedApk?.apkId, selectedImage) }
        }

        viewBinding.btnDialogPostsTopReplySelectImage.setClickAction {
            selectImgBlock()
        }

        viewBinding.btnDialogPostsTopReplySelectApk.setClickAction {
            selectApkBlock()
        }
    }

    override fun createViewBinding(view: View): DialogPostsTopReplyBinding = DialogPostsTopReplyBinding.bind(view)

    fun setImage(imageUri: Uri)  {
        selectedImage = imageUri
        setupSelectImage()
        setupSelectApk()
    }

    fun setApkInfo(info: SimpleApkInfo10)  {
        selectedApk = info
        setupSelectImage()
        setupSelectApk()
    }

    override fun onShow() {
        // Rebuilds both attachment areas from the fields on every show.
        setupSelectImage()
        setupSelectApk()
    }

    fun clearAll() {
        // Resets the fields and the text without redrawing; the attachment views change on the
        // next onShow, setImage or setApkInfo, and minusImageBlock is not called.
        selectedImage = null
        selectedApk = null
        viewBinding.etDialogPostsTopReply.text?.clear()
    }
}
