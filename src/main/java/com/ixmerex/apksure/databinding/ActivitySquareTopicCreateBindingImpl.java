/*
 * Maps 25 views with ids, plus the root, into one array and hands them to the base class as typed
 * fields in slot order. Two variable ids, 35 and 62, are routed to their setters, and any other id
 * is refused. The dirty flags start full, are narrowed by invalidateAll in the constructor and
 * cleared by each binding pass.
 */
package com.ixmerex.apksure.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmerex.apksure.R;

/**
 * The binding of activity_square_topic_create, in the DataBinding compiler's form. The binding
 * pass writes no views: vm and onClickListener are only stored.
 */
public class ActivitySquareTopicCreateBindingImpl extends ActivitySquareTopicCreateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids take 1 through 25.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_bold, 1);
        sViewsWithIds.put(R.id.button_list_ol, 2);
        sViewsWithIds.put(R.id.button_list_ul, 3);
        sViewsWithIds.put(R.id.button_post_emoji, 4);
        sViewsWithIds.put(R.id.button_post_img, 5);
        sViewsWithIds.put(R.id.button_rich_do, 6);
        sViewsWithIds.put(R.id.button_rich_undo, 7);
        sViewsWithIds.put(R.id.button_underline, 8);
        sViewsWithIds.put(R.id.collection_desc, 9);
        sViewsWithIds.put(R.id.collection_desc2, 10);
        sViewsWithIds.put(R.id.collection_desc_add_game, 11);
        sViewsWithIds.put(R.id.collection_desc_vertical, 12);
        sViewsWithIds.put(R.id.dotted_line, 13);
        sViewsWithIds.put(R.id.id_flowlayout, 14);
        sViewsWithIds.put(R.id.iv_app_image, 15);
        sViewsWithIds.put(R.id.iv_del, 16);
        sViewsWithIds.put(R.id.ll_app_info, 17);
        sViewsWithIds.put(R.id.ll_super_top, 18);
        sViewsWithIds.put(R.id.recommend_name, 19);
        sViewsWithIds.put(R.id.rich_editor, 20);
        sViewsWithIds.put(R.id.rv_app_screenshots, 21);
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.tv_add_game, 23);
        sViewsWithIds.put(R.id.tv_app_name, 24);
        sViewsWithIds.put(R.id.tv_app_rating, 25);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySquareTopicCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root at index 0 plus the 25 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivitySquareTopicCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout, for example slots 9 and 19 as emoji
        // text fields and slot 20 as the rich editor; a mismatch throws ClassCastException while
        // the binding is built. The 0 local fields mean nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.vanniktech.emoji.EmojiEditText) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[13]
            , (com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (com.vanniktech.emoji.EmojiEditText) bindings[19]
            , (com.ixmerex.apksure.editor.view.RichEditor) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            );
        // The root is a LinearLayout; clearing its tag removes the marker mapBindings matched, and
        // setRootTag links this binding to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 35 carries the click listener and 62 the ActivityAppChooseModel; passing a value of
        // another type under either id throws ClassCastException.
        if (35 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (62 == variableId) {
            setVm((com.ixmerex.apksure.model.ActivityAppChooseModel) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // Stores into the inherited field without setting a dirty bit or requesting a rebind.
        this.mOnClickListener = OnClickListener;
    }

    @Override
    public void setVm(@Nullable com.ixmerex.apksure.model.ActivityAppChooseModel Vm) {
        // Only stores the model; no binding pass follows from this call.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
