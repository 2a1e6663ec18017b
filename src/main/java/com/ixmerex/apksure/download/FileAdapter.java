/*
 * Shows one list row per grouped download and keeps each row in step with the download engine's
 * callbacks and with the saved list of cloud APK records. Each row is matched to a CloudApkFile
 * through its alias, which is either a package name or "google" followed by one. A full bind runs
 * handleProgress, which fills text, icon and progress, wires the delete and detail clicks, and
 * ends with setState to pick the action button. A bind carrying a payload runs only updateSpeed
 * for speed and progress. addGoogleDownloadGroupEntity, updateState and setProgress change mData
 * or notify rows by key or alias, so those rebinds happen.
 */
package com.ixmerex.apksure.download;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.common.AbsGroupEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.download.target.GroupNormalTarget;
import com.arialyy.aria.core.inf.IEntity;
import com.bumptech.glide.Glide;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.apk.Apk;
import com.ixmerex.apksure.task.OnTaskUpdate;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.dialogs.Dialog;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.FileUtils;
import com.ixmerex.apksure.utils.PermissionsUtils;
import com.ixmerex.apksure.utils.saf.Debug;
import com.ixmerex.apksure.xapk.apkinstaller.misc.LinkUrlManager;
import com.ixmerex.apksure.xapk.apkinstaller.utils.PlatformKt;

import java.util.List;
import java.util.ListIterator;

public final class FileAdapter extends RecyclerView.Adapter<FileAdapter.ViewHolder> {

    /**
     * Rows in display order, and every position passed to notify calls is an index into this list.
     * Most code casts each item to DownloadGroupEntity, so the list is expected to hold only group
     * entities.
     */
    public List<AbsEntity> mData;
    Context context;
    /**
     * Loaded once in the constructor, so records saved later are not seen by getCurrentApkFile
     * until a new adapter is built.
     */
    List<CloudApkFile> cloudApkFiles;
    /**
     * Package names with a pending update, read once at construction. setState uses it to show an
     * install action for an installed app that is older than the record.
     */
    private List<String> updatingList;
    private ApkSurePreferences preferences;

    ApkDownloadTaskSaver downloadSaver;

    public FileAdapter(Context context, List<AbsEntity> mData) {
        this.context = context;
        this.mData = mData;
        preferences = new ApkSurePreferences(context);
        updatingList = preferences.getUpdateApk(null, null);
        downloadSaver = new ApkDownloadTaskSaver();
        cloudApkFiles = downloadSaver.load(context, preferences);

    }



    /**
     * Drops every row whose alias equals the given one and refreshes the whole list after each
     * removal. The cast throws if mData holds anything other than group entities.
     */
    public void removeDownloadDownloadGroupEntity(DownloadGroupEntity downloadGroupEntity) {
        ListIterator<AbsEntity> listIterator = mData.listIterator();
        while (listIterator.hasNext()) {
            DownloadGroupEntity entity = (DownloadGroupEntity) listIterator.next();
            if (entity.getAlias().equals(downloadGroupEntity.getAlias())) {
                listIterator.remove();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Adds or replaces a row by key. A matching key replaces the item in place, because set is not
     * a structural change to the list being iterated, and every matching row is updated. When no
     * row matches, the entity is appended at the end.
     */
    public void addGoogleDownloadGroupEntity(DownloadGroupEntity downloadGroupEntity) {
        Debug.D("addGoogleDownloadGroupEntity");
        //ignore apk file not in list
        if (getCurrentApkFile(downloadGroupEntity.getAlias()) == null) {
            return;
        }
        boolean isExist = false;
        for (AbsEntity entity : mData) {
            if (entity.getKey().equals(downloadGroupEntity.getKey())) {
                int index = mData.indexOf(entity);
                mData.set(index, downloadGroupEntity);
                isExist = true;

                // The row change goes through the main looper, and the entity is passed as the
                // payload. The later bind therefore takes the payload path and only runs
                // updateSpeed, leaving the rest of the row as it is.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(index, downloadGroupEntity);
                    }
                });
                Debug.D("addGoogleDownloadGroupEntity notifyItemChanged "+downloadGroupEntity.getFileSize() +" "+downloadGroupEntity.getCurrentProgress() );
            }
        }
        if (!isExist) {
            mData.add(mData.size(), downloadGroupEntity);
            notifyItemInserted(mData.size() - 1);
            Debug.D("addGoogleDownloadGroupEntity notifyItemInserted");
        }
    }

