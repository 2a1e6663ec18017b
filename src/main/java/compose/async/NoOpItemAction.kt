package compose.async

/**
 * 分页状态项的无动作回调实现。
 *
 * 用作 `itemPagingStatusInGrid` 中空状态占位的点击回调默认值。
 */
internal object NoOpItemAction : () -> Unit { override fun invoke() = Unit }
