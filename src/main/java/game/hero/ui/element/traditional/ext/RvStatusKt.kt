/*
 * Turns paging and async load state into Epoxy status rows: full-screen empty, loading and error
 * models for an empty first page, and footer loading or retry items under loaded content. Each
 * builder reads isFirstPage, isEmpty, hasMore and the Mvrx Async state from PagingData, then adds
 * at most one status model. The two list extensions then run a preload hook that makes a footer's
 * bind call loadNextPage. The controller extension instead wires that call directly inside a
 * private builder that picks staggered or normal classes by a flag. Full-screen retries default to
 * refresh, while footer retries call loadNextPage.
 */
package game.hero.ui.element.traditional.ext

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.rv.status.normal.FullEmptyStatusStyle
import game.hero.ui.element.traditional.rv.status.normal.FullErrorStatusStyle
import game.hero.ui.element.traditional.rv.status.normal.FullLoadingStatusStyle
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusFullEmptyModel_
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusFullErrorModel_
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusFullLoadingModel_
import game.hero.ui.element.traditional.recyclerview.status.staggered.RvItemStatusErrorStaggeredModel_
import game.hero.ui.element.traditional.recyclerview.status.staggered.RvItemStatusFullEmptyStaggeredModel_
import game.hero.ui.element.traditional.recyclerview.status.staggered.RvItemStatusFullErrorStaggeredModel_
import game.hero.ui.element.traditional.recyclerview.status.staggered.RvItemStatusFullLoadingStaggeredModel
import game.hero.ui.element.traditional.recyclerview.status.staggered.RvItemStatusLoadingStaggeredModel_
import game.hero.ui.element.traditional.recyclerview.status.staggered.StatusFullEmptyStaggeredStyle
import game.hero.ui.element.traditional.recyclerview.status.staggered.StatusFullErrorStaggeredStyle
import game.hero.ui.element.traditional.recyclerview.status.staggered.StatusFullLoadingStaggeredStyle
import game.hero.ui.holder.base.vm.BaseViewModel
import paging.PagingData
import personal.ErrorMessageMapper
import app.status.model.StatusErrorModel
import app.status.model.StatusLoadingModel

/**
 * Appends to the receiver list and returns nothing. The "can load" branch ignores isFirstPage. For
 * example, isFirstPage true, isEmpty false, state Success and hasMore true add a "can load" footer
 * with preloadData true, and the default hook then wires its bind to loadNextPage. A non-empty
 * first page in state Fail matches no branch, because the footer error branch needs a later page.
 * An empty later page also matches nothing.
 */
