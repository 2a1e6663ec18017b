package pc

/**
 * 类型筛选信息
 */
data class ApkTypeFilterInfo(
    val gameFilter: List<ApkTypeFilterItem>,
    val appFilter: List<ApkTypeFilterItem>
)
