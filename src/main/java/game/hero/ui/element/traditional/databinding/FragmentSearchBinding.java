/*
 * Gives typed access to the search screen's views: a ConstraintLayout root holding a cancel
 * TextView, a holder View, an EpoxyRecyclerView for results and a StatusHolderView. Both inflate
 * overloads build the tree from the fragment_search layout and pass it to bind. bind finds each
 * child by id and throws a NullPointerException naming the first absent one, so a binding object
 * exists only when all four are found. getRoot hands the root back to the host for display.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import game.hero.ui.element.traditional.R;
import game.hero.ui.element.traditional.weight.StatusHolderView;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSearchCancel;

  @NonNull
  public final View holderSearch;

  @NonNull
  public final EpoxyRecyclerView rvSearchResult;

  @NonNull
  public final StatusHolderView statusSearch;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSearchCancel, @NonNull View holderSearch,
      @NonNull EpoxyRecyclerView rvSearchResult, @NonNull StatusHolderView statusSearch) {
    this.rootView = rootView;
    this.btnSearchCancel = btnSearchCancel;
    this.holderSearch = holderSearch;
    this.rvSearchResult = rvSearchResult;
    this.statusSearch = statusSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false in every case, so the call returns the layout's own root
    // rather than the parent; a non-null parent still supplies layout parameters, and attaching
    // happens on the next line when asked.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since a null one fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A break jumps past the return to the error code below, with id still holding the id of the
    // lookup that failed.
    missingId: {
      id = R.id.btnSearchCancel;
      TextView btnSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCancel == null) {
        break missingId;
      }

      id = R.id.holderSearch;
      View holderSearch = ViewBindings.findChildViewById(rootView, id);
      if (holderSearch == null) {
        break missingId;
      }

      id = R.id.rvSearchResult;
      EpoxyRecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.statusSearch;
      StatusHolderView statusSearch = ViewBindings.findChildViewById(rootView, id);
      if (statusSearch == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind given a view of another type throws
      // ClassCastException once all children are found.
      return new FragmentSearchBinding((ConstraintLayout) rootView, btnSearchCancel, holderSearch,
          rvSearchResult, statusSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
