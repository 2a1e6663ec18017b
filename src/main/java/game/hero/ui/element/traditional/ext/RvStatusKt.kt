package game.hero.ui.element.traditional.ext

import com.airbnb.epoxy.EpoxyModel
import diff.DiffItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.rv.status.normal.FullErrorStatusStyle
import game.hero.ui.element.traditional.rv.status.normal.FullLoadingStatusModel
import game.hero.ui.element.traditional.rv.status.normal.FullLoadingStatusStyle
import game.hero.ui.element.traditional.recyclerview.status.staggered.FullEmptyStatusModel
import game.hero.ui.element.traditional.recyclerview.status.staggered.FullErrorStatusModel
import game.hero.ui.element.traditional.recyclerview.status.staggered.RvItemStatusFullLoadingStaggeredModel
import game.hero.ui.element.traditional.recyclerview.status.staggered.StatusFullEmptyStaggeredStyle
import game.hero.ui.element.traditional.recyclerview.status.staggered.StatusFullErrorStaggeredStyle
import game.hero.ui.element.traditional.recyclerview.status.staggered.StatusFullLoadingStaggeredStyle
import paging.PagingData
import personal.ErrorMessageMapper
import repository.BaseRepository
import staggered.ErrorStaggeredItemModel
import staggered.LoadingStaggeredItemModel
import app.status.model.StatusErrorModel
import app.status.model.StatusLoadingModel

/**
 * This appends at most one paging status model to the receiver and then runs preloadModelBlock
 * over the whole list.
 */
fun <T: DiffItem> MutableList<EpoxyModel<*>>.applyStaggeredPagingStatus(
    pagingData: PagingData<T>,
    viewModel: BaseRepository,
    emptyTipRes: () -> Int = { R.string.string_rv_status_empty },
    emptyClick: () -> Unit = { viewModel.refresh() },
    emptyStyler: (StatusFullEmptyStaggeredStyle.Builder.() -> Unit) = {},//empty
    fullLoadingStyler: (
                StatusFullLoadingStaggeredStyle.Builder.() -> Unit //loading
                           ) = {},
    fullErrorTipStr: (Throwable) -> String = { //error
        ErrorMessageMapper.toResultFromRes(it, R.string.string_rv_status_error).text()
    },
    fullErrorClick: () -> Unit = { viewModel.refresh() },
    fullErrorStyler: (
                StatusFullErrorStaggeredStyle.Builder.() -> Unit
            ) = {},
    preloadModelBlock: ((MutableList<EpoxyModel<*>>) -> Unit) = {
        it.filterIsInstance<LoadingStaggeredItemModel>()
            .find { it.preloadData }
            ?.let {
                // The default hook wires only the first LoadingStaggeredItemModel with preloadData
                // true. Binding that item calls loadNextPage, so the next page starts loading when
                // the footer is bound, with no scroll listener. A caller who passes its own
                // preloadModelBlock replaces this hook entirely.
                it.onBind { model, view, position ->
                    viewModel.loadNextPage()
                }
            }
    }
) {
    pagingData.let {
        val isFirstPage = it.isFirstPage
        val isEmpty = it.isEmpty
        val hasMore = it.hasMore
        val state = it.state
        // Only one branch can match, so at most one status model is added per call. The
        // full-screen cases need an empty first page. A non-empty first page in state h1.h_2
        // matches no branch and adds nothing.
        if (isFirstPage && isEmpty && state is h1.o0_2) {
            createStaggeredFullEmpty(emptyClick, emptyTipRes, emptyStyler)
                .addTo(this)
        } else if (isFirstPage && isEmpty && state is h1.h_2) {
            createStaggeredFullLoading(fullLoadingStyler)
                .addTo(this)
        } else if (isFirstPage && isEmpty && state is h1.f) {
            // state.e() supplies the throwable that becomes the tip text. The retry click defaults
            // to refresh.
            createStaggeredFullError(
                state.e(),
                fullErrorClick,
                fullErrorTipStr,
                fullErrorStyler
            ).addTo(this)
        } else if (!isFirstPage && !isEmpty && state is h1.h_2) {
            //加载下一页
            LoadingStaggeredItemModel()
                .setTexts("loading", "item")
                .setPreloadData(false)
                .also {
                    it.addTo(this)
                }
        } else if (!isEmpty && state is h1.o0_2 && hasMore) {
            //load
            LoadingStaggeredItemModel()
                .setTexts("can load", "item")
                .setPreloadData(true)
                .also {
                    it.addTo(this)
                }
        } else if (!isFirstPage && !isEmpty && state is h1.f) {
            //加载下一页错误
            ErrorStaggeredItemModel()
                .setTexts("error", "item")
                .setTip(
                    ErrorMessageMapper.toResultFromRes(
                        state.e(),
                        R.string.string_rv_status_error
                    ).text()
                )
                .setRetryClick {
                    // Retrying a failed later page calls loadNextPage, not refresh, so the items
                    // already loaded stay in the list.
                    viewModel.loadNextPage()
                }
                .also {
                    it.addTo(this)
                }
        }
    }
    // This must run after the status model is appended, or the hook cannot find it. It scans the
    // whole list, so the caller's models are included as well as the one added here.
    preloadModelBlock.invoke(this)
}

