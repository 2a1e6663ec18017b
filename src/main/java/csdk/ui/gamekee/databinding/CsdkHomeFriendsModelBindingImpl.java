/*
 * Implements the friends-panel binding by keeping a bit set of stale inputs in mDirtyFlags and
 * recomputing only the matching views in executeBindings. Bits 0x1 to 0x10 stand for the model's
 * five observable fields (searchInput, selectFriendTab, userAdapter, friendsSize,
 * friendOnLineSize), 0x20 stands for a new model and 0x40 for a full refresh. setVm, invalidateAll
 * and the onChange handlers set bits and request a rebind. executeBindings then takes and clears
 * them, re-registers listeners on the fields the model now holds, and writes text, tab selection
 * and the list adapter. The search box is two-way: edits flow back into searchInput.
 */
package csdk.ui.gamekee.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritra.ui.model.SSRHomeFriendsModel;
import com.lanritra.ui.view.ClearEditTextView;
import com.misaza.builder.R;

import csdk.core.ui.binding.Click;
import csdk.ui.gamekee.BR;

public class CsdkHomeFriendsModelBindingImpl extends CsdkHomeFriendsModelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Search box at binding index 3, whose text is tied both ways to vm.searchInput.
   */
  @NonNull
  private final ClearEditTextView mboundView3;

  @NonNull
  private final RecyclerView mboundView5;

  /**
   * Copies the search box text into vm.searchInput whenever it changes, and drops the edit if the
   * model or that field is null. The set notifies onChangeVmSearchInput, and the rebind writes the
   * same text back. TextViewBindingAdapter.setText leaves the view alone when the text is equal,
   * so the round trip stops there.
   */
  private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of vm.searchInput.get()
      //         is vm.searchInput.set((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
      // localize variables for thread safety
      // vm
      SSRHomeFriendsModel vm = mVm;
      // vm.searchInput != null
      boolean vmSearchInputJavaLangObjectNull = false;
      // vm != null
      boolean vmJavaLangObjectNull = false;
      // vm.searchInput
      androidx.databinding.ObservableField<java.lang.String> vmSearchInput = null;



      vmJavaLangObjectNull = (vm) != (null);
      if (vmJavaLangObjectNull) {




        vmSearchInput = vm.getSearchInput();

        vmSearchInputJavaLangObjectNull = (vmSearchInput) != (null);
        if (vmSearchInputJavaLangObjectNull) {




          vmSearchInput.set(callbackArg_0);
        }
      }
    }
  };
  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to 0x40. It is only read or written under this binding's lock.
   */
  private long mDirtyFlags = -1L;

  public CsdkHomeFriendsModelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six tagged views, indexed 0 (root LinearLayout) to 5 (RecyclerView).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CsdkHomeFriendsModelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Five observable slots, one per model field registered in executeBindings under ids 0 to 4.
    // Array indices 1, 2 and 4 are the views exposed by the parent class.
    super(bindingComponent, root, 5
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.lanritra.ui.view.SquareImageView) bindings[4]
        );
    // Clears the binding tags that mapBindings used to find each view.
    this.csdkHomeChannelFriendListTV.setTag(null);
    this.csdkHomeChannelFriendRecentTV.setTag(null);
    this.csdkHomeChannelFriendSearchIV.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (com.lanritra.ui.view.ClearEditTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; 0x40 alone is enough because every block mask in
        // executeBindings includes it.
        mDirtyFlags = 0x40L;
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
    // Only the vm variable is accepted; any other id returns false and changes nothing.
    if (BR.vm == variableId) {
      setVm((com.lanritra.ui.model.SSRHomeFriendsModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable SSRHomeFriendsModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // 0x20 is part of every model mask (0x61, 0x62, 0x64, 0x78). A new model therefore refreshes
      // all bound views, but it does not redo the click and watcher setup gated by 0x40.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the slot given to updateRegistration, and returning true makes the base
    // class request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeVmSearchInput((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeVmSelectFriendTab((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeVmUserAdapter((androidx.databinding.ObservableField<com.lanritra.ui.adapter.UserListAdapter>) object, fieldId);
      case 3 :
        return onChangeVmFriendsSize((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
      case 4 :
        return onChangeVmFriendOnLineSize((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmSearchInput(androidx.databinding.ObservableField<java.lang.String> VmSearchInput, int fieldId) {
    // Only a whole-object change, which is what ObservableField.set reports, marks the bit; any
    // other field id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmSelectFriendTab(androidx.databinding.ObservableField<java.lang.Integer> VmSelectFriendTab, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmUserAdapter(androidx.databinding.ObservableField<com.lanritra.ui.adapter.UserListAdapter> VmUserAdapter, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmFriendsSize(androidx.databinding.ObservableField<java.lang.Integer> VmFriendsSize, int fieldId) {
    // Bits 0x8 and 0x10 both feed the single friend-count label.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmFriendOnLineSize(androidx.databinding.ObservableField<java.lang.Integer> VmFriendOnLineSize, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears the flags under the lock, so a change that arrives while the views
      // are updating sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer vmFriendOnLineSizeGet = null;
    java.lang.Integer vmSelectFriendTabGet = null;
    int vmSelectFriendTabGetUnboxed = 0;
    java.lang.String vmFriendOnLineSizeGetCallbackPriSVmFriendsSizeGetCallbackPri = null;
    com.lanritra.ui.adapter.UserListAdapter vmUserAdapterGet = null;
    java.lang.String vmSearchInputGet = null;
    com.lanritra.ui.model.SSRHomeFriendsModel vm = mVm;
    java.lang.Object vmFriendOnLineSizeGetCallbackPri = null;
    java.lang.String vmFriendOnLineSizeGetCallbackPriS = null;
    java.lang.Integer vmFriendsSizeGet = null;
    boolean booleanVmSelectFriendTabGetInt2 = false;
    androidx.databinding.ObservableField<java.lang.String> vmSearchInput = null;
    androidx.databinding.ObservableField<java.lang.Integer> vmSelectFriendTab = null;
    java.lang.Object vmFriendsSizeGetCallbackPri = null;
    boolean vmFriendOnLineSizeGetCallbackPriJavaLangObjectNull = false;
    androidx.databinding.ObservableField<com.lanritra.ui.adapter.UserListAdapter> vmUserAdapter = null;
    androidx.databinding.ObservableField<java.lang.Integer> vmFriendsSize = null;
    boolean vmFriendsSizeGetCallbackPriJavaLangObjectNull = false;
    androidx.databinding.ObservableField<java.lang.Integer> vmFriendOnLineSize = null;
    boolean booleanVmSelectFriendTabGetInt1 = false;

    // 0x7f covers bits 0x1 through 0x40, so this block runs when any input is dirty.
    if ((dirtyFlags & 0x7fL) != 0) {


        // 0x61 is 0x40 | 0x20 | 0x1: a full refresh, a new model or a searchInput change.
        if ((dirtyFlags & 0x61L) != 0) {

                if (vm != null) {
                    // read vm.searchInput
                    vmSearchInput = vm.getSearchInput();
                }
                // Moves slot 0's listener to the field the current model holds; null drops the old
                // listener.
                updateRegistration(0, vmSearchInput);


                if (vmSearchInput != null) {
                    // read vm.searchInput.get()
                    vmSearchInputGet = vmSearchInput.get();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {

                if (vm != null) {
                    // read vm.selectFriendTab
                    vmSelectFriendTab = vm.getSelectFriendTab();
                }
                updateRegistration(1, vmSelectFriendTab);


                // The value is compared with view ids. safeUnbox turns null into 0, and because
                // resource ids are nonzero, neither tab is selected in that case. For example, a
                // value equal to R.id.csdk_homeChannelFriend_listTV selects the list tab and
                // deselects the recent tab.
                if (vmSelectFriendTab != null) {
                    // read vm.selectFriendTab.get()
                    vmSelectFriendTabGet = vmSelectFriendTab.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.selectFriendTab.get())
                vmSelectFriendTabGetUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(vmSelectFriendTabGet);


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.selectFriendTab.get()) == R.id.csdk_homeChannelFriend_recentTV
                booleanVmSelectFriendTabGetInt1 = (vmSelectFriendTabGetUnboxed) == (R.id.csdk_homeChannelFriend_recentTV);
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.selectFriendTab.get()) == R.id.csdk_homeChannelFriend_listTV
                booleanVmSelectFriendTabGetInt2 = (vmSelectFriendTabGetUnboxed) == (R.id.csdk_homeChannelFriend_listTV);
        }
        if ((dirtyFlags & 0x64L) != 0) {

                if (vm != null) {
                    // read vm.userAdapter
                    vmUserAdapter = vm.getUserAdapter();
                }
                updateRegistration(2, vmUserAdapter);


                if (vmUserAdapter != null) {
                    // read vm.userAdapter.get()
                    vmUserAdapterGet = vmUserAdapter.get();
                }
        }
        // 0x78 is 0x40 | 0x20 | 0x10 | 0x8; both counts are read together because one label shows
        // both.
        if ((dirtyFlags & 0x78L) != 0) {

                if (vm != null) {
                    // read vm.friendsSize
                    vmFriendsSize = vm.getFriendsSize();
                    // read vm.friendOnLineSize
                    vmFriendOnLineSize = vm.getFriendOnLineSize();
                }
                updateRegistration(3, vmFriendsSize);
                updateRegistration(4, vmFriendOnLineSize);


                // A null value is shown as "0" by the conditionals below, so the label never
                // prints null.
                if (vmFriendsSize != null) {
                    // read vm.friendsSize.get()
                    vmFriendsSizeGet = vmFriendsSize.get();
                }
                if (vmFriendOnLineSize != null) {
                    // read vm.friendOnLineSize.get()
                    vmFriendOnLineSizeGet = vmFriendOnLineSize.get();
                }


                // read vm.friendsSize.get() == null
                vmFriendsSizeGetCallbackPriJavaLangObjectNull = (vmFriendsSizeGet) == (null);
                // read vm.friendOnLineSize.get() == null
                vmFriendOnLineSizeGetCallbackPriJavaLangObjectNull = (vmFriendOnLineSizeGet) == (null);
            if((dirtyFlags & 0x78L) != 0) {
                if(vmFriendsSizeGetCallbackPriJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x78L) != 0) {
                if(vmFriendOnLineSizeGetCallbackPriJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read vm.friendsSize.get() == null ? "0" : vm.friendsSize.get()
                vmFriendsSizeGetCallbackPri = ((vmFriendsSizeGetCallbackPriJavaLangObjectNull) ? ("0") : (vmFriendsSizeGet));
                // read vm.friendOnLineSize.get() == null ? "0" : vm.friendOnLineSize.get()
                vmFriendOnLineSizeGetCallbackPri = ((vmFriendOnLineSizeGetCallbackPriJavaLangObjectNull) ? ("0") : (vmFriendOnLineSizeGet));
        }
    }

        // Joins the csdk_friend string, a space, the online count, "/" and the total, so 3 online
        // of 10 ends in "3/10" and two null values end in "0/0". The string is resolved through
        // the list tab's resources.
        if ((dirtyFlags & 0x78L) != 0) {

                // read getString(csdk_friend) + " " + (vm.friendOnLineSize.get() == null ? "0" : vm.friendOnLineSize.get()) + "/"
                vmFriendOnLineSizeGetCallbackPriS = csdkHomeChannelFriendListTV.getResources().getString(R.string.csdk_friend) + " " + vmFriendOnLineSizeGetCallbackPri + "/";
                // read ... + (vm.friendsSize.get() == null ? "0" : vm.friendsSize.get())
                vmFriendOnLineSizeGetCallbackPriSVmFriendsSizeGetCallbackPri = vmFriendOnLineSizeGetCallbackPriS + vmFriendsSizeGetCallbackPri;
    }
        // Runs only on a full refresh, such as the first pass, because these handlers do not
        // depend on the model.
        if ((dirtyFlags & 0x40L) != 0) {

            Click.setClickEnable(this.csdkHomeChannelFriendListTV, Click.click());
            Click.setClickEnable(this.csdkHomeChannelFriendRecentTV, Click.click());
            Click.setClickEnable(this.csdkHomeChannelFriendSearchIV, Click.click());
            // Installs the inverse listener as the search box's text watcher; the three null
            // callbacks mean only the two-way update is hooked.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x78L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.csdkHomeChannelFriendListTV, vmFriendOnLineSizeGetCallbackPriSVmFriendsSizeGetCallbackPri);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.csdkHomeChannelFriendListTV.setSelected(booleanVmSelectFriendTabGetInt2);
            this.csdkHomeChannelFriendRecentTV.setSelected(booleanVmSelectFriendTabGetInt1);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmSearchInputGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Null, when the model or field is missing, detaches the current adapter.
            this.mboundView5.setAdapter(vmUserAdapterGet);
        }
    }
}
