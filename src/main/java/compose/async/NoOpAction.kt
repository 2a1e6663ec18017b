package compose.async

/**
 * 不执行任何操作的回调，用作 `itemPagingStatus` 与 `lazyStaggeredGridPagingStatus` 中空状态点击回调的默认值。
 */
internal object NoOpAction : () -> Unit { override fun invoke() = Unit }
