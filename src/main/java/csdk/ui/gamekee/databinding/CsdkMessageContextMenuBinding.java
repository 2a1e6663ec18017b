/*
 * Abstract data-binding class for the csdk_message_context_menu layout, exposing a
 * MessageContextModel and a message string as bindable properties whose setters a concrete
 * subclass supplies. Static factories either inflate that layout, optionally into a parent, or
 * attach a binding to an existing view. The overloads without a component argument pass
 * DataBindingUtil's default component on to the deprecated variants.
 */
package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanritra.ui.model.MessageContextModel;
import com.misaza.builder.R;

public abstract class CsdkMessageContextMenuBinding extends ViewDataBinding {
  @Bindable
  protected MessageContextModel mVm;

  @Bindable
  protected String mMessage;

  protected CsdkMessageContextMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(MessageContextModel vm);

  public MessageContextModel getVm() {
    return mVm;
  }

  /**
   * Abstract, so the concrete binding chooses whether a new message string marks anything dirty;
   * getMessage returns the last stored value.
   */
  public abstract void setMessage(String message);

  public String getMessage() {
    return mMessage;
  }

  public static CsdkMessageContextMenuBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsdkMessageContextMenuBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is false, root is used only for layout parameters and the view is returned
    // detached.
    return ViewDataBinding.<CsdkMessageContextMenuBinding>inflateInternal(inflater, R.layout.csdk_message_context_menu, root, attachToRoot, component);
  }

  public static CsdkMessageContextMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsdkMessageContextMenuBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<CsdkMessageContextMenuBinding>inflateInternal(inflater, R.layout.csdk_message_context_menu, null, false, component);
  }

  public static CsdkMessageContextMenuBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsdkMessageContextMenuBinding bind(View view, Object component) {
    return (CsdkMessageContextMenuBinding)bind(component, view, R.layout.csdk_message_context_menu);
  }
}
