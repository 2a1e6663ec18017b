/*
 * Keeps the chat input bar's views in step with its bindable values. Most setters store a value,
 * OR a bit into mDirtyFlags and request a rebind; executeBindings then snapshots and clears those
 * bits and pushes only the changed values into the views. The text box binds both ways:
 * setInputText registers the ObservableField as local field 0 so its changes mark bit 0x1, and a
 * text watcher writes typed text back into that field. Bit 0x100, set by invalidateAll, drives the
 * one-time wiring of the click handlers and the watcher. Every read or write of mDirtyFlags
 * happens inside synchronized(this).
 */
package csdk.ui.gamekee.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.misaza.builder.R;

import csdk.ui.gamekee.BR;

public class CsdkInputNavigationBindingImpl extends CsdkInputNavigationBinding {

  /**
   * sIncludes and sViewsWithIds are only passed to mapBindings in the public constructor; both are
   * null, so no included layouts or extra id-only views are mapped.
   */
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
  private final android.widget.LinearLayout mboundView0;

  /**
   * In order, mboundView2 to mboundView5 are the image button, the apk button (whose visibility is
   * bound), the send text view and the keyboard spacer (whose visibility and layout params are
   * bound).
   */
  @NonNull
  private final android.widget.ImageView mboundView2;

  @NonNull
  private final android.widget.ImageView mboundView3;

  @NonNull
  private final csdk.core.ui.view.SquareMaxTextView mboundView4;

  @NonNull
  private final android.widget.Space mboundView5;

  // Inverse Binding Event Handlers
  private InverseBindingListener csdkInputNavigationInputETandroidTextAttrChanged = new InverseBindingListener() {
    // This runs from the text watcher installed in executeBindings whenever the EditText text
    // changes. Setting the field notifies back through onFieldChange, which marks 0x1 and triggers
    // a rebind. That does not loop, because TextViewBindingAdapter.setText leaves the view alone
    // when the text is unchanged.
    @Override
    public void onChange() {
      // Inverse of inputText.get()
      //         is inputText.set((java.lang.CharSequence) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(csdkInputNavigationInputET);
      // inputText != null
      boolean inputTextJavaLangObjectNull = false;
      // inputText
      androidx.databinding.ObservableField<java.lang.CharSequence> inputText = mInputText;

      inputTextJavaLangObjectNull = (inputText) != (null);
      // When no ObservableField has been supplied, the typed text is kept only in the EditText and
      // nothing is written back.
      if (inputTextJavaLangObjectNull) {

        inputText.set(((java.lang.CharSequence) (callbackArg_0)));
      }
    }
  };

