/*
 * Describes the chat input bar laid out in csdk_input_navigation. Callers get the input EditText
 * as a public field, plus eight bindable values covering panel visibilities, the input text, the
 * keyboard panel's layout params, an editor action listener and a keyboard-showing flag. Each
 * getter returns the protected field it guards, while the setters are abstract, so whether a
 * change reaches the views is decided in CsdkInputNavigationBindingImpl. The overloads without a
 * component delegate to the matching overload with DataBindingUtil.getDefaultComponent(). Each
 * inflate overload ends in inflateInternal with this layout, and bind ends in the base class bind.
 */
package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.misaza.builder.R;

/**
 * Callers obtain instances only through the static inflate and bind methods, since the constructor
 * is protected.
 */
public abstract class CsdkInputNavigationBinding extends ViewDataBinding {
  @NonNull
  public final EditText csdkInputNavigationInputET;

  @Bindable
  protected int mEmojiPanelVisibility;

  @Bindable
  protected ObservableField<CharSequence> mInputText;

  @Bindable
  protected ViewGroup.LayoutParams mKeyboardPanelLayoutParams;

  @Bindable
  protected TextView.OnEditorActionListener mEditorActionListener;

  @Bindable
  protected int mVoiceVisibility;

  @Bindable
  protected int mApkSendVisibility;

  @Bindable
  protected boolean mKeyboardShowing;

  @Bindable
  protected int mInsertVisibility;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for this binding; the
   * subclass passes 1, for the input text field.
   */
  protected CsdkInputNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText csdkInputNavigationInputET) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csdkInputNavigationInputET = csdkInputNavigationInputET;
  }

  public abstract void setEmojiPanelVisibility(int emojiPanelVisibility);

  public int getEmojiPanelVisibility() {
    return mEmojiPanelVisibility;
  }

  public abstract void setInputText(ObservableField<CharSequence> inputText);

  public ObservableField<CharSequence> getInputText() {
    return mInputText;
  }

  public abstract void setKeyboardPanelLayoutParams(
      ViewGroup.LayoutParams keyboardPanelLayoutParams);

  public ViewGroup.LayoutParams getKeyboardPanelLayoutParams() {
    return mKeyboardPanelLayoutParams;
  }

  public abstract void setEditorActionListener(
      TextView.OnEditorActionListener editorActionListener);

  public TextView.OnEditorActionListener getEditorActionListener() {
    return mEditorActionListener;
  }

  public abstract void setVoiceVisibility(int voiceVisibility);

  public int getVoiceVisibility() {
    return mVoiceVisibility;
  }

  public abstract void setApkSendVisibility(int apkSendVisibility);

  public int getApkSendVisibility() {
    return mApkSendVisibility;
  }

  public abstract void setKeyboardShowing(boolean keyboardShowing);

  public boolean getKeyboardShowing() {
    return mKeyboardShowing;
  }

  public abstract void setInsertVisibility(int insertVisibility);

  public int getInsertVisibility() {
    return mInsertVisibility;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static CsdkInputNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkInputNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CsdkInputNavigationBinding>inflateInternal(inflater, R.layout.csdk_input_navigation, root, attachToRoot, component);
  }

  /**
   * No parent is passed here, so the root element's layout params from the XML are not applied
   * until a caller adds the view to a container.
   */
  @NonNull
  public static CsdkInputNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkInputNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CsdkInputNavigationBinding>inflateInternal(inflater, R.layout.csdk_input_navigation, null, false, component);
  }

  /**
   * The view must be the root of an inflated csdk_input_navigation layout, because binding reads
   * the tags that layout carries.
   */
  @NonNull
  public static CsdkInputNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsdkInputNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind method returns a ViewDataBinding typed by the
    // layout id, not by this class.
    return (CsdkInputNavigationBinding)bind(component, view, R.layout.csdk_input_navigation);
  }
}