fun <T: DiffItem>
        MutableList<EpoxyModel<*>>.buildNormalPagingStatus(
    pagingData: PagingData<T>,
    viewModel: BaseRepository,
    showEmpty: Boolean = pagingData.isEmpty,
    emptyTipRes: () -> Int = { R.string.string_rv_status_empty },
    emptyClick: () -> Unit = { viewModel.refresh() },
    emptyStyler: (game.hero.ui.element.traditional.rv.status.normal.FullEmptyStatusStyle.FullEmptyStatusStyleBuilder.() -> Unit) = {},//empty
    fullLoadingStyler: (
    FullLoadingStatusStyle.FullLoadingStatusStyleBuilder.() -> Unit //loading
    ) = {},

    fullErrorTipStr: (Throwable) -> String = { //error
        ErrorMessageMapper.toResultFromRes(it, R.string.string_rv_status_error).text()
    },
    fullErrorClick: () -> Unit = { viewModel.refresh() },
    fullErrorStyler: (FullErrorStatusStyle.FullErrorStatusStyleBuilder.() -> Unit) = {},

    preloadModelBlock: ((MutableList<EpoxyModel<*>>) -> Unit) = {
        it.filterIsInstance<StatusLoadingModel>()
            .find { it.preloadData }
            ?.let {
                it.onBind { model, view, position ->
                    viewModel.loadNextPage()
                }
            }
    }
): MutableList<EpoxyModel<*>> {
    pagingData.let {
        val isFirstPage = it.isFirstPage
        val isEmpty = it.isEmpty
        val state = it.state
        val hasMore = it.hasMore

        // Both flags must hold. With showEmpty false and an empty list, the full-screen states are
        // skipped and the item-level branches can match. For example, isEmpty true, showEmpty
        // false, state h1.o0_2 and hasMore true adds the "can load" item.
        val realShowEmpty = if (isEmpty && showEmpty){
            true
        }else false
        if (isFirstPage && realShowEmpty && state is h1.o0_2) {
            createNormalFullEmpty(emptyClick, emptyTipRes, emptyStyler)
                .addTo(this)
        } else if (isFirstPage && realShowEmpty && state is h1.h_2) {
            createNormalFullLoading(fullLoadingStyler).addTo(this)
        } else if (isFirstPage && realShowEmpty && state is h1.f) {
            createNormalFullError(
                state.e(),
                fullErrorClick,
                fullErrorTipStr,
                fullErrorStyler
            ).addTo(this)
        } else if (!isFirstPage && realShowEmpty.not() && state is h1.h_2) {
            //加载下一页
            StatusLoadingModel()
                .setTexts("loading", "item")
                .setPreloadData(false)
                .also {
                    it.addTo(this)
                }
        } else if (realShowEmpty.not() && state is h1.o0_2 && hasMore) {
            //load
            StatusLoadingModel()
                .setTexts("can load", "item")
                .setPreloadData(true).also {
                    it.addTo(this)
                }
        } else if (!isFirstPage && realShowEmpty.not() && state is h1.f) {
            //加载下一页错误
            StatusErrorModel()
                .setTexts("error", "item")
                .setTip(
                    ErrorMessageMapper.toResultFromRes(
                        state.e(),
                        R.string.string_rv_status_error
                    ).text()
                )
                .setRetryClick {
                    viewModel.loadNextPage()
                }.also {
                    it.addTo(this)
                }
        }
    }
    preloadModelBlock.invoke(this)
    // Returns the same receiver list, so calls can be chained.
    return this
}

