/*
 * An empty FileProvider subclass; all file-sharing behaviour comes from the androidx FileProvider
 * base class.
 */
package com.ixmerex.apksure.appupdateversion.utils;

import androidx.core.content.FileProvider;

public class MNUpdateApkFileProvider extends FileProvider {
}
