// Stand-in for com.fondesa:recyclerview-divider (not served): the builder API the app calls.
package com.fondesa.recyclerviewdivider

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.ColorInt

/** Starts a divider builder for this context (as in the library). */
fun Context.dividerBuilder(): DividerBuilder = DividerBuilder(this)

/**
 * Collects the size and look of the dividers; build() gives the item decoration.
 */
class DividerBuilder(private val context: Context) {
    private var sizePx: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 1F, context.resources.displayMetrics
    ).toInt()

    @ColorInt
    private var color: Int = Color.LTGRAY
    private var asSpace = false

    /** Dividers take room between items but draw nothing. */
    fun asSpace(): DividerBuilder = apply { asSpace = true }

    /** The divider's thickness, in [sizeUnit] (TypedValue.COMPLEX_UNIT_*), pixels by default. */
    fun size(size: Int, sizeUnit: Int = TypedValue.COMPLEX_UNIT_PX): DividerBuilder = apply {
        sizePx = TypedValue.applyDimension(sizeUnit, size.toFloat(), context.resources.displayMetrics).toInt()
    }

    fun color(@ColorInt color: Int): DividerBuilder = apply { this.color = color }

    fun build(): BaseDividerItemDecoration = DividerItemDecoration(sizePx, if (asSpace) null else color)
}
