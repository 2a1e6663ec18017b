package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.misaza.builder.R;

public abstract class CsdkInputEdittextSearchBinding extends ViewDataBinding {
  @Bindable
  protected String mHint;

  @Bindable
  protected Boolean mSingleLine;

  @Bindable
  protected ObservableField<CharSequence> mInputText;

  @Bindable
  protected TextView.OnEditorActionListener mEditorActionListener;

  protected CsdkInputEdittextSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHint(@Nullable String hint);

  public abstract void setSingleLine(@Nullable Boolean singleLine);

  public abstract void setInputText(@Nullable ObservableField<CharSequence> inputText);

  public abstract void setEditorActionListener(@Nullable TextView.OnEditorActionListener editorActionListener);

  @NonNull
  public static CsdkInputEdittextSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (CsdkInputEdittextSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.csdk_input_edittext_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsdkInputEdittextSearchBinding bind(@NonNull View view) {
    return (CsdkInputEdittextSearchBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.csdk_input_edittext_search);
  }
}
