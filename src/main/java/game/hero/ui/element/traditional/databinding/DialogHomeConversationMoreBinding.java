/*
 * Binds the dialog_home_conversation_more layout, whose only resolved child is an Epoxy list.
 * inflate builds the view tree and hands its root to bind. bind returns a binding holding the root
 * and that list, or throws if the list is absent.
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

public final class DialogHomeConversationMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rvDialogHomeMessageMore;

  private DialogHomeConversationMoreBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogHomeConversationMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeConversationMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so a given parent only supplies layout params; attachToParent is applied
    // by the addView below.
    View root = inflater.inflate(R.layout.dialog_home_conversation_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeConversationMoreBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // With one child there is a single check. A missing list breaks out, and the exception names
    // its id.
    missingId: {
      id = R.id.rvDialogHomeMessageMore;
      EpoxyRecyclerView rvDialogHomeMessageMore = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogHomeMessageMore == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException even though
      // the list was found.
      return new DialogHomeConversationMoreBinding((ConstraintLayout) rootView,
          rvDialogHomeMessageMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
