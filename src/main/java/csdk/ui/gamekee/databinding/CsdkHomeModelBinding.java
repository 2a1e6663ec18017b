/*
 * Declares the typed binding for the csdk_home_model layout. It holds an SSRHomeModel view model
 * and offers factories that inflate that layout or attach to a view already inflated from it. It
 * exposes no views as fields, and it leaves setVm and the binding logic to a subclass.
 */
package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanritra.ui.model.SSRHomeModel;
import com.misaza.builder.R;

public abstract class CsdkHomeModelBinding extends ViewDataBinding {
  /**
   * Holds the model last passed to setVm, or null before any call.
   */
  @Bindable
  protected SSRHomeModel mVm;

  /**
   * No views are passed up because this class exposes none.
   */
  protected CsdkHomeModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable SSRHomeModel vm);

  @Nullable
  public SSRHomeModel getVm() {
    return mVm;
  }

  /**
   * Inflates under root and attaches only when attachToRoot is true.
   */
  @NonNull
  public static CsdkHomeModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkHomeModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CsdkHomeModelBinding>inflateInternal(inflater, R.layout.csdk_home_model, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static CsdkHomeModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkHomeModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CsdkHomeModelBinding>inflateInternal(inflater, R.layout.csdk_home_model, null, false, component);
  }

  /**
   * The view must come from csdk_home_model, since the result is cast to this type.
   */
  public static CsdkHomeModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsdkHomeModelBinding bind(@NonNull View view, @Nullable Object component) {
    return (CsdkHomeModelBinding)bind(component, view, R.layout.csdk_home_model);
  }
}
