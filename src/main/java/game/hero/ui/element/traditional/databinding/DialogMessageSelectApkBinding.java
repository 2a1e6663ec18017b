/*
 * Binds the dialog_message_select_apk layout, whose root is a BLConstraintLayout, to typed fields.
 * The fields are a close TextView, local and remote BLTextView buttons, a filter BLEditText, a
 * Flow helper, an EpoxyRecyclerView and a title TextView. Both inflate overloads create the root
 * from the layout resource and pass it to bind. bind looks up the seven ids one after another
 * under the root and constructs the binding once every lookup has returned a view; the first
 * failed lookup aborts with a NullPointerException naming that id. The constructor is private, so
 * bind is the way instances come into existence.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

public final class DialogMessageSelectApkBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final TextView btnDialogMessageSelectApkClose;

  @NonNull
  public final BLTextView btnDialogMessageSelectApkLocal;

  @NonNull
  public final BLTextView btnDialogMessageSelectApkRemote;

  @NonNull
  public final BLEditText etDialogMessageSelectApkFilter;

  /**
   * Flow is a ConstraintLayout helper view that arranges the views it references. It is found by
   * id like the other children, so it must be present in the layout for bind to succeed.
   */
  @NonNull
  public final Flow flowDialogMessageSelectApkBtn;

  @NonNull
  public final EpoxyRecyclerView rvDialogMessageSelectApk;

  @NonNull
  public final TextView tvDialogMessageSelectApkTitle;

  private DialogMessageSelectApkBinding(@NonNull BLConstraintLayout rootView,
      @NonNull TextView btnDialogMessageSelectApkClose,
      @NonNull BLTextView btnDialogMessageSelectApkLocal,
      @NonNull BLTextView btnDialogMessageSelectApkRemote,
      @NonNull BLEditText etDialogMessageSelectApkFilter, @NonNull Flow flowDialogMessageSelectApkBtn,
      @NonNull EpoxyRecyclerView rvDialogMessageSelectApk,
      @NonNull TextView tvDialogMessageSelectApkTitle) {
    this.rootView = rootView;
    this.btnDialogMessageSelectApkClose = btnDialogMessageSelectApkClose;
    this.btnDialogMessageSelectApkLocal = btnDialogMessageSelectApkLocal;
    this.btnDialogMessageSelectApkRemote = btnDialogMessageSelectApkRemote;
    this.etDialogMessageSelectApkFilter = etDialogMessageSelectApkFilter;
    this.flowDialogMessageSelectApkBtn = flowDialogMessageSelectApkBtn;
    this.rvDialogMessageSelectApk = rvDialogMessageSelectApk;
    this.tvDialogMessageSelectApkTitle = tvDialogMessageSelectApkTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageSelectApkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is not attached
    // anywhere; the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageSelectApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because attaching is done by
    // addView after inflation. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_message_select_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageSelectApkBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Seven lookups run in field order, from the close button to the title. A null at any point
    // jumps past the return to the throw, so later ids are not looked up. For example, if the Flow
    // and the title are both missing, id ends as flowDialogMessageSelectApkBtn and that is the
    // name reported.
    missingId: {
      id = R.id.btnDialogMessageSelectApkClose;
      TextView btnDialogMessageSelectApkClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogMessageSelectApkClose == null) {
        break missingId;
      }

      id = R.id.btnDialogMessageSelectApkLocal;
      BLTextView btnDialogMessageSelectApkLocal = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogMessageSelectApkLocal == null) {
        break missingId;
      }

      id = R.id.btnDialogMessageSelectApkRemote;
      BLTextView btnDialogMessageSelectApkRemote = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogMessageSelectApkRemote == null) {
        break missingId;
      }

      id = R.id.etDialogMessageSelectApkFilter;
      BLEditText etDialogMessageSelectApkFilter = ViewBindings.findChildViewById(rootView, id);
      if (etDialogMessageSelectApkFilter == null) {
        break missingId;
      }

      id = R.id.flowDialogMessageSelectApkBtn;
      Flow flowDialogMessageSelectApkBtn = ViewBindings.findChildViewById(rootView, id);
      if (flowDialogMessageSelectApkBtn == null) {
        break missingId;
      }

      id = R.id.rvDialogMessageSelectApk;
      EpoxyRecyclerView rvDialogMessageSelectApk = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogMessageSelectApk == null) {
        break missingId;
      }

      id = R.id.tvDialogMessageSelectApkTitle;
      TextView tvDialogMessageSelectApkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessageSelectApkTitle == null) {
        break missingId;
      }

      // This is reached only when all seven views were found. The cast needs the root to be a
      // BLConstraintLayout, so a root of any other class fails here.
      return new DialogMessageSelectApkBinding((BLConstraintLayout) rootView,
          btnDialogMessageSelectApkClose, btnDialogMessageSelectApkLocal,
          btnDialogMessageSelectApkRemote, etDialogMessageSelectApkFilter,
          flowDialogMessageSelectApkBtn, rvDialogMessageSelectApk, tvDialogMessageSelectApkTitle);
    }
    // The message joins a fixed prefix with the resolved entry name, letting a crash log point
    // straight at the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
