/*
 * Builds and starts Activity intents against the application context, storing the single argument
 * under the shared key mavericks:arg, so every target reads its argument from one place. The
 * create variants return the Intent, while the start variants pass it to
 * ActivityUtils.startActivity and return its Boolean.
 */
package game.hero.ui.element.traditional.ext

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import kotlin.reflect.KClass

/**
 * Builds the same intent as createParcelableIntent, but takes the class as a KClass for callers
 * without a reified type.
 */
fun <A : Activity> createIntent(
    arg: Parcelable?,
    clz: KClass<A>,
    intentBlock: Intent.() -> Unit = {},
): Intent {
    // 创建一个Intent，用于启动activity
    val intent = Intent(Utils.getApp(), clz.java)
    // 将参数添加到intent中
    intent.putExtra("mavericks:arg", arg)
    // 使用intentBlock对intent进行修改
    intentBlock(intent)
    // 返回intent
    return intent
}

inline fun <reified A : Activity> createParcelableIntent(
    param: Parcelable?,
    intentBlock: Intent.() -> Unit = {},
): Intent {
    return Intent(Utils.getApp(), A::class.java).apply {
        putExtra("mavericks:arg", param)
        intentBlock(this)
    }
}

/**
 * Stores a String under the same key, so the receiving Activity must read it as a String rather
 * than a Parcelable.
 */
inline fun <reified A : Activity> createStringIntent(
    param: String?,
    intentBlock: Intent.() -> Unit = {},
): Intent {
    return Intent(Utils.getApp(), A::class.java).apply {
        putExtra("mavericks:arg", param)
        // intentBlock runs after putExtra, so it can add flags or extras or overwrite the
        // argument.
        intentBlock(this)
    }
}

/**
 * Adds no argument extra at all.
 */
inline fun <reified A : Activity> createBlankIntent(
    intentBlock: Intent.() -> Unit = {},
): Intent {
    return Intent(Utils.getApp(), A::class.java).apply {
        intentBlock(this)
    }
}

inline fun <reified A : Activity> startParcelableActivity(
    arg: Parcelable?,
    intentBlock: Intent.() -> Unit = {},
): Boolean {
    val intent = Intent(Utils.getApp(), A::class.java).apply {
        putExtra("mavericks:arg", arg)
        intentBlock(this)
    }
    return ActivityUtils.startActivity(intent)
}

inline fun <reified A : Activity> startStringActivity(
    param: String?,
    intentBlock: Intent.() -> Unit = {},
): Boolean {
    val intent = Intent(Utils.getApp(), A::class.java).apply {
        putExtra("mavericks:arg", param)
        intentBlock(this)
    }
    return ActivityUtils.startActivity(intent)
}

inline fun <reified A : Activity> startBlankActivity(
    intentBlock: Intent.() -> Unit = {},
): Boolean {
    val intent = Intent(Utils.getApp(), A::class.java).apply {
        intentBlock(this)
    }
    return ActivityUtils.startActivity(intent)
}
