package com.ixmerex.apksure.ui.activities;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.GameDetail;
import com.ixmerex.apksure.download.CloudApkFile;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.utils.FileSize;
import com.ixmerex.apksure.utils.PermissionsUtils;

/**
 * Download-button click handler that asks for storage write permission and, once granted, shows an
 * install confirmation dialog for the game in gameDetail. The dialog fills name, icon, version,
 * size and download count from a DownloadApp wrapper and the detail. Its confirm button,
 * GameDetailFragment$42$3, starts the download, and its cancel button only dismisses it. A denial
 * with no rationale to show opens a settings dialog instead. Only rxPermissions is read from the
 * fragment here; the nested handlers reach further into it.
 */
class GameDetailFragment$42
implements View.OnClickListener {
    final GameDetailFragment fragment;
    final GameDetail.Data gameDetail;

    GameDetailFragment$42(GameDetailFragment gameDetailFragment, GameDetail.Data data) {
        this.fragment = gameDetailFragment;
        this.gameDetail = data;
    }

    @Override
    public void onClick(View view) {
        // requestEach emits one result per requested permission, so with one permission listed the
        // subscriber runs once per click.
        this.fragment.rxPermissions.requestEach(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}).subscribe(permission -> {
            DownloadApp downloadApp;
            if(permission.granted) {
                // Built afresh on each click from the detail captured at construction, not from
                // the fragment's cloudApkFile.
                CloudApkFile cloudApkFile = CloudApkFile.buildByGameDetail((GameDetail.Data) gameDetail);
                // packageMeta builds a new object on every call, so each read below parses the id
                // and version number again.
                downloadApp = new GameDetailFragment$42$1(this, cloudApkFile, (GameDetail.Data) gameDetail);
                View view1 = LayoutInflater.from((Context)this.fragment.requireContext()).inflate(R.layout.dialog_install_from_third, null, false);
                // Created now but shown only after all views are filled; the cancel and confirm
                // listeners both capture this instance.
                AlertDialog dialog = new AlertDialog.Builder(this.fragment.requireContext()).setView(view1).create();
                TextView dialogCancel = (TextView)view1.findViewById(R.id.dialog_cancel);
                TextView dialogDeveloper = (TextView)view1.findViewById(R.id.dialog_developer);
                TextView tvPkgSize = (TextView)view1.findViewById(R.id.tv_pkg_size);
                ImageView ivAppIcon = (ImageView)view1.findViewById(R.id.iv_app_icon);
                TextView tvAppName = (TextView)view1.findViewById(R.id.tv_app_name);
                TextView tvPkgVersion = (TextView)view1.findViewById(R.id.tv_pkg_version);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("\u7248\u672c\u53f7: ");
                stringBuilder.append(downloadApp.packageMeta().versionName);
                tvPkgVersion.setText((CharSequence)stringBuilder.toString());
                DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
                Glide.with((Context)this.fragment.requireContext()).load(downloadApp.packageMeta().iconUrl).transition(DrawableTransitionOptions.withCrossFade((DrawableCrossFadeFactory)factory)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivAppIcon);
                tvAppName.setText((CharSequence)downloadApp.packageMeta().name);
                StringBuilder stringBuilder2 = new StringBuilder();
                // Size text is the formatted byte size, a separator, the raw down_count and a
                // fixed suffix.
                stringBuilder2.append(FileSize.format(downloadApp.packageMeta().size));
                stringBuilder2.append("  |  ");
                stringBuilder2.append(this.gameDetail.down_count);
                stringBuilder2.append("\u6b21");
                tvPkgSize.setText((CharSequence)stringBuilder2.toString());
                dialogCancel.setOnClickListener(v -> dialog.dismiss());
                TextView tvThirdWarn = (TextView)view1.findViewById(R.id.tv_third_warn);
                SpannableStringBuilder stringBuilder3 = new SpannableStringBuilder();
                stringBuilder3.append((CharSequence)"\u4e0b\u8f7d\u8d44\u6e90\u6765\u81ea\u7b2c\u4e09\u65b9\u63d0\u4f9b\u3002\u82e5\u8be5\u8d44\u6e90\u4fb5\u72af\u4e86\u60a8\u7684\u5408\u6cd5\u6743\u76ca\u6216\u8fdd\u53cd\u76f8\u5173\u6cd5\u89c4\uff0c\u8bf7 \u70b9\u51fb\u4e3e\u62a5 \uff0c\u6211\u4eec\u4f1a\u5c3d\u5feb\u4e0e\u60a8\u8054\u7cfb\u5e76\u5904\u7406\u8be5\u95ee\u9898");
                // Characters 35 to 39 of the notice become clickable; flag 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Editing the notice text shifts these offsets,
                // so they must be recounted together with it.
                stringBuilder3.setSpan((Object)new GameDetailFragment$42$2(this), 35, 39, 33);
                tvThirdWarn.setText((CharSequence)stringBuilder3);
                // Without LinkMovementMethod the TextView would not route touches to the
                // ClickableSpan.
                tvThirdWarn.setMovementMethod(LinkMovementMethod.getInstance());
                dialogDeveloper.setOnClickListener(new GameDetailFragment$42$3(this, downloadApp, dialog));
                dialog.show();
                // getWindow is read after show. The width is then forced to the full screen width,
                // with the height wrapping the content.
                Window window = dialog.getWindow();
                DisplayMetrics dm = this.fragment.requireActivity().getResources().getDisplayMetrics();
                int screenWidth = dm.widthPixels;
                window.setLayout(screenWidth, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                // When the user can still be asked again, a denial does nothing further. Only a
                // denial with no rationale to show opens the settings dialog.
                if(!permission.shouldShowRequestPermissionRationale){
                    PermissionsUtils.showSettingDialog(this.fragment.requireActivity(), "hint", new GameDetailFragment$42$4(this));
                }
            }
        });

    }
}