fun <T> h1.b_2<T>.loadingOrErrorItems(
    errorClick: () -> Unit,
    fullLoadingStyler: (
    FullLoadingStatusStyle.FullLoadingStatusStyleBuilder.() -> Unit //loading
    ) = {},
    errorTipStr: (Throwable) -> String = { //error
        ErrorMessageMapper.toResultFromRes(it, R.string.string_rv_status_error).text()
    },
    errorStyler: (FullErrorStatusStyle.FullErrorStatusStyleBuilder.() -> Unit) = {}
): List<EpoxyModel<*>> {
    // Only h1.h_2 and h1.f produce a model. Any other state gives an empty list, never null.
    val loading = if (this is h1.h_2) createNormalFullLoading(fullLoadingStyler)
    else if (this is h1.f) createNormalFullError(
        this.e(),
        errorClick,
        errorTipStr,
        errorStyler
    )
    else null
    return loading?.let {
        listOf(loading)
    } ?: emptyList()
}

/**
 * Each condition appears twice. The branch with staggered true comes first and picks the staggered
 * variant, so the order within each pair matters. The "can load" footers attach loadNextPage
 * directly in onBind, with no preloadData flag. The non-staggered later-page error builds its tip
 * from the exception message, using "" when the message is null. The other error branches use the
 * string resource instead.
 */
private fun <T: DiffItem> buildStaggeredStatusItems(
    pagingData: PagingData<T>,
    viewModel: BaseRepository,
    emptyTipRes: () -> Int,
    emptyClick: () -> Unit,
    staggered: Boolean
): List<EpoxyModel<*>> {
    val models = mutableListOf<EpoxyModel<*>>()
    val isEmpty = pagingData.isEmpty
    val hasMore = pagingData.hasMore
    val state = pagingData.state
    val isFirstPage = pagingData.isFirstPage
    // Ids are constant strings, so each status keeps the same identity across rebuilds. Two status
    // models with the same id should not share one list.
    if (isFirstPage && isEmpty && state is h1.h_2 && staggered) {
        models.add(
            RvItemStatusFullLoadingStaggeredModel().idTexts("loading", "full")
        )
    } else if (isFirstPage && isEmpty && state is h1.h_2) {
        models.add(
            FullLoadingStatusModel().idTexts("loading", "full")
        )
    } else if (isFirstPage && isEmpty && state is h1.f && staggered) {
        models.add(
            FullErrorStatusModel().idTexts("error", "full")
                .setTip(
                    ErrorMessageMapper.toResultFromRes(
                        state.e(),
                        R.string.string_rv_status_error
                    ).text()
                )
                .setRetryClick(viewModel::refresh)
        )
    } else if (isFirstPage && isEmpty && state is h1.f) {
        models.add(
            game.hero.ui.element.traditional.rv.status.normal.FullErrorStatusModel().idTexts("error", "full")
                .setTip(
                    ErrorMessageMapper.toResultFromRes(
                        state.e(),
                        R.string.string_rv_status_error
                    ).text()
                )
                .setRetryClick(viewModel::refresh)
        )
    } else if (isFirstPage && isEmpty && state is h1.o0_2 && staggered) {
        models.add(
            FullEmptyStatusModel().idTexts("empty", "full")
                .setTipRes(emptyTipRes())
                .setRetryClick(emptyClick)
        )
    } else if (isFirstPage && isEmpty && state is h1.o0_2) {
        models.add(
            game.hero.ui.element.traditional.rv.status.normal.FullEmptyStatusModel().idTexts("empty", "full")
                .setTipRes(emptyTipRes())
                .setRetryClick(emptyClick)
        )
    }

    else if (!isFirstPage && !isEmpty && state is h1.h_2 && staggered) {
        //加载下一页
        models.add(

            LoadingStaggeredItemModel().setTexts("loading", "item")
        )
    } else if (!isFirstPage && !isEmpty && state is h1.h_2) {
        //加载下一页
        models.add(
            StatusLoadingModel().setTexts("loading", "item")
        )
    }
    // rv 滑动到底部加载更多
    else if (!isEmpty && state is h1.o0_2 && staggered && hasMore) {
        //滑到底部加载
        models.add(
            LoadingStaggeredItemModel().setTexts("can load", "item")
                .onBind { model, view, position ->
                    viewModel.loadNextPage()
                })
    } else if (!isEmpty && state is h1.o0_2 && hasMore) {
        //滑到底部加载
        models.add(
            StatusLoadingModel().setTexts("can load", "item")
                .onBind { model, view, position ->
                    viewModel.loadNextPage()
                }
        )
    } else if (!isFirstPage && !isEmpty && state is h1.f && staggered) {
        //加载下一页错误
        models.add(
            ErrorStaggeredItemModel().setTexts("error", "item")
                .setTip(
                    ErrorMessageMapper.toResultFromRes(
                        state.e(),
                        R.string.string_rv_status_error
                    ).text()
                )
                .setRetryClick(viewModel::loadNextPage)
        )
    } else if (!isFirstPage && !isEmpty && state is h1.f) {
        //加载下一页错误
        models.add(
            StatusErrorModel().setTexts("error", "item")
                .setTip(
                    ErrorMessageMapper.toResult(
                        state.e(),
                        defaultTipString = { state.e().message ?: "" }
                    ).text()
                )
                .setRetryClick(viewModel::loadNextPage)
        )
    }
    return models
}