    /**
     * Returns the first record whose package name equals the given name, or equals that name with
     * a leading "google" stripped. For example, "googlecom.example.app" matches a record for
     * "com.example.app". It returns null for an empty name, a missing or empty list, or no match.
     */
    public CloudApkFile getCurrentApkFile(String name) {
        if (cloudApkFiles != null && cloudApkFiles.size() != 0 && !TextUtils.isEmpty(name)) {
            for (int i = 0; i < cloudApkFiles.size(); i++) {
                if (cloudApkFiles.get(i).getPackageName().equals(name)) {
                    return cloudApkFiles.get(i);
                } else if (name.startsWith("google")){
                        String stripped = name.substring("google".length());
                        if (cloudApkFiles.get(i).getPackageName().equals(stripped)) {
                            Debug.D("found cloud apk file from google");
                            return cloudApkFiles.get(i);
                        }
                }
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindData(holder, mData.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload the row is fully rebound. Any payload means a progress update, and only
        // the first payload is read.
        if (payloads == null || payloads.isEmpty()) {
            bindData(holder, mData.get(position));
        } else {
            bindData(holder, mData.get(position), payloads);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Does a light refresh for a payload bind, covering progress, speed and size text. Title, icon
     * and click handlers are left as the last full bind set them.
     */
    private void updateSpeed(ViewHolder holder, AbsGroupEntity entity) {
        DownloadGroupEntity downloadGroupEntity = (DownloadGroupEntity) entity;
        long len = entity.getFileSize();
        long current = entity.getCurrentProgress();
        // The percent is taken from raw byte counts, and a zero size gives 0 rather than dividing
        // by zero. For example, 50 of 200 bytes gives 25.
        int progress = len == 0 ? 0 : (int) (current * 100 / len);
        holder.progressBar.setProgress(progress);

        Debug.D("addGoogleDownloadGroupEntity updateSpeed "+downloadGroupEntity.getState());

        // In STATE_OTHER the button shows a fixed label and stops taking clicks, and the status
        // line is hidden.
        if (downloadGroupEntity.getState() == IEntity.STATE_OTHER) {


            holder.actionButton.setText("收录中");
            holder.actionButton.setClickable(false);
            holder.downloadedBytesPerSecondTextView.setText("谷歌商店下载中 (不消耗流量)");
            holder.statusTextView.setVisibility(View.INVISIBLE);
        } else {

            holder.statusTextView.setVisibility(View.VISIBLE);
            if (!Application.getApplication().isShared()) {
                holder.statusTextView.setText(Utils.getDownloadSpeedString(context, entity.getSpeed()));
            } else {
                // In shared mode the speed is shown as two parts, a quarter and three quarters,
                // and the text from "+" onward is coloured green. For example, a speed of 400 is
                // shown as 100 + 300.
                String speedText = Utils.getDownloadSpeedString(context, entity.getSpeed() / 4) + " + " + Utils.getDownloadSpeedString(context, entity.getSpeed() * 3 / 4);
                SpannableString spannableString = new SpannableString(speedText);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.green_bar)),speedText.indexOf("+"), speedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.statusTextView.setText(spannableString);
            }
            // The downloaded size comes from the percent and not from the byte count. A 1000-byte
            // file at 37 percent shows 370 out of 1000.
            holder.downloadedBytesPerSecondTextView.setText(Utils.getDownloadSizeString(context, downloadGroupEntity.getFileSize() * downloadGroupEntity.getPercent() / 100)
                    + "/" + Utils.getDownloadSizeString(context, downloadGroupEntity.getFileSize()));
       }
    }


    /**
     * Does a full bind for one row. If the alias has no matching record, it returns before
     * touching the holder.
     */
    public void handleProgress(ViewHolder holder, AbsEntity downloadGroupEntity) {

        CloudApkFile cloudApkFile = getCurrentApkFile(((DownloadGroupEntity) downloadGroupEntity).getAlias());
        if (cloudApkFile == null) {
            return;
        }
        holder.titleTextView.setText(cloudApkFile.getName());
        holder.statusTextView.setText(Utils.getDownloadSpeedString(context, downloadGroupEntity.getSpeed()));
        holder.downloadedBytesPerSecondTextView.setText(Utils.getDownloadSizeString(context, downloadGroupEntity.getFileSize() * downloadGroupEntity.getPercent() / 100)
                + "/" + Utils.getDownloadSizeString(context, downloadGroupEntity.getFileSize()));


        // The speed text set above is replaced by the status label in every state except STATE_RUNNING.
        if (downloadGroupEntity.getState() != IEntity.STATE_RUNNING) {
            holder.statusTextView.setText(getStatusString(downloadGroupEntity.getState()));
        }


        Glide.with(holder.iconImageView).
                load(cloudApkFile.getIconUrl())
                .into(holder.iconImageView);


        long len = downloadGroupEntity.getFileSize();
        long current = downloadGroupEntity.getCurrentProgress();
        int progress = len == 0 ? 0 : (int) (current * 100 / len);
        holder.progressBar.setProgress(progress);

        // This state lock is undone in the else branch with setClickable(true), because holders
        // are reused for rows in other states.
        if (downloadGroupEntity.getState() == IEntity.STATE_OTHER) {
            holder.actionButton.setText("收录中");
            holder.actionButton.setClickable(false);
            holder.downloadedBytesPerSecondTextView.setText("谷歌商店下载中 (不消耗流量)");
            holder.statusTextView.setVisibility(View.INVISIBLE);

        } else {
            holder.statusTextView.setVisibility(View.VISIBLE);
            holder.actionButton.setClickable(true);
        }

        holder.progressBar.setVisibility(View.VISIBLE);
        // Deletion happens only after the dialog is confirmed. The optional checkbox decides
        // whether the saved files are removed as well.
        holder.itemAppDownloadDeleteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog custom = new Dialog(context);
                custom.create()
                        .setCancelable(true)
                        .message(R.string.deleteGameDownloadTaskNotify)
                        .left(R.string.sure).right(R.string.cancel)
                        .checkBox(R.string.isDeleteFile)
                        .show((dialogModule, dialog, which, position, text, isCheck) -> {
                            custom.dismiss();
                            switch (which) {
                                // The left button is the confirm action. Any other button only
                                // closes the dialog.
                                case R.id.dialogLayout_leftTV:

                                    ApkSurePreferences preferences = new ApkSurePreferences(context);
                                        ApkDownloadTaskSaver downloadSaver = new ApkDownloadTaskSaver();
                                        downloadSaver.delete(preferences, cloudApkFile.getPackageName(), "After removed task from service ");
                                        downloadSaver.deteleUpdatingApk(preferences, cloudApkFile.getPackageName(), "After removed task from service ");
                                        // The position is looked up again at click time, since
                                        // earlier removals shift rows. If the entity is already
                                        // gone, the handler returns false before any engine or
                                        // file cleanup runs.
                                        int position1 = mData.indexOf(downloadGroupEntity);

                                        if (position1 < 0) {
                                            return false;
                                        }

                                        mData.remove(position1);
                                        notifyItemRemoved(position1);

                                        try {
                                        // The download record is removed and the group cancelled
                                        // in the engine. The saved directory for the package is
                                        // deleted only when the box is ticked. Any exception here
                                        // is printed, and the row stays removed from the list.
                                        GroupNormalTarget groupNormalTarget = Aria.download(context).loadGroup(downloadGroupEntity.getId());
                                        if (groupNormalTarget != null) {
                                            groupNormalTarget.removeRecord();
                                            groupNormalTarget.cancel(true);
                                        }
                                        if (custom.getBinding().dialogLayoutCheckBox.isChecked()) {
                                            FileUtils.deleteDirectory(Data.getSaveDir(cloudApkFile.getPackageName()));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }

                                    break;
                            }
                            return true;
                        });

            }
        });

        //listener after update ui
        holder.containerManagePackage.setOnClickListener((view) -> {
            // The record's id is parsed to an int for the detail screen. An id that is not a
            // number throws inside this click.
            Intent intent = new Intent(context, GameDetailActivity.class);
            intent.putExtra("package", cloudApkFile.getPackageName());
            intent.putExtra("game_id", Integer.parseInt(cloudApkFile.getId()));
            context.startActivity(intent);
        });


        // This runs last, so the button label and handler, and for "google" rows the size text,
        // override what the steps above set.
        setState(downloadGroupEntity, cloudApkFile, holder);
    }

    protected void bindData(ViewHolder holder, AbsEntity entity) {
            handleProgress(holder, entity);
            Debug.D("addGoogleDownloadGroupEntity handleProgress");

    }

    protected void bindData(final ViewHolder holder, final AbsEntity entity, final List<Object> payloads) {
        Debug.D("addGoogleDownloadGroupEntity updateSpeed");
        try {
            // Only the first payload is used and cast to a group entity. A failed cast or any
            // other exception is printed, and the row keeps its old values.
            AbsGroupEntity groupEntity = (AbsGroupEntity) payloads.get(0);
            updateSpeed(holder, groupEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * STATE_CANCEL removes the row by equality. Any other state replaces the row found by key, and an
     * unknown key is ignored.
     */
    public synchronized void updateState(AbsEntity entity) {
        if (entity.getState() == IEntity.STATE_CANCEL) {
            mData.remove(entity);
            notifyDataSetChanged();
        } else {
            // The key comes from getKey, so it is the URL for a single download and the group hash
            // for a group. It is compared with each item's own getKey.
            final int index = indexItem(getKey(entity));
            if (index == -1 || index >= mData.size()) {
                return;
            }
            mData.set(index, entity);
            notifyItemChanged(index);
        }
    }

    /**
     * Only sends notifications and leaves mData unchanged, and the entity is the payload so rows
     * take the updateSpeed path. A group hash starting with "google" is matched by alias, and
     * every row with that alias is notified. Otherwise the first row with the same key is used.
     */
    public synchronized void setProgress(AbsEntity entity) {
        if (((DownloadGroupEntity) entity).getGroupHash().startsWith("google")) {
            for (AbsEntity item : mData) {
                if (((DownloadGroupEntity) item).getAlias().equals(((DownloadGroupEntity) entity).getAlias())) {
                    notifyItemChanged(mData.indexOf(item), entity);
                }
            }
        } else {

            int index = indexItem(getKey(entity));
            if (index == -1 || index >= mData.size()) {
                return;
            }
            notifyItemChanged(index, entity);
        }

    }

    /**
     * Returns the index of the first row whose key matches, or -1. The index comes from indexOf,
     * so it is the first row equal to the matched item.
     */
    private synchronized int indexItem(String key) {
        for (AbsEntity item : mData) {
            if (item.getKey().equals(key)) {
                Debug.D("entity key " + item.getKey() + " " + key);
                return mData.indexOf(item);
            }
        }
        return -1;
    }

    /**
     * Returns an empty string for entity types other than a single download or a group.
     */
    private String getKey(AbsEntity entity) {
        if (entity instanceof DownloadEntity) {
            DownloadEntity temp = (DownloadEntity) entity;
            return temp.getUrl();
        } else if (entity instanceof DownloadGroupEntity) {
            DownloadGroupEntity temp = (DownloadGroupEntity) entity;
            return temp.getGroupHash();
        } else {
            return "";
        }
    }

    /**
     * Returns null when there is no context. Otherwise it formats the string resource with the
     * given arguments.
     */
    protected final String getText(Context context, int resId, Object... formats) {
        return (context != null ? context.getString(resId, formats) : null);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.download_item, parent, false);

        return new FileAdapter.ViewHolder(view);
    }

    /**
     * Sets the action button label and click handler from the entity's state. States not listed
     * here leave the button as it was last bound.
     */
    public void setState(AbsEntity downloadGroupEntity, CloudApkFile cloudApkFile, ViewHolder holder) {
        switch (downloadGroupEntity.getState()) {
            case IEntity.STATE_PRE:
                holder.actionButton.setText(R.string.download);
                // A click controls the engine through the group id taken at bind time: resume in
                // STATE_PRE and STATE_STOP, stop while waiting or running, and reTry after a
                // failure.
                holder.actionButton.setOnClickListener((view) -> Aria
                        .download(this)
                        .loadGroup(downloadGroupEntity.getId())
                        .resume());
                break;

            // Rows with a "google" alias get only a label in STATE_WAIT and STATE_RUNNING, and no click
            // handler.
            case IEntity.STATE_WAIT:
            case IEntity.STATE_RUNNING:
                // Aliases that start with "google" get a fixed label with no click handler, so
                // they cannot be paused from this row.
                if (((DownloadGroupEntity) downloadGroupEntity).getAlias().startsWith("google")) {
                    holder.actionButton.setText("等待");
                    holder.actionButton.setOnClickListener(null);
                    holder.downloadedBytesPerSecondTextView.setText("谷歌商店下载中 (不消耗流量)");
                } else {
                    holder.actionButton.setText(R.string.pause);
                    holder.actionButton.setOnClickListener((view) -> Aria
                            .download(this)
                            .loadGroup(downloadGroupEntity.getId())
                            .stop());
                }
                break;

            case IEntity.STATE_STOP:
                holder.actionButton.setText(R.string.resume);
                holder.actionButton.setOnClickListener((view) -> Aria
                        .download(this)
                        .loadGroup(downloadGroupEntity.getId())
                        .resume());
                break;

            case IEntity.STATE_FAIL:
                holder.actionButton.setText(R.string.retry);
                holder.actionButton.setOnClickListener((view) -> Aria
                        .download(this)
                        .loadGroup(downloadGroupEntity.getId())
                        .reTry());
                break;

            // In STATE_COMPLETE the button is set up to open, update or install the app. Progress
            // is forced to 100 no matter what the byte counts say.
            case IEntity.STATE_COMPLETE:
                holder.statusTextView.setText("完成");
                holder.progressBar.setProgress(100);
                //check if apk is installed
                Apk apk = new Apk();
                if (cloudApkFile != null) {
                    Boolean isInstalled = apk.isInstalled(context, cloudApkFile);
                    boolean found = false;
                    // Counts as installed when apk.isInstalled says so, or when the package is the
                    // one special-cased name and has a launch intent.
                    if (isInstalled || (cloudApkFile.getPackageName() != null && cloudApkFile.getPackageName().equals("com.android.vending") && apk.getInstalledPackageLaunchIntent(context, cloudApkFile.getPackageName()) != null)) {

                        int installedVersionCode = apk.getInstallAPKInfo(context, cloudApkFile.getPackageName());
                        // If the installed version code is at least the record's version number,
                        // the button opens the app and the method returns. For example, installed
                        // 7 against record 5 opens the app, while installed 5 against record 7
                        // falls through to install. A non-numeric version number throws here.
                        if (installedVersionCode >= Integer.parseInt(cloudApkFile.getVersionNum())) {
                            holder.actionButton.setText("打开");
                            holder.actionButton.setOnClickListener((view) -> {
                                Intent intent = apk.getInstalledPackageLaunchIntent(context, cloudApkFile.getPackageName());
                                if (intent != null) {
                                    context.startActivity(
                                            intent);
                                } else {
                                    Toast.makeText(context, R.string.notSupportOpen, Toast.LENGTH_SHORT).show();
                                }
                            });
                            return;
                        } else {
                            //update apk detected
                            if (updatingList != null && updatingList.size() != 0 && updatingList.contains(cloudApkFile.getPackageName())) {
                                holder.actionButton.setText("安装");
                                holder.actionButton.setOnClickListener((view) -> {
                                    install(downloadGroupEntity, cloudApkFile);
                                });
                                found = true;
                            }
                        }
                    }


                    if (!found) {
                        holder.actionButton.setText("安装");
                        holder.actionButton.setOnClickListener((view) -> {
                            install(downloadGroupEntity, cloudApkFile);
                        });
                    }

                } else {
                    holder.actionButton.setText("安装");
                    holder.actionButton.setOnClickListener((view) -> {
                        install(downloadGroupEntity, cloudApkFile);
                    });
                }



                break;
        }
    }

    /**
     * Installs the downloaded package. If the main APK name is empty, it shows a toast and stops.
     */
    public void install(AbsEntity downloadEntity, CloudApkFile cloudApkFile) {

        if (TextUtils.isEmpty(cloudApkFile.getMainApk())) {
            Toast.makeText(
                    context, "抱歉，安装信息缺失，请重新下载", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        Context activity = context;
        // On Android O and above the app needs permission to request package installs. Without it,
        // the settings dialog is shown and nothing is installed.
        if (PlatformKt.isOAndAbove() && !activity.getPackageManager().canRequestPackageInstalls()) {
            PermissionsUtils.showInstallPermissionSettingDialog(activity);
            return;
        }


            String mapkUrl = cloudApkFile.getmMainApkUrl();
            // The install is treated as XAPK when the main URL ends in ".xapk", or else when the
            // main APK name does. Each case builds the file path from that value and the package
            // name. Anything else goes through the split-APK install. All three paths report back
            // through the same callback.
            if (mapkUrl.endsWith(".xapk")) {
                LinkUrlManager.INSTANCE.installXApkDialog(activity,
                        Data.getFilePath(cloudApkFile.getmMainApkUrl(), cloudApkFile.getPackageName()), getOnTaskUpdate(downloadEntity,cloudApkFile));
            } else if (cloudApkFile.getmMainApk().endsWith(".xapk")) {
                LinkUrlManager.INSTANCE.installXApkDialog(activity,
                        Data.getFilePath(cloudApkFile.getmMainApk(), cloudApkFile.getPackageName()), getOnTaskUpdate(downloadEntity,cloudApkFile));
            } else {

                LinkUrlManager.INSTANCE.installSpltsOrigin(activity, cloudApkFile, getOnTaskUpdate(downloadEntity,cloudApkFile));

            }

    }

    /**
     * Builds the callback for one install. It ignores every method code except -2001.
     */
    public OnTaskUpdate getOnTaskUpdate(AbsEntity downloadGroupEntity, CloudApkFile cloudApkFile) {
        return (method, code, message, task, object) -> {
            if (method == -2001) {
                // Code -10000 counts as success and -10011 shows the cancelled text. Any other
                // code shows the install-failed text.
                boolean success = code == -10000;
                Runnable runnable = () -> {
                    Toast.makeText(context
                            , success ?
                                    getText(context, R.string.installSucceed)
                                    : code == -10011 ?
                                    getText(context, R.string.canceled)
                                    : getText(context, R.string.whichFailed
                                    , getText(context, R.string.install))
                            , Toast.LENGTH_SHORT).show();
                    if (success) {
                        Debug.D("Delete apk package file after install succeed.");

                        // Rows with the same key as the installed entity get a full rebind, so
                        // setState checks again for the installed app.
                        for (int index=0;index<mData.size();index++) {
                            AbsEntity entity = mData.get(index);
                            if (entity.getKey().equals(downloadGroupEntity.getKey())) {
                                notifyItemChanged(index);
                            }
                        }

                        //delete download temp action data
                        ApkSurePreferences preferences = new ApkSurePreferences(context);
                        // Only the updating-package record is cleared here, and the saved download
                        // task is kept. The adapter's own updatingList, read at construction, is
                        // not changed.
                        ApkDownloadTaskSaver downloadSaver = new ApkDownloadTaskSaver();
                        downloadSaver.deteleUpdatingApk(preferences, cloudApkFile.getPackageName(), "After removed task from service ");

                    }
                };
                // The toast and row updates are posted to the main looper, so the callback may be
                // called from any thread.
                new Handler(Looper.getMainLooper()).post(runnable);
            }
        };
    }

    /**
     * Maps an engine state to the status label shown in place of the speed. Any state not listed
     * gets "Unknown".
     */
    private String getStatusString(int state) {
        String str;
        switch (state) {
            case IEntity.STATE_FAIL:
                str = "错误";
                break;
            case IEntity.STATE_OTHER:
                str = "不在队列中";
                break;
            case IEntity.STATE_WAIT:
                str = "等待队列中";
                break;
            case IEntity.STATE_RUNNING:
                str = "下载中";
                break;
            case IEntity.STATE_COMPLETE:
                str = "完成";
                break;
            case IEntity.STATE_STOP:
                str = "暂停";
                break;
            case IEntity.STATE_CANCEL:
                str = "已删除";
                break;
            default:
                str = "Unknown";
        }

        return str;
    }

    /**
     * Holds the row's views, looked up once per inflated item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleTextView;
         final TextView statusTextView;
        public final ProgressBar progressBar;
        public final TextView actionButton;
         final ImageView iconImageView;
         final TextView downloadedBytesPerSecondTextView;

         final ImageView itemAppDownloadDeleteIV;
        public final RelativeLayout containerManagePackage;
        ViewHolder(View itemView) {
            super(itemView);

            titleTextView = itemView.findViewById(R.id.titleTextView);

            statusTextView = itemView.findViewById(R.id.status_TextView);

            progressBar = itemView.findViewById(R.id.progressBar);
            // The progress bar starts hidden, and handleProgress shows it on the first full bind.
            progressBar.setVisibility(View.INVISIBLE);

            actionButton = itemView.findViewById(R.id.itemAppDownload_pauseStartTV);

            iconImageView = itemView.findViewById(R.id.itemAppDownloadIconIV);

            downloadedBytesPerSecondTextView = itemView.findViewById(R.id.progress_TextView);

            itemAppDownloadDeleteIV = itemView.findViewById(R.id.itemAppDownload_deleteIV);

            containerManagePackage = itemView.findViewById(R.id.container_manage_package);
        }
    }

}
