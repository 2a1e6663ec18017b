/*
 * Builds a comment-creation screen that sends user actions to CreateCommentPresenter and redraws
 * its views from CreateCommentState. Clicks on the apk field, on images and on the submit button
 * call presenter methods, and the state drives the tag text, image grid, length counter and create
 * progress. The image picker is created in initView before the grid's plus tile can call it.
 */
package game.hero.ui.element.traditional.page.comment.create

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.ToastUtils
import game.hero.data.entity.square.CommentInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.common.select.RvItemImagePlusModel
import game.hero.ui.element.traditional.page.common.select.RvItemImageSelectedModel
import game.hero.ui.element.traditional.usecase.SelectImageUseCase
import game.hero.ui.holder.impl.comment.create.CreateCommentPresenter
import game.hero.ui.holder.impl.comment.create.CreateCommentState

class CreateCommentFragment : RichMvRxFragment() {

    private val presenter: CreateCommentPresenter by fragmentViewModel()

    private lateinit var selectImageUseCase: SelectImageUseCase

    private val btnFailReport: Button by view(R.id.btnFailReportComment)
    private val tvComment: TextView by view(R.id.tvComment)
    private val tvApk: TextView by view(R.id.tvApk)
    private val tvTag: TextView by view(R.id.tvTag)
    private val rvImage: EpoxyRecyclerView by view(R.id.rvImage)

    override fun provideLayoutResId(): Int = R.layout.page_frg_comment_create

    override fun initView(savedInstanceState: Bundle?) {
        // The selected apk is used both as key and as the comment's attached apk info
        tvApk.onClick {
            TalsaTroDialog.show(this) {
                // The picked item's id is passed twice: once as the key and once inside the
                // ApkInfo.
                presenter.selectApk(it.id, CommentInfo.ApkInfo(it.id, it.name, it.icon, it.version))
            }
        }

        presenter.onEach(CreateCommentState::tagList) { list ->
            tvTag.text = list.joinToString { it.value }
        }

        // Images picked here reach the state through plusImage, which redraws the grid below.
        selectImageUseCase = SelectImageUseCase(this, presenter::plusImage)

        presenter.bindAsync(
            CreateCommentState::createState,
            loadingText = { R.string.string_common_comment_create_busy },
            onFail = { ToastUtils.T(R.string.string_common_comment_create_fail) }
        )

        // Submitting goes through presenter.submit, whose progress and failure are reported by the
        // createState binding above.
        btnFailReport.onClick(presenter::submit)

        presenter.onEach(CreateCommentState::maxImageSize, CreateCommentState::imageList) { maxImageSize, images ->
            rvImage.withModels {
                images.map {
                    RvItemImageSelectedModel().apply {
                        // Each selected image is keyed by its hashCode so the list can tell items
                        // apart.
                        id(it.hashCode())
                        image(it)
                        onItemClick { model, _, _, _ ->
                            presenter.removeImage(model.image())
                        }
                    }
                }.forEach { add(it) }

                // The plus tile appears only while the limit isn't reached: with maxImageSize 9
                // and 9 images, no tile is added.
                if (images.size < maxImageSize) RvItemImagePlusModel().apply {
                    id("tip")
                    onPlusClick { _, _, _, _ -> selectImageUseCase.open() }
                }.let { add(it) }
            }
        }

        // For example, curLength 12 and maxLength 200 show "12/200".
        presenter.onEach(CreateCommentState::maxLength, CreateCommentState::curLength) { maxLength, curLength ->
            tvComment.text = "${curLength}/$maxLength"
        }
    }
}
