/*
 * Binds the dialog_record_delete layout to public final fields: a ConstraintLayout root holding
 * cancel and confirm TextViews, two plain View dividers, an ImageView, and tip and title
 * TextViews. inflate creates the root from the layout and delegates to bind. bind resolves the
 * seven ids in order and either returns a filled binding or throws a NullPointerException for the
 * first one missing. Every field is final and set in the private constructor only after its lookup
 * was checked, so a built binding never holds a null view reference.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

public final class DialogRecordDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDialogRecordDeleteCancel;

  @NonNull
  public final TextView btnDialogRecordDeleteConfirm;

  /**
   * The dividers are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View dividerDialogRecordDelete;

  @NonNull
  public final View dividerDialogRecordDeleteBtn;

  @NonNull
  public final ImageView ivDialogRecordDeleteFile;

  @NonNull
  public final TextView tvDialogRecordDeleteTip;

  @NonNull
  public final TextView tvDialogRecordDeleteTitle;

  private DialogRecordDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDialogRecordDeleteCancel, @NonNull TextView btnDialogRecordDeleteConfirm,
      @NonNull View dividerDialogRecordDelete, @NonNull View dividerDialogRecordDeleteBtn,
      @NonNull ImageView ivDialogRecordDeleteFile, @NonNull TextView tvDialogRecordDeleteTip,
      @NonNull TextView tvDialogRecordDeleteTitle) {
    this.rootView = rootView;
    this.btnDialogRecordDeleteCancel = btnDialogRecordDeleteCancel;
    this.btnDialogRecordDeleteConfirm = btnDialogRecordDeleteConfirm;
    this.dividerDialogRecordDelete = dividerDialogRecordDelete;
    this.dividerDialogRecordDeleteBtn = dividerDialogRecordDeleteBtn;
    this.ivDialogRecordDeleteFile = ivDialogRecordDeleteFile;
    this.tvDialogRecordDeleteTip = tvDialogRecordDeleteTip;
    this.tvDialogRecordDeleteTitle = tvDialogRecordDeleteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching: the root gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent.
    // bind needs that, because it casts the root it receives.
    View root = inflater.inflate(R.layout.dialog_record_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordDeleteBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // The lookups follow declaration order, and a null from any findChildViewById breaks out here,
    // leaving id at that view's id. If only ivDialogRecordDeleteFile is absent, the four lookups
    // before it pass, it fails, and the tip and title are never searched for.
    missingId: {
      id = R.id.btnDialogRecordDeleteCancel;
      TextView btnDialogRecordDeleteCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogRecordDeleteCancel == null) {
        break missingId;
      }

      id = R.id.btnDialogRecordDeleteConfirm;
      TextView btnDialogRecordDeleteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogRecordDeleteConfirm == null) {
        break missingId;
      }

      id = R.id.dividerDialogRecordDelete;
      View dividerDialogRecordDelete = ViewBindings.findChildViewById(rootView, id);
      if (dividerDialogRecordDelete == null) {
        break missingId;
      }

      id = R.id.dividerDialogRecordDeleteBtn;
      View dividerDialogRecordDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (dividerDialogRecordDeleteBtn == null) {
        break missingId;
      }

      id = R.id.ivDialogRecordDeleteFile;
      ImageView ivDialogRecordDeleteFile = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogRecordDeleteFile == null) {
        break missingId;
      }

      id = R.id.tvDialogRecordDeleteTip;
      TextView tvDialogRecordDeleteTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRecordDeleteTip == null) {
        break missingId;
      }

      id = R.id.tvDialogRecordDeleteTitle;
      TextView tvDialogRecordDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRecordDeleteTitle == null) {
        break missingId;
      }

      // All seven views are non-null at this point. The root is cast to ConstraintLayout, which
      // the layout's top element must be.
      return new DialogRecordDeleteBinding((ConstraintLayout) rootView,
          btnDialogRecordDeleteCancel, btnDialogRecordDeleteConfirm, dividerDialogRecordDelete,
          dividerDialogRecordDeleteBtn, ivDialogRecordDeleteFile, tvDialogRecordDeleteTip,
          tvDialogRecordDeleteTitle);
    }
    // The resolved name is what separates, say, a missing tip text from a missing title, since
    // both are TextViews and would otherwise look alike in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
