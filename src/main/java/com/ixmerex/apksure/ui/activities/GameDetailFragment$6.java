package com.ixmerex.apksure.ui.activities;

import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.model.common.PackageMeta;

/**
 * Wraps the fragment's current cloudApkFile as package metadata for a download, the same mapping
 * as GameDetailFragment$21. The values are re-read from the fragment on each packageMeta call.
 */
class GameDetailFragment$6
extends DownloadApp {
    final GameDetailFragment fragment;

    GameDetailFragment$6(GameDetailFragment gameDetailFragment) {
        this.fragment = gameDetailFragment;
    }

    @Override
    public PackageMeta packageMeta() {
        // A non-numeric id or version number throws NumberFormatException here. The splits URL is
        // read from mGameDetail, so that field must be set before this is called.
        return new PackageMeta.Builder(this.fragment.cloudApkFile.getPackageName()).setLabel(this.fragment.cloudApkFile.getName()).setHasSplits(false).setIsSystemApp(false).setId(Integer.parseInt(this.fragment.cloudApkFile.getId())).setVersionCode(Long.parseLong(this.fragment.cloudApkFile.getVersionNum())).setVersionName(this.fragment.cloudApkFile.getVersionName()).setIconUrl(this.fragment.cloudApkFile.getIconUrl()).setApkUrl(this.fragment.cloudApkFile.getmMainApkUrl()).setObbUrl(null).setSplitsUrl(this.fragment.mGameDetail.splits_url).setSize(this.fragment.cloudApkFile.getPackageSize()).setName(this.fragment.cloudApkFile.getName()).build();
    }
}
