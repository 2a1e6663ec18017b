/*
 * Binds an AddFriendsModel to a screen with a status-bar header holding back and contacts icons,
 * an included search input, a refreshable list and a status view. setVm and the two observed model
 * fields raise bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock and pushes into the views only the values tied to the raised bits. The
 * included search binding receives its hint, text field and listener here and is run in the same
 * pass. Invalidation, pending checks and the lifecycle owner are also forwarded to it.
 */
package csdk.ui.gamekee.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritra.ui.adapter.AddFriendListAdapter;
import com.lanritra.ui.binding.StatusBar;
import com.lanritra.ui.model.AddFriendsModel;
import com.misaza.builder.R;

import csdk.core.ui.binding.Click;
import csdk.core.ui.binding.Text;
import csdk.core.ui.view.SwipeRefreshLayout;
import csdk.ui.gamekee.BR;

public class CsdkAddFriendModelBindingImpl extends CsdkAddFriendModelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    private final ImageView mboundView2;
    private final ImageView mboundView3;
    private final LinearLayout mboundView4;
    /**
     * Binding of the included search input layout; it keeps its own dirty state, so each method
     * here that resets or queries state also forwards to it.
     */
    private final CsdkInputEdittextSearchBinding mboundView41;
    private final SwipeRefreshLayout mboundView5;
    private final RecyclerView mboundView6;
    private final LinearLayout mboundView7;
    private final TextView mboundView8;
    // 1: vm.inputText, 2: vm.loadingStatusResId, 4: vm, 8: full rebind
    private long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        long extraFlags;
        // Takes the flags and resets them atomically, so a change that lands while views are being
        // set raises a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddFriendsModel addFriendsModel = this.mVm;
        AddFriendListAdapter addFriendListAdapter = null;
        ObservableField<CharSequence> inputText = null;
        Integer value = null;
        Click backClick = null;
        Click contactsClick = null;
        Text statusText = null;
        Text shownStatusText = null;
        boolean statusMissing = false;
        int swipeVisibility = 0;
        int emptyVisibility = 0;
        // 15 covers all four source bits. The masks below pick each value's inputs: 12 is a model
        // change or full rebind, 13 adds the text field, and 14 adds the status field.
        if ((15 & dirtyFlags) != 0) {
            if ((dirtyFlags & 12) != 0) {
                if (addFriendsModel != null) {
                    addFriendListAdapter = addFriendsModel.getFriendListAdapter();
                }
            }
            if ((dirtyFlags & 13) != 0) {
                inputText = addFriendsModel != null ? addFriendsModel.getInputText() : null;
                // Registers the field as observed slot 0, replacing any field observed there
                // before, so its changes reach onFieldChange and raise bit 1; a null model leaves
                // nothing observed in that slot.
                updateRegistration(0, inputText);
            }
            if ((dirtyFlags & 14) != 0) {
                ObservableField<Integer> loadingStatusResId = addFriendsModel != null ? addFriendsModel.getLoadingStatusResId() : null;
                updateRegistration(1, loadingStatusResId);
                if (loadingStatusResId != null) {
                    // value stays null when the model, its status field or the stored value is
                    // null, and all three cases are treated as "no status".
                    value = loadingStatusResId.get();
                }
                // Example: if the field holds null, statusMissing is true, so the list is VISIBLE,
                // the status view is GONE and its text is set from null. If it holds an id, bit
                // 256 is raised, statusText is built from it, the list is GONE and the status view
                // is VISIBLE.
                statusMissing = value == null;
                if (statusMissing) {
                    extraFlags = 512;
                } else {
                    extraFlags = 256;
                }
                // Bits 16 and up are set only within this pass, never in mDirtyFlags; of these,
                // only 256, meaning a status value is present, is read below.
                dirtyFlags |= extraFlags;
                if (statusMissing) {
                    dirtyFlags |= 32;
                    extraFlags = 128;
                } else {
                    dirtyFlags |= 16;
                    extraFlags = 64;
                }
                dirtyFlags |= extraFlags;
                // The list is shown while no status text is set, the status view otherwise.
                swipeVisibility = statusMissing ? View.VISIBLE : View.GONE;
                emptyVisibility = statusMissing ? View.GONE : View.VISIBLE;
            }
        }
        // Header content is fixed, so it is built only on a full rebind, which is bit 8, set by
        // invalidateAll and so also by the constructor.
        if ((dirtyFlags & 8) != 0) {
            int backIconRes = R.drawable.csdk_icon_back;
            int contactsIconRes = R.drawable.csdk_icon_contacts;
            backClick = Click.click().id(backIconRes);
            contactsClick = Click.click().id(contactsIconRes);
        }
        if ((dirtyFlags & 256) != 0) {
            // Only reached when the status value is non-null, so Text.text never receives null
            // from this line.
            statusText = Text.text(value);
        }
        if ((dirtyFlags & 14) != 0) {
            // shownStatusText stays null when no status is set, so in that case the status
            // TextView's text is set from null.
            if (!statusMissing) {
                shownStatusText = statusText;
            }
        }
        if ((dirtyFlags & 8) != 0) {
            StatusBar.setStatusBar(this.mboundView1, StatusBar.statusBar(true, true).backgroundColor(getColorFromResource(this.mboundView1, R.color.csdk_statusBarBackground)));
            Click.setClickEnable(this.mboundView2, backClick);
            Click.setClickEnable(this.mboundView3, contactsClick);
            // The hint is the search string resource followed by "...".
            this.mboundView41.setHint(getRoot().getResources().getString(R.string.csdk_search) + "...");
            this.mboundView41.setSingleLine(true);
        }
        if ((13 & dirtyFlags) != 0) {
            // Hands over the field object itself rather than its current text, so the included
            // binding can follow later changes to it.
            this.mboundView41.setInputText(inputText);
        }
        if ((12 & dirtyFlags) != 0) {
            // The model itself serves as the editor action listener; with a null model, both the
            // listener and the list adapter are set to null.
            this.mboundView41.setEditorActionListener(addFriendsModel);
            this.mboundView6.setAdapter(addFriendListAdapter);
        }
        if ((dirtyFlags & 14) != 0) {
            this.mboundView5.setVisibility(swipeVisibility);
            this.mboundView7.setVisibility(emptyVisibility);
            Text.setText(this.mboundView8, shownStatusText);
        }
        // Runs the included binding's pending updates now, so the values just handed to it reach
        // its views in this same pass.
        executeBindingsOn(this.mboundView41);
    }

    static {
        // Ten binding slots: 0 to 8 are views of this layout, and 9 is the included search
        // binding, placed inside the view at slot 4.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(4, new String[]{"csdk_input_edittext_search"}, new int[]{9}, new int[]{R.layout.csdk_input_edittext_search});
        sViewsWithIds = null;
    }

    public CsdkAddFriendModelBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the inflated view tree once and fills the slot array that the private
        // constructor reads.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private CsdkAddFriendModelBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 2 reserves two observed-field slots: 0 for the input text and 1 for the loading
        // status id.
        super(dataBindingComponent, view, 2);
        this.mDirtyFlags = -1;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        // Each bound view has its binding-lookup tag cleared once it is captured.
        frameLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        this.mboundView1 = linearLayout;
        linearLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[2];
        this.mboundView2 = imageView;
        imageView.setTag(null);
        ImageView imageView2 = (ImageView) bindings[3];
        this.mboundView3 = imageView2;
        imageView2.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) bindings[4];
        this.mboundView4 = linearLayout2;
        linearLayout2.setTag(null);
        CsdkInputEdittextSearchBinding csdkInputEdittextSearchBinding = (CsdkInputEdittextSearchBinding) bindings[9];
        this.mboundView41 = csdkInputEdittextSearchBinding;
        // Registers the included binding as a child of this one.
        setContainedBinding(csdkInputEdittextSearchBinding);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[5];
        this.mboundView5 = swipeRefreshLayout;
        swipeRefreshLayout.setTag(null);
        RecyclerView recyclerView = (RecyclerView) bindings[6];
        this.mboundView6 = recyclerView;
        recyclerView.setTag(null);
        LinearLayout linearLayout3 = (LinearLayout) bindings[7];
        this.mboundView7 = linearLayout3;
        linearLayout3.setTag(null);
        TextView textView = (TextView) bindings[8];
        this.mboundView8 = textView;
        textView.setTag(null);
        setRootTag(view);
        // Replaces the -1 set above with just the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        // The included binding is invalidated too, so its views are also redone.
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
        // Pending if this binding has raised bits or the included one still has work.
        return this.mboundView41.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id other than vm is refused with false, so the caller can tell it was not
        // applied.
        if (BR.vm != variableId) {
            return false;
        }
        setVm((AddFriendsModel) variable);
        return true;
    }

    @Override // csdk.ui.gamekee.databinding.CsdkAddFriendModelBinding
    public void setVm(AddFriendsModel addFriendsModel) {
        this.mVm = addFriendsModel;
        synchronized (this) {
            // Bit 4 makes the next pass reread the adapter, text field and status from the new
            // model.
            this.mDirtyFlags |= 4;
        }
        // Notifies observers of this binding that vm changed, then schedules the rebind.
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
        // localFieldId matches the slot given to updateRegistration: 0 is the input text and 1 the
        // loading status id; any other id is ignored.
        if (localFieldId == 0) {
            return onChangeVmInputText((ObservableField) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeVmLoadingStatusResId((ObservableField) object, fieldId);
    }

    private boolean onChangeVmInputText(ObservableField<CharSequence> observableField, int fieldId) {
        // Only a whole-object change (BR._all), which ObservableField.set reports, marks the text
        // dirty; other field ids return false and cause no rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeVmLoadingStatusResId(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 2 makes the next pass reread the status value and swap the visibility of the
            // list and the status view.
            this.mDirtyFlags |= 2;
        }
        return true;
    }
}
