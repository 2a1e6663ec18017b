/*
 * Gives typed access to an ImageView and two TextViews in a list item layout. bind looks all three
 * up by id under a root view and returns a binding only when each one is present. inflate adds the
 * layout to a parent group and binds that group, so the parent becomes the root.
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

public final class RvItemHomeConversationFindBinding implements ViewBinding {
  /**
   * This is whatever view bind received, and getRoot hands it back unchanged; after inflate it is
   * the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemConversationFind;

  @NonNull
  public final TextView tvRvItemConversationFindActive;

  @NonNull
  public final TextView tvRvItemConversationFindTitle;

  private RvItemHomeConversationFindBinding(@NonNull View rootView,
      @NonNull ImageView ivRvItemConversationFind,
      @NonNull TextView tvRvItemConversationFindActive,
      @NonNull TextView tvRvItemConversationFindTitle) {
    this.rootView = rootView;
    this.ivRvItemConversationFind = ivRvItemConversationFind;
    this.tvRvItemConversationFindActive = tvRvItemConversationFindActive;
    this.tvRvItemConversationFindTitle = tvRvItemConversationFindTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeConversationFindBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id so it can be reported.
    int id;
    // The lookups run in field order, starting with the image, so when several views are absent
    // the exception names the earliest one.
    missingId: {
      id = R.id.ivRvItemConversationFind;
      ImageView ivRvItemConversationFind = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemConversationFind == null) {
        break missingId;
      }

      id = R.id.tvRvItemConversationFindActive;
      TextView tvRvItemConversationFindActive = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemConversationFindActive == null) {
        break missingId;
      }

      id = R.id.tvRvItemConversationFindTitle;
      TextView tvRvItemConversationFindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemConversationFindTitle == null) {
        break missingId;
      }

      return new RvItemHomeConversationFindBinding(rootView, ivRvItemConversationFind,
          tvRvItemConversationFindActive, tvRvItemConversationFindTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For instance, a layout lacking only tvRvItemConversationFindTitle yields a message ending in
    // package:id/tvRvItemConversationFindTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemHomeConversationFindBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check reports a null parent by name before
    // inflation is tried.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_home_conversation_find, parent);
    return RvItemHomeConversationFindBinding.bind(parent);
  }
}
