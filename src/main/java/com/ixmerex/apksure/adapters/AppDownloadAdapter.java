/*
 * Lists GameDownloadTask items in item_app_download rows through DefaultAdapter. On each bind it
 * checks with Apk whether the task's package is fully installed. It then derives two labels from
 * the task status, its result and that install state, a button text and a status text, and sets
 * them on the binding with the task itself. getApkDownloadTask finds a listed task by package
 * name, and onResolveLayoutManager gives a vertical list with a divider between rows.
 */
package com.ixmerex.apksure.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.apk.Apk;
import com.ixmerex.apksure.databinding.ItemAppDownloadBinding;
import com.ixmerex.apksure.download.GameDownloadTask;
import com.ixmerex.apksure.flag.Progress;

import java.util.List;

public final class AppDownloadAdapter extends DefaultAdapter<GameDownloadTask> {

    /**
     * Every row uses the same layout, whatever the parent.
     */
    @Override
    protected Integer onResolveDataTypeLayout(ViewGroup parent) {
        return R.layout.item_app_download;
    }

    /**
     * Walks the adapter's data in order and returns the first task whose package name equals the
     * given one. A null or empty name skips the walk and returns null, and null tasks are passed
     * over, so a list holding null and a task for the same package still finds that task.
     */
    public @Nullable
    GameDownloadTask getApkDownloadTask(final @Nullable String packageName) {
        final List<GameDownloadTask> datas =
                packageName != null && packageName.length() > 0 ? this.getData() : null;
        if (datas != null && datas.size() > 0) {
            for (final GameDownloadTask task : datas) {
                final String taskPackageName = task != null ? task.getPackageName() : null;
                if (taskPackageName != null && taskPackageName.equals(packageName))
                    return task;
            }
        }
        return null;
    }

    private @Nullable
    String createPauseStartText(final @Nullable Context context,
                                final @Nullable GameDownloadTask task,
                                final boolean isAllInstalled) {
        // Status -2001 gives start when there is no result, and open or install, depending on the
        // install state, when there is one. Status -2004 gives continue, and any other status
        // gives pause, so a task in status -2008 shows the pause text.
        if (context != null && task != null) {
            final int taskStatus = task.getStatus();
            if (taskStatus == -2001)
                return task.getResult() == null ?
                        context.getString(R.string.start) :
                        context.getString(isAllInstalled ? R.string.open : R.string.install);
            else
                return taskStatus == -2004 ?
                        context.getString(R.string.continueDoing) :
                        context.getString(R.string.pause);
        } else
            return null;
    }

    private @Nullable
    String createStatusText(final @Nullable Context context,
                            final @Nullable GameDownloadTask task,
                            final boolean isAllInstalled) {
        // Inside status -2001 the checks run in a fixed order: installed wins over a missing cloud
        // file, which wins over a finished result. With no result, the downloaded length picks
        // paused or deleted. For example, a task not installed, present in the cloud, with no
        // result and 0 bytes downloaded shows deleted.
        if (context != null) {
            String downStatusText = null;
            final int status = task.getStatus();
            switch (status) {
                case -2008:
                    return context.getString(R.string.waiting);
                case -2004:
                    return context.getString(R.string.paused);
                case -2001:
                    final long newPackageLength = task.getDownloadedPackageLength();
                    if (isAllInstalled)
                        return context.getString(R.string.installed);
                    else if (task.isCloudNotExist())
                        return context.getString(R.string.failed);
                    else if (task.getResult() != null)
                        return context.getString(R.string.finished);
                    else {
                        if (newPackageLength > 0)
                            return context.getString(R.string.paused);
                        else
                            return context.getString(R.string.deleted);
                    }
                default:
                    // Any other status shows the current progress text
                    final Progress progress = task != null ? task.getProgress() : null;
                    // downStatusText is still null here, so a task without a Progress gets no
                    // status text.
                    return progress != null ? progress.getText(1233) : downStatusText;
            }
        } else
            return null;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, GameDownloadTask itemValue, ViewDataBinding viewDataBinding, List<Object> payloads) {
        // The base class binds first; the labels below are set on top of its work.
        super.onBindViewHolder(holder, position, itemValue, viewDataBinding, payloads);
        if (viewDataBinding != null && viewDataBinding instanceof ItemAppDownloadBinding) {
            final ItemAppDownloadBinding binding = (ItemAppDownloadBinding) viewDataBinding;
            binding.setDownload(itemValue);
            final View bindingRootView = binding != null ? binding.getRoot() : null;
            Context context = bindingRootView != null ? bindingRootView.getContext() : null;
            if (context != null) {
                final String packageName = itemValue != null ? itemValue.getPackageName() : null;
                // A null or empty package name counts as not installed, and Apk is not consulted.
                final boolean isAllInstalled = packageName != null && packageName.length() > 0 ?
                        new Apk().isAllInstalled(context, packageName) : false;
                // Both labels are built from the same install check, so the button and the status
                // text agree.
                binding.setPauseStartText(createPauseStartText(context, itemValue, isAllInstalled));
                binding.setStatusText(createStatusText(context, itemValue, isAllInstalled));
            }
        }
    }

    @Override
    protected RecyclerView.LayoutManager onResolveLayoutManager(RecyclerView recyclerView) {
        final Context context = recyclerView != null ? recyclerView.getContext() : null;
        // The divider is added only when a context can be had, but a vertical layout manager is
        // returned either way.
        if (context != null) {
            final DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            decoration.setDrawable(context.getResources().getDrawable(R.drawable.list_item_divider));
            recyclerView.addItemDecoration(decoration);
        }
        return new DefaultLayoutManager().vertical(recyclerView);
    }
}
