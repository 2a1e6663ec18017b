package com.ixmerex.apksure.adapters;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.common.AbsGroupEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.api.GameDetail;
import com.ixmerex.apksure.api.GooglePendApk;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.api.UserInfo;
import com.ixmerex.apksure.apk.Apk;
import com.ixmerex.apksure.appupdateversion.UpdateDialog;
import com.ixmerex.apksure.download.ApkDownloadTaskSaver;
import com.ixmerex.apksure.download.CloudApkFile;
import com.ixmerex.apksure.download.Data;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.download.GameDownloadTask;
import com.ixmerex.apksure.download.Utils;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.FileProgress;
import com.ixmerex.apksure.task.OnTaskUpdate;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.ui.activities.webview.WebActivity;
import com.ixmerex.apksure.ui.fragments.DownloadProgressButton;
import com.ixmerex.apksure.ui.view.flowlayout.FlowLayout;
import com.ixmerex.apksure.ui.view.flowlayout.TagAdapter;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.FileSize;
import com.ixmerex.apksure.utils.GlideUtil;
import com.ixmerex.apksure.utils.MiuiUtils;
import com.ixmerex.apksure.utils.PermissionsUtils;
import com.ixmerex.apksure.utils.saf.Debug;
import com.ixmerex.apksure.xapk.apkinstaller.misc.LinkUrlManager;
import com.ixmerex.apksure.xapk.apkinstaller.utils.PlatformKt;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.misaza.analytics.android.sdk.DataAPI;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.tbruyelle.rxpermissions3.RxPermissions;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * App rows occupy positions below mApps.size(). Positions mApps.size() to mApps.size() + 2 are
 * footer rows, and getItemCount only counts them when needShowBottom is true.
 */
