package com.ixmerex.apksure.xapk.apkinstaller.utils

import android.os.Build

/** Android 8 (O) or later: installs need the per-app unknown-sources permission. */
fun isOAndAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
