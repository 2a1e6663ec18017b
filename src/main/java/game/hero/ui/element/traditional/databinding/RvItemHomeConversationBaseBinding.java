/*
 * Binds four child views of rv_item_home_conversation_base: an icon ImageView and TextViews for
 * content, title and unread. inflate puts the layout's views into a caller-supplied parent and
 * binds that parent, so the binding's root is the container. bind checks the ids in the order
 * icon, content, title, unread and stops at the first one it cannot find.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;

/** The views of rv_item_home_conversation_base (a merge layout); generated form of the view-binding generator. */
public final class RvItemHomeConversationBaseBinding implements ViewBinding {
  /**
   * The container passed to bind; this class creates no view of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemHomeConversationIcon;

  @NonNull
  public final TextView tvRvItemHomeConversationContent;

  @NonNull
  public final TextView tvRvItemHomeConversationTitle;

  @NonNull
  public final TextView tvRvItemHomeConversationUnread;

  private RvItemHomeConversationBaseBinding(@NonNull View rootView, @NonNull ImageView ivRvItemHomeConversationIcon,
      @NonNull TextView tvRvItemHomeConversationContent, @NonNull TextView tvRvItemHomeConversationTitle,
      @NonNull TextView tvRvItemHomeConversationUnread) {
    this.rootView = rootView;
    this.ivRvItemHomeConversationIcon = ivRvItemHomeConversationIcon;
    this.tvRvItemHomeConversationContent = tvRvItemHomeConversationContent;
    this.tvRvItemHomeConversationTitle = tvRvItemHomeConversationTitle;
    this.tvRvItemHomeConversationUnread = tvRvItemHomeConversationUnread;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeConversationBaseBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added to parent rather than returned separately, which is why bind is given
    // parent and getRoot later returns it.
    inflater.inflate(R.layout.rv_item_home_conversation_base, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemHomeConversationBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if the layout lacks tvRvItemHomeConversationTitle, the first two lookups succeed
      // and id is set to R.id.tvRvItemHomeConversationTitle. The third lookup then returns null
      // and the block is left. The exception names that title id, and the unread view is never
      // searched.
      id = R.id.ivRvItemHomeConversationIcon;
      ImageView ivRvItemHomeConversationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemHomeConversationIcon == null) {
        break missingId;
      }
      id = R.id.tvRvItemHomeConversationContent;
      TextView tvRvItemHomeConversationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeConversationContent == null) {
        break missingId;
      }
      id = R.id.tvRvItemHomeConversationTitle;
      TextView tvRvItemHomeConversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeConversationTitle == null) {
        break missingId;
      }
      id = R.id.tvRvItemHomeConversationUnread;
      TextView tvRvItemHomeConversationUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeConversationUnread == null) {
        break missingId;
      }
      // All four references are non-null here, which is what the @NonNull fields promise to
      // callers.
      return new RvItemHomeConversationBaseBinding(rootView, ivRvItemHomeConversationIcon,
          tvRvItemHomeConversationContent, tvRvItemHomeConversationTitle, tvRvItemHomeConversationUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
