/*
 * Inflates or binds a dialog with two text views and an EpoxyRecyclerView list. inflate creates
 * the tree without a parent and passes it to bind. bind finds the nickname text, the content text
 * and the list in that order, and throws a NullPointerException naming the first that is absent.
 * The binding keeps only references; callers fill the texts and the list.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyRecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;

/** Binds dialog_posts_secondary_reply_list, a top reply's thread. */
public final class DialogPostsSecondaryReplyListBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvDialogPostsSecondaryReplyListNick;
  @NonNull public final TextView tvDialogPostsSecondaryReplyListContent;
  @NonNull public final EpoxyRecyclerView rvDialogPostsSecondaryReplyList;

  private DialogPostsSecondaryReplyListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDialogPostsSecondaryReplyListNick, @NonNull TextView tvDialogPostsSecondaryReplyListContent, @NonNull EpoxyRecyclerView rvDialogPostsSecondaryReplyList) {
    this.rootView = rootView;
    this.tvDialogPostsSecondaryReplyListNick = tvDialogPostsSecondaryReplyListNick;
    this.tvDialogPostsSecondaryReplyListContent = tvDialogPostsSecondaryReplyListContent;
    this.rvDialogPostsSecondaryReplyList = rvDialogPostsSecondaryReplyList;
  }

  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull public static DialogPostsSecondaryReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container.
    return bind(inflater.inflate(R.layout.dialog_posts_secondary_reply_list, null, false));
  }

  /**
   * Each call searches again and returns a new binding that holds the same views as any earlier
   * binding of that root.
   */
  @NonNull public static DialogPostsSecondaryReplyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvDialogPostsSecondaryReplyListNick;
      TextView tvDialogPostsSecondaryReplyListNick = ViewBindings.findChildViewById(rootView, id);
      // A missing nickname view ends the search at once. The content view and list are then never
      // looked up.
      if (tvDialogPostsSecondaryReplyListNick == null) break missingId;
      id = R.id.tvDialogPostsSecondaryReplyListContent;
      TextView tvDialogPostsSecondaryReplyListContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPostsSecondaryReplyListContent == null) break missingId;
      id = R.id.rvDialogPostsSecondaryReplyList;
      EpoxyRecyclerView rvDialogPostsSecondaryReplyList = ViewBindings.findChildViewById(rootView, id);
      // The list must be an EpoxyRecyclerView. A view of another class under this id fails the
      // assignment with ClassCastException.
      if (rvDialogPostsSecondaryReplyList == null) break missingId;
      // The root's type is checked only here, after all three children were found.
      return new DialogPostsSecondaryReplyListBinding((LinearLayout) rootView, tvDialogPostsSecondaryReplyListNick, tvDialogPostsSecondaryReplyListContent, rvDialogPostsSecondaryReplyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
