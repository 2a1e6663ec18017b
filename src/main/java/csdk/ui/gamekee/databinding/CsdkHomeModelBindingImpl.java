/*
 * Implements the home-screen binding with three dirty bits: 0x1 when vm.contentAdapter's value
 * changes, 0x2 for a new model and 0x4 for a full refresh. executeBindings sets the adapters of
 * two lists. One adapter comes from the observable contentAdapter field, and the other from
 * tabsAdapter, a plain getter that is only re-read on a new model or full refresh. Click handlers
 * for the two images are set only on a full refresh.
 */
package csdk.ui.gamekee.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritra.ui.model.SSRHomeModel;
import com.misaza.builder.R;

import csdk.core.ui.binding.Click;
import csdk.ui.gamekee.BR;

public class CsdkHomeModelBindingImpl extends CsdkHomeModelBinding {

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
  private final FrameLayout mboundView0;

  @NonNull
  private final ImageView mboundView1;

  @NonNull
  private final ImageView mboundView2;

  @NonNull
  private final RecyclerView mboundView3;

  @NonNull
  private final RecyclerView mboundView4;

  private long mDirtyFlags = -1L;

  public CsdkHomeModelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five tagged views, indexed 0 (root FrameLayout) to 4 (second RecyclerView).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CsdkHomeModelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable slot, used for contentAdapter.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 alone is enough because both adapter masks and the click block include it.
        mDirtyFlags = 0x4L;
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
    if (BR.vm == variableId) {
      setVm((com.lanritra.ui.model.SSRHomeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable SSRHomeModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Bit 0x2 reaches both adapter blocks (masks 0x6 and 0x7) but not the click setup gated by
      // 0x4.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only one registered; any other id returns false and causes no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeVmContentAdapter((androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.Adapter>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmContentAdapter(androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.Adapter> VmContentAdapter, int fieldId) {
    // Only a whole-object change, as ObservableField.set reports, marks bit 0x1 and asks for a
    // rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears the flags under the lock, so changes made during the pass trigger
      // another one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.lanritra.ui.adapter.TapListAdapter vmTabsAdapter = null;
    boolean vmJavaLangObjectNull = false;
    com.lanritra.ui.model.SSRHomeModel vm = mVm;
    androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.Adapter> vmContentAdapter = null;
    androidx.recyclerview.widget.RecyclerView.Adapter vmContentAdapterGet = null;
    Click clickAndroidIdCsdkFileDownloading = null;

    // 0x7 covers all three bits, because contentAdapter's value depends on both the model and the
    // field.
    if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.contentAdapter
                    vmContentAdapter = vm.getContentAdapter();
                }
                // Moves the listener to the field held by the current model, or drops it when
                // there is none.
                updateRegistration(0, vmContentAdapter);


                if (vmContentAdapter != null) {
                    // read vm.contentAdapter.get()
                    vmContentAdapterGet = vmContentAdapter.get();
                }
    }
    // tabsAdapter is read only here, so replacing it inside an existing model does not reach the
    // list until setVm or invalidateAll.
    if ((dirtyFlags & 0x6L) != 0) {

                // read vm != null
                vmJavaLangObjectNull = (vm) != (null);


                // read vm != null ? vm.tabsAdapter : null
                vmTabsAdapter = ((vmJavaLangObjectNull) ? (vm.getTabsAdapter()) : (null));
    }
        // The second image gets a Click whose id is set to R.drawable.csdk_file_downloading; the
        // first gets a plain Click.click().
        if ((dirtyFlags & 0x4L) != 0) {

                // read R.drawable.csdk_file_downloading
                clickAndroidIdCsdkFileDownloading = Click.click().id(R.drawable.csdk_file_downloading);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            Click.setClickEnable(this.mboundView1, Click.click());
            Click.setClickEnable(this.mboundView2, clickAndroidIdCsdkFileDownloading);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Null, when there is no model, detaches the current tabs adapter.
            this.mboundView3.setAdapter(vmTabsAdapter);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Null, when the model or field is missing, detaches the content adapter.
            this.mboundView4.setAdapter(vmContentAdapterGet);
        }
    }
}
