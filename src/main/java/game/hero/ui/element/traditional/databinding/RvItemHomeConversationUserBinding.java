/*
 * Gives typed access to the Flow, Space and TextView of a list item layout. bind checks the three
 * ids in turn and throws on the first absent view, so a returned binding has every field set.
 * inflate adds the layout to a parent and binds that parent.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

public final class RvItemHomeConversationUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Flow flowRvItemHomeConversationTitle;

  @NonNull
  public final Space spaceRvItemRvItemHomeConversationContentEnd;

  @NonNull
  public final TextView tvRvItemHomeConversationPeriod;

  private RvItemHomeConversationUserBinding(@NonNull View rootView,
      @NonNull Flow flowRvItemHomeConversationTitle,
      @NonNull Space spaceRvItemRvItemHomeConversationContentEnd,
      @NonNull TextView tvRvItemHomeConversationPeriod) {
    this.rootView = rootView;
    this.flowRvItemHomeConversationTitle = flowRvItemHomeConversationTitle;
    this.spaceRvItemRvItemHomeConversationContentEnd = spaceRvItemRvItemHomeConversationContentEnd;
    this.tvRvItemHomeConversationPeriod = tvRvItemHomeConversationPeriod;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeConversationUserBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id so it can be reported.
    int id;
    // Each id is stored before its lookup, which lets a break carry the failing id to the message
    // built after this block.
    missingId: {
      id = R.id.flowRvItemHomeConversationTitle;
      Flow flowRvItemHomeConversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (flowRvItemHomeConversationTitle == null) {
        break missingId;
      }

      id = R.id.spaceRvItemRvItemHomeConversationContentEnd;
      Space spaceRvItemRvItemHomeConversationContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceRvItemRvItemHomeConversationContentEnd == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeConversationPeriod;
      // As the third lookup, this runs only after the flow and space were found. A view of a class
      // other than TextView here throws ClassCastException on assignment.
      TextView tvRvItemHomeConversationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeConversationPeriod == null) {
        break missingId;
      }

      return new RvItemHomeConversationUserBinding(rootView, flowRvItemHomeConversationTitle,
          spaceRvItemRvItemHomeConversationContentEnd, tvRvItemHomeConversationPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout missing only the space gives a message ending in
    // package:id/spaceRvItemRvItemHomeConversationContentEnd.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemHomeConversationUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check turns a null parent, which @NonNull does not stop at run time, into an exception
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_home_conversation_user, parent);
    // bind searches under parent, because the inflated views were attached to it rather than
    // returned as their own root.
    return RvItemHomeConversationUserBinding.bind(parent);
  }
}
