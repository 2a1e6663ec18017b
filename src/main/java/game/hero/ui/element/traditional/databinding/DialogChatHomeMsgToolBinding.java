/*
 * Binds the dialog_chat_home_msg_tool layout, a ConstraintLayout root with one required
 * EpoxyRecyclerView descendant. The inflate overloads create the tree and pass it to bind, which
 * checks for that single view and throws if it is absent.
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

@SuppressWarnings("unused")
public final class DialogChatHomeMsgToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rvDialogChatHomeMsgTool;

  /**
   * Private; reached only from bind once the recycler view is known to exist.
   */
  private DialogChatHomeMsgToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView rvDialogChatHomeMsgTool) {
    this.rootView = rootView;
    this.rvDialogChatHomeMsgTool = rvDialogChatHomeMsgTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatHomeMsgToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatHomeMsgToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_chat_home_msg_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatHomeMsgToolBinding bind(@NonNull View rootView) {
    // With one view to find, a plain if replaces the labeled block used when several views must be
    // checked in turn.
    int id = R.id.rvDialogChatHomeMsgTool;
    EpoxyRecyclerView rvDialogChatHomeMsgTool = ViewBindings.findChildViewById(rootView, id);
    if (rvDialogChatHomeMsgTool == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new DialogChatHomeMsgToolBinding((ConstraintLayout) rootView, rvDialogChatHomeMsgTool);
  }
}
