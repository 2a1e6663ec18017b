/*
 * Binds a FriendChooseModel to a screen with a clickable icon, a status-bar header with a back
 * icon, an included search input, a list and a confirm text. No model field is observed, so only
 * setVm and invalidateAll raise flags. executeBindings reads and clears the flags, sets the fixed
 * header items on a full rebind and sets the list adapter whenever the model changes. The included
 * search binding gets its hint here and runs in the same pass, and invalidation, pending checks
 * and the lifecycle owner are forwarded to it.
 */
package csdk.ui.gamekee.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritra.ui.adapter.FriendChooseListAdapter;
import com.lanritra.ui.binding.StatusBar;
import com.lanritra.ui.model.FriendChooseModel;
import com.misaza.builder.R;

import csdk.core.ui.binding.Click;
import csdk.ui.gamekee.BR;

public class CsdkFriendsSelectModelBindingImpl extends CsdkFriendsSelectModelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    private final ImageView mboundView1;
    private final LinearLayout mboundView2;
    private final ImageView mboundView3;
    private final LinearLayout mboundView4;
    /**
     * Binding of the included search input, which keeps its own dirty state.
     */
    private final CsdkInputEdittextSearchBinding mboundView41;
    private final RecyclerView mboundView5;
    private final TextView mboundView6;
    // 1: vm, 2: full rebind
    private long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock, so a setVm that arrives during the pass
        // raises a fresh bit for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FriendChooseModel friendChooseModel = this.mVm;
        FriendChooseListAdapter friendChooseListAdapter = null;
        Click backClick = null;
        Click sureClick = null;
        // Only bit 2 (full rebind) builds the click objects for the back icon and the confirm
        // text, using the drawable and string resource ids as their ids.
        if ((2 & dirtyFlags) != 0) {
            int backIconRes = R.drawable.csdk_icon_back;
            int sureTextRes = R.string.csdk_sure;
            backClick = Click.click().id(backIconRes);
            sureClick = Click.click().id(sureTextRes);
        }
        // 3 covers a model change or a full rebind; with a null model the adapter stays null and
        // the list is given null.
        if ((3 & dirtyFlags) != 0 && friendChooseModel != null) {
            friendChooseListAdapter = friendChooseModel.getChooseListAdapter();
        }
        if ((2 & dirtyFlags) != 0) {
            // This icon gets a Click with no id set.
            Click.setClickEnable(this.mboundView1, Click.click());
            StatusBar.setStatusBar(this.mboundView2, StatusBar.statusBar(true, true).backgroundColor(getColorFromResource(this.mboundView2, R.color.csdk_statusBarBackground)));
            Click.setClickEnable(this.mboundView3, backClick);
            // The hint is the search string resource followed by "..."; no input text or listener
            // is passed to the search binding here.
            this.mboundView41.setHint(getRoot().getResources().getString(R.string.csdk_search) + "...");
            Click.setClickEnable(this.mboundView6, sureClick);
        }
        if ((3 & dirtyFlags) != 0) {
            this.mboundView5.setAdapter(friendChooseListAdapter);
        }
        // Applies the included binding's pending changes in this pass, so its hint appears along
        // with the rest.
        executeBindingsOn(this.mboundView41);
    }

    static {
        // Eight slots: 0 to 6 are views of this layout, and 7 is the included search binding,
        // inside the view at slot 4.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(4, new String[]{"csdk_input_edittext_search"}, new int[]{7}, new int[]{R.layout.csdk_input_edittext_search});
        sViewsWithIds = null;
    }

    public CsdkFriendsSelectModelBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private CsdkFriendsSelectModelBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Zero observed fields: changes inside the model never trigger a rebind here; only a new
        // setVm does.
        super(dataBindingComponent, view, 0);
        this.mDirtyFlags = -1;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        // Each bound view has its binding-lookup tag cleared once it is captured.
        frameLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[1];
        this.mboundView1 = imageView;
        imageView.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[2];
        this.mboundView2 = linearLayout;
        linearLayout.setTag(null);
        ImageView imageView2 = (ImageView) bindings[3];
        this.mboundView3 = imageView2;
        imageView2.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) bindings[4];
        this.mboundView4 = linearLayout2;
        linearLayout2.setTag(null);
        CsdkInputEdittextSearchBinding csdkInputEdittextSearchBinding = (CsdkInputEdittextSearchBinding) bindings[7];
        this.mboundView41 = csdkInputEdittextSearchBinding;
        // Registers the included binding as a child of this one.
        setContainedBinding(csdkInputEdittextSearchBinding);
        RecyclerView recyclerView = (RecyclerView) bindings[5];
        this.mboundView5 = recyclerView;
        recyclerView.setTag(null);
        TextView textView = (TextView) bindings[6];
        this.mboundView6 = textView;
        textView.setTag(null);
        setRootTag(view);
        // Replaces the -1 above with just the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full rebind; the included binding is invalidated too, so its views are
            // also redone.
            this.mDirtyFlags = 2;
        }
        this.mboundView41.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding has flags or the included binding still has work.
        return this.mboundView41.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than vm return false and leave the model unchanged.
        if (BR.vm != variableId) {
            return false;
        }
        setVm((FriendChooseModel) variable);
        return true;
    }

    @Override // csdk.ui.gamekee.databinding.CsdkFriendsSelectModelBinding
    public void setVm(FriendChooseModel friendChooseModel) {
        this.mVm = friendChooseModel;
        synchronized (this) {
            // Bit 1 makes the next pass fetch the adapter from the new model.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included search binding uses the same owner.
        this.mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there is never a change to handle.
        return false;
    }
}