fun <T> MutableList<EpoxyModel<*>>.applyStaggeredPagingStatus(
    pagingData: PagingData<T>,
    viewModel: BaseViewModel<*, *>,
    emptyTipRes: () -> Int = { R.string.string_rv_status_empty },
    emptyClick: () -> Unit = { viewModel.refresh() },
    emptyStyler: (StatusFullEmptyStaggeredStyle.Builder.() -> Unit) = {},//empty
    fullLoadingStyler: (
                StatusFullLoadingStaggeredStyle.Builder.() -> Unit //loading
                           ) = {},
    fullErrorTipStr: (Throwable) -> String = { //error
        ErrorMessageMapper.toResultFromRes(it, R.string.string_rv_status_error).failMsg
    },
    fullErrorClick: () -> Unit = { viewModel.refresh() },
    fullErrorStyler: (
                StatusFullErrorStaggeredStyle.Builder.() -> Unit
            ) = {},
    preloadModelBlock: ((MutableList<EpoxyModel<*>>) -> Unit) = {
        it.filterIsInstance<RvItemStatusLoadingStaggeredModel_>()
            .find { it.preloadData() }
            ?.let {
                // The default hook wires only the first staggered loading item with preloadData
                // true. Binding that item calls loadNextPage, so the next page starts loading when
                // the footer is bound, with no scroll listener. A caller who passes its own
                // preloadModelBlock replaces this hook entirely.
                it.onBind { model, view, position ->
                    viewModel.loadNextPage()
                }
            }
    }
) {
    // The four fields are read once, so every branch below tests the same snapshot of the paging
    // data.
    pagingData.let {
        val isFirstPage = it.isFirstPage
        val isEmpty = it.isEmpty
        val hasMore = it.hasMore
        val state = it.state
        // Only one branch can match, so at most one status model is added per call. The
        // full-screen cases need an empty first page. A non-empty first page in state Loading
        // matches no branch and adds nothing.
        if (isFirstPage && isEmpty && state is Success) {
            // The empty tip and the click come from the caller. With the defaults, tapping the
            // empty view calls viewModel.refresh().
            createStaggeredFullEmpty(emptyClick, emptyTipRes, emptyStyler)
                .addTo(this)
        } else if (isFirstPage && isEmpty && state is Loading) {
            // Only the caller's styler changes the default full-screen loading look. This model
            // has no click or tip.
            createStaggeredFullLoading(fullLoadingStyler)
                .addTo(this)
        } else if (isFirstPage && isEmpty && state is Fail) {
            // state.error supplies the throwable that becomes the tip text. The retry click defaults
            // to refresh.
            createStaggeredFullError(
                state.error,
                fullErrorClick,
                fullErrorTipStr,
                fullErrorStyler
            ).addTo(this)
        } else if (!isFirstPage && !isEmpty && state is Loading) {
            //加载下一页
            RvItemStatusLoadingStaggeredModel_()
                .id("loading", "item")
                .preloadData(false)
                .also {
                    // preloadData false keeps the default hook from attaching loadNextPage here.
                    // Binding this footer while a page is loading therefore requests no further
                    // page.
                    it.addTo(this)
                }
        } else if (!isEmpty && state is Success && hasMore) {
            //load
            RvItemStatusLoadingStaggeredModel_()
                .id("can load", "item")
                .preloadData(true)
                .also {
                    // The id differs from the "loading" footer, so Epoxy sees a different model
                    // when the state moves from Success to Loading. preloadData true marks this
                    // item for the preload hook.
                    it.addTo(this)
                }
        } else if (!isFirstPage && !isEmpty && state is Fail) {
            //加载下一页错误
            RvItemStatusErrorStaggeredModel_()
                .id("error", "item")
                .tip(
                    ErrorMessageMapper.toResultFromRes(
                        state.error,
                        R.string.string_rv_status_error
                    ).failMsg
                )
                .retryClick {
                    // The retry loads the failed page again instead of refreshing, which keeps the
                    // items already shown.
                    viewModel.loadNextPage()
                }
                .also {
                    it.addTo(this)
                }
        }
    }
    // The hook scans the whole receiver list, including models added before this call. If an
    // earlier item already has preloadData true, find picks that one and not the footer just
    // added.
    preloadModelBlock.invoke(this)
}

/**
 * Works like applyStaggeredPagingStatus, but with the non-staggered StatusLoadingModel and
 * StatusErrorModel and their setters. The extra showEmpty flag gates the full-screen states. The
 * receiver is returned so calls can be chained.
 */
