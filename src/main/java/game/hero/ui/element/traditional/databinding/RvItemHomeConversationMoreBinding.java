/*
 * Wraps a list item layout whose single required view is a BLTextView, which is found in bind, or
 * after inflate has added the layout to a parent.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

public final class RvItemHomeConversationMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BLTextView tvRvItemHomeConversationMore;

  private RvItemHomeConversationMoreBinding(@NonNull View rootView,
      @NonNull BLTextView tvRvItemHomeConversationMore) {
    this.rootView = rootView;
    this.tvRvItemHomeConversationMore = tvRvItemHomeConversationMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeConversationMoreBinding bind(@NonNull View rootView) {
    // With only one view there is no labelled block: the id is checked once and is either reported
    // or used to build the binding.
    int id = R.id.tvRvItemHomeConversationMore;
    // A view of another class under this id throws ClassCastException on assignment.
    BLTextView tvRvItemHomeConversationMore = ViewBindings.findChildViewById(rootView, id);
    if (tvRvItemHomeConversationMore == null) {
      // For example, if that view is absent, the message ends in
      // package:id/tvRvItemHomeConversationMore.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RvItemHomeConversationMoreBinding(rootView, tvRvItemHomeConversationMore);
  }

  @NonNull
  public static RvItemHomeConversationMoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches the views to parent, which bind then searches, so the binding's root is
    // parent.
    inflater.inflate(R.layout.rv_item_home_conversation_more, parent);
    return RvItemHomeConversationMoreBinding.bind(parent);
  }
}
