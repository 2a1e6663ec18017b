/*
 * Lists GameUploadTask items on top of DefaultAdapter, using the item_upload data-binding layout
 * in a vertical list with dividers. Each bind hands the task to the binding together with two
 * labels worked out from the task's status code and whether it is a package upload: the
 * action-button text and the status text. A tap on the delete view, reported through onViewTap,
 * opens a confirmation dialog. Confirming removes the task from TaskService, deletes its saved
 * record through ApkUploadTaskSaver and then removes the row.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.apk.GameUploadTask;
import com.ixmerex.apksure.apk.backup.ApkUploadTaskSaver;
import com.ixmerex.apksure.databinding.ItemUploadBinding;
import com.ixmerex.apksure.flag.Progress;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.ui.activities.OnViewTap;
import com.ixmerex.apksure.ui.dialogs.Dialog;
import com.ixmerex.apksure.utils.ApkSurePreferences;

import java.util.List;

public class AppUploadAdapter extends DefaultAdapter<GameUploadTask> implements OnViewTap {
    /**
     * Picks the action label. A failed package upload shows waitCommit while getResult is null and
     * committed once it has a result; a failed ordinary upload shows failed. Any other package
     * upload shows committing. Other uploads show start when paused and pause otherwise, so a
     * non-package task with status -2004 gets R.string.start. Returns null if the context or task
     * is missing.
     */
    private String createPauseStartText(Context context, GameUploadTask upload){
        if(context==null||upload==null)
            return null;

        int status = upload.getStatus();

        boolean isPackageUpload = upload.isPackageUpload();

        // -2001: failed status, -2004: paused status
        if(status == -2001){
            if(isPackageUpload){
                return context.getString(upload.getResult()==null?R.string.waitCommit:R.string.committed);
            }
            else{
                return context.getString(R.string.failed);
            }
        }
        else if(isPackageUpload){
            return context.getString(R.string.committing);
        }
        else {
            return context.getString(status==-2004?R.string.start:R.string.pause);
        }

    }
    /**
     * Paused tasks read paused. Failed tasks read finished for a package upload and failed
     * otherwise. Any other status shows the text from the task's Progress, and stays null when
     * there is no progress.
     */
    private String createStatusText(Context context, GameUploadTask upload){
        if(context==null||upload==null)
            return null;

        int status = upload.getStatus();
        String statusText = null;

        switch (status){
            case -2004:{
                statusText = context.getString(R.string.paused);
                break;
            }
            case -2001:{
                statusText = context.getString(upload.isPackageUpload()?R.string.finished:R.string.failed);
                break;
            }
            default:{
                Progress progress = upload.getProgress();
                if(progress!=null){
                    // Passes the fixed argument 1233 through to Progress.getText.
                    statusText = progress.getText(1233);
                }
            }
        }

        return statusText;
    }
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, GameUploadTask item, ViewDataBinding dataBinding, List<Object> payloads) {
        // Runs the base binding first, so the extra fields below are set on top of it.
        super.onBindViewHolder(holder, position, item, dataBinding, payloads);

        // The instanceof test also rules out null. Other binding types are left as DefaultAdapter
        // bound them.
        if(dataBinding!=null && (dataBinding instanceof ItemUploadBinding)){
            ItemUploadBinding binding = (ItemUploadBinding) dataBinding;
            binding.setUpload(item);

            View view = binding.getRoot();
            // With no root view the context is null, so both helpers return null and the two
            // labels are bound as null.
            Context context = view!=null?view.getContext():null;

            binding.setPauseStartText(createPauseStartText(context, item));
            binding.setStatusText(createStatusText(context, item));
        }


    }

    @Override
    protected Integer onResolveDataTypeLayout(ViewGroup parent) {
        return R.layout.item_upload;
    }

    @Override
    protected RecyclerView.LayoutManager onResolveLayoutManager(RecyclerView view) {
        // The divider is added only when a context can be reached; the layout manager is returned
        // either way.
        Context context = view!=null?view.getContext():null;
        if(context!=null) {
            DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            decoration.setDrawable(context.getResources().getDrawable(R.drawable.list_item_divider));
            view.addItemDecoration(decoration);
        }

        return new DefaultLayoutManager().vertical(view);
    }

    @Override
    public boolean onViewTap(View view, int position, int type, long adapter, long layout, Object data) {
        if(type == R.id.itemAppUpload_deleteIV){
            showDeleteDialog(view.getContext(), (GameUploadTask)data);
            return true;
        }

        return false;
    }

    /**
     * The left button confirms and the right one cancels. The dialog closes on either choice, and
     * only the left one deletes. Deletion goes in this order: the task leaves TaskService, then
     * its saved record goes, and last the row is removed through DefaultAdapter.remove.
     */
    public void showDeleteDialog(Context context, GameUploadTask upload){
        Dialog dialog = new Dialog(context);

        dialog.create()

                .setCancelable(true)

                .message(R.string.deleteGameDownloadTaskNotify)

                .left(R.string.sure)

                .right(R.string.cancel)

                .show((v, pos, type, a, l, d) -> {

                    dialog.dismiss();

                    if(type == R.id.dialogLayout_leftTV){
                        TaskService.remove(upload, "from upload adapter");

                        ApkSurePreferences preferences = new ApkSurePreferences(context);


                        new ApkUploadTaskSaver().delete(preferences, upload, "After apk upload task upload succeed.");

                        remove(upload, "");
                    }

                    return true;
                });
    }

}
