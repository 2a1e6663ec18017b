/*
 * Packs an installed app into one zip. collectApkFiles gathers its base APK, its obb files and its
 * split APKs along with their total size. createApkCacheFile and createApkCacheFileUri name a
 * cache file for the result. zip consumes the Collect from collectApkFiles and copies the files
 * into the target Uri as uncompressed entries, updating a FileProgress as it goes. Missing or
 * empty files are dropped during collection, but they are read again at zip time, so they must
 * still exist then.
 */
package com.ixmerex.apksure.apk.backup;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;

import com.ixmerex.apksure.apk.Apk;
import com.ixmerex.apksure.apk.Cpu;
import com.ixmerex.apksure.task.FileProgress;
import com.ixmerex.apksure.utils.CacheFile;
import com.ixmerex.apksure.utils.IOUtils;
import com.ixmerex.apksure.utils.saf.Debug;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ApkZipper {
    public static interface OnZipChange {
        public void onZipChanged();
    }


    /**
     * Returns null when the context or package info is null or the base APK is missing or empty;
     * otherwise it returns a Collect whose first file is the base APK. total sums only the files
     * included: a 40 MB base, one 200 MB obb and two 5 MB splits give 250 MB.
     */
    public ApkZipper.Collect collectApkFiles(final Context ctx, final PackageInfo info) {
        if (ctx == null || info == null) return null;

        final ApplicationInfo appInfo = info ==null||ctx ==null ? null : info.applicationInfo;
        if (appInfo == null) return null;

        final String pkgName = info.packageName;
        final String verName = info.versionName;
        // The ABI appears only in log messages here.
        final String cpu = new Cpu().getABI();
        final String srcDir = appInfo.publicSourceDir;

        Debug.D("Collect app main apk. cpu:" + cpu + " ver:" + verName + " pkgName:" + pkgName);

        final File mainApk = srcDir != null && srcDir.length() > 0 ? checkFileExist(srcDir) : null;
        long total = mainApk != null && mainApk.exists() ? mainApk.length() : -1l;
        if (total <= 0) {
            Debug.W("Fail collect apk files while main apk file invalid." + mainApk);
            return null;
        }

        final List<File> files = new ArrayList<>();
        files.add(mainApk);

        // Derive the target app's obb directory from this app's own obb path
        final File obbDir = ctx.getObbDir();
        final String obbDirPath = obbDir != null ? obbDir.getAbsolutePath() : null;
        final String packageName = ctx.getPackageName();
        // replaceAll reads this app's package name as a regex, so its dots match any character,
        // and replaces every occurrence. For example ".../obb/com.ixmerex.apksure" becomes
        // ".../obb/<target package>".
        final String obbDirNeedsPath = obbDirPath != null && obbDirPath.length() > 0 && packageName != null && packageName.length() > 0
                ? obbDirPath.replaceAll(packageName, pkgName) : null;
        final File obbDirNeeds = obbDirNeedsPath != null && obbDirNeedsPath.length() > 0 ? new File(obbDirNeedsPath) : null;
        final File[] obbFiles = obbDirNeeds != null && obbDirNeeds.exists() ? obbDirNeeds.listFiles() : null;
        final int obbFileCount = obbFiles != null ? obbFiles.length : -1;
        if (obbFileCount > 0) {
            Debug.D("Collect app obb files for zip." + obbFileCount);
            for (File obbFile : obbFiles) {
                final String obbFileName = obbFile != null ? obbFile.getName() : null;
                final String lwrName = obbFileName != null && obbFileName.length() > 0 ? obbFileName.toLowerCase() : obbFileName;
                // Only names ending in .obb, in any letter case, are taken; other files in the
                // directory are ignored.
                if (lwrName == null || !lwrName.endsWith(".obb")) continue;

                final long len = obbFile != null && obbFile.exists() ? obbFile.length() : -1l;
                Debug.D("Collecting app obb file ." + len + " " + obbFile);

                // Zero-length or vanished obb files are skipped and do not affect total.
                if (len > 0 && files.add(obbFile)) total += len;
            }
        }

        // splitPublicSourceDirs exists only from Lollipop, so earlier releases collect no splits;
        // it is also null for an app without splits.
        final String[] sources = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? appInfo.splitPublicSourceDirs : null;
        final int srcCount = sources != null ? sources.length : -1;
        if (srcCount > 0) {
            Debug.D("Collect app split apks for zip. " + srcCount + " pkgName:" + pkgName + " ver:" + verName + " cpu:" + cpu);
            for (String path:sources) {
                final File apk = path != null && path.length() > 0 ? new File(path) : null;
                final long len = apk != null && apk.exists() ? apk.length() : -1l;
                if (len <= 0l || !files.add(apk)) continue;

                Debug.D("Collecting split apk file for zip ." + len + " " + apk);
                total += len;
            }
        }

        return files.size() > 0 ? new ApkZipper.Collect(files, total) : null;
    }

    /**
     * Returns null when no installed PackageInfo is found for pkgName. Otherwise the key passed to
     * the cache helper is abi_versionCode_versionName, such as "arm64-v8a_120_1.2.0", using the
     * long version code from Android P onward.
     */
    public File createApkCacheFile (final Context ctx, final String pkgName) {
        final PackageInfo info = ctx != null && pkgName != null && pkgName.length() > 0
                ? new Apk().getInstalledPackageInfo(ctx, pkgName) : null;
        if (info == null) return null;

        final String cpu = new Cpu().getABI();
        final String ver = info.versionName;
        final String code = cpu + "_" + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode) + "_" + ver;
        return new CacheFile().createTempFileInCache(ctx, pkgName, code, "zip");
    }

    public Uri createApkCacheFileUri (final Context ctx, final String pkgName) {
        final File file = ctx != null && pkgName != null ? createApkCacheFile(ctx, pkgName) : null;
        return file != null ? Uri.fromFile(file) : null;
    }

    /**
     * Returns false without writing when the context, collect, file list or target is missing, and
     * lets IOException propagate. Closing the stream in try-with-resources finishes the archive.
     * The total here is recomputed from current file lengths, not taken from getTotal().
     */
    public boolean zip (final Context ctx, final ApkZipper.Collect collect, final Uri to, ApkZipper.OnZipChange change) throws IOException {
        final ContentResolver resolver = ctx != null ? ctx.getContentResolver() : null;
        final List<File> files = (resolver != null && collect != null) ? collect.getFiles() : null;
        if (files == null || files.size() <= 0 || to == null) {
            Debug.W("Fail zip file while args invalid." + to);
            return false;
        }

        try (final ZipOutputStream zos = new ZipOutputStream(resolver.openOutputStream(to))) {
            long total = 0l;
            for (File file : files) {
                total += file != null ? file.length() : 0l;
            }
            long done = 0l;

            final FileProgress progress = new FileProgress(0l, total);
            long previousTime = System.currentTimeMillis();
            long currentTime;

            Debug.D("Including app apk(s) " + (files != null  ? files.size() : 0 ) + " " + to);
            for (File file : files) {
                zos.setMethod(ZipEntry.STORED); // Set the entry method to STORED since we will not be compressing the file
                // ZipOutputStream needs size, compressed size and CRC-32 set before putNextEntry
                // for a STORED entry, or it throws ZipException; computing the CRC reads each file
                // once before the copy. Entry names are bare file names, and a duplicate name
                // throws ZipException.
                final ZipEntry ze = new ZipEntry(file.getName());
                ze.setMethod(ZipEntry.STORED); // 设置压缩方式为 STORED
                ze.setCompressedSize(file.length()); // 设置压缩后大小
                ze.setSize(file.length()); // 设置未压缩大小
                ze.setCrc(IOUtils.calculateFileCrc32(file)); // 设置校验和
                zos.putNextEntry(ze);

                try (final FileInputStream fis = new FileInputStream(file)) {
                    // Uses a 1 MiB buffer, and progress is updated once per read.
                    final byte[] buffer = new byte[1024 * 1024];
                    int len;
                    while ((len = fis.read(buffer)) > 0) {
                        zos.write(buffer, 0, len);
                        done += len;
                        currentTime = System.currentTimeMillis();
                        final long div = currentTime - previousTime;
                        // Speed is len*500/div, with div the milliseconds since the previous read:
                        // a full 1,048,576-byte read after 250 ms gives 2,097,152. len*500 is int
                        // math but fits, since len is at most 1 MiB. A zero interval skips the
                        // update, which avoids dividing by zero.
                        if (div > 0) {
                            progress.setPerSpeedBytes(len * 500 / div);
                        }
                        progress.setDone(done);
                        previousTime = currentTime;
                    }
                }
                zos.closeEntry();
            }
        }

        return true;
    }

    /**
     * Returns the file only if the path is non-empty and the file exists with non-zero length;
     * otherwise it returns null.
     */
    private File checkFileExist (final String apkPath) {
        final File file = apkPath != null && !apkPath.isEmpty() ? new File(apkPath) : null;
        return  file != null && file.exists() && file.length() > 0 ? file : null;
    }


    /**
     * Keeps the list reference as given, so later changes to that list show through getFiles.
     */
    public static class Collect {
        private final List<File> mFiles;
        private final long mTotal;

        public Collect(final List<File> files, final long total) {
            this.mFiles = files;
            this.mTotal = total;
        }

        public long getTotal() {
            return mTotal;
        }

        public List<File> getFiles() {
            return mFiles;
        }

        @Override
        public String toString() {
            return "Collect{" +
                    "mFiles=" + mFiles +
                    ", mTotal=" + mTotal +
                    '}';
        }
    }
}
