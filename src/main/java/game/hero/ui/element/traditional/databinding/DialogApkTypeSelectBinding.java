/*
 * Gives typed access to the views of layout dialog_apk_type_select. The inflate overloads build
 * the view tree and pass its root to bind. bind looks up each required child ID in a fixed order.
 * It then either returns a binding holding all twelve views or throws, naming the first ID it
 * could not find. Only bind calls the private constructor, so every public field of an existing
 * binding is set once and is non-null.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

public final class DialogApkTypeSelectBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot. bind casts the view it is given to
   * ConstraintLayout only after all twelve child lookups succeed, so a root of another type fails
   * late with a ClassCastException rather than a missing-ID message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDialogIndexTypeSelectrClose;

  @NonNull
  public final BLTextView btnDialogIndexTypeSelectrConfirm;

  @NonNull
  public final BLTextView btnDialogIndexTypeSelectrReset;

  @NonNull
  public final LinearLayout flowDialogIndexTypeSelectrBtn;

  /**
   * Flow is a ConstraintLayout helper, so this view is expected under the root ConstraintLayout.
   * bind checks only that a view with this ID exists below the root, not its layout or its
   * referenced views.
   */
  @NonNull
  public final Flow flowDialogIndexTypeSelectrTab;

  @NonNull
  public final Flow flowDialogIndexTypeSelectrTabApp;

  @NonNull
  public final Flow flowDialogIndexTypeSelectrTabGame;

  @NonNull
  public final ImageView ivDialogIndexTypeSelectrTabApp;

  @NonNull
  public final ImageView ivDialogIndexTypeSelectrTabGame;

  @NonNull
  public final TextView tvDialogIndexTypeSelectrTabApp;

  @NonNull
  public final TextView tvDialogIndexTypeSelectrTabGame;

  @NonNull
  public final ViewPager2 vp2DialogIndexTypeSelectr;

  /**
   * Stores views that bind has already found and checks nothing itself. The non-null promise on
   * every field depends on bind being the only caller.
   */
  private DialogApkTypeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDialogIndexTypeSelectrClose,
      @NonNull BLTextView btnDialogIndexTypeSelectrConfirm,
      @NonNull BLTextView btnDialogIndexTypeSelectrReset,
      @NonNull LinearLayout flowDialogIndexTypeSelectrBtn, @NonNull Flow flowDialogIndexTypeSelectrTab,
      @NonNull Flow flowDialogIndexTypeSelectrTabApp, @NonNull Flow flowDialogIndexTypeSelectrTabGame,
      @NonNull ImageView ivDialogIndexTypeSelectrTabApp,
      @NonNull ImageView ivDialogIndexTypeSelectrTabGame,
      @NonNull TextView tvDialogIndexTypeSelectrTabApp, @NonNull TextView tvDialogIndexTypeSelectrTabGame,
      @NonNull ViewPager2 vp2DialogIndexTypeSelectr) {
    this.rootView = rootView;
    this.btnDialogIndexTypeSelectrClose = btnDialogIndexTypeSelectrClose;
    this.btnDialogIndexTypeSelectrConfirm = btnDialogIndexTypeSelectrConfirm;
    this.btnDialogIndexTypeSelectrReset = btnDialogIndexTypeSelectrReset;
    this.flowDialogIndexTypeSelectrBtn = flowDialogIndexTypeSelectrBtn;
    this.flowDialogIndexTypeSelectrTab = flowDialogIndexTypeSelectrTab;
    this.flowDialogIndexTypeSelectrTabApp = flowDialogIndexTypeSelectrTabApp;
    this.flowDialogIndexTypeSelectrTabGame = flowDialogIndexTypeSelectrTabGame;
    this.ivDialogIndexTypeSelectrTabApp = ivDialogIndexTypeSelectrTabApp;
    this.ivDialogIndexTypeSelectrTabGame = ivDialogIndexTypeSelectrTabGame;
    this.tvDialogIndexTypeSelectrTabApp = tvDialogIndexTypeSelectrTabApp;
    this.tvDialogIndexTypeSelectrTabGame = tvDialogIndexTypeSelectrTabGame;
    this.vp2DialogIndexTypeSelectr = vp2DialogIndexTypeSelectr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApkTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The root gets no layout params from a container and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApkTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false here stops the inflater from attaching it, and the check below attaches it instead.
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_apk_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a child ID is missing the exception is thrown
    // while the root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static DialogApkTypeSelectBinding bind(@NonNull View rootView) {
    // Each step writes the ID it is about to look up into id before the lookup. When a lookup
    // returns null and breaks out of the labeled block, id still holds exactly the ID that was
    // missing.
    int id;
    missingId: {
      id = R.id.btnDialogIndexTypeSelectrClose;
      // findChildViewById searches below rootView. A null result skips every later lookup and
      // jumps to the error path, so when several views are absent only the first in this order is
      // reported.
      ImageView btnDialogIndexTypeSelectrClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogIndexTypeSelectrClose == null) {
        break missingId;
      }

      id = R.id.btnDialogIndexTypeSelectrConfirm;
      BLTextView btnDialogIndexTypeSelectrConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogIndexTypeSelectrConfirm == null) {
        break missingId;
      }

      id = R.id.btnDialogIndexTypeSelectrReset;
      BLTextView btnDialogIndexTypeSelectrReset = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogIndexTypeSelectrReset == null) {
        break missingId;
      }

      id = R.id.flowDialogIndexTypeSelectrBtn;
      LinearLayout flowDialogIndexTypeSelectrBtn = ViewBindings.findChildViewById(rootView, id);
      if (flowDialogIndexTypeSelectrBtn == null) {
        break missingId;
      }

      id = R.id.flowDialogIndexTypeSelectrTab;
      Flow flowDialogIndexTypeSelectrTab = ViewBindings.findChildViewById(rootView, id);
      if (flowDialogIndexTypeSelectrTab == null) {
        break missingId;
      }

      id = R.id.flowDialogIndexTypeSelectrTabApp;
      Flow flowDialogIndexTypeSelectrTabApp = ViewBindings.findChildViewById(rootView, id);
      if (flowDialogIndexTypeSelectrTabApp == null) {
        break missingId;
      }

      id = R.id.flowDialogIndexTypeSelectrTabGame;
      Flow flowDialogIndexTypeSelectrTabGame = ViewBindings.findChildViewById(rootView, id);
      if (flowDialogIndexTypeSelectrTabGame == null) {
        break missingId;
      }

      id = R.id.ivDialogIndexTypeSelectrTabApp;
      ImageView ivDialogIndexTypeSelectrTabApp = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogIndexTypeSelectrTabApp == null) {
        break missingId;
      }

      id = R.id.ivDialogIndexTypeSelectrTabGame;
      ImageView ivDialogIndexTypeSelectrTabGame = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogIndexTypeSelectrTabGame == null) {
        break missingId;
      }

      id = R.id.tvDialogIndexTypeSelectrTabApp;
      TextView tvDialogIndexTypeSelectrTabApp = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogIndexTypeSelectrTabApp == null) {
        break missingId;
      }

      id = R.id.tvDialogIndexTypeSelectrTabGame;
      TextView tvDialogIndexTypeSelectrTabGame = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogIndexTypeSelectrTabGame == null) {
        break missingId;
      }

      id = R.id.vp2DialogIndexTypeSelectr;
      ViewPager2 vp2DialogIndexTypeSelectr = ViewBindings.findChildViewById(rootView, id);
      if (vp2DialogIndexTypeSelectr == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The argument order must match the
      // constructor's parameter order, because several parameters share a type and would silently
      // swap.
      return new DialogApkTypeSelectBinding((ConstraintLayout) rootView,
          btnDialogIndexTypeSelectrClose, btnDialogIndexTypeSelectrConfirm,
          btnDialogIndexTypeSelectrReset, flowDialogIndexTypeSelectrBtn,
          flowDialogIndexTypeSelectrTab, flowDialogIndexTypeSelectrTabApp,
          flowDialogIndexTypeSelectrTabGame, ivDialogIndexTypeSelectrTabApp,
          ivDialogIndexTypeSelectrTabGame, tvDialogIndexTypeSelectrTabApp,
          tvDialogIndexTypeSelectrTabGame, vp2DialogIndexTypeSelectr);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name. For example, if
    // the first lookup fails, the message ends in id/btnDialogIndexTypeSelectrClose instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of inflate and bind need no try block. The
    // failure surfaces at the point of inflation rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
