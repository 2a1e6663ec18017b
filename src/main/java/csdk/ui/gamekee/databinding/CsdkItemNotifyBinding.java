/*
 * Declares the typed binding contract for the notify item layout. It exposes two views with ids
 * directly and five bindable values: a Notify, a time outline string, an avatar source, a selected
 * flag and an unread count. Views arrive through the constructor and are kept as final public
 * fields, so callers reach them without lookups. Setters are abstract and left to a subclass, and
 * getters return the stored fields. Every inflate and bind overload resolves to the same layout
 * resource, with DataBindingUtil's default component as the fallback.
 */
package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanritra.ui.Notify;
import com.misaza.builder.R;

public abstract class CsdkItemNotifyBinding extends ViewDataBinding {
  /**
   * Logo image view of the item; it is set once, in the constructor.
   */
  @NonNull
  public final ImageView csdkItemNotifyLogoIV;

  /**
   * Root container of the item, typed as FrameLayout.
   */
  @NonNull
  public final FrameLayout csdkItemNotifyRootLL;

  @Bindable
  protected Notify mNotify;

  @Bindable
  protected String mTimeOutline;

  /**
   * Typed as Object, so this class places no limit on what kind of avatar source is stored.
   */
  @Bindable
  protected Object mAvatarUrl;

  /**
   * A primitive, so it reads false until set; getSelected is its only getter.
   */
  @Bindable
  protected boolean mSelected;

  /**
   * A primitive long, so it reads 0 until set.
   */
  @Bindable
  protected long mUnReadSize;

  protected CsdkItemNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView csdkItemNotifyLogoIV, FrameLayout csdkItemNotifyRootLL) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both view references are assigned once here and are final, so they cannot be replaced later.
    this.csdkItemNotifyLogoIV = csdkItemNotifyLogoIV;
    this.csdkItemNotifyRootLL = csdkItemNotifyRootLL;
  }

  public abstract void setNotify(@Nullable Notify Notify);

  @Nullable
  public Notify getNotify() {
    return mNotify;
  }

  public abstract void setTimeOutline(@Nullable String TimeOutline);

  @Nullable
  public String getTimeOutline() {
    return mTimeOutline;
  }

  public abstract void setAvatarUrl(@Nullable Object AvatarUrl);

  @Nullable
  public Object getAvatarUrl() {
    return mAvatarUrl;
  }

  public abstract void setSelected(boolean Selected);

  public boolean getSelected() {
    return mSelected;
  }

  public abstract void setUnReadSize(long UnReadSize);

  public long getUnReadSize() {
    return mUnReadSize;
  }

  @NonNull
  public static CsdkItemNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkItemNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every parent-aware inflate ends here with the notify item layout id.
    return ViewDataBinding.<CsdkItemNotifyBinding>inflateInternal(inflater, R.layout.csdk_item_notify, root, attachToRoot, component);
  }

  @NonNull
  public static CsdkItemNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkItemNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no attach.
    return ViewDataBinding.<CsdkItemNotifyBinding>inflateInternal(inflater, R.layout.csdk_item_notify, null, false, component);
  }

  @NonNull
  public static CsdkItemNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkItemNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches this binding type to a view already inflated from the notify item layout.
    return (CsdkItemNotifyBinding)bind(component, view, R.layout.csdk_item_notify);
  }
}
