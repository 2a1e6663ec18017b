package valtebex;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelClickListener;

import game.hero.ui.element.traditional.page.home.personal.play.RvItemValteBexApk;

import app.install.InstallState;

import upload.LocalUploadItem;

/**
 * Builder interface for creating {@link ValteBexApkModel}
 */

public interface ValteBexApkModelBuilder {
    /**
     * Every setter returns the builder so calls can chain. In ValteBexApkModel a null listener
     * clears that click.
     */
    ValteBexApkModelBuilder setProgressClick(OnModelClickListener<ValteBexApkModel, RvItemValteBexApk> progressClick);
    ValteBexApkModelBuilder setTip(String tip);
    ValteBexApkModelBuilder setApkStatus(InstallState apkStatus);
    ValteBexApkModelBuilder setKey(@Nullable CharSequence key);
    ValteBexApkModelBuilder setClick(OnModelClickListener<ValteBexApkModel, RvItemValteBexApk> click);
    ValteBexApkModelBuilder setShareClick(OnModelClickListener<ValteBexApkModel, RvItemValteBexApk> shareClick);
    /**
     * Setting the upload item makes it the shown info and drops any download or play record set
     * before.
     */
    ValteBexApkModelBuilder setLocalUploadItem(LocalUploadItem localUpload);
}
