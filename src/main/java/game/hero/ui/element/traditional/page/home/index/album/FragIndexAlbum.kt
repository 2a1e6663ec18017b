/*
 * Shows a paged list of albums in a two-column staggered grid, plus a card that opens album
 * creation. The view model comes from a nested delegate and factory pair: the delegate's a returns
 * a Lazy built with the factory, and viewModel reads that Lazy's value. onViewCreated adjusts the
 * recycler view's padding, layout manager and decoration after the base class's own setup.
 * buildModels turns each album into a RvItemIndexAlbumModel whose click opens the album detail
 * page, then appends the paging models for the same page data.
 */
package game.hero.ui.element.traditional.page.home.index.album

import album.AlbumInfo
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import c1.e0_2
import c1.g_2
import c1.i_2
import c1.k_2
import c1.l_2
import c1.r_2
import c1.y_2
import com.airbnb.epoxy.EpoxyModel
import f3.x_2
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragIndexAlbumBinding
import game.hero.ui.element.traditional.ext.addPagingModels
import game.hero.ui.element.traditional.ext.setOnClick
import game.hero.ui.element.traditional.rv.SafeStaggeredLM
import indexalbum.IndexAlbumState
import indexalbum.IndexAlbumVM
import paging.PageData
import router.PageNavigator
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class FragIndexAlbum : BasePagingFragment<
        FragIndexAlbumBinding,
        IndexAlbumVM,
        IndexAlbumState,
        AlbumInfo
        >() {

    override val layoutRes: Int = R.layout.frag_index_album

    // Binding delegate for FragIndexAlbumBinding tied to this fragment; viewBinding reads through
    // it.
    private val viewBindingDelegate = FragmentViewBindingDelegate(
        FragIndexAlbumBinding::class.java, this
    )

    protected val viewBinding by viewBindingDelegate


    //<editor-fold desc="ViewModel">

    //<editor-fold desc="class AlbumViewModelDelegate">
    class AlbumViewModelDelegate(
        private val vmClass: KClass<*>,
        private val shared: Boolean,
        private val factory: (r_2) -> y_2,
        private val nameClass: KClass<*>
    ) : k_2<Fragment, IndexAlbumVM>() {
        /**
         * Builds the Lazy by passing, in order, the fragment, the property, vmClass, a name
         * provider for nameClass, IndexAlbumState, the shared flag and the factory to i_2.b().a.
         */
        override fun a(
            thisRef: Fragment,
            property: KProperty<*>
        ): Lazy<IndexAlbumVM> {
            return i_2.b().a(
                thisRef,
                property,
                vmClass,
                ViewModelClassName(nameClass),
                IndexAlbumState::class,
                shared,
                factory
            )
        }

        /**
         * Returns the JVM name of nameClass on every call, for example "indexalbum.IndexAlbumVM"
         * for IndexAlbumVM::class.
         */
        class ViewModelClassName(
            private val nameClass: KClass<*>
        ) : () -> String {
            override fun invoke(): String {
                return nameClass.java.name
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="class AlbumViewModelFactory">
    class AlbumViewModelFactory(
        private val vmClass: KClass<*>,
        private val fragment: Fragment,
        private val nameClass: KClass<*>
    ) : (r_2) -> y_2 {
        /**
         * requireActivity throws IllegalStateException if the fragment is not attached, so this
         * must only run while it has an activity.
         */
        override fun invoke(
            stateFactory: r_2
        ): y_2 {
            val activity = fragment.requireActivity()
            val lifecycleOwner = l_2.a(fragment)
            val globalViewModelKey = g_2(
                activity,
                lifecycleOwner,
                fragment
            )

            // The state class is fixed to IndexAlbumState and the name string is the same JVM name
            // the delegate's name provider returns.
            return e0_2.c(
                vmClass.java,
                IndexAlbumState::class.java,
                globalViewModelKey,
                nameClass.java.name,
                false,
                stateFactory
            )
        }
    }
    //</editor-fold>

    // Resolved once while the fragment is constructed; the view model itself is created lazily
    private val viewModelLazy: Lazy<IndexAlbumVM> = AlbumViewModelDelegate(
        vmClass = IndexAlbumVM::class,
        shared = false,
        factory = AlbumViewModelFactory(IndexAlbumVM::class, this, IndexAlbumVM::class),
        nameClass = IndexAlbumVM::class
    ).a(this, FragIndexAlbum::viewModel)

    // Every read goes through viewModelLazy, so all callers share one instance.
    override val viewModel: IndexAlbumVM
        get() = viewModelLazy.value
    //</editor-fold>

    override val title: String = "首页-专辑"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rvViewBinding.rvCommon.also {
            // The result for 20f becomes the bottom padding; the top padding is forced to 0 and
            // left and right keep their current values.
            val size = com.blankj.utilcode.util.b.i(20f)

            it.setPadding(
                it.paddingLeft,
                0,
                it.paddingRight,
                size
            )
        }

        // Two spans, so albums fill two columns.
        rvViewBinding.rvCommon.layoutManager = SafeStaggeredLM(2)


        // The decoration is attached only when the context exists and every step of the chain
        // returns non-null; any null simply skips it.
        context?.also {
            x_2.a(it)?.let { buildResult ->
                buildResult.a()?.let { result ->
                    result.e(24, 3)
                        ?.d()
                        ?.b()
                        ?.let { decoration ->
                            decoration.b(rvViewBinding.rvCommon)
                        }
                }
            }
        }


        viewBinding.cardIndexAlbumCreate.setOnClick {
            PageNavigator.toAlbumCreate(this@FragIndexAlbum)
        }
    }

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: IndexAlbumState,
        pagingData: PageData<AlbumInfo>
    ) {

        // index is the zero-based position within this page's items, so the first album gets 0.
        pagingData.items().forEachIndexed { index, data ->
            resultList.add(
                RvItemIndexAlbumModel()
                    .index(index)
                    .info(data)
                    .clickListener { model, _, _, _ ->
                        val id = model.info()

                        PageNavigator.toAlbumDetail(
                            this@FragIndexAlbum,
                            id.albumId(),
                            id.title(),
                            id.coverUrl(),
                            id.ownerId(),
                            null
                        )
                    }
            )
        }

        // Added after every album model, so the paging models always come last in resultList.
        resultList.addPagingModels(pagingData, viewModel)
    }

}
