/*
 * Declares the abstract binding for the csdk_session_setting_model layout, which exposes no views
 * and one bindable value, a SessionSettingModel held in mVm. Callers create it through the static
 * inflate overloads, or attach it to an existing view tree with bind, and then hand it a model
 * with setVm. The concrete subclass decides how that model reaches the views, and getVm returns
 * whatever was last stored.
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

import com.lanritra.ui.model.SessionSettingModel;
import com.misaza.builder.R;

public abstract class CsdkSessionSettingModelBinding extends ViewDataBinding {

  @Bindable
  protected SessionSettingModel mVm;

  /**
   * No view arguments are taken because the layout exposes none; the local field count goes
   * straight to ViewDataBinding.
   */
  protected CsdkSessionSettingModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public SessionSettingModel getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable SessionSettingModel vm);

  /**
   * Inflates with the default binding component; with attachToRoot false the parent only supplies
   * layout parameters.
   */
  @NonNull
  public static CsdkSessionSettingModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CsdkSessionSettingModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CsdkSessionSettingModelBinding>inflateInternal(inflater, R.layout.csdk_session_setting_model, root, attachToRoot, component);
  }

  /**
   * Parentless inflation passes null and false, so the root view gets no layout parameters until
   * it is added to a container.
   */
  @NonNull
  public static CsdkSessionSettingModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CsdkSessionSettingModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CsdkSessionSettingModelBinding>inflateInternal(inflater, R.layout.csdk_session_setting_model, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from csdk_session_setting_model; the default
   * component is used.
   */
  public static CsdkSessionSettingModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsdkSessionSettingModelBinding bind(@NonNull View view, @Nullable Object component) {
    return (CsdkSessionSettingModelBinding)bind(component, view, R.layout.csdk_session_setting_model);
  }
}
