/*
 * Provides a shared lazy-list item body that adds a fixed 21dp vertical gap; its LazyItemScope
 * receiver lets it be passed as item content.
 */
package app.ui.newest

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object NewestComposables {
    val spacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(21.dp))
    }
}
