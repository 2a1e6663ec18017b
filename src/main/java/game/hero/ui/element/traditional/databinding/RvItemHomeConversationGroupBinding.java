/*
 * Collects the views of a list item layout (a Flow, a Space, a TextView and a BLTextView) into one
 * object with final fields. bind walks the four ids in declaration order and throws as soon as one
 * cannot be found, so a partly bound instance cannot exist. inflate puts the layout into a parent
 * supplied by the caller and binds that parent, which makes it the root reported by getRoot.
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

public final class RvItemHomeConversationGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Flow flowRvItemHomeConversationTitle;

  @NonNull
  public final Space spaceRvItemRvItemHomeConversationContentEnd;

  @NonNull
  public final TextView tvRvItemHomeConversationPeriod;

  @NonNull
  public final BLTextView tvRvItemHomeConversationType;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private RvItemHomeConversationGroupBinding(@NonNull View rootView,
      @NonNull Flow flowRvItemHomeConversationTitle,
      @NonNull Space spaceRvItemRvItemHomeConversationContentEnd,
      @NonNull TextView tvRvItemHomeConversationPeriod,
      @NonNull BLTextView tvRvItemHomeConversationType) {
    this.rootView = rootView;
    this.flowRvItemHomeConversationTitle = flowRvItemHomeConversationTitle;
    this.spaceRvItemRvItemHomeConversationContentEnd = spaceRvItemRvItemHomeConversationContentEnd;
    this.tvRvItemHomeConversationPeriod = tvRvItemHomeConversationPeriod;
    this.tvRvItemHomeConversationType = tvRvItemHomeConversationType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeConversationGroupBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id so it can be reported.
    int id;
    // The labelled block lets all four lookups share one error path; the return at its end is
    // reached only if no lookup failed.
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
      TextView tvRvItemHomeConversationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeConversationPeriod == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeConversationType;
      // The lookup's result is cast to BLTextView on assignment, so a view of another class under
      // this id throws ClassCastException here.
      BLTextView tvRvItemHomeConversationType = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeConversationType == null) {
        break missingId;
      }

      return new RvItemHomeConversationGroupBinding(rootView, flowRvItemHomeConversationTitle,
          spaceRvItemRvItemHomeConversationContentEnd, tvRvItemHomeConversationPeriod,
          tvRvItemHomeConversationType);
    }
    // Example: if the flow is present but spaceRvItemRvItemHomeConversationContentEnd is absent,
    // the second check breaks, id still holds the space's id, and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemHomeConversationGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", because the @NonNull annotation is not
    // checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_home_conversation_group, parent);
    return RvItemHomeConversationGroupBinding.bind(parent);
  }
}
