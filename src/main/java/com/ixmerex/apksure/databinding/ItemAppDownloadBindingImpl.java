/*
 * Turns a GameDownloadTask and a status string into an item_app_download row: the icon URL and
 * name of the task's from object, a progress bar with primary and secondary values, a
 * current/total text and the status text. setDownload and setStatusText each set their own bit in
 * mDirtyFlags and request a rebind, and invalidateAll sets 0x8. executeBindings takes and clears
 * the bits, derives every value from the task's status and progress, and writes only the views
 * whose inputs changed: mask 0x9 covers the task views and mask 0xa covers the status text. Bits
 * above 0x8 are set only on the local copy, to choose branches within one pass.
 */
package com.ixmerex.apksure.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.binding.CustomBinding;
import com.ixmerex.apksure.download.CloudApkFile;
import com.ixmerex.apksure.download.GameDownloadTask;
import com.ixmerex.apksure.flag.Progress;

public class ItemAppDownloadBindingImpl extends ItemAppDownloadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids take slots 6 to 8. Slots 0 to 5 are found through binding tags and are
        // the views this class writes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemAppDownload_rightLL, 6);
        sViewsWithIds.put(R.id.itemAppDownload_deleteIV, 7);
        sViewsWithIds.put(R.id.itemAppDownload_pauseStartTV, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemAppDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 the icon, 2 to 5 the name text, the progress bar and two
        // more texts, and 6 to 8 the id-mapped views passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemAppDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Only the tag-found views have tags to clear, so the id-mapped views in slots 6 to 8 are
        // left as they are.
        this.itemAppDownloadIconIV.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both the 0x9 and 0xa masks, so a full invalidate refreshes
                // every bound view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Three ids are accepted. A value of the wrong type for its id throws ClassCastException
        // at the cast.
        if (12 == variableId) {
            setDownload((com.ixmerex.apksure.download.GameDownloadTask) variable);
        }
        else if (45 == variableId) {
            setStatusText((java.lang.String) variable);
        }
        else if (36 == variableId) {
            setPauseStartText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownload(@Nullable com.ixmerex.apksure.download.GameDownloadTask Download) {
        this.mDownload = Download;
        synchronized(this) {
            // Bit 0x1 refreshes the task views but not the status text, because the 0xa mask does
            // not include it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setStatusText(@Nullable java.lang.String StatusText) {
        this.mStatusText = StatusText;
        synchronized(this) {
            // Bit 0x2 refreshes only the status text view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setPauseStartText(@Nullable java.lang.String PauseStartText) {
        // Sets no dirty bit and requests no rebind, and executeBindings never reads this field.
        this.mPauseStartText = PauseStartText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock, so a setter called during
            // the pass sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameDownloadTask download = mDownload;
        String statusText = mStatusText;
        String DownloadFromAvatarUrl = null;
        String DownloadFromName = null;
        String downloadingText = null;
        String downloadingTextInfo = null;
        int downloadStatus = 0;
        int downloadingSchedule = 0;
        int failedProgress = 0;
        int resultProgress = 0;
        int mainProgress = 0;
        CloudApkFile download_from = null;
        Progress downloadingProgress = null;
        boolean IS_WAITING = false;
        boolean IS_FAILED = false;
        boolean IS_SUCCESS = false;
        boolean hasProgress = false;
        boolean hasResult = false;

        if ((dirtyFlags & 0x9L) != 0) {

                // A null task leaves the status at 0 and the progress null, so none of the status
                // comparisons below match.
                if (download != null) {
                    // read download.from
                    download_from = download.getFrom();
                    // read download.status
                    downloadStatus = download.getStatus();
                    // read download.progress
                    downloadingProgress = download.getProgress();
                }

                // With no from object, the name and icon URL stay null and are still written to
                // the views.
                if (download_from != null) {
                    // read download.from.name
                    DownloadFromName = download_from.getName();
                    // read download.from.iconUrl
                    DownloadFromAvatarUrl = download_from.getIconUrl();
                }
                // Statuses are compared by value only. Any value other than -2001, -2002 and -2003
                // matches none of the branches.
                IS_WAITING = downloadStatus == -2001;
                IS_FAILED = downloadStatus == -2002;
                // read download.progress != null
                hasProgress = downloadingProgress != null;
            // Each pair of bits marks which side of a condition later blocks must compute. They
            // live only in the local dirtyFlags and are dropped when the pass ends.
            if((dirtyFlags & 0x9L) != 0) {
                if(IS_WAITING) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(IS_FAILED) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(hasProgress) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // read ((download.progress.getText(1231)) + "/") + (download.progress.getText(1232))
        if ((dirtyFlags & 0x800L) != 0) {
                // Reached only when progress is non-null. The text is the getText result for 1231,
                // then "/", then the getText result for 1232.
                String downloadingTextInfoTotal = null;
                String downloadingTextInfoCurrent = null;

                if (downloadingProgress != null) {
                    // read download.progress.getText(1232)
                    downloadingTextInfoTotal = downloadingProgress.getText(1232);
                    // read download.progress.getText(1231)
                    downloadingTextInfoCurrent = downloadingProgress.getText(1231);
                }

                // read (download.progress.getText(1231)) + "/"
                String downloadingText1 = downloadingTextInfoCurrent + "/";
                downloadingText = downloadingText1 + downloadingTextInfoTotal;
        }
        // Reached only when the status is not -2002. A status of -2003 gives a secondary value of
        // 100, and any other status gives 0.
        if ((dirtyFlags & 0x1000L) != 0) {
                IS_SUCCESS = downloadStatus == -2003;
            if((dirtyFlags & 0x1000L) != 0) {
                if(IS_SUCCESS) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read IS_SUCCESS ? 100 : 0
                downloadingSchedule = ((IS_SUCCESS) ? (100) : (0));
        }
        // read download.progress.progress
        if ((dirtyFlags & 0x2000L) != 0 && downloadingProgress != null) {
                // Only a failed task reads its numeric progress here. That value feeds the
                // secondary bar and is also the fallback for resultProgress.
                failedProgress = downloadingProgress.getProgress();
        }
        // read download.result != null
        if ((dirtyFlags & 0x20L) != 0) {
                // Checked only for status -2001. A waiting task with a non-null result later gets
                // a full primary bar.
                hasResult = download != null && download.getResult() != null;
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // hasResult counts only for status -2001, so any other status forces it false.
                if (!IS_WAITING) {
                    hasResult = false;
                }
                // read download.progress != null ? downloadingText : ""
                downloadingTextInfo = ((hasProgress) ? (downloadingText) : (""));
                // A failed task puts its own progress on the secondary bar, replacing the 0 set
                // above.
                if (IS_FAILED) {
                    downloadingSchedule = failedProgress;
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(hasResult) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Without a result the bar takes the task's progress. Otherwise, or when there is no
        // progress object, it falls back to failedProgress, which is 0 unless the status is -2002.
        if ((dirtyFlags & 0x100L) != 0 && downloadingProgress != null) {
                resultProgress = downloadingProgress.getProgress();
        }
        else {
                resultProgress = failedProgress;
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // a waiting task that already has a result is shown as complete
            mainProgress = ((hasResult) ? (100) : (resultProgress));

            // A null task therefore passes a null URL and a null name to the views rather than
            // skipping them.
            CustomBinding.image(this.itemAppDownloadIconIV, DownloadFromAvatarUrl);
            TextViewBindingAdapter.setText(this.mboundView2, DownloadFromName);
            // Examples: -2002 with progress 40 gives primary 40 and secondary 40. -2003 with
            // progress 70 gives 70 and 100. -2001 with a result gives 100 and 0. A null task gives
            // 0 and 0.
            this.mboundView3.setProgress(mainProgress);
            this.mboundView3.setSecondaryProgress(downloadingSchedule);
            // Empty when the task has no progress object.
            TextViewBindingAdapter.setText(this.mboundView5, downloadingTextInfo);
        }
        // Mask 0xa means statusText or invalidateAll, so a change to the task alone leaves this
        // text unchanged.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, statusText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): download
        flag 1 (0x2L): statusText
        flag 3 (0x8L): null
    flag mapping end*/
}
