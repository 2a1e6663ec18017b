/*
 * Declares what an installer reads from a package source: the current APK's name, path, stream and
 * length, steps to the next APK or OBB, package and app names, and close.
 */
package com.ixmerex.apksure.install;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface ApkSource extends Closeable {

	public String getApkName() throws Exception;

	public String getApkLocalPath() throws Exception;

	public InputStream openApkInputStream() throws Exception;

	public long getApkLength() throws Exception;

	public boolean nextApk() throws Exception;

	public boolean nextObb() throws Exception;

	public String getPackageName();

	public String getAppName();

	@Override
	public void close() throws IOException;

}
