package game.hero.ui.element.traditional.ext

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

// The names below all set the view's click listener; a null listener clears it.

fun View.bindClick(listener: View.OnClickListener?) = setOnClickListener(listener)

fun View.setOnClick(listener: View.OnClickListener?) = setOnClickListener(listener)

fun View.setClick(listener: View.OnClickListener?) = setOnClickListener(listener)

fun View.click(listener: View.OnClickListener?) = setOnClickListener(listener)

fun View.click(action: () -> Unit) = setOnClickListener { action() }

fun View.onClick(listener: View.OnClickListener?) = setOnClickListener(listener)

fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

/** Collects this flow in the owner's lifecycle scope, so it stops when the owner is destroyed. */
fun <T> Flow<T>.collectIn(owner: LifecycleOwner): Job = launchIn(owner.lifecycleScope)

fun View.bindClickListener(listener: View.OnClickListener?) = setOnClickListener(listener)

fun <T> Flow<T>.launchWithLifecycle(owner: LifecycleOwner): Job = collectIn(owner)
