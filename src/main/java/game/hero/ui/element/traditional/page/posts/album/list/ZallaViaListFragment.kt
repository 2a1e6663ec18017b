/*
 * Runs an album's post list together with a compose box. Pictures go into images and to the view
 * model as soon as they are picked. Send passes the text and a copy of that list to createPosts.
 * The view model answers with events for empty or blank text and for upload progress or failure,
 * shown as toasts or the loading dialog. It also answers through createState, and on success the
 * box is cleared and the new post is put at the top. buildModels places the album header first,
 * then the posts, then the paging status rows.
 */
package game.hero.ui.element.traditional.page.posts.album.list

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.launch.WelteTecNavigator
import beldalor.ZallaViaListItem
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.loadingDialog
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.ext.toUri
import game.hero.ui.element.traditional.picker.pick
import game.hero.ui.holder.impl.posts.list.album.PostsListState
import game.hero.ui.holder.impl.posts.list.album.ZallaViaListArgs
import game.hero.ui.holder.impl.posts.list.album.ZallaViaListEvent
import game.hero.ui.holder.impl.posts.list.album.ZallaViaListVM
import kotlinx.coroutines.launch
import paging.PagingData
import personal.MediaPickerUtil
import zallavia.model.ZallaViaListModel
import zallavia.model.ZallaViaListTopModel

// 专辑 - 帖子列表：专辑头部与帖子
class ZallaViaListFragment : BasePagingFragment<FragmentCommonRefreshRvBinding, ZallaViaListVM, PostsListState, ZallaViaListItem>(R.layout.fragment_album_posts_list) {
    override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override val viewModel: ZallaViaListVM by fragmentViewModel()

    private val args: ZallaViaListArgs by args()

    // The new post's pictures in the order picked; each starts uploading when picked
    private val images = mutableListOf<Uri>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.requireViewById<EditText>(R.id.etAlbumPostsList)
        view.requireViewById<View>(R.id.btnAlbumPostsListImage).setClickAction {
            // A picked item is kept only if it converts to a Uri, and images and the view model
            // are updated together so a later removal affects both.
            MediaPickerUtil.configPictureSelector(requireActivity(), true).pick { media -> media.toUri()?.let { images += it; viewModel.addImage(it); showImages() } }
        }
        // toList hands over a snapshot, so later changes to images do not alter what was sent.
        view.requireViewById<View>(R.id.btnAlbumPostsListSend).setClickAction { viewModel.createPosts(input.text.toString(), images.toList()) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's lifecycle scope, so collection ends when the view is
            // destroyed.
            viewModel.eventAsFlow.collect {
                when (it) {
                    ZallaViaListEvent.ContentEmpty -> ToastUtils.showShort(R.string.string_album_post_list_reply_tip)
                    is ZallaViaListEvent.ContentBlank -> ToastUtils.showShort(R.string.string_posts_reply_min_text_tip)
                    ZallaViaListEvent.Uploading -> loadingDialog().showLoading(R.string.string_album_post_list_create_busy).show()
                    ZallaViaListEvent.UploadFailed -> loadingDialog().observe(Uninitialized) { ToastUtils.showShort(R.string.string_common_image_uload_fail) }
                }
            }
        }
        // uniqueOnly keeps a result from being handled twice when the view is recreated, so the
        // box is not cleared again.
        viewModel.onAsync(PostsListState::createState, uniqueOnly(), onFail = {
            loadingDialog().observe(Uninitialized) { ToastUtils.showShort(R.string.string_album_post_list_create_failed) }
        }) { post ->
            loadingDialog().observe(Uninitialized) { ToastUtils.showShort(R.string.string_album_post_list_create_success) }
            // Text and pictures are both cleared before showImages, which then draws an empty row.
            input.text.clear()
            images.clear()
            showImages()
            // Adds the created post to the top of the list held by the view model.
            viewModel.prependPost(post)
        }
    }

    // The pictures row: a tap on a picture drops it and its upload
    private fun showImages() {
        // The row is rebuilt from scratch on every change, so it always matches images in order.
        val row = requireView().requireViewById<LinearLayout>(R.id.llAlbumPostsListImages)
        row.removeAllViews()
        // Each thumbnail is 60 dp square, converted to pixels.
        images.forEach { uri ->
            row.addView(ImageView(requireContext()).apply {
                loadImage(uri.toString())
                // The minus-assign removes only the first equal Uri, so if one picture was picked
                // twice, one copy stays.
                setClickAction { images -= uri; viewModel.removeImage(uri); showImages() }
            }, SizeUtils.dp2px(60f), SizeUtils.dp2px(60f))
        }
    }

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: PostsListState, pagingData: PagingData<ZallaViaListItem>) {
        // The header uses the fixed stable id "top"; Epoxy expects ids to be unique across the
        // list, so it must not equal any post's uniqueId.
        resultList.add(ZallaViaListTopModel().setStableId("top").setInfo(args)
            .setUserClick { _, _, _, _ -> WelteTecNavigator.openWelteTec(args.albumOwner.userId) })
        // Posts follow the header in paging order, each keyed by uniqueId; a like goes to the view
        // model and an author tap opens that user's profile.
        pagingData.items.forEach { item ->
            resultList.add(ZallaViaListModel().setStableId(item.uniqueId).setInfo(item).setContent(item.content)
                .setLikeClick { _, _, _, _ -> viewModel.toggleLike(item) }
                .setUserClick { _, _, _, _ -> WelteTecNavigator.openWelteTec(item.userInfo.userId) })
        }
        // The status rows come after all posts.
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }
}
