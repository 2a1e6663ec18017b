/*
 * Binds the dialog_home_message_more layout, whose root is a ConstraintLayout, to a holder
 * exposing its one EpoxyRecyclerView. The inflate methods build the layout and pass the root to
 * bind. bind looks up the child by ID and either returns the holder or throws, naming the missing
 * ID.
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

import com.airbnb.epoxy.EpoxyRecyclerView;

import game.hero.ui.element.traditional.R;

public final class DialogHomeMessageMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rvDialogHomeMessageMore;

  private DialogHomeMessageMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView rvDialogHomeMessageMore) {
    this.rootView = rootView;
    this.rvDialogHomeMessageMore = rvDialogHomeMessageMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeMessageMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeMessageMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still takes layout parameters from parent but returns the
    // layout root itself. The root is added by hand only when attachToParent is set, so passing
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_home_message_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeMessageMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvDialogHomeMessageMore;
      EpoxyRecyclerView rvDialogHomeMessageMore = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogHomeMessageMore == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is the layout's ConstraintLayout root; any other
      // view type throws ClassCastException.
      return new DialogHomeMessageMoreBinding((ConstraintLayout) rootView, rvDialogHomeMessageMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
