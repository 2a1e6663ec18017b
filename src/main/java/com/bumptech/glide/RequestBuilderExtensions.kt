package com.bumptech.glide

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

fun <ResourceT, TargetAndRequestListenerT> RequestBuilder<ResourceT>.intoDirect(
    targetAndRequestListener: TargetAndRequestListenerT
) where TargetAndRequestListenerT : Target<ResourceT>, TargetAndRequestListenerT : RequestListener<ResourceT> {
    // One object serves as both target and listener, and callbacks run on the calling thread
    // through runDirect.
    into(
        targetAndRequestListener,
        targetAndRequestListener,
        ::runDirect
    )
}

// 在调用线程上直接执行回调
private fun runDirect(runnable: Runnable) {
    runnable.run()
}

fun RequestBuilder<*>.requestManager() = this.requestManager
