/*
 * Wraps a list item layout whose views are a Flow, a Space, a BLTextView and a TextView, and
 * exposes each one as a public final field. A caller either passes an inflated hierarchy to bind
 * or calls inflate, which adds the layout to a parent and then binds that parent. bind resolves
 * every field by id before it builds the binding, so a returned instance never holds a null view;
 * if a view is absent, the call ends in a NullPointerException instead.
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

import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

public final class RvItemHomeConversationChannelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Flow flowRvItemHomeConversationTitle;

  @NonNull
  public final Space spaceRvItemRvItemHomeConversationContentEnd;

  @NonNull
  public final BLTextView tvRvItemHomeConversationOfficial;

  @NonNull
  public final TextView tvRvItemHomeConversationPeriod;

  private RvItemHomeConversationChannelBinding(@NonNull View rootView,
      @NonNull Flow flowRvItemHomeConversationTitle,
      @NonNull Space spaceRvItemRvItemHomeConversationContentEnd,
      @NonNull BLTextView tvRvItemHomeConversationOfficial,
      @NonNull TextView tvRvItemHomeConversationPeriod) {
    this.rootView = rootView;
    this.flowRvItemHomeConversationTitle = flowRvItemHomeConversationTitle;
    this.spaceRvItemRvItemHomeConversationContentEnd = spaceRvItemRvItemHomeConversationContentEnd;
    this.tvRvItemHomeConversationOfficial = tvRvItemHomeConversationOfficial;
    this.tvRvItemHomeConversationPeriod = tvRvItemHomeConversationPeriod;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeConversationChannelBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id so it can be reported.
    int id;
    // Each step sets id before it searches, so a break leaves id naming the absent view and skips
    // the later lookups. The return is reached only when all four views are found.
    missingId: {
      id = R.id.flowRvItemHomeConversationTitle;
      // The match is cast to Flow when it is assigned, so a view of a different class under this
      // id throws ClassCastException rather than breaking out.
      Flow flowRvItemHomeConversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (flowRvItemHomeConversationTitle == null) {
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

      id = R.id.tvRvItemHomeConversationPeriod;
      TextView tvRvItemHomeConversationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeConversationPeriod == null) {
        break missingId;
      }

      return new RvItemHomeConversationChannelBinding(rootView, flowRvItemHomeConversationTitle,
          spaceRvItemRvItemHomeConversationContentEnd, tvRvItemHomeConversationOfficial,
          tvRvItemHomeConversationPeriod);
    }
    // Example: if only tvRvItemHomeConversationPeriod is absent, three lookups succeed, id holds
    // its id, and the message ends in package:id/tvRvItemHomeConversationPeriod.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemHomeConversationChannelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, and parent itself is then
    // bound, so getRoot on the result returns parent.
    inflater.inflate(R.layout.rv_item_home_conversation_channel, parent);
    return RvItemHomeConversationChannelBinding.bind(parent);
  }
}
