package com.ixmerex.apksure.ui.activities;

import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.model.common.PackageMeta;

/**
 * Describes the fragment's current cloudApkFile as package metadata for a download. The fields are
 * read again on each packageMeta call, so later changes to cloudApkFile show up.
 */
class GameDetailFragment$21
extends DownloadApp {
    final GameDetailFragment fragment;

    GameDetailFragment$21(GameDetailFragment gameDetailFragment) {
        this.fragment = gameDetailFragment;
    }

    @Override
    public PackageMeta packageMeta() {
        // The id and version-number strings are parsed here, so a non-numeric value throws
        // NumberFormatException. The splits URL comes from mGameDetail, and the split, system-app
        // and obb values are fixed.
        return new PackageMeta.Builder(this.fragment.cloudApkFile.getPackageName()).setLabel(this.fragment.cloudApkFile.getName()).setHasSplits(false).setIsSystemApp(false).setId(Integer.parseInt(this.fragment.cloudApkFile.getId())).setVersionCode(Long.parseLong(this.fragment.cloudApkFile.getVersionNum())).setVersionName(this.fragment.cloudApkFile.getVersionName()).setIconUrl(this.fragment.cloudApkFile.getIconUrl()).setApkUrl(this.fragment.cloudApkFile.getmMainApkUrl()).setObbUrl(null).setSplitsUrl(this.fragment.mGameDetail.splits_url).setSize(this.fragment.cloudApkFile.getPackageSize()).setName(this.fragment.cloudApkFile.getName()).build();
    }
}
