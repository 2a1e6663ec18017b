@file:JvmName("h_2")

package com.bumptech.glide

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

fun <ResourceT, TargetAndRequestListenerT> RequestBuilder<ResourceT>.b(
    targetAndRequestListener: TargetAndRequestListenerT
) where TargetAndRequestListenerT : Target<ResourceT>, TargetAndRequestListenerT : RequestListener<ResourceT> {
    // One object serves as both target and listener, and callbacks run on the calling thread
    // through c.
    into(
        targetAndRequestListener,
        targetAndRequestListener,
        ::c
    )
}

// 在调用线程上直接执行回调
private fun c(runnable: Runnable) {
    runnable.run()
}

fun RequestBuilder<*>.d() = z0()
