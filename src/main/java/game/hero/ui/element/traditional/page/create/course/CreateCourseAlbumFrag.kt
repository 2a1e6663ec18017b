/*
 * Shows a paged grid of albums while a course is being created, and passes a tapped album's
 * details up to the enclosing screen. The base paging fragment calls buildModels with the list
 * state and page data from the activity-scoped CreateCourseAlbumVM. Each AlbumInfo becomes a
 * clickable AlbumItemModel, and the paging status or empty-state models follow it. Two view models
 * split the work: the activity one holds the list, and the parent fragment's CreateCourseVM
 * receives the selection. onViewCreated sets up a four-column grid and a decoration sized by
 * dividerSize.
 */
package game.hero.ui.element.traditional.page.create.course

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.blankj.utilcode.util.b
import game.hero.data.entity.create.course.CreateCourseItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragCreateCourseAlbumBinding
import game.hero.ui.element.traditional.ext.addPagingModels
import game.hero.ui.element.traditional.page.create.course.rv.RvItemCreateCourseAlbum
import createcourse.CreateCourseVM
import createcoursealbum.CreateCourseAlbumState
import createcoursealbum.CreateCourseAlbumVM
import j3.e_2
import j3.g_2
import j3.j_2
import album.AlbumInfo
import models.AlbumItemModel
import paging.PagingData

class CreateCourseAlbumFrag :
    BasePagingFragment<FragCreateCourseAlbumBinding, CreateCourseAlbumVM, CreateCourseAlbumState, AlbumInfo>() {

    override val layoutId: Int
        get() = R.layout.frag_create_course_album

    override val viewBinding: FragCreateCourseAlbumBinding by
        FragmentViewBindingDelegate(FragCreateCourseAlbumBinding::class.java, this)

    override val viewModel: CreateCourseAlbumVM by activityViewModel()

    /**
     * There is no separate empty view, because the empty-state text goes through the paging models
     * and EmptyTextProvider instead.
     */
    override val emptyView: View?
        get() = null

    /**
     * This is scoped to the parent fragment, unlike the activity-scoped list view model, so
     * selections reach the view model of the enclosing fragment.
     */
    private val parentVM: CreateCourseVM by parentFragmentViewModel()

    // Text shown when the album list is empty
    private object EmptyTextProvider : () -> Int {
        override fun invoke(): Int {
            return R.string.string_create_course_album_empty
        }
    }

    /**
     * Copies the name, tags, count and cover of the clicked album into a CreateCourseItem.Album
     * and hands it to parentVM.
     */
    private fun onAlbumClick(
        model: AlbumItemModel,
        holder: RvItemCreateCourseAlbum,
        view: View,
        position: Int
    ) {
        val albumInfo = model.albumInfo()
        parentVM.selectAlbum(
            CreateCourseItem.Album(
                albumInfo.name,
                albumInfo.tags,
                albumInfo.count,
                albumInfo.cover
            )
        )
    }

    /**
     * The album models are added first and addPagingModels appends after them, so the album items
     * come before the paging or empty-state models.
     */
    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: CreateCourseAlbumState,
        pagingData: PagingData<AlbumInfo>
    ) {
        pagingData.items.forEach {
            // Each model carries the whole AlbumInfo, so the click handler can rebuild the
            // selection without looking it up again.
            AlbumItemModel()
                .title(it.name)
                .albumInfo(it)
                .onClick(::onAlbumClick)
                .also {
                    resultList.add(it)
                }
        }
        resultList.addPagingModels(pagingData, viewModel, emptyText = EmptyTextProvider)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.rvCommon.apply {
            // Four columns per row.
            layoutManager = GridLayoutManager(context, 4)
            // The builder chain gets dividerSize as a callback and this RecyclerView as its final
            // argument.
            g_2.a(context)
                .a()
                .j(::dividerSize)
                .b()
                .b(this)
        }
    }

    /**
     * Picks 38 or 10 before passing it through b.i, and the choice depends only on the divider.
     */
    private fun dividerSize(
        recyclerParent: j_2,
        divider: e_2,
        drawable: Drawable
    ): Int {
        return if (divider.b().c()) {
            b.i(38f)
        } else {
            b.i(10f)
        }
    }
}
