/*
 * Declares the binding base for the csdk_user_logo layout, holding the avatar source, the user uid
 * and the class-visible and disabled flags as bindable fields. The getters return the stored
 * avatar and uid, and subclasses supply the four setters. The static inflate and bind methods
 * create or attach the binding with the default component.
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

import com.misaza.builder.R;

public abstract class CsdkUserLogoBinding extends ViewDataBinding {
  @Bindable
  protected Object mAvatarUrl;

  @Bindable
  protected String mUserUid;

  @Bindable
  protected Boolean mClassVisible;

  @Bindable
  protected Boolean mDisabled;

  protected CsdkUserLogoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAvatarUrl(@Nullable Object avatarUrl);

  public abstract void setUserUid(@Nullable String userUid);

  public abstract void setClassVisible(@Nullable Boolean classVisible);

  public abstract void setDisabled(@Nullable Boolean disabled);

  @Nullable
  public Object getAvatarUrl() {
    return mAvatarUrl;
  }

  @Nullable
  public String getUserUid() {
    return mUserUid;
  }

  @NonNull
  public static CsdkUserLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The view is added to root only when attachToRoot is true.
    return (CsdkUserLogoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.csdk_user_logo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsdkUserLogoBinding bind(@NonNull View view) {
    // The view must come from csdk_user_logo, or the cast fails.
    return (CsdkUserLogoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.csdk_user_logo);
  }
}
