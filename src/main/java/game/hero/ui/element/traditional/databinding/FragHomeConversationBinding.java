/*
 * Binds the frag_home_conversation layout. inflate builds the view tree, and bind finds a search
 * card, a holder view, a background view and a space by ID, in that order, before the private
 * constructor stores them with the ConstraintLayout root. Binding fails with a
 * NullPointerException on the first ID that has no view, so no partly bound instance is ever
 * returned.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;

import game.hero.ui.element.traditional.R;

public final class FragHomeConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardHomeConversationSearch;

  /**
   * Declared as plain View, so bind accepts a view of any class under this ID.
   */
  @NonNull
  public final View holderSrlCommon;

  @NonNull
  public final BLView spaceHolderSearch;

  @NonNull
  public final Space spaceMessageAbnormalTop;

  private FragHomeConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardHomeConversationSearch, @NonNull View holderSrlCommon,
      @NonNull BLView spaceHolderSearch, @NonNull Space spaceMessageAbnormalTop) {
    this.rootView = rootView;
    this.cardHomeConversationSearch = cardHomeConversationSearch;
    this.holderSrlCommon = holderSrlCommon;
    this.spaceHolderSearch = spaceHolderSearch;
    this.spaceMessageAbnormalTop = spaceMessageAbnormalTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent without
    // attaching it. The explicit addView then attaches it only when asked, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_home_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeConversationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup. A break on null skips the return and
    // reaches the throw, which turns that ID into its resource name: if only the background view
    // is absent, the message ends in id/spaceHolderSearch.
    missingId: {
      id = R.id.cardHomeConversationSearch;
      CardView cardHomeConversationSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeConversationSearch == null) {
        break missingId;
      }

      id = R.id.holderSrlCommon;
      View holderSrlCommon = ViewBindings.findChildViewById(rootView, id);
      if (holderSrlCommon == null) {
        break missingId;
      }

      id = R.id.spaceHolderSearch;
      BLView spaceHolderSearch = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolderSearch == null) {
        break missingId;
      }

      id = R.id.spaceMessageAbnormalTop;
      Space spaceMessageAbnormalTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceMessageAbnormalTop == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragHomeConversationBinding((ConstraintLayout) rootView,
          cardHomeConversationSearch, holderSrlCommon, spaceHolderSearch, spaceMessageAbnormalTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