  public CsdkInputNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 is the size of the bindings array, with indices 0 to 5 matching the casts in the
    // private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CsdkInputNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observable slot, slot 0, which setInputText fills through
    // updateRegistration.
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[1]
        );
    // Binding tags are cleared once the views have been mapped. invalidateAll at the end then
    // forces the first executeBindings pass to set every bound view.
    this.csdkInputNavigationInputET.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (csdk.core.ui.view.SquareMaxTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.Space) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * This assigns rather than ORs. Because each test in executeBindings includes 0x100 (for example
   * 0x104 for apk visibility), this single bit makes every branch run on the next pass.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x100L;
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

  /**
   * This dispatches on the BR id. A null passed for a boolean or int variable fails on unboxing,
   * and a value of the wrong type throws ClassCastException. An unknown id changes nothing and
   * returns false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.keyboardShowing == variableId) {
      setKeyboardShowing((boolean) variable);
    }
    else if (BR.apkSendVisibility == variableId) {
      setApkSendVisibility((int) variable);
    }
    else if (BR.inputText == variableId) {
      setInputText((androidx.databinding.ObservableField<java.lang.CharSequence>) variable);
    }
    else if (BR.emojiPanelVisibility == variableId) {
      setEmojiPanelVisibility((int) variable);
    }
    else if (BR.keyboardPanelLayoutParams == variableId) {
      setKeyboardPanelLayoutParams((android.view.ViewGroup.LayoutParams) variable);
    }
    else if (BR.insertVisibility == variableId) {
      setInsertVisibility((int) variable);
    }
    else if (BR.voiceVisibility == variableId) {
      setVoiceVisibility((int) variable);
    }
    else if (BR.editorActionListener == variableId) {
      setEditorActionListener((android.widget.TextView.OnEditorActionListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The bit 0x2 makes the next pass recompute the spacer visibility.
   */
  @Override
  public void setKeyboardShowing(boolean KeyboardShowing) {
    this.mKeyboardShowing = KeyboardShowing;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.keyboardShowing);
    super.requestRebind();
  }
  @Override
  public void setApkSendVisibility(int ApkSendVisibility) {
    this.mApkSendVisibility = ApkSendVisibility;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.apkSendVisibility);
    super.requestRebind();
  }
  /**
   * updateRegistration runs before the field is stored. It drops the listener on any previous
   * ObservableField and listens to the new one, so later set calls on it reach onFieldChange with
   * id 0.
   */
  @Override
  public void setInputText(@Nullable androidx.databinding.ObservableField<java.lang.CharSequence> InputText) {
    updateRegistration(0, InputText);
    this.mInputText = InputText;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.inputText);
    super.requestRebind();
  }
  @Override
  public void setEmojiPanelVisibility(int EmojiPanelVisibility) {
    this.mEmojiPanelVisibility = EmojiPanelVisibility;

  }
  @Override
  public void setKeyboardPanelLayoutParams(@Nullable android.view.ViewGroup.LayoutParams KeyboardPanelLayoutParams) {
    this.mKeyboardPanelLayoutParams = KeyboardPanelLayoutParams;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.keyboardPanelLayoutParams);
    super.requestRebind();
  }
  @Override
  public void setInsertVisibility(int InsertVisibility) {
    this.mInsertVisibility = InsertVisibility;

  }
  @Override
  public void setVoiceVisibility(int VoiceVisibility) {
    this.mVoiceVisibility = VoiceVisibility;

  }
  /**
   * The bit 0x80 makes the next pass reinstall the listener on the EditText, so passing null
   * removes it.
   */
  @Override
  public void setEditorActionListener(@Nullable android.widget.TextView.OnEditorActionListener EditorActionListener) {
    this.mEditorActionListener = EditorActionListener;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.editorActionListener);
    super.requestRebind();
  }

  /**
   * Returning true tells the base class that a rebind is needed; slot 0 is the only one
   * registered.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeInputText((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
    }
    return false;
  }
  /**
   * An ObservableField reports its own set through BR._all, which marks the text dirty; any other
   * field id is ignored.
   */
  private boolean onChangeInputText(androidx.databinding.ObservableField<java.lang.CharSequence> InputText, int fieldId) {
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
    // The flags are copied and zeroed under the lock. A setter on another thread during this pass
    // therefore sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean keyboardShowing = mKeyboardShowing;
    int apkSendVisibility = mApkSendVisibility;
    androidx.databinding.ObservableField<java.lang.CharSequence> inputText = mInputText;
    android.view.ViewGroup.LayoutParams keyboardPanelLayoutParams = mKeyboardPanelLayoutParams;
    android.widget.TextView.OnEditorActionListener editorActionListener = mEditorActionListener;
    int keyboardShowingViewINVISIBLEViewGONE = 0;
    csdk.core.ui.binding.Click apkClick = null;
    csdk.core.ui.binding.Click imageClick = null;
    csdk.core.ui.binding.Click sendClick = null;
    java.lang.CharSequence inputTextGet = null;

    // For example, setKeyboardShowing(true) sets 0x2, so this yields 4 and the spacer becomes
    // invisible but keeps its space; false yields 8, which removes it from layout.
    if ((dirtyFlags & 0x102L) != 0) {
      if ((dirtyFlags&0x102L) != 0) {
        if(keyboardShowing) {
                dirtyFlags |= 0x400L;
        }
        else {
                dirtyFlags |= 0x200L;
        }
      }

        // read keyboardShowing ? View.INVISIBLE : View.GONE
        keyboardShowingViewINVISIBLEViewGONE = ((keyboardShowing) ? (4) : (8));
    }
    // The click handlers are built only on a full invalidation, each keyed by a resource id that
    // identifies which control was tapped.
    if ((dirtyFlags & 0x100L) != 0) {
        // click handlers keyed by their resource ids
        apkClick = csdk.core.ui.binding.Click.click().id(R.drawable.csdk_icon_apk);
        imageClick = csdk.core.ui.binding.Click.click().id(R.drawable.csdk_icon_image);
        sendClick = csdk.core.ui.binding.Click.click().id(R.string.csdk_send);
    }
    // A null ObservableField gives null text, which the adapter applies to the EditText.
    if ((dirtyFlags & 0x101L) != 0) {
        // read inputText != null ? inputText.get() : null
        inputTextGet = (inputText != null) ? inputText.get() : null;
    }

    if ((dirtyFlags & 0x101L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.csdkInputNavigationInputET, inputTextGet);
    }
    // The listener is reapplied when it changes or on a full invalidation.
    if ((dirtyFlags & 0x180L) != 0) {

      this.csdkInputNavigationInputET.setOnEditorActionListener(editorActionListener);
    }
    if ((dirtyFlags & 0x100L) != 0) {

      // Only the after-change callback is wired, to the listener that copies text back into the
      // ObservableField. This happens once, on full invalidation.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.csdkInputNavigationInputET, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, csdkInputNavigationInputETandroidTextAttrChanged);
      csdk.core.ui.binding.Click.setClickEnable(this.mboundView2, imageClick);
      csdk.core.ui.binding.Click.setClickEnable(this.mboundView3, apkClick);
      csdk.core.ui.binding.Click.setClickEnable(this.mboundView4, sendClick);
    }
    // apkSendVisibility is passed straight to setVisibility, so callers must supply one of View's
    // visibility constants.
    if ((dirtyFlags & 0x104L) != 0) {

      this.mboundView3.setVisibility(apkSendVisibility);
    }
    if ((dirtyFlags & 0x102L) != 0) {

      this.mboundView5.setVisibility(keyboardShowingViewINVISIBLEViewGONE);
    }
    // If no layout params have been supplied, the spacer receives null here.
    if ((dirtyFlags & 0x110L) != 0) {

      this.mboundView5.setLayoutParams(keyboardPanelLayoutParams);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): inputText
      flag 1 (0x2L): keyboardShowing
      flag 2 (0x4L): apkSendVisibility
      flag 3 (0x8L): emojiPanelVisibility
      flag 4 (0x10L): keyboardPanelLayoutParams
      flag 5 (0x20L): insertVisibility
      flag 6 (0x40L): voiceVisibility
      flag 7 (0x80L): editorActionListener
      flag 8 (0x100L): null
      flag 9 (0x200L): keyboardShowing ? View.INVISIBLE : View.GONE
      flag 10 (0x400L): keyboardShowing ? View.INVISIBLE : View.GONE
    flag mapping end*/
}
