/*
 * Wraps an already inflated view holding an EditText and a continue button once bind has found
 * both. No inflate exists here, so a caller inflates the layout and passes its root to bind. bind
 * checks the button before the text field and throws on the first one missing.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/** Binding for dialog_posts_secondary_reply, the box for a reply to a reply. */
public final class DialogPostsSecondaryReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDialogPostsSecondaryReplyContinue;

  @NonNull
  public final EditText etDialogPostsSecondaryReply;

  private DialogPostsSecondaryReplyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDialogPostsSecondaryReplyContinue, @NonNull EditText etDialogPostsSecondaryReply) {
    this.rootView = rootView;
    this.btnDialogPostsSecondaryReplyContinue = btnDialogPostsSecondaryReplyContinue;
    this.etDialogPostsSecondaryReply = etDialogPostsSecondaryReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostsSecondaryReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked before the text field, so a root lacking both reports the button's
      // id.
      id = R.id.btnDialogPostsSecondaryReplyContinue;
      TextView btnDialogPostsSecondaryReplyContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPostsSecondaryReplyContinue == null) {
        break missingId;
      }
      id = R.id.etDialogPostsSecondaryReply;
      EditText etDialogPostsSecondaryReply = ViewBindings.findChildViewById(rootView, id);
      if (etDialogPostsSecondaryReply == null) {
        break missingId;
      }
      // Runs only when both lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogPostsSecondaryReplyBinding((LinearLayout) rootView, btnDialogPostsSecondaryReplyContinue,
          etDialogPostsSecondaryReply);
    }
    // When only the text field is absent, id is R.id.etDialogPostsSecondaryReply, and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
