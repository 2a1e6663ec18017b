package com.ixmerex.apksure.ui.activities;

import com.ixmerex.apksure.api.GameDetail;
import com.ixmerex.apksure.download.CloudApkFile;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.model.common.PackageMeta;

/**
 * Package metadata for one download, built from the CloudApkFile and detail data captured when the
 * click handler created it, rather than from the fragment's fields. A later change to the
 * fragment's state does not alter what this instance reports.
 */
class GameDetailFragment$42$1
extends DownloadApp {
    final CloudApkFile cloudApk;
    final GameDetailFragment$42 clickListener;
    final GameDetail.Data gameDetail;

    GameDetailFragment$42$1(GameDetailFragment$42 gameDetailFragment$42, CloudApkFile cloudApkFile, GameDetail.Data data) {
        this.clickListener = gameDetailFragment$42;
        this.cloudApk = cloudApkFile;
        this.gameDetail = data;
    }

    @Override
    public PackageMeta packageMeta() {
        // Integer.parseInt and Long.parseLong throw NumberFormatException on a non-numeric id or
        // version number. The splits URL is taken from the captured detail; has-splits, system-app
        // and the obb URL are fixed.
        return new PackageMeta.Builder(this.cloudApk.getPackageName()).setLabel(this.cloudApk.getName()).setHasSplits(false).setIsSystemApp(false).setId(Integer.parseInt(this.cloudApk.getId())).setVersionCode(Long.parseLong(this.cloudApk.getVersionNum())).setVersionName(this.cloudApk.getVersionName()).setIconUrl(this.cloudApk.getIconUrl()).setApkUrl(this.cloudApk.getmMainApkUrl()).setObbUrl(null).setSplitsUrl(this.gameDetail.splits_url).setSize(this.cloudApk.getPackageSize()).setName(this.cloudApk.getName()).build();
    }
}