fun <T>
        MutableList<EpoxyModel<*>>.buildNormalPagingStatus(
    pagingData: PagingData<T>,
    viewModel: BaseViewModel<*, *>,
    showEmpty: Boolean = pagingData.isEmpty,
    emptyTipRes: () -> Int = { R.string.string_rv_status_empty },
    emptyClick: () -> Unit = { viewModel.refresh() },
    emptyStyler: (FullEmptyStatusStyle.FullEmptyStatusStyleBuilder.() -> Unit) = {},//empty
    fullLoadingStyler: (
    FullLoadingStatusStyle.FullLoadingStatusStyleBuilder.() -> Unit //loading
    ) = {},

    fullErrorTipStr: (Throwable) -> String = { //error
        ErrorMessageMapper.toResultFromRes(it, R.string.string_rv_status_error).failMsg
    },
    fullErrorClick: () -> Unit = { viewModel.refresh() },
    fullErrorStyler: (FullErrorStatusStyle.FullErrorStatusStyleBuilder.() -> Unit) = {},

    preloadModelBlock: ((MutableList<EpoxyModel<*>>) -> Unit) = {
        it.filterIsInstance<StatusLoadingModel>()
            .find { it.preloadData }
            ?.let {
                // Only the first StatusLoadingModel whose preloadData is true gets the bind hook.
                // A hook passed by the caller replaces this default.
                it.setOnBind { model, view, position ->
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
        // false, state Success and hasMore true adds the "can load" item.
        val realShowEmpty = if (isEmpty && showEmpty){
            true
        }else false
        // From here on, the branch order and meaning match the staggered variant, with
        // realShowEmpty used in place of isEmpty.
        if (isFirstPage && realShowEmpty && state is Success) {
            createNormalFullEmpty(emptyClick, emptyTipRes, emptyStyler)
                .addTo(this)
        } else if (isFirstPage && realShowEmpty && state is Loading) {
            createNormalFullLoading(fullLoadingStyler).addTo(this)
        } else if (isFirstPage && realShowEmpty && state is Fail) {
            createNormalFullError(
                state.error,
                fullErrorClick,
                fullErrorTipStr,
                fullErrorStyler
            ).addTo(this)
        } else if (!isFirstPage && realShowEmpty.not() && state is Loading) {
            //加载下一页
            StatusLoadingModel()
                .setTexts("loading", "item")
                .setPreloadData(false)
                .also {
                    // setTexts gets the same two strings that the staggered footer passes to id.
                    // setPreloadData(false) keeps the default hook off this item.
                    it.addTo(this)
                }
        } else if (realShowEmpty.not() && state is Success && hasMore) {
            //load
            StatusLoadingModel()
                .setTexts("can load", "item")
                .setPreloadData(true).also {
                    // This is the only footer added with preloadData true, so it is the usual
                    // target of the default preload hook.
                    it.addTo(this)
                }
        } else if (!isFirstPage && realShowEmpty.not() && state is Fail) {
            //加载下一页错误
            StatusErrorModel()
                .setTexts("error", "item")
                .setTip(
                    ErrorMessageMapper.toResultFromRes(
                        state.error,
                        R.string.string_rv_status_error
                    ).failMsg
                )
                .setRetryClick {
                    // A footer retry requests the next page again rather than refreshing the list.
                    viewModel.loadNextPage()
                }.also {
                    it.addTo(this)
                }
        }
    }
    // The hook runs after any status model has been added, so a newly added "can load" item can be
    // found by it.
    preloadModelBlock.invoke(this)
    return this
}

/**
 * Used for a single Async value rather than paged data. Unlike the paging builders, errorClick has
 * no default. The result can be added as is, because the Success case yields nothing.
 */
fun <T> Async<T>.loadingOrErrorItems(
    errorClick: () -> Unit,
    fullLoadingStyler: (
    FullLoadingStatusStyle.FullLoadingStatusStyleBuilder.() -> Unit //loading
    ) = {},
    errorTipStr: (Throwable) -> String = { //error
        ErrorMessageMapper.toResultFromRes(it, R.string.string_rv_status_error).failMsg
    },
    errorStyler: (FullErrorStatusStyle.FullErrorStatusStyleBuilder.() -> Unit) = {}
): List<EpoxyModel<*>> {
    // Only Loading and Fail produce a model. Any other state gives an empty list, never null.
    val loading = if (this is Loading) createNormalFullLoading(fullLoadingStyler)
    else if (this is Fail) createNormalFullError(
        this.error,
        errorClick,
        errorTipStr,
        errorStyler
    )
    else null
    // A null model from a Success or Uninitialized state becomes emptyList().
    return loading?.let {
        listOf(loading)
    } ?: emptyList()
}

/**
 * Branches are tried in pairs, the staggered variant of each state first, then the normal one. The
 * order runs through full loading, full error, full empty, next-page loading, "can load" and
 * next-page error. There is no preload hook here: the "can load" items call loadNextPage straight
 * from their own bind. For example, staggered false, isFirstPage false, isEmpty false, Success and
 * hasMore true skip the staggered branch and add StatusLoadingModel "can load".
 */
private fun <T> buildStaggeredStatusItems(
    pagingData: PagingData<T>,
    viewModel: BaseViewModel<*, *>,
    emptyTipRes: () -> Int,
    emptyClick: () -> Unit,
    staggered: Boolean
): List<EpoxyModel<*>> {
    // A new list is built on every call, so nothing carries over from earlier controller builds.
    val models = mutableListOf<EpoxyModel<*>>()
    val isEmpty = pagingData.isEmpty
    val hasMore = pagingData.hasMore
    val state = pagingData.state
    val isFirstPage = pagingData.isFirstPage
    if (isFirstPage && isEmpty && state is Loading && staggered) {
        models.add(
            RvItemStatusFullLoadingStaggeredModel().id("loading", "full")
        )
    } else if (isFirstPage && isEmpty && state is Loading) {
        models.add(
            RvItemStatusFullLoadingModel_().id("loading", "full")
        )
    } else if (isFirstPage && isEmpty && state is Fail && staggered) {
        // The full-screen retry calls refresh, since the first page has no data to keep.
        models.add(
            RvItemStatusFullErrorStaggeredModel_().id("error", "full")
                .tip(
                    ErrorMessageMapper.toResultFromRes(
                        state.error,
                        R.string.string_rv_status_error
                    ).failMsg
                )
                .retryClick(viewModel::refresh)
        )
    } else if (isFirstPage && isEmpty && state is Fail) {
        models.add(
            RvItemStatusFullErrorModel_().id("error", "full")
                .tip(
                    ErrorMessageMapper.toResultFromRes(
                        state.error,
                        R.string.string_rv_status_error
                    ).failMsg
                )
                .retryClick(viewModel::refresh)
        )
    } else if (isFirstPage && isEmpty && state is Success && staggered) {
        // The tip is read once, here, from emptyTipRes. The click is whatever the caller passed.
        models.add(
            RvItemStatusFullEmptyStaggeredModel_().id("empty", "full")
                .tip(emptyTipRes())
                .retryClick(emptyClick)
        )
    } else if (isFirstPage && isEmpty && state is Success) {
        models.add(
            RvItemStatusFullEmptyModel_().id("empty", "full")
                .tip(emptyTipRes())
                .retryClick(emptyClick)
        )
    }

    else if (!isFirstPage && !isEmpty && state is Loading && staggered) {
        //加载下一页
        models.add(

            RvItemStatusLoadingStaggeredModel_().id("loading", "item")
        )
    } else if (!isFirstPage && !isEmpty && state is Loading) {
        //加载下一页
        models.add(
            StatusLoadingModel().setTexts("loading", "item")
        )
    }
    // rv 滑动到底部加载更多
    else if (!isEmpty && state is Success && staggered && hasMore) {
        //滑到底部加载
        models.add(
            RvItemStatusLoadingStaggeredModel_().id("can load", "item")
                .onBind { model, view, position ->
                    viewModel.loadNextPage()
                })
    } else if (!isEmpty && state is Success && hasMore) {
        //滑到底部加载
        models.add(
            StatusLoadingModel().setTexts("can load", "item")
                .setOnBind { model, view, position ->
                    viewModel.loadNextPage()
                }
        )
    } else if (!isFirstPage && !isEmpty && state is Fail && staggered) {
        //加载下一页错误
        models.add(
            RvItemStatusErrorStaggeredModel_().id("error", "item")
                .tip(
                    ErrorMessageMapper.toResultFromRes(
                        state.error,
                        R.string.string_rv_status_error
                    ).failMsg
                )
                .retryClick(viewModel::loadNextPage)
        )
    } else if (!isFirstPage && !isEmpty && state is Fail) {
        //加载下一页错误
        models.add(
            StatusErrorModel().setTexts("error", "item")
                .setTip(
                    ErrorMessageMapper.toResult(state.error) { state.error.message ?: "" }.failMsg
                )
                .setRetryClick(viewModel::loadNextPage)
        )
    }
    // Holds at most one model, because only one branch can match.
    return models
}

/**
 * Adds each built model to this controller in order. With the default emptyClick, tapping the
 * full-screen empty view does nothing. staggered defaults to false, which selects the normal model
 * classes.
 */
fun <T> EpoxyController.addPagingStatusModels(
    pagingData: PagingData<T>,
    viewModel: BaseViewModel<*, *>,
    emptyTipRes: () -> Int = { R.string.string_rv_status_empty },
    emptyClick: () -> Unit = {},
    staggered: Boolean = false
) {
    // Models are added in list order, and that list holds at most one model.
    buildStaggeredStatusItems(pagingData, viewModel, emptyTipRes, emptyClick, staggered).forEach {
        add(it)
    }
}

//region Staggered Builder
fun createStaggeredFullEmpty(
    emptyClick: () -> Unit,
    emptyTipRes: () -> Int,
    styleBuilder: (StatusFullEmptyStaggeredStyle.Builder.() -> Unit)
): RvItemStatusFullEmptyStaggeredModel_ {
    // emptyTipRes is evaluated once, when the model is built, not when it is bound. The caller's
    // builder runs inside styleBuilder, on top of the default style.
    return RvItemStatusFullEmptyStaggeredModel_()
        .id("full empty")
        .tip(emptyTipRes())
        .retryClick(emptyClick)
        .styleBuilder { it.styleBuilder() }
}

//region normal
fun createNormalFullEmpty(
    emptyClick: () -> Unit,
    emptyTipRes: () -> Int = { R.string.string_rv_status_empty },
    styleBuilder: (FullEmptyStatusStyle.FullEmptyStatusStyleBuilder.() -> Unit) = {}
): RvItemStatusFullEmptyModel_ {
    // The id "full empty" is fixed, unlike the two-part ids in buildStaggeredStatusItems. The tip
    // resource is read when the model is built, and the caller's builder runs on top of the
    // default style.
    return RvItemStatusFullEmptyModel_()
        .id("full empty")
        .tip(emptyTipRes())
        .retryClick(emptyClick).styleBuilder { it.styleBuilder() }
}


/**
 * The tip text is computed from the throwable once, when the model is built. The default maps it
 * through ErrorMessageMapper, with the generic error string resource as the fallback.
 */
fun createNormalFullError(
    throwable: Throwable,
    errorClick: () -> Unit,
    errorTipStr: (Throwable) -> String = {
        ErrorMessageMapper.toResultFromRes(
            it,
            R.string.string_rv_status_error
        ).failMsg
    },
    styleBuilder: (
    FullErrorStatusStyle.FullErrorStatusStyleBuilder.() -> Unit
    ) = {}
): RvItemStatusFullErrorModel_ =
    RvItemStatusFullErrorModel_()
        .id("full error")
        .tip(errorTipStr(throwable))
        .retryClick(errorClick)
        .styleBuilder { it.styleBuilder() }

/**
 * Needs no state input. Only the style lambda shapes this model.
 */
fun createNormalFullLoading(
    styleBuilder: (
    FullLoadingStatusStyle.FullLoadingStatusStyleBuilder.() -> Unit
    ) = {}
): RvItemStatusFullLoadingModel_ {
    // The fixed id "full loading" is shared with the staggered loading model created below.
    return RvItemStatusFullLoadingModel_()
        .id("full loading")
        .styleBuilder { it.styleBuilder() }
}

//endregion

//region staggered
fun createStaggeredFullLoading(
    styleBuilder: (StatusFullLoadingStaggeredStyle.Builder.() -> Unit) = {}
): RvItemStatusFullLoadingStaggeredModel {
    // This model takes the caller's builder through styleWith, not styleBuilder. The caller's
    // lambda still runs inside it.
    return RvItemStatusFullLoadingStaggeredModel()
        .id("full loading")
        .styleWith { it.styleBuilder() }
}

/**
 * The staggered twin of createNormalFullError, using the staggered style builder type.
 */
fun createStaggeredFullError(
    throwable: Throwable,
    errorClick: () -> Unit,
    errorTipStr: (Throwable) -> String = {
        ErrorMessageMapper.toResultFromRes(
            it,
            R.string.string_rv_status_error
        ).failMsg
    },
    styleBuilder: (StatusFullErrorStaggeredStyle.Builder.() -> Unit) = {},
): RvItemStatusFullErrorStaggeredModel_ {
    // The tip and the click are fixed when the model is built. Showing a new error needs a fresh
    // call with the new throwable.
    return RvItemStatusFullErrorStaggeredModel_()
        .id("full error")
        .tip(errorTipStr(throwable))
        .retryClick(errorClick)
        .styleBuilder { it.styleBuilder() }
}
//endregion
//endregion
