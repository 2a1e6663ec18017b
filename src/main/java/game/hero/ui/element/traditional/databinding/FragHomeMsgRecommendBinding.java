/*
 * Holds typed references to the views of the frag_home_msg_recommend layout: a ConstraintLayout
 * root, a CardView, a plain View and a BLView. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up each child by ID in field order and calls the private
 * constructor only after all three are found, so a built object always carries every reference. A
 * missing child stops the lookups and raises a NullPointerException that names its ID.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;

import game.hero.ui.element.traditional.R;

public final class FragHomeMsgRecommendBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it with its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardHomeMsgRecommendSearch;

  @NonNull
  public final View holderSrlCommon;

  @NonNull
  public final BLView spaceHolderSearch;

  private FragHomeMsgRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardHomeMsgRecommendSearch, @NonNull View holderSrlCommon,
      @NonNull BLView spaceHolderSearch) {
    this.rootView = rootView;
    this.cardHomeMsgRecommendSearch = cardHomeMsgRecommendSearch;
    this.holderSrlCommon = holderSrlCommon;
    this.spaceHolderSearch = spaceHolderSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeMsgRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeMsgRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still derive layout params
    // from it. Attaching is done separately below, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_home_msg_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeMsgRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardHomeMsgRecommendSearch;
      CardView cardHomeMsgRecommendSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeMsgRecommendSearch == null) {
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

      return new FragHomeMsgRecommendBinding((ConstraintLayout) rootView,
          cardHomeMsgRecommendSearch, holderSrlCommon, spaceHolderSearch);
    }
    // id still holds the ID whose lookup failed; for example, if only holderSrlCommon is absent,
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
