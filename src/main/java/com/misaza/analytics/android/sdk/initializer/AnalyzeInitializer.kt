/*
 * Initializes the analytics library with the application when create is called, then starts it.
 */
package com.misaza.analytics.android.sdk.initializer

import android.app.Application
import analytics.Analytics
import son.ysy.initializer.android.impl.NoneParentInitializer

class AnalyzeInitializer: NoneParentInitializer<Unit>() {

    override fun create(context: Application) {
        initAnalytics(context)
    }

    fun initAnalytics(context: Application) {
        // Init must come before start.
        Analytics.init(context, "https://api-v2.example/v2/md/android/data", "0");
        Analytics.start(context)
    }
}
