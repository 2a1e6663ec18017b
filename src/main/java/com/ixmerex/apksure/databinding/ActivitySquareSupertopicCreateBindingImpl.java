/*
 * Finds the views of the supertopic creation layout once, hands them to the parent, and keeps the
 * vm model. mapBindings fills a 19-slot array, with slot 0 holding the root RelativeLayout and
 * slots 1 to 18 holding the ids listed in sViewsWithIds. The private constructor casts each slot
 * into the parent constructor. setVariable routes one id to setVm, which only keeps the reference.
 * mDirtyFlags records pending work: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without changing any view.
 */
package com.ixmerex.apksure.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmerex.apksure.R;

public class ActivitySquareSupertopicCreateBindingImpl extends ActivitySquareSupertopicCreateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the bindings index for that view; the toolbar id goes to bindings[1],
        // which is the fifteenth view argument to the parent constructor.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recommend_name, 2);
        sViewsWithIds.put(R.id.ll_super_top, 3);
        sViewsWithIds.put(R.id.spline, 4);
        sViewsWithIds.put(R.id.collection_desc, 5);
        sViewsWithIds.put(R.id.rv_app_screenshots, 6);
        sViewsWithIds.put(R.id.collection_desc_vertical, 7);
        sViewsWithIds.put(R.id.collection_desc_add_game, 8);
        sViewsWithIds.put(R.id.tv_add_game, 9);
        sViewsWithIds.put(R.id.ll_app_info, 10);
        sViewsWithIds.put(R.id.iv_app_image, 11);
        sViewsWithIds.put(R.id.tv_app_name, 12);
        sViewsWithIds.put(R.id.tv_app_rating, 13);
        sViewsWithIds.put(R.id.id_flowlayout, 14);
        sViewsWithIds.put(R.id.iv_del, 15);
        sViewsWithIds.put(R.id.collection_desc2, 16);
        sViewsWithIds.put(R.id.button_post_img, 17);
        sViewsWithIds.put(R.id.button_post_emoji, 18);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivitySquareSupertopicCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the highest slot, 18, plus one for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivitySquareSupertopicCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order rather than slot order: the first view,
        // buttonPostEmoji, is taken from bindings[18].
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[17]
            , (com.vanniktech.emoji.EmojiEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (com.vanniktech.emoji.EmojiEditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag records this binding on the root view so a
        // later bind on it finds this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This class uses bit 0x2 for invalidate-all. hasPendingBindings only tests for
                // nonzero, so the bit's position makes no difference there.
                mDirtyFlags = 0x2L;
        }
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
        boolean variableSet = true;
            // Only id 62 is accepted and passed to setVm; the cast throws ClassCastException if
            // the value is not an ActivityAppChooseModel. Any other id changes nothing and returns
            // false.
            if (62 == variableId) {
                setVm((com.ixmerex.apksure.model.ActivityAppChooseModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ixmerex.apksure.model.ActivityAppChooseModel Vm) {
        // Stores the reference only. No dirty bit is set and no rebind is requested, and
        // executeBindings never reads mVm, so this call does not refresh any view.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so changes inside the model never trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no expression writes anything to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
