/*
 * Binds the views of the dialog_common_share layout to typed fields: a close image, two Epoxy
 * lists and a tip text. Both inflate overloads build the view tree and pass its root to bind. bind
 * resolves each child by id and either returns a complete binding or throws. Fields are set once
 * in the constructor and never reassigned, so a binding always reflects the tree it was built
 * from.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.noober.background.view.BLImageView;

import game.hero.ui.element.traditional.R;

public final class DialogCommonShareBinding implements ViewBinding {
  /**
   * Private, and read only through getRoot, which can return it as ConstraintLayout because bind
   * casts the root before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView btnDialogCommonShareClose;

  @NonNull
  public final EpoxyRecyclerView rvDialogCommonShareBtn;

  @NonNull
  public final EpoxyRecyclerView rvDialogCommonShareIm;

  @NonNull
  public final TextView tvDialogCommonShareImTip;

  private DialogCommonShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView btnDialogCommonShareClose,
      @NonNull EpoxyRecyclerView rvDialogCommonShareBtn,
      @NonNull EpoxyRecyclerView rvDialogCommonShareIm,
      @NonNull TextView tvDialogCommonShareImTip) {
    this.rootView = rootView;
    this.btnDialogCommonShareClose = btnDialogCommonShareClose;
    this.rvDialogCommonShareBtn = rvDialogCommonShareBtn;
    this.rvDialogCommonShareIm = rvDialogCommonShareIm;
    this.tvDialogCommonShareImTip = tvDialogCommonShareImTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachToRoot is always false; attaching
    // is done by the addView below instead. A true flag with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.dialog_common_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonShareBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of this block past the
    // constructor. Later ids go unchecked, so one call reports at most one missing view.
    missingId: {
      id = R.id.btnDialogCommonShareClose;
      BLImageView btnDialogCommonShareClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCommonShareClose == null) {
        break missingId;
      }

      id = R.id.rvDialogCommonShareBtn;
      EpoxyRecyclerView rvDialogCommonShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogCommonShareBtn == null) {
        break missingId;
      }

      id = R.id.rvDialogCommonShareIm;
      EpoxyRecyclerView rvDialogCommonShareIm = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogCommonShareIm == null) {
        break missingId;
      }

      id = R.id.tvDialogCommonShareImTip;
      TextView tvDialogCommonShareImTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCommonShareImTip == null) {
        break missingId;
      }

      // If every child is found but rootView is not a ConstraintLayout, this cast throws
      // ClassCastException instead of the missing-view error.
      return new DialogCommonShareBinding((ConstraintLayout) rootView, btnDialogCommonShareClose,
          rvDialogCommonShareBtn, rvDialogCommonShareIm, tvDialogCommonShareImTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
