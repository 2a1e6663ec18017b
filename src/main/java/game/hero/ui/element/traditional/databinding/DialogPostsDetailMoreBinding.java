/*
 * Inflates or binds a dialog with an EpoxyRecyclerView list and a cancel button. inflate always
 * builds the layout without a parent and hands the root to bind. bind checks the list first and
 * the button second, and throws on the first one missing.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import game.hero.ui.element.traditional.R;

/** Binds dialog_posts_detail_more, a list of actions and a cancel button. */
public final class DialogPostsDetailMoreBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final EpoxyRecyclerView rvDialogPostsDetailMore;
  @NonNull public final TextView btnDialogPostsDetailMoreCancel;

  private DialogPostsDetailMoreBinding(@NonNull LinearLayout rootView, @NonNull EpoxyRecyclerView rvDialogPostsDetailMore, @NonNull TextView btnDialogPostsDetailMoreCancel) {
    this.rootView = rootView;
    this.rvDialogPostsDetailMore = rvDialogPostsDetailMore;
    this.btnDialogPostsDetailMoreCancel = btnDialogPostsDetailMoreCancel;
  }

  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull public static DialogPostsDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root from a container, and
    // the view is attached nowhere until the caller places it.
    return bind(inflater.inflate(R.layout.dialog_posts_detail_more, null, false));
  }

  @NonNull public static DialogPostsDetailMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvDialogPostsDetailMore;
      EpoxyRecyclerView rvDialogPostsDetailMore = ViewBindings.findChildViewById(rootView, id);
      // A missing list stops the search here, so the error names the list even if the button is
      // missing too.
      if (rvDialogPostsDetailMore == null) break missingId;
      id = R.id.btnDialogPostsDetailMoreCancel;
      TextView btnDialogPostsDetailMoreCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPostsDetailMoreCancel == null) break missingId;
      // The cast fails with ClassCastException unless the inflated root is a LinearLayout.
      return new DialogPostsDetailMoreBinding((LinearLayout) rootView, rvDialogPostsDetailMore, btnDialogPostsDetailMoreCancel);
    }
    // getResourceName gives the full name of the id left in id, which the exception message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