/**
 * Unlike the other builders, emptyClick defaults to doing nothing here, not to refresh.
 */
fun <T: DiffItem> com.airbnb.epoxy.m_2.addPagingStatusModels(
    pagingData: PagingData<T>,
    viewModel: BaseRepository,
    emptyTipRes: () -> Int = { R.string.string_rv_status_empty },
    emptyClick: () -> Unit = {},
    staggered: Boolean = false
) {
    // The models are added to the receiver in the order built. That is zero or one model.
    buildStaggeredStatusItems(pagingData, viewModel, emptyTipRes, emptyClick, staggered).forEach {
        add(it)
    }
}

//region Staggered Builder
fun createStaggeredFullEmpty(
    emptyClick: () -> Unit,
    emptyTipRes: () -> Int,
    styleBuilder: (StatusFullEmptyStaggeredStyle.Builder.() -> Unit)
): FullEmptyStatusModel {
    // emptyTipRes is evaluated once, when the model is built, not when it is bound. The caller's
    // builder runs inside styleWith, on top of the default style.
    return FullEmptyStatusModel()
        .idText("full empty")
        .setTipRes(emptyTipRes())
        .setRetryClick(emptyClick)
        .styleWith { it.styleBuilder() }
}

//region normal
fun createNormalFullEmpty(
    emptyClick: () -> Unit,
    emptyTipRes: () -> Int = { R.string.string_rv_status_empty },
    styleBuilder: (game.hero.ui.element.traditional.rv.status.normal.FullEmptyStatusStyle.FullEmptyStatusStyleBuilder.() -> Unit) = {}
): game.hero.ui.element.traditional.rv.status.normal.FullEmptyStatusModel {
    return game.hero.ui.element.traditional.rv.status.normal.FullEmptyStatusModel()
        .idText("full empty")
        .setTipRes(emptyTipRes())
        .setRetryClick(emptyClick).styleWith { it.styleBuilder() }
}


/**
 * errorTipStr runs right away with the throwable. The tip text is fixed when the model is built.
 */
fun createNormalFullError(
    throwable: Throwable,
    errorClick: () -> Unit,
    errorTipStr: (Throwable) -> String = {
        ErrorMessageMapper.toResultFromRes(
            it,
            R.string.string_rv_status_error
        ).text()
    },
    styleBuilder: (
    game.hero.ui.element.traditional.rv.status.normal.FullErrorStatusStyle.FullErrorStatusStyleBuilder.() -> Unit
    ) = {}
): game.hero.ui.element.traditional.rv.status.normal.FullErrorStatusModel =
    game.hero.ui.element.traditional.rv.status.normal.FullErrorStatusModel()
        .idText("full error")
        .setTip(errorTipStr(throwable))
        .setRetryClick(errorClick)
        .styleWith { it.styleBuilder() }

fun createNormalFullLoading(
    styleBuilder: (
    FullLoadingStatusStyle.FullLoadingStatusStyleBuilder.() -> Unit
    ) = {}
): FullLoadingStatusModel {
    return FullLoadingStatusModel()
        .idText("full loading")
        .styleWith { it.styleBuilder() }
}

//endregion

//region staggered
fun createStaggeredFullLoading(
    styleBuilder: (StatusFullLoadingStaggeredStyle.Builder.() -> Unit) = {}
): RvItemStatusFullLoadingStaggeredModel {
    return RvItemStatusFullLoadingStaggeredModel()
        .idText("full loading")
        .styleWith { it.styleBuilder() }
}

fun createStaggeredFullError(
    throwable: Throwable,
    errorClick: () -> Unit,
    errorTipStr: (Throwable) -> String = {
        ErrorMessageMapper.toResultFromRes(
            it,
            R.string.string_rv_status_error
        ).text()
    },
    styleBuilder: (StatusFullErrorStaggeredStyle.Builder.() -> Unit) = {},
): FullErrorStatusModel {
    return FullErrorStatusModel()
        .idText("full error")
        .setTip(errorTipStr(throwable))
        .setRetryClick(errorClick)
        .styleWith { it.styleBuilder() }
}
//endregion
//endregion
