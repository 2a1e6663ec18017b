/*
 * Binds the dialog_comment_sort layout, whose root is a BLLinearLayout holding two required text
 * views. Both inflate overloads create that tree and pass it to bind. bind checks the views in
 * order and throws a NullPointerException with the resource name of the first one missing; if both
 * exist, it returns a binding whose fields are all set.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

@SuppressWarnings("unused")
public final class DialogCommentSortBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLTextView btnDialogCommentSortHot;

  /**
   * Typed as plain TextView, while its sibling is a BLTextView; bind casts each lookup to exactly
   * these types.
   */
  @NonNull
  public final TextView btnDialogCommentSortTime;

  private DialogCommentSortBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLTextView btnDialogCommentSortHot, @NonNull TextView btnDialogCommentSortTime) {
    this.rootView = rootView;
    this.btnDialogCommentSortHot = btnDialogCommentSortHot;
    this.btnDialogCommentSortTime = btnDialogCommentSortTime;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a parent, if given, only supplies layout params before the
    // optional addView below.
    View root = inflater.inflate(R.layout.dialog_comment_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentSortBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // A break leaves id at the view that was not found. For example, if only
    // btnDialogCommentSortTime is missing, the first lookup passes and the message names
    // btnDialogCommentSortTime.
    missingId: {
      id = R.id.btnDialogCommentSortHot;
      BLTextView btnDialogCommentSortHot = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCommentSortHot == null) {
        break missingId;
      }

      id = R.id.btnDialogCommentSortTime;
      TextView btnDialogCommentSortTime = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCommentSortTime == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is anything other than a BLLinearLayout.
      return new DialogCommentSortBinding((BLLinearLayout) rootView, btnDialogCommentSortHot,
          btnDialogCommentSortTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
