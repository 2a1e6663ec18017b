/*
 * Binds six BLTextView children and the root ConstraintLayout. The views come from layout
 * dialog_index_rank_sort, not from a layout named after this type. inflate builds that layout and
 * passes it to bind. bind checks each of the six IDs in turn and builds the binding only when all
 * are found; otherwise it throws with the first missing ID.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

public final class DialogGarviVexSortBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot. It is cast to ConstraintLayout in bind, so the layout root
   * must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView tvGarviVexSortDloadRecent;

  @NonNull
  public final BLTextView tvGarviVexSortDloadTime;

  @NonNull
  public final BLTextView tvGarviVexSortDloadTotal;

  @NonNull
  public final BLTextView tvGarviVexSortHot;

  @NonNull
  public final BLTextView tvGarviVexSortPubTime;

  @NonNull
  public final BLTextView tvGarviVexSortUpdateTime;

  /**
   * All six text fields share one type. The parameter order therefore has to match the argument
   * order in bind exactly, because a swap would still compile.
   */
  private DialogGarviVexSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView tvGarviVexSortDloadRecent,
      @NonNull BLTextView tvGarviVexSortDloadTime, @NonNull BLTextView tvGarviVexSortDloadTotal,
      @NonNull BLTextView tvGarviVexSortHot, @NonNull BLTextView tvGarviVexSortPubTime,
      @NonNull BLTextView tvGarviVexSortUpdateTime) {
    this.rootView = rootView;
    this.tvGarviVexSortDloadRecent = tvGarviVexSortDloadRecent;
    this.tvGarviVexSortDloadTime = tvGarviVexSortDloadTime;
    this.tvGarviVexSortDloadTotal = tvGarviVexSortDloadTotal;
    this.tvGarviVexSortHot = tvGarviVexSortHot;
    this.tvGarviVexSortPubTime = tvGarviVexSortPubTime;
    this.tvGarviVexSortUpdateTime = tvGarviVexSortUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGarviVexSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGarviVexSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout is dialog_index_rank_sort. bind then looks for IDs named tvGarviVexSort,
    // so those IDs must exist in that layout or bind throws. The parent only supplies layout
    // params, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_index_rank_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGarviVexSortBinding bind(@NonNull View rootView) {
    int id;
    // Checks run from DloadRecent to UpdateTime. If several views are missing, only the first in
    // this order appears in the exception.
    missingId: {
      id = R.id.tvGarviVexSortDloadRecent;
      // A null result means no view below rootView carries this ID. The break jumps past all
      // remaining lookups to the error lines.
      BLTextView tvGarviVexSortDloadRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvGarviVexSortDloadRecent == null) {
        break missingId;
      }

      id = R.id.tvGarviVexSortDloadTime;
      BLTextView tvGarviVexSortDloadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGarviVexSortDloadTime == null) {
        break missingId;
      }

      id = R.id.tvGarviVexSortDloadTotal;
      BLTextView tvGarviVexSortDloadTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGarviVexSortDloadTotal == null) {
        break missingId;
      }

      id = R.id.tvGarviVexSortHot;
      BLTextView tvGarviVexSortHot = ViewBindings.findChildViewById(rootView, id);
      if (tvGarviVexSortHot == null) {
        break missingId;
      }

      id = R.id.tvGarviVexSortPubTime;
      BLTextView tvGarviVexSortPubTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGarviVexSortPubTime == null) {
        break missingId;
      }

      id = R.id.tvGarviVexSortUpdateTime;
      BLTextView tvGarviVexSortUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGarviVexSortUpdateTime == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view, so every field of the new binding is
      // non-null.
      return new DialogGarviVexSortBinding((ConstraintLayout) rootView,
          tvGarviVexSortDloadRecent, tvGarviVexSortDloadTime, tvGarviVexSortDloadTotal,
          tvGarviVexSortHot, tvGarviVexSortPubTime, tvGarviVexSortUpdateTime);
    }
    // Resolves the failing ID, still held in id, to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
