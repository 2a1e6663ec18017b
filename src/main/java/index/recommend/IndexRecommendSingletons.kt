package index.recommend

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Lazy list item content that draws nothing.
object IndexRecommendSingletons {
  /**
   * One stored lambda, so every item slot reuses the same instance.
   */
  val itemLambda: @Composable LazyItemScope.() -> Unit = {}
}
