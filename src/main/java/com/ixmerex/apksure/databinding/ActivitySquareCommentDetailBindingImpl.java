/*
 * Supplies the concrete binding for the comment detail layout by finding its views once and
 * filling the parent's fields. A static table maps each view id to a slot number. mapBindings
 * walks the root view into a 25-element array, with slot 0 holding the root RelativeLayout, and
 * the private constructor casts each slot into the parent constructor. After construction the only
 * mutable state is mDirtyFlags: invalidateAll sets it and requests a rebind, hasPendingBindings
 * reads it, and executeBindings clears it without touching any view.
 */
package com.ixmerex.apksure.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmerex.apksure.R;

public class ActivitySquareCommentDetailBindingImpl extends ActivitySquareCommentDetailBinding  {

    /**
     * Null because nothing is included, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is the bindings index where that view is placed; for example, the toolbar id
        // lands in bindings[2] and becomes the toolbar field. Adding a view needs a new slot here,
        // a larger count in mapBindings and a matching cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tag_container, 3);
        sViewsWithIds.put(R.id.container_backup_package, 4);
        sViewsWithIds.put(R.id.rl_group, 5);
        sViewsWithIds.put(R.id.iv_header, 6);
        sViewsWithIds.put(R.id.tv_user_name, 7);
        sViewsWithIds.put(R.id.tv_play_duration, 8);
        sViewsWithIds.put(R.id.tv_tag_create_time, 9);
        sViewsWithIds.put(R.id.container_recommend, 10);
        sViewsWithIds.put(R.id.tv_come, 11);
        sViewsWithIds.put(R.id.tv_date, 12);
        sViewsWithIds.put(R.id.ll_app_info, 13);
        sViewsWithIds.put(R.id.iv_app_image, 14);
        sViewsWithIds.put(R.id.tv_app_name, 15);
        sViewsWithIds.put(R.id.id_flowlayout, 16);
        sViewsWithIds.put(R.id.iv_del, 17);
        sViewsWithIds.put(R.id.collection_title, 18);
        sViewsWithIds.put(R.id.webView, 19);
        sViewsWithIds.put(R.id.rv_app_screenshots, 20);
        sViewsWithIds.put(R.id.cv_comment, 21);
        sViewsWithIds.put(R.id.iv_add_comment, 22);
        sViewsWithIds.put(R.id.dialog_bottomsheet_rv_lists, 23);
        sViewsWithIds.put(R.id.rl_comment, 24);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivitySquareCommentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the highest mapped slot, 24, plus one, because slot 0 is reserved for the root
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivitySquareCommentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order:
        // collectionTitle, the second view argument, comes from bindings[18]. The 0 registers no
        // observable fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.vanniktech.emoji.EmojiTextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.ixmerex.apksure.ui.view.EvaluateView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.webkit.WebView) bindings[19]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the layout placed on the root view; setRootTag then records this binding
        // on root so that a later bind on the same view finds this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first scheduled pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class sets; any nonzero value counts as pending work.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; requestRebind schedules executeBindings instead of
        // running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class has no variables, so the id is not checked, the value is discarded, and true
        // is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because there are no expressions whose results need to be
            // written to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
