/*
 * Declares the typed binding contract for the message outline item layout, with four bindable
 * values: a title, a subtitle, a message and a drawable for the title. Setters are abstract and
 * left to a subclass, and getters return the stored fields. Every static inflate and bind overload
 * reaches the same layout resource, and the short forms fill in DataBindingUtil's default
 * component.
 */
package csdk.ui.gamekee.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misaza.builder.R;

public abstract class CsdkItemMessageOutlineBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubTitle;

  /**
   * Typed as CharSequence rather than String, so styled or spanned text can be supplied.
   */
  @Bindable
  protected CharSequence mMessage;

  /**
   * Drawable tied to the title; the subclass applies it as the title view's background.
   */
  @Bindable
  protected Drawable mTitleDrawable;

  protected CsdkItemMessageOutlineBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * The subclass only stores this value, and no view is updated from it.
   */
  public abstract void setSubTitle(@Nullable String SubTitle);

  @Nullable
  public String getSubTitle() {
    return mSubTitle;
  }

  public abstract void setMessage(@Nullable CharSequence Message);

  @Nullable
  public CharSequence getMessage() {
    return mMessage;
  }

  public abstract void setTitleDrawable(@Nullable Drawable TitleDrawable);

  @Nullable
  public Drawable getTitleDrawable() {
    return mTitleDrawable;
  }

  @NonNull
  public static CsdkItemMessageOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkItemMessageOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflating overload ends here with this item's layout id.
    return ViewDataBinding.<CsdkItemMessageOutlineBinding>inflateInternal(inflater, R.layout.csdk_item_message_outline, root, attachToRoot, component);
  }

  @NonNull
  public static CsdkItemMessageOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkItemMessageOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag give a detached item view.
    return ViewDataBinding.<CsdkItemMessageOutlineBinding>inflateInternal(inflater, R.layout.csdk_item_message_outline, null, false, component);
  }

  @NonNull
  public static CsdkItemMessageOutlineBinding bind(@NonNull View view) {
    // Attaches to an already inflated item view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkItemMessageOutlineBinding bind(@NonNull View view, @Nullable Object component) {
    return (CsdkItemMessageOutlineBinding)bind(component, view, R.layout.csdk_item_message_outline);
  }
}
