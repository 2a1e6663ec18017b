/*
 * Provides typed fields for the Flow, ImageView, Space and BLTextView of a list item layout. bind
 * finds the views by id under a root view and returns only when all four exist; otherwise it
 * throws a NullPointerException naming the first one that is absent. inflate is a shortcut that
 * adds the layout to a parent group and binds that group as the root.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

public final class RvItemHomeConversationInviteBinding implements ViewBinding {
  /**
   * getRoot returns this view. When the binding comes from inflate, it is the parent group, since
   * no separate layout root is kept.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Flow flowRvItemHomeConversationTitle;

  @NonNull
  public final ImageView ivRvItemHomeConversationPeriod;

  @NonNull
  public final Space spaceRvItemRvItemHomeConversationContentEnd;

  @NonNull
  public final BLTextView tvRvItemHomeConversationOfficial;

  private RvItemHomeConversationInviteBinding(@NonNull View rootView,
      @NonNull Flow flowRvItemHomeConversationTitle,
      @NonNull ImageView ivRvItemHomeConversationPeriod,
      @NonNull Space spaceRvItemRvItemHomeConversationContentEnd,
      @NonNull BLTextView tvRvItemHomeConversationOfficial) {
    this.rootView = rootView;
    this.flowRvItemHomeConversationTitle = flowRvItemHomeConversationTitle;
    this.ivRvItemHomeConversationPeriod = ivRvItemHomeConversationPeriod;
    this.spaceRvItemRvItemHomeConversationContentEnd = spaceRvItemRvItemHomeConversationContentEnd;
    this.tvRvItemHomeConversationOfficial = tvRvItemHomeConversationOfficial;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeConversationInviteBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id so it can be reported.
    int id;
    // A break skips the constructor call and falls through to the reporting code after the block,
    // with id left at the view just looked up.
    missingId: {
      id = R.id.flowRvItemHomeConversationTitle;
      Flow flowRvItemHomeConversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (flowRvItemHomeConversationTitle == null) {
        break missingId;
      }

      id = R.id.ivRvItemHomeConversationPeriod;
      // This lookup runs second, so an absent ivRvItemHomeConversationPeriod is reported only if
      // the flow was found.
      ImageView ivRvItemHomeConversationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemHomeConversationPeriod == null) {
        break missingId;
      }

      id = R.id.spaceRvItemRvItemHomeConversationContentEnd;
      Space spaceRvItemRvItemHomeConversationContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceRvItemRvItemHomeConversationContentEnd == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeConversationOfficial;
      BLTextView tvRvItemHomeConversationOfficial = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeConversationOfficial == null) {
        break missingId;
      }

      return new RvItemHomeConversationInviteBinding(rootView, flowRvItemHomeConversationTitle,
          ivRvItemHomeConversationPeriod, spaceRvItemRvItemHomeConversationContentEnd,
          tvRvItemHomeConversationOfficial);
    }
    // The resource name has the form package:id/entry; for example, it ends in
    // id/tvRvItemHomeConversationOfficial when that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemHomeConversationInviteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Calling inflate with a non-null parent and no attach flag attaches the views to parent. The
    // returned view is discarded, and parent is passed to bind.
    inflater.inflate(R.layout.rv_item_home_conversation_invite, parent);
    return RvItemHomeConversationInviteBinding.bind(parent);
  }
}