public class DownloadPackagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for app rows. setData may adopt the caller's list as is, and
     * getDownloadAppFromAbsEntity, updateState and the like handler change it in place, so every
     * indexOf lookup here depends on DownloadApp.equals.
     */
    List<DownloadApp> mApps = new ArrayList<>();
    private UpdateDialog updateDialog;
    /**
     * Day-and-month formatter for the subtitles of types 1, 2, 3, 5, 6 and 8. Those inputs are
     * second-based times, which is why each call multiplies by 1000 before formatting.
     */
    private SimpleDateFormat mInstallOrUpdateDateSdf = new SimpleDateFormat("MM.dd", Locale.getDefault());
    /**
     * Formatter that includes the year. Only the type 7 release estimate uses it.
     */
    private SimpleDateFormat mInstallOrUpdateYearSdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    /**
     * Holds the id returned by the most recent Aria group create in download, and stays -1 until
     * the first one.
     */
    private long mTaskId = -1L;
    /**
     * getItemCount only reads this when mApps is empty: with showBottom false an empty list yields
     * zero rows, and with it true the count then depends on needShowBottom.
     */
    private Boolean showBottom = false;

    /**
     * Returned by getItemViewType only for a non-footer position while mApps is empty.
     */
    private static final int VIEW_TYPE_EMPTY_LIST_PLACEHOLDER = 0;
    private static final int VIEW_TYPE_OBJECT_VIEW = 1;
    private static final int VIEW_TYPE_OBJECT_BOTTOM_VIEW = 2;

    /**
     * Assigned on every onCreateViewHolder call and read by the tag adapter's getView, so tag
     * views can only be inflated after at least one holder has been created.
     */
    private LayoutInflater mInflater;
    private RecyclerView recyclerView;
    OnItemInteractionListener mListener;
    ApkSurePreferences preferences;
    /**
     * Package names recorded as updating. handleProgress and setState read it to choose between
     * the update, install and open actions, and the update click handlers reload it from
     * preferences right after adding a package.
     */
    List<String> updatingList;
    Context context;
    /**
     * Scopes every LiveData observe made on the ApiService responses, so replies that arrive after
     * the owner is destroyed are not delivered.
     */
    LifecycleOwner mLifecycleOwner;
    /**
     * Built from the constructor's context, which the cast requires to be a FragmentActivity; a
     * plain Context throws ClassCastException here.
     */
    private RxPermissions rxPermissions;

    /**
     * Registers this adapter with Aria, and the lifecycle observer undoes that on ON_DESTROY so
     * the download engine does not keep the adapter. The updating list and the saved cloud files
     * are loaded once here, and later lookups in getCurrentApkFile read that loaded list.
     */
    public DownloadPackagesAdapter(Context context, LifecycleOwner lifecycleOwner) {
        Aria.download(this).register();
        this.context = context;
        mLifecycleOwner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                Aria.download(this).unRegister();
            }
        });
        StatService.start(context);
        preferences = new ApkSurePreferences(context);
        updatingList = preferences.getUpdateApk(null, null);
        downloadSaver = new ApkDownloadTaskSaver();
        cloudApkFiles = downloadSaver.load(context, preferences);
        rxPermissions=new RxPermissions((FragmentActivity) context);
    }

    public Boolean getShowBottom() {
        return showBottom;
    }

    /**
     * Setting this alone adds no rows. It only decides whether an empty list may still report
     * footer rows when needShowBottom is also true.
     */
    public void setShowBottom(Boolean showBottom) {
        this.showBottom = showBottom;
    }

    public OnBottonMenuClickListener getOnBottonMenuClickListener() {
        return onBottonMenuClickListener;
    }

    public void setOnBottonMenuClickListener(OnBottonMenuClickListener onBottonMenuClickListener) {
        this.onBottonMenuClickListener = onBottonMenuClickListener;
    }

    /**
     * Change animations are turned off so the frequent notifyItemChanged calls from progress
     * updates redraw rows in place without a crossfade. The cast assumes the RecyclerView's item
     * animator is a SimpleItemAnimator.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }

    /**
     * Inflates an app row for VIEW_TYPE_OBJECT_VIEW and a footer row for
     * VIEW_TYPE_OBJECT_BOTTOM_VIEW, and refreshes mInflater first so the tag adapters have an
     * inflater.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(context);
        if (viewType == VIEW_TYPE_OBJECT_VIEW) {
            ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_package, parent, false));
            // While this flag is false RecyclerView does not reuse the holder for another
            // position, so the listeners and visibility changes handleProgress applies, such as
            // hiding the button for type 7, stay with the row they were made for.
            holder.setIsRecyclable(false);
            return holder;
        } else if (viewType == VIEW_TYPE_OBJECT_BOTTOM_VIEW) {
            return new ViewHolderBottom(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_package_bottom, parent, false));
        }

        return null;
    }

    /**
     * Brings position n to the top when it is visible and otherwise lets scrollToPosition bring it
     * into view.
     */
    public void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // Visible children are indexed from the first visible item. With firstItem 3 and n 5
            // this reads child 2 and scrolls by its top offset, which lines it up with the top
            // edge.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * Callbacks to the hosting screen for row clicks, download button clicks and focus changes.
     * Each one receives the DownloadApp currently at the row's adapter position.
     */
    public interface OnItemInteractionListener {
        void onDownloadItemClicked(DownloadApp appInfo, View itemView);

        void onDownloadButtonClicked(DownloadApp appInfo, ImageView appIcon);

        void onItemFocusChanged(boolean gainFocus, int position, DownloadApp appInfo);
    }

    public void setInteractionListener(OnItemInteractionListener listener) {
        mListener = listener;
    }

    /**
     * RecyclerView binds through the payload overload below, which handles both app rows and
     * footer rows itself.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_EMPTY_LIST_PLACEHOLDER) {
            bindData((ViewHolder) holder, mApps.get(position));
        } else {
            bindSearchMore((ViewHolderBottom) holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (getItemViewType(position) == VIEW_TYPE_OBJECT_VIEW) {
            if (payloads.isEmpty()) {
                bindData((ViewHolder) holder, mApps.get(position));
            } else {
                bindData((ViewHolder) holder, mApps.get(position), payloads);
            }

        } else if (getItemViewType(position) == VIEW_TYPE_OBJECT_BOTTOM_VIEW) {
            bindSearchMore((ViewHolderBottom) holder, position);
        }
    }

    /**
     * When the current list is null or empty the caller's list becomes the backing list itself, so
     * later changes the adapter makes are seen through the caller's reference. Otherwise the new
     * apps are appended and the whole list is redrawn.
     */
    public void setData(List<DownloadApp> apps) {
        if (mApps == null || mApps.size() == 0) {
            mApps = apps;
        }else {
            mApps.addAll(apps);
        }
        notifyDataSetChanged();
    }

    public void setNeedShowBottom(Boolean needShowBottom) {
        this.needShowBottom = needShowBottom;
    }

    void bindTo(DownloadApp app) {

    }

    /**
     * Footer rows map to tabTitles by their offset past the app rows. With 5 apps, positions 5, 6
     * and 7 give tabs 0, 1 and 2.
     */
    protected void bindSearchMore(ViewHolderBottom holder, final int position) {
        final int tab = position - mApps.size();
        holder.mTabName.setText(tabTitles[tab]);

        holder.itemView.setOnClickListener(v -> {
            // The listener receives the absolute adapter position, not the tab index, and it must
            // have been set before a footer row is clicked.
            onBottonMenuClickListener.onMenuClicked(position);
            DataAPI.sharedInstance(context).track("SearchThirdStore", "", "search_third_store", tabTitles[tab]);
        });
    }



    protected void bindData(ViewHolder holder, DownloadApp info) {
        Debug.D("DownloadPackagesAdapter onBindViewHolder handleProgress");
        holder.handleProgress(info);
    }


    /**
     * RecyclerView can merge several pending payloads into one list. Only the first entry is read,
     * and it must be the AbsGroupEntity that setProgress posted.
     */
    protected void bindData(ViewHolder holder, DownloadApp info, List<Object> payloads) {
        Debug.D("DownloadPackagesAdapter onBindViewHolder updateSpeed");

        updateSpeed(holder, (AbsGroupEntity) payloads.get(0));

    }

    /**
     * Turns bytes done into a whole percent. For size 2000 and current 500 this gives 500 * 100 /
     * 2000 = 25. Multiplying before dividing keeps integer precision, and a size of 0 yields 0
     * rather than a division by zero.
     */
    private void updateSpeed(ViewHolder holder, AbsGroupEntity entity) {
        long size = entity.getFileSize();
        long current = entity.getCurrentProgress();
        int p = (int) (size == 0 ? 0 : current * 100 / size);
        holder.progressButton.setProgress(p);
    }

    /**
     * Matching the entity to a row also copies its progress, state and group id into that row's
     * DownloadApp. The entity then goes out as a payload, so only the progress bar is redrawn.
     */
    public synchronized void setProgress(AbsEntity entity) {
        if (mApps == null || mApps.size() == 0) {
            return;
        }
        DownloadApp appInfoFormAbsEntity = getDownloadAppFromAbsEntity(entity);
        int index = mApps.indexOf(appInfoFormAbsEntity);
        Debug.D("entity  " + entity.getSpeed() + " " + index);
        // indexOf returns -1 when no row matched, including when getDownloadAppFromAbsEntity
        // returned null.
        if (index == -1 || index >= mApps.size()) {
            return;
        }
        notifyItemChanged(index, entity);
    }

    /**
     * Unlike setProgress, this one requests a payload-free notifyItemChanged, so handleProgress
     * rebuilds the labels and click actions from the state the lookup has just copied into the
     * row.
     */
    public synchronized void updateState(AbsEntity entity) {
        if (mApps == null || mApps.size() == 0) {
            return;
        }
        DownloadApp appInfoFormAbsEntity = getDownloadAppFromAbsEntity(entity);
        Debug.D("updateState state");

        int index = mApps.indexOf(appInfoFormAbsEntity);
        if (index == -1 || index >= mApps.size()) {
            return;
        }
        mApps.set(index, appInfoFormAbsEntity);
        notifyItemChanged(index);
    }

    /**
     * The argument must be a DownloadGroupEntity, or the cast throws. The method returns the first
     * row whose package name matches the group alias, after writing the entity's file size,
     * progress, state and group id into that row, and returns null when nothing matches or the
     * list is empty.
     */
    public DownloadApp getDownloadAppFromAbsEntity(AbsEntity absEntity) {
        DownloadGroupEntity entity = (DownloadGroupEntity) absEntity;
        if (mApps == null || mApps.size() == 0) {
            return null;
        }
        for (DownloadApp app : mApps) {
            // The alias matches when it equals the package name, or equals it once every "google"
            // substring is removed, so an alias of "googlecom.example.app" matches package
            // "com.example.app".
            if (app != null && !TextUtils.isEmpty(entity.getAlias()) && entity.getAlias().equals(app.packageMeta().packageName) || !TextUtils.isEmpty(entity.getAlias()) && entity.getAlias().replace("google", "").equals(app.packageMeta().packageName)) {
                long fileSize = entity.getFileSize();
                long current = entity.getCurrentProgress();
                FileProgress progress = new FileProgress(fileSize, current);
                app.setProgress(progress);
                app.setStatus(entity.getState());
                app.setGroupId(entity.getId());
                // Writes the same changed object back at its own index. The list entry was already
                // updated in place.
                mApps.set(mApps.indexOf(app), app);
                return app;
            }
        }

        return null;
    }


    private boolean needShowBottom = false;

    /**
     * Rebinds every row that has a matching group entity. An empty app list or an unmatched entity
     * changes nothing.
     */
    public void addDownloadGroupEntity(List<DownloadGroupEntity> entities) {
        if (mApps == null || mApps.size() == 0) {
            return;
        }

        // A list holding exactly one entity whose group hash starts with "google" is ignored, even
        // if a row would match it.
        if (entities.size() == 1 && entities.get(0).getGroupHash().startsWith("google")) {
            return;
        }

        for (DownloadGroupEntity entity : entities) {
            DownloadApp appInfo = getDownloadAppFromAbsEntity(entity);
            if (appInfo != null) {
                notifyItemChanged(mApps.indexOf(appInfo));
            }

        }

    }

    /**
     * Builds a CloudApkFile from the app and starts TaskService with it. This path does not go
     * through the Aria group creation in download.
     */
    public void setDownPkg(DownloadApp app) {
        CloudApkFile file = CloudApkFile.buildByDownloadApp(app);
        downloadApk(file);

    }

    private ApkDownloadTaskSaver downloadSaver;
    List<CloudApkFile> cloudApkFiles;

    /**
     * Always reports true; whether TaskService.start succeeded is not checked here.
     */
    private boolean downloadApk(CloudApkFile cloudApkFile) {
        TaskService.start(context, cloudApkFile);
        return true;
    }

    public interface OnBottonMenuClickListener {
        void onMenuClicked(int position);
    }


    /**
     * Returns null instead of throwing when context is null. install's result callback builds its
     * toast text through this method.
     */
    protected final String getText(final Context context, final int resId, final Object... args) {
        return context != null ? context.getString(resId, args) : null;
    }

    private OnBottonMenuClickListener onBottonMenuClickListener;

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * With 5 apps and needShowBottom true there are 8 rows, the last 3 being footers. With no
     * apps, showBottom true and needShowBottom false the count is still 0.
     */
    @Override
    public int getItemCount() {

        if (mApps == null || (mApps.size() == 0 && !showBottom)) {
            return 0;
        } else if (this.needShowBottom) {
            return mApps.size() + 3;
        } else {
            return mApps.size();
        }
    }

    private boolean mIsHideProgress = false;
    /**
     * Footer labels, read by bindSearchMore at index position - mApps.size(). They also go to the
     * tracking call as the event value.
     */
    String[] tabTitles = new String[]{"在游戏商店搜索", "在应用商店搜索", "在Google Play搜索"};

    /**
     * The flag is only read when a ViewHolder is built, so holders that already exist keep their
     * current button visibility.
     */
    public void hideProgressButton(boolean hide) {
        mIsHideProgress = hide;
    }


    /**
     * Only defined for app rows: a position at or past mApps.size() is out of range for mApps.get.
     */
    @Override
    public long getItemId(int position) {
        return mApps.get(position).packageMeta().packageName.hashCode();
    }

    /**
     * Footer positions are checked first. With 4 apps, positions 4, 5 and 6 are footers and 0 to 3
     * are app rows; with an empty list every other position reports the placeholder type.
     */
    @Override
    public int getItemViewType(int position) {
        if (mApps.size() == position || mApps.size() + 1 == position || mApps.size() + 2 == position) {
            return VIEW_TYPE_OBJECT_BOTTOM_VIEW;
        } else {
            return mApps.size() == 0 ? VIEW_TYPE_EMPTY_LIST_PLACEHOLDER : VIEW_TYPE_OBJECT_VIEW;
        }
    }

    /**
     * Holds the footer label view that bindSearchMore fills in.
     */
    class ViewHolderBottom extends RecyclerView.ViewHolder {
        private TextView mTabName;

        private LinearLayout mContainer;

        private ViewHolderBottom(View itemView) {
            super(itemView);
            mTabName = (TextView) itemView.findViewById(R.id.tab_name);
        }
    }

    /**
     * Holds one app row's views. Focus and click listeners are attached once in the constructor,
     * while the download button's listener is replaced on each full bind by handleProgress,
     * setState and setDownloadButtonStatus.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mDownloadStatus;
        private DownloadProgressButton progressButton;
        private View mSelectionOverlay;
        private TextView mAppName;
        private TextView mAppVersion;
        private ImageView mUserAvatar;
        private TagFlowLayout mAppCategory;
        ImageView mAppIcon;
        private TextView itemAppChooseTv;
        private TextView likeCount;

        private ViewHolder(View itemView) {
            super(itemView);

            progressButton = itemView.findViewById(R.id.download_button);
            mAppName = itemView.findViewById(R.id.tv_app_name);
            mAppVersion = itemView.findViewById(R.id.tv_app_version);
            mUserAvatar = itemView.findViewById(R.id.riv_user_avatar);
            mAppCategory = itemView.findViewById(R.id.id_flowlayout);
            mAppIcon = itemView.findViewById(R.id.iv_app_icon);
            itemAppChooseTv = itemView.findViewById(R.id.itemApp_choose_tv);
            likeCount = itemView.findViewById(R.id.like_count);

            View container = itemView.findViewById(R.id.container_backup_package);
            // getAdapterPosition is NO_POSITION while the row is being removed or an update is
            // still pending, so the callback is skipped rather than indexing mApps with -1.
            container.setOnFocusChangeListener((view, hasFocus) -> {
                int index = getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                if (mListener != null) {
                    mListener.onItemFocusChanged(hasFocus, index, mApps.get(index));
                }
            });

            container.setOnClickListener(v -> {
                int index = getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                if (mListener != null) {
                    mListener.onDownloadItemClicked(mApps.get(index), v);
                }
            });

            // Applied once per holder. Type 7 rows hide the button again in handleProgress
            // whatever this flag says.
            progressButton.setVisibility(mIsHideProgress ? View.GONE : View.VISIBLE);


        }

        /**
         * Fills one row and decides the button's action. Installed rows get update, open or the
         * current download state, depending on version and the updating list. Other rows get a
         * download click handler and then setState and setDownloadButtonStatus. A switch on the
         * meta's type sets the subtitle, and then the icon and tags are bound.
         */
        public void handleProgress(DownloadApp info) {
            if (info == null) {
                return;
            }
            // Built once per bind and captured by the click lambdas below, so they act on the data
            // as it was at bind time.
            CloudApkFile cloudApkFile = CloudApkFile.buildByDownloadApp(info);
            PackageMeta packageMeta = info.packageMeta();
            mAppName.setText(packageMeta.label);

            // For type -1 the subtitle shows the developer, and the label depends on whether the
            // package is local or already has an APK URL. Later branches can still overwrite both
            // label and click action.
            if (packageMeta.type == -1) {
                mAppVersion.setText(packageMeta.developer);

                if (packageMeta.isLocal || packageMeta.getApkUrl() != null) {
                    progressButton.setCurrentText("下载");
                    progressButton.setFinishText("下载");
                } else {
                    progressButton.setCurrentText("收录");
                    progressButton.setFinishText("收录");
                }

            }
            // isInstalled stores a fresh Apk in apkTmp, and the next line relies on that. The
            // right side of the || only runs when isInstalled is false, and isInstalled has
            // already set apkTmp by then.
            if (isInstalled(cloudApkFile) || (cloudApkFile.getPackageName() != null && cloudApkFile.getPackageName().equals("com.ixmerex.apkfure"))) {
                int installedVerName = apkTmp.getInstallAPKInfo(context, cloudApkFile.getPackageName());
                // The cloud version number must be a decimal integer string, or parseInt throws
                // NumberFormatException and the bind fails.
                int currentVerName = Integer.parseInt(cloudApkFile.getVersionNum());
                // A lower installed version code offers an update. Equal or higher codes fall
                // through to the open action.
                if (installedVerName < currentVerName) {
                    if (updatingList == null || updatingList.size() == 0) {
                        progressButton.setCurrentText("更新");
                        progressButton.setFinishText("更新");
                        progressButton.setOnClickListener(view -> {
                            // Any Aria group whose alias equals this package name is cancelled
                            // with the true flag before the new download starts, so two groups for
                            // the same package do not run at once.
                            List<DownloadGroupEntity> groupTaskList = Aria.download(DownloadPackagesAdapter.this).getGroupTaskList();
                            if (groupTaskList != null && groupTaskList.size() != 0) {
                                for (DownloadGroupEntity entity : groupTaskList) {
                                    if (entity.getAlias().equals(cloudApkFile.getPackageName())) {
                                        Aria.download(DownloadPackagesAdapter.this).loadGroup(entity.getId()).cancel(true);
                                    }
                                }
                            }

                            // The download starts before the package is recorded as updating. The
                            // list is then reloaded from preferences so the next bind of this row
                            // takes the branch that calls setState.
                            download(info);
                            List<String> list = new ArrayList<>();
                            list.add(info.packageMeta().packageName);
                            preferences.setUpdateApk(list, null);
                            updatingList = preferences.getUpdateApk(null, null);
                        });
                    } else if (updatingList.contains(cloudApkFile.getPackageName())) {
                        setState(info, cloudApkFile, progressButton);
                    } else {
                        progressButton.setCurrentText("更新");
                        progressButton.setFinishText("更新");
                        progressButton.setOnClickListener(view -> {
                            List<DownloadGroupEntity> groupTaskList = Aria.download(DownloadPackagesAdapter.this).getGroupTaskList();
                            if (groupTaskList != null && groupTaskList.size() != 0) {
                                for (DownloadGroupEntity entity : groupTaskList) {
                                    if (entity.getAlias().equals(cloudApkFile.getPackageName())) {
                                        Aria.download(DownloadPackagesAdapter.this).loadGroup(entity.getId()).cancel(true);
                                    }
                                }
                            }

                            download(info);
                            List<String> list = new ArrayList<>();
                            list.add(info.packageMeta().packageName);
                            preferences.setUpdateApk(list, null);
                            updatingList = preferences.getUpdateApk(null, null);
                        });
                    }
                } else {
                    progressButton.setCurrentText("打开");
                    progressButton.setFinishText("打开");
                    // Launches the installed app when the package manager gives a launch intent,
                    // and shows a toast when it does not.
                    progressButton.setOnClickListener(view -> {
                        Intent intent = apkTmp.getInstalledPackageLaunchIntent(context, cloudApkFile.getPackageName());
                        if (intent != null) {
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, R.string.notSupportOpen, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            } else {
                // Click handler for rows that are not installed. setState below replaces it for
                // the failed, complete, stopped, waiting, running and pre states, so it stays only
                // for STATE_OTHER and unlisted states, and setDownloadButtonStatus can replace it
                // again afterwards.
                progressButton.setOnClickListener(view -> {
                    int index = getAdapterPosition();
                    if (index == RecyclerView.NO_POSITION) {
                        return;
                    }
                    DownloadApp mAppInfo = mApps.get(index);

                    // Type -1 rows notify the listener and download straight away. All other types
                    // first ask for storage permission and show the third-party source dialog.
                    if (mAppInfo.packageMeta().getType() == -1) {
                        if (mListener != null) {
                            mListener.onDownloadButtonClicked(mApps.get(index), mAppIcon);
                        }
                        download(mAppInfo);
                    }else {
                        // requestEach emits one Permission result for the single permission asked
                        // for here, so this subscriber runs once per click.
                        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
                            if (permission.granted) {
                                View mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_install_from_third, null, false);

                                AlertDialog dialog = new AlertDialog.Builder(context).setView(mDialogView).create();

                                TextView cancel = (TextView) mDialogView.findViewById(R.id.dialog_cancel);
                                TextView develop = mDialogView.findViewById(R.id.dialog_developer);
                                TextView pkgSize = mDialogView.findViewById(R.id.tv_pkg_size);
                                ImageView appIcon = mDialogView.findViewById(R.id.iv_app_icon);
                                TextView appName = mDialogView.findViewById(R.id.tv_app_name);
                                TextView pkgVersion = mDialogView.findViewById(R.id.tv_pkg_version);
                                pkgVersion.setText("版本号: "+mAppInfo.packageMeta().versionName);
                                TextView tvWarn = mDialogView.findViewById(R.id.tv_third_warn);
                                Glide.with(context).load(mAppInfo.packageMeta().iconUrl).into(appIcon);
                                appName.setText(mAppInfo.packageMeta().name);
                                // Shows the formatted package size and the download count,
                                // separated by a bar.
                                pkgSize.setText(FileSize.format(mAppInfo.packageMeta().size) +"  |  " + mAppInfo.packageMeta().downCount + "次");
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                spannableStringBuilder.append("下载资源来自第三方提供。若该资源侵犯了您的合法权益或违反相关法规，请 点击举报 ，我们会尽快与您联系并处理该问题");
                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        Toast.makeText(context,"已提交举报，感谢您的反馈",Toast.LENGTH_SHORT).show();
                                    }
                                };
                                // makes the "点击举报" part of the warning clickable
                                spannableStringBuilder.setSpan(clickableSpan,35,39,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvWarn.setText(spannableStringBuilder);
                                tvWarn.setMovementMethod(LinkMovementMethod.getInstance());
                                cancel.setOnClickListener(v -> {
                                    dialog.dismiss();
                                });
                                // Confirming dismisses the dialog, notifies the listener with the
                                // row captured at click time, and then starts the download.
                                develop.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        if (mListener != null) {
                                            mListener.onDownloadButtonClicked(mApps.get(index), mAppIcon);
                                        }
                                        download(mAppInfo);
                                    }
                                });
                                dialog.show();

                                // The window width is set after show(), once the dialog window
                                // exists, so it spans the full screen width with height wrapping
                                // the content.
                                dialog.getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels,  ViewGroup.LayoutParams.WRAP_CONTENT);
                            } else if (!permission.shouldShowRequestPermissionRationale) {
                                PermissionsUtils.showSettingDialog(((Activity) context), "hint", new OnDialogButtonClickListener<MessageDialog>() {
                                    @Override
                                    public boolean onClick(MessageDialog dialog, View v) {
                                        PermissionsUtils.startAppSettingActivity(((Activity) context));
                                        dialog.dismiss();
                                        return true;
                                    }
                                });
                            }
                        });
                    }

                });
                // setState runs first, then setDownloadButtonStatus. For statuses 4, 5 and 6 and
                // disabled versions, the later call's gray label and null listener override
                // whatever setState chose.
                setState(info, cloudApkFile, progressButton);
                setDownloadButtonStatus(info, progressButton, context);
            }

            // Types outside 1 to 8 leave the subtitle as set earlier, which for type -1 is the
            // developer name.
            switch (packageMeta.getType()) {
                case 1: {
                    // installTime is in seconds, so it is multiplied by 1000 for the formatter;
                    // zero yields an empty date before the suffix.
                    mAppVersion.setText(String.format("%s 上线", 0 == packageMeta.installTime ? "" : mInstallOrUpdateDateSdf.format(packageMeta.installTime * 1000)));
                    break;
                }
                case 2: {
                    mAppVersion.setText(String.format("%s更新到%s版本"
                            , (0 == packageMeta.updateTime) ? "" : mInstallOrUpdateDateSdf.format(packageMeta.updateTime * 1000)
                            , packageMeta.versionName));
                    break;
                }
                case 3: {

                    // Type 3 requires packageMeta.user to be non-null. The avatar is only loaded
                    // when its URL is non-empty, rounded with radius 60 and a default placeholder.
                    if (!TextUtils.isEmpty(packageMeta.user.avatar)) {
                        mUserAvatar.setVisibility(View.VISIBLE);
                        Glide.with(mUserAvatar).load(packageMeta.user.avatar).apply(GlideUtil.getRoundedCorners(60))
                                .placeholder(R.drawable.default_avatar)
                                .into(mUserAvatar);
                    }

                    mAppVersion.setText(String.format("%s %s通过%s收录", packageMeta.user.username
                            , 0 == packageMeta.createAt ? "" : mInstallOrUpdateDateSdf.format(packageMeta.createAt * 1000), packageMeta.from_type_str));
                    break;
                }
                case 4: {
                    // A null lastDownAtFormat becomes an empty prefix; the download count and
                    // formatted size follow.
                    mAppVersion.setText(String.format("%s第%s次下载 | %s", (null == packageMeta.lastDownAtFormat) ? "" : packageMeta.lastDownAtFormat, packageMeta.downCount, FileSize.format(packageMeta.size)));
                    break;
                }
                case 5: {
                    mAppVersion.setText(String.format("%s 首次下载 ", 0 == packageMeta.createAt ? "" : mInstallOrUpdateDateSdf.format(packageMeta.createAt * 1000)));
                    break;
                }
                case 6: {
                    mAppVersion.setText(String.format("%s日喜欢了该APK ", (packageMeta.like_created_at == 0) ? "" : mInstallOrUpdateDateSdf.format(packageMeta.like_created_at * 1000)));

                    likeCount.setVisibility(View.VISIBLE);
                    likeCount.setText(String.format("%s人喜欢 ", packageMeta.like_count));
                    itemAppChooseTv.setVisibility(View.VISIBLE);
                    itemAppChooseTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the like request, and reads the reply code without acting on
                            // it. The row is removed locally at once, without waiting for the
                            // reply, and the whole list is redrawn.
                            ApiService.create("https://api.store.example/", ApkService.class).likeGame(info.packageMeta().id).observe(mLifecycleOwner, reply -> reply.getCode());
                            mApps.remove(info);
                            notifyDataSetChanged();
                        }
                    });
                    break;
                }
                case 7: {
                    String date = "";
                    // A zero pub_at, or one whose value divided by 1000 equals Integer.MAX_VALUE,
                    // gets the undetermined label. Any other value is treated as seconds and
                    // formatted with the year.
                    if (0 != packageMeta.pub_at && (packageMeta.pub_at / 1000) != Integer.MAX_VALUE) {
                        long timestamp = packageMeta.pub_at;
                        date = "预计上线时间" + mInstallOrUpdateYearSdf.format(timestamp * 1000);

                    } else {
                        date = "上线时间待定";
                    }
                    mAppVersion.setText(date);
                    likeCount.setVisibility(View.VISIBLE);
                    likeCount.setText(String.format("已有%s人预约 ", packageMeta.subscribe_count));
                    // Type 7 rows hide the download button whatever mIsHideProgress says, and show
                    // the fixed label in its place.
                    progressButton.setVisibility(View.GONE);
                    itemAppChooseTv.setVisibility(View.VISIBLE);
                    itemAppChooseTv.setText("已预约");
                    itemAppChooseTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    break;
                }
                case 8: {
                    mAppVersion.setText(String.format("%s首次安装", 0 == packageMeta.installed_at ? "" : mInstallOrUpdateDateSdf.format(packageMeta.installed_at * 1000)));
                    break;
                }
            }
            // Icons load through Glide with the rounded-corner option from GlideUtil with radius
            // 4.
            Glide.with(context).load(packageMeta.iconUrl).apply(GlideUtil.getRoundRe(context, 4)).into(mAppIcon);
            if (packageMeta.tag_list != null) {
                List<String> tagList = new ArrayList<>();
                for (int i = 0; i < packageMeta.tag_list.size(); i++) {
                    if (!TextUtils.isEmpty(packageMeta.tag_list.get(i).name)) {
                        // Carriage returns, newlines and tabs are stripped from each tag name.
                        // Names that are null or empty are skipped before this point.
                        String content = packageMeta.tag_list.get(i).name.replaceAll("(\\r|\\n|\\t)", "");
                        tagList.add(content);
                    }
                }

                // The tag adapter reads mInflater, which onCreateViewHolder has set before any
                // holder is bound.
                mAppCategory.setAdapter(new TagAdapter<String>(tagList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.tag_item_main, mAppCategory, false);
                        tv.setText(s);
                        return tv;
                    }

                    @Override
                    public void onSelected(int position, View view, float[] rect) {
                        super.onSelected(position, view, rect);
                        int index = getAdapterPosition();
                        if (index == RecyclerView.NO_POSITION) {
                            return;
                        }

                        if (mListener != null) {
                            mListener.onDownloadItemClicked(mApps.get(index), view);
                        }
                    }
                });
            }
        }


        /**
         * Clears Glide's pending or finished load for the icon view.
         */
        void recycle() {
            Glide.with(mAppIcon).clear(mAppIcon);
        }
    }

    /**
     * The status comes from the download entity's state via getDownloadAppFromAbsEntity.
     * STATE_FAIL offers retry, STATE_STOP and STATE_PRE resume, and STATE_WAIT and STATE_RUNNING
     * pause. STATE_OTHER and unlisted values leave the button unchanged.
     */
    public void setState(DownloadApp app, CloudApkFile cloudApkFile, DownloadProgressButton progressButton) {
        switch (app.getStatus()) {
            case IEntity.STATE_OTHER:
                break;
            case IEntity.STATE_FAIL: {
                progressButton.setCurrentText("重试");
                progressButton.setFinishText("重试");
                progressButton.setOnClickListener(view -> {
                    Aria.download(this).loadGroup(app.getGroupId()).reTry();
                    notifyItemChanged(mApps.indexOf(app));
                });

                break;
            }
            case IEntity.STATE_COMPLETE: {
                // STATE_COMPLETE fills the bar. An installed app not in the updating list can be opened;
                // an installed app in the list, or one not installed, gets the install action.
                progressButton.setProgress(100);
                // isInstalled also refreshes apkTmp, which the open handler below uses when it
                // runs.
                if (isInstalled(cloudApkFile)) {
                    // An installed package that is not marked as updating can simply be opened.
                    // One still marked as updating gets the install action for the downloaded
                    // files.
                    if (!updatingList.contains(cloudApkFile.getPackageName())) {
                        progressButton.setCurrentText("打开");
                        progressButton.setFinishText("打开");

                        progressButton.setOnClickListener(view -> {
                            Intent intent = apkTmp.getInstalledPackageLaunchIntent(context, cloudApkFile.getPackageName());
                            if (intent != null) {
                                context.startActivity(intent);
                            } else {
                                Toast.makeText(context, R.string.notSupportOpen, Toast.LENGTH_SHORT).show();
                            }
                        });

                        return;
                    } else {
                        progressButton.setCurrentText("安装");
                        progressButton.setFinishText("安装");

                        progressButton.setOnClickListener(view -> {
                            install(app, cloudApkFile);
                        });

                        return;
                    }

                } else {
                    progressButton.setCurrentText("安装");
                    progressButton.setFinishText("安装");

                    progressButton.setOnClickListener(view -> {
                        install(app, cloudApkFile);
                    });
                }
                break;
            }
            case IEntity.STATE_STOP: {
                progressButton.setCurrentText("恢复");
                progressButton.setFinishText("恢复");
                progressButton.setOnClickListener(view -> {
                    // Resumes the Aria group by the group id getDownloadAppFromAbsEntity stored on
                    // the app, then rebinds the row so the new state's label shows.
                    Aria.download(this).loadGroup(app.getGroupId()).resume();
                    notifyItemChanged(mApps.indexOf(app));

                });
                break;
            }
            case IEntity.STATE_WAIT:
            case IEntity.STATE_RUNNING: {
                Debug.D("updateState STATE_RUNNING");
                progressButton.setCurrentText("暂停");
                progressButton.setFinishText("暂停");
                progressButton.setOnClickListener(view -> {
                    // Stops the group and rebinds. Waiting and running states share this pause
                    // action.
                    Aria.download(this).loadGroup(app.getGroupId()).stop();
                    notifyItemChanged(mApps.indexOf(app));
                });
                break;
            }
            case IEntity.STATE_PRE: {
                progressButton.setCurrentText("下载");
                progressButton.setFinishText("下载");
                progressButton.setOnClickListener(view -> {
                    // The pre state resumes the group like the stopped state does, but labels the
                    // button as a download.
                    Aria.download(this).loadGroup(app.getGroupId()).resume();
                    notifyItemChanged(mApps.indexOf(app));
                });
                break;
            }
        }
    }

    /**
     * Runs on a new thread because resolving the main APK URL can mean a blocking network call.
     * The installer itself is started through a post to the main looper.
     */
    public void install(DownloadApp app, CloudApkFile cloudApkFile) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // When the file has no main APK, the URL comes from the saved cloud files, and
                // failing that from the server by package name.
                if (TextUtils.isEmpty(cloudApkFile.getMainApk())) {
                    CloudApkFile searchFile = getCurrentApkFile(cloudApkFile.getPackageName());
                    if (searchFile == null) {

                        try {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("package_name", cloudApkFile.getPackageName());
                            // execute() runs the request on this worker thread. A null body ends
                            // the install quietly, and an IOException is printed and leaves the
                            // URL unset for the check below.
                            GooglePendApk googleApk = ApiService.create("https://api.store.example/", ApkService.class)
                                    .getInfoByPackage(jsonObject).execute().body();
                            if (googleApk == null) {
                                return;
                            }
                            // Both the URL field and the main APK field get the same server URL;
                            // the check below reads the URL field.
                            cloudApkFile.setMainApkUrl(googleApk.data.game.apk_url);
                            cloudApkFile.setmMainApk(googleApk.data.game.apk_url);
                            if (googleApk.data.game.splits_url != null && googleApk.data.game.splits_url.size() != 0) {
                                cloudApkFile.splitsUrl = new ArrayList<>(googleApk.data.game.splits_url);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        String mainApkUrl = searchFile.getmMainApkUrl();
                        if (!TextUtils.isEmpty(mainApkUrl)) {
                            cloudApkFile.setMainApkUrl(mainApkUrl);
                            cloudApkFile.setmMainApk(mainApkUrl);
                        }
                    }
                }

                // With no main APK URL at all, the user is told on the main thread to install from
                // the download center, and nothing else happens.
                if (TextUtils.isEmpty(cloudApkFile.getmMainApkUrl())) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(context, "抱歉，安装信息缺失，请进入下载中心安装", Toast.LENGTH_SHORT).show();
                    });
                    return;
                }

                // On Android O and above, installing needs the permission to request package
                // installs. Without it the settings dialog is shown and the install stops here.
                if (PlatformKt.isOAndAbove() && !context.getPackageManager().canRequestPackageInstalls()) {
                    PermissionsUtils.showInstallPermissionSettingDialog(context);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A URL ending in ".xapk" goes to the XAPK installer with the local file
                        // path built from the URL and package name. Every other URL goes to the
                        // split-APK installer with the CloudApkFile.
                        if (cloudApkFile.getmMainApkUrl().endsWith(".xapk")) {
                            LinkUrlManager.INSTANCE.installXApkDialog(context,
                                    Data.getFilePath(cloudApkFile.getmMainApkUrl(), cloudApkFile.getPackageName()), getOnTaskUpdate(app, cloudApkFile));
                        } else {
                            LinkUrlManager.INSTANCE.installSpltsOrigin(context, cloudApkFile, getOnTaskUpdate(app, cloudApkFile));
                        }
                    }

                    @NotNull
                    private OnTaskUpdate getOnTaskUpdate(DownloadApp app, CloudApkFile cloudApkFile) {
                        // Every event other than the one checked below is ignored. A code of
                        // -10011 gives the cancelled toast, and any other non-success code gives
                        // the failure toast.
                        return (event, code, data, taskId, map) -> {
                            // only the install result event is handled; -10000 is success, -10011 is cancel
                            if (event != -2001) {
                                return;
                            }
                            final boolean succeed = code == -10000;

                            // The toast is built in a worker thread and shown through a post to
                            // the main looper.
                            new Thread() {
                                public void run() {
                                    final Runnable runnable = () -> Toast.makeText(context,
                                            succeed ? getText(context, R.string.installSucceed)
                                                    : code == -10011 ? getText(context, R.string.canceled)
                                                    : getText(context, R.string.whichFailed, getText(context, R.string.install)),
                                            Toast.LENGTH_SHORT).show();

                                    new Handler(Looper.getMainLooper()).post(runnable);
                                }
                            }.start();

                            // After a successful install the row is redrawn and the package's
                            // updating record is deleted, so the next bind no longer treats it as
                            // updating.
                            if (succeed) {
                                Debug.D("Delete apk package file after install succeed." + ((new File(Data.getFilePath(cloudApkFile.getMainApk(), cloudApkFile.getPackageName())).exists())) + " " + Data.getFilePath(cloudApkFile.getMainApk(), cloudApkFile.getPackageName()));
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    notifyItemChanged(mApps.indexOf(app));
                                });
                                notifyItemChanged(mApps.indexOf(app));
                                ApkSurePreferences preferences = new ApkSurePreferences(context);
                                ApkDownloadTaskSaver saver = new ApkDownloadTaskSaver();
                                saver.deteleUpdatingApk(preferences, cloudApkFile.getPackageName(), "After removed task from service ");
                            }
                        };
                    }
                });
            }
        }).start();
    }

    /**
     * Replaces apkTmp with a new Apk on every call, which handleProgress and setState rely on. For
     * the package com.android.vending, having a launch intent also counts as installed.
     */
    public boolean isInstalled(CloudApkFile cloudApkFile) {
        apkTmp = new Apk();
        return cloudApkFile != null && (apkTmp.isInstalled(context, cloudApkFile) || (cloudApkFile.getPackageName() != null && cloudApkFile.getPackageName().equals("com.android.vending") && apkTmp.getInstalledPackageLaunchIntent(context, cloudApkFile.getPackageName()) != null));

    }

    /**
     * Checks run in order and the first match wins. Statuses 4, 6 and 5 and a disabled version get
     * a gray label and a null listener, so the button does nothing. Status 9 keeps its label and
     * opens WebActivity with the home URL, id and the meta itself.
     */
    public static void setDownloadButtonStatus(DownloadApp entity, DownloadProgressButton progressButton, Context mContext) {
        PackageMeta gameDetail = entity.packageMeta();
        if (gameDetail.status == 4) {
            progressButton.setCurrentText("预约中");
            progressButton.setFinishText("预约中");
            progressButton.setTextColor(ContextCompat.getColor(mContext, R.color.gray_color_1));
            progressButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_color_1));
            progressButton.setOnClickListener(null);
        } else if (gameDetail.status == 6) {
            progressButton.setCurrentText("敬请期待");
            progressButton.setFinishText("敬请期待");
            progressButton.setTextColor(ContextCompat.getColor(mContext, R.color.gray_color_1));
            progressButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_color_1));
            progressButton.setOnClickListener(null);
        } else if (gameDetail.is_disabled_this_version == 1) {
            progressButton.setCurrentText("禁下载");
            progressButton.setFinishText("禁下载");
            progressButton.setTextColor(ContextCompat.getColor(mContext, R.color.gray_color_1));
            progressButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_color_1));
            progressButton.setOnClickListener(null);
        } else if (gameDetail.status == 5) {
            progressButton.setCurrentText("下架");
            progressButton.setFinishText("下架");
            progressButton.setTextColor(ContextCompat.getColor(mContext, R.color.gray_color_1));
            progressButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_color_1));
            progressButton.setOnClickListener(null);
        } else if (gameDetail.status == 9) {
            progressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("url", gameDetail.home_url);
                    intent.putExtra("game_id", gameDetail.id);
                    intent.putExtra("app", gameDetail);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Linear search of the cloud files loaded in the constructor. For "googlecom.example.app", a
     * file for "com.example.app" matches once the prefix is stripped.
     */
    public CloudApkFile getCurrentApkFile(String packageName) {
        if (cloudApkFiles != null && cloudApkFiles.size() != 0) {
            for (int i = 0; i < cloudApkFiles.size(); i++) {
                if (cloudApkFiles.get(i).getPackageName().equals(packageName)) {
                    return cloudApkFiles.get(i);
                } else if (packageName.startsWith("google")) {
                    // The stripped name replaces packageName for the rest of the loop, so later
                    // entries are compared against the name without "google".
                    packageName = packageName.replace("google", "");
                    if (cloudApkFiles.get(i).getPackageName().equals(packageName)) {
                        Debug.D("found cloud apk file from google");
                        return cloudApkFiles.get(i);
                    }
                }
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * Sends the report on a new thread with a blocking call. video_id is only added when it is
     * non-zero, and an IOException is only printed.
     */
    public static void reportDownloadCount(final int game_id, int video_id) {
        new Thread(() -> {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", game_id);
            if (video_id != 0) {
                jsonObject.addProperty("video_id", video_id);
            }
            try {
                ApiService.create("https://api.store.example/", ApkService.class).reportDownloadCount(jsonObject).execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * The size is read before clear() so notifyItemRangeRemoved covers every former app row.
     */
    public void removeAllItem() {
        if (mApps != null) {
            int count = mApps.size();
            mApps.clear();
            notifyItemRangeRemoved(0, count);
        }
    }

    /**
     * Set by isInstalled, and read by handleProgress and setState to check installed versions and
     * launch intents.
     */
    Apk apkTmp;
    /**
     * Countdown shared by download and the verification dialog. cancelCountDownTimer sets it back
     * to null, so a send click builds a fresh one.
     */
    TimeCount time;
    /**
     * Send-code button of the most recently shown verification dialog. TimeCount updates whichever
     * button this field holds.
     */
    Button btnGetcode;

    /**
     * A null apkUrl leads to the user info check: no phone number and a non-local package opens
     * phone verification, otherwise showDialog. A non-null apkUrl queues an Aria group right away.
     */
    public void download(DownloadApp app) {
        if (app.packageMeta().apkUrl == null) {
            DataAPI.sharedInstance(context).track("ListAdapterIncludeGame", "", "include_game", app.packageMeta().name);

            JsonObject params = new JsonObject();
            params.addProperty("a", "a");
            ApiService.create("https://api.store.example/", ApkService.class).getUserInfo(params)
                    .observe(mLifecycleOwner, new Observer<UserInfo>() {
                        @Override
                        public void onChanged(@Nullable UserInfo userInfo) {
                            Debug.D("post response" + new Gson().toJson(userInfo));
                            if (userInfo == null || Objects.requireNonNull(userInfo).data == null) {
                                return;
                            }
                            // Local packages skip verification even when the account has no phone
                            // number.
                            if (TextUtils.isEmpty(userInfo.data.phone)) {
                                if (app.packageMeta().isLocal) {
                                    showDialog(app);
                                } else {
                                    // A 60-second countdown with one tick per second, started when
                                    // the user requests a code.
                                    time = new TimeCount(60000, 1000);
                                    showVerifyNumberDialog(" 需要认证手机号后才能收录游戏", app, mLifecycleOwner);

                                }
                            } else {
                                showDialog(app);
                            }
                        }
                    });
        } else {
            DataAPI.sharedInstance(context).track("ListAdapterDownGame", "", "down_game", app.packageMeta().name);
            Toast.makeText(context, app.packageMeta().name + " 下载任务已添加", Toast.LENGTH_LONG).show();
            // The main APK URL comes first, followed by each split URL, and Data.getFilePaths
            // derives the saved file names from this same list.
            List<String> temps = new ArrayList<>();
            temps.add(app.packageMeta().apkUrl);
            if (app.packageMeta().splitsUrl != null) {
                for (GPlayApk.SplitsBean splits : app.packageMeta().splitsUrl) {
                    temps.add(splits.url);
                }
            }
            Debug.D("DownloadPackagesAdapter temps size " + temps + " " + app.packageMeta().packageName + " " + Data.getFilePaths(temps));

            // The group alias is the package name, which getDownloadAppFromAbsEntity and the
            // update handlers later match against. unknownSize lets the group start without
            // knowing file lengths in advance.
            mTaskId = Aria.download(context)
                    .loadGroup(temps)
                    .setDirPath(Data.getSaveDir(app.packageMeta().packageName))
                    .setSubFileName(Data.getFilePaths(temps))
                    .unknownSize()
                    .ignoreFilePathOccupy()
                    .setGroupAlias(app.packageMeta().packageName)
                    .create();
            // Passing 0 for video_id leaves that field out of the report.
            reportDownloadCount(app.packageMeta().id, 0);
            StatService.onEvent(context, "DownloadPackagesAdapter", "Add task from DownloadPackagesAdapter, it was basic task " + app.packageMeta().packageName + " " + temps.size(), 1);

            Log.d("DownloadPackagesAdapter", "taskId = " + mTaskId);
            ApkDownloadTaskSaver saver = new ApkDownloadTaskSaver();
            // Saves the task to preferences so it can be found again through the saver's stored
            // list.
            saver.save(preferences, app, "While task execute.");
            if (MiuiUtils.isNotifi(app.packageMeta().splitsUrl)) {
                if (!Utils.MiuiAlert(context, false)) {

                }
            }
        }
    }

    /**
     * Full-screen dialog that can't be cancelled by back or outside touches. It collects a phone
     * number and SMS code, binds them, and on success continues with showDialog for the same app.
     */
    private void showVerifyNumberDialog(String title, DownloadApp info, LifecycleOwner lifecycleOwner) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_phone_number, null, false);
        final Dialog dialog = new Dialog(context, R.style.view_pager_trans_dialog_fragment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        EditText et_phone_number_dialog = (EditText) view.findViewById(R.id.et_phone_number_dialog);
        EditText et_verify_dialog = (EditText) view.findViewById(R.id.et_verify_dialog);
        TextView dialog_title_hint = (TextView) view.findViewById(R.id.dialog_title_hint);
        ImageView btn_cancel_high_opion = (ImageView) view.findViewById(R.id.btn_cancel_high_opion);
        Button button_bind_phone = (Button) view.findViewById(R.id.button_bind_phone);
        btnGetcode = (Button) view.findViewById(R.id.button_send_dialog);
        if (!TextUtils.isEmpty(title)) {
            dialog_title_hint.setText(title);
        }

        // The countdown starts before the number is checked. An empty number cancels it straight
        // away, which also re-enables the button.
        btnGetcode.setOnClickListener(view1 -> {
            if (time == null) {
                time = new TimeCount(60000, 1000);
            }
            time.start();
            if (TextUtils.isEmpty(et_phone_number_dialog.getText().toString())) {
                Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                if (time != null) {
                    time.cancelCountDownTimer();
                }
                return;
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("phone", et_phone_number_dialog.getText().toString());
            ApiService.create("https://api.store.example/", ApkService.class).sendSms(jsonObject)
                    .observe(lifecycleOwner, new Observer<Reply>() {
                        @Override
                        public void onChanged(@Nullable Reply reply) {
                            Debug.D("post response" + new Gson().toJson(reply));
                            // A null reply or one without data does nothing. A non-zero code
                            // cancels the countdown so the user can ask again at once.
                            if (reply == null || Objects.requireNonNull(reply).getData() == null) {
                                return;
                            }
                            Toast.makeText(context, reply.getMsg(), Toast.LENGTH_SHORT).show();
                            if (reply.getCode() != 0) {
                                if (time != null) {
                                    time.cancelCountDownTimer();
                                }
                            }
                        }
                    });
        });
        button_bind_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty before the bind request goes out.
                if (TextUtils.isEmpty(et_phone_number_dialog.getText().toString())) {
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_verify_dialog.getText().toString())) {
                    Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("phone", et_phone_number_dialog.getText().toString());
                jsonObject.addProperty("code", et_verify_dialog.getText().toString());
                ApiService.create("https://api.store.example/", ApkService.class).bindPhone(jsonObject)
                        .observe(lifecycleOwner, reply -> {
                            Debug.D("post response" + new Gson().toJson(reply));
                            if (reply == null || Objects.requireNonNull(reply).getData() == null) {
                                return;
                            }
                            Toast.makeText(context, reply.getMsg(), Toast.LENGTH_SHORT).show();
                            // Code 0 closes the dialog and moves on to queue the download; any
                            // other code resets the countdown.
                            if (reply.getCode() == 0) {
                                dialog.dismiss();
                                showDialog(info);
                            } else {
                                if (time != null) {
                                    time.cancelCountDownTimer();
                                }
                            }

                        });

            }
        });
        btn_cancel_high_opion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // -1 for both sizes is MATCH_PARENT, so the dialog fills the screen.
        dialog.getWindow().setLayout(-1, -1);
    }

    /**
     * Non-local packages and local ones with an APK URL are queued through TaskService and saved.
     * Local packages without one fetch the game detail and come back through download with the URL
     * from the server.
     */
    private void showDialog(DownloadApp info) {
        if (!info.packageMeta().isLocal) {
            // Shows a wait dialog from DialogX; the context must be an Activity for the cast.
            WaitDialog.show(((Activity) context), "稍等");
            setDownPkg(info);
            ApkDownloadTaskSaver saver = new ApkDownloadTaskSaver();
            saver.save(preferences, info, "While task execute.");
        } else {
            if (info.packageMeta().apkUrl != null && info.packageMeta().apkUrl.length() != 0) {
                setDownPkg(info);
                ApkDownloadTaskSaver saver = new ApkDownloadTaskSaver();
                saver.save(preferences, info, "While task execute.");
            } else {
                JsonObject params = new JsonObject();
                params.addProperty("game_id", info.packageMeta().id);
                params.addProperty("pub_area", info.packageMeta().area);


                ApiService.create("https://api.store.example/", ApkService.class).getGoogleApkDetail(params)
                        .observe(mLifecycleOwner, new Observer<GameDetail>() {
                            @Override
                            public void onChanged(@Nullable GameDetail gameDetail) {
                                Debug.D("getApkDetail success");
                                if (gameDetail == null || Objects.requireNonNull(gameDetail).data == null) {
                                    return;
                                }
                                CloudApkFile cloudApkFile = CloudApkFile.buildByGameDetail(gameDetail.data);
                                // packageMeta() builds a new PackageMeta on each call. The id and
                                // version number from the detail must parse as integers, or that
                                // call throws.
                                DownloadApp app = new DownloadApp() {
                                    @Override
                                    public PackageMeta packageMeta() {
                                        return new PackageMeta.Builder(cloudApkFile.getPackageName()).setLabel(cloudApkFile.getName())
                                                .setHasSplits(false).setIsSystemApp(false).setId(Integer.parseInt(cloudApkFile.getId())).setVersionCode(Long.parseLong(cloudApkFile.getVersionNum()))
                                                .setVersionName(cloudApkFile.getVersionName()).setIconUrl(cloudApkFile.getIconUrl())
                                                .setApkUrl(cloudApkFile.getmMainApkUrl()).setObbUrl(null).setSplitsUrl(gameDetail.data.splits_url)
                                                .setSize(cloudApkFile.getPackageSize()).setName(cloudApkFile.getName()).build();
                                    }
                                };
                                // Assuming the detail has an APK URL, this second call to download
                                // takes the branch that creates the Aria group.
                                download(app);
                            }
                        });

            }
        }
    }

    public boolean replace(GameDownloadTask newApp, int index) {
        return false;

    }

    public boolean replace(DownloadApp task, int index) {
        return false;
    }


    /**
     * Runs the resend cooldown on btnGetcode: each tick grays out the button and shows the seconds
     * left, and the finish restores it.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        /**
         * Integer division floors the seconds: 42500 ms left shows 42.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            btnGetcode.setBackgroundColor(Color.parseColor("#B6B6D8"));
            btnGetcode.setClickable(false);
            btnGetcode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        @Override
        public void onFinish() {
            btnGetcode.setText("重新获取验证码");
            btnGetcode.setClickable(true);
            btnGetcode.setBackgroundColor(Color.parseColor("#4EB84A"));
        }

        /**
         * Acts on the adapter's time field, not necessarily this instance. It cancels it, runs
         * onFinish to restore the button, and clears the field so the next send click creates a
         * new timer.
         */
        public void cancelCountDownTimer() {
            if (time != null) {
                time.cancel();
                time.onFinish();
                time = null;
            }

        }
    }
}
