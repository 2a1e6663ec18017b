/*
 * Binds a screen layout whose root must be a ConstraintLayout holding two required descendants: a
 * plain View and an EpoxyRecyclerView. Callers either go through an inflate overload, which always
 * ends in bind, or call bind on a view they already hold. bind looks up each id in turn and either
 * returns a binding holding all three views or throws, naming the first id not found.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import game.hero.ui.element.traditional.R;

public final class FragmentHomeMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View holderSearch;

  @NonNull
  public final EpoxyRecyclerView rvHomeMessageList;

  private FragmentHomeMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View holderSearch, @NonNull EpoxyRecyclerView rvHomeMessageList) {
    this.rootView = rootView;
    this.holderSearch = holderSearch;
    this.rvHomeMessageList = rvHomeMessageList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters while still returning the
    // layout's own root, which bind needs; attaching happens separately below. A true
    // attachToParent with a null parent throws NullPointerException at addView, after inflation
    // has already run.
    View root = inflater.inflate(R.layout.fragment_home_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMessageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.holderSearch;
      View holderSearch = ViewBindings.findChildViewById(rootView, id);
      if (holderSearch == null) {
        break missingId;
      }

      id = R.id.rvHomeMessageList;
      EpoxyRecyclerView rvHomeMessageList = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeMessageList == null) {
        break missingId;
      }

      return new FragmentHomeMessageListBinding((ConstraintLayout) rootView, holderSearch,
          rvHomeMessageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
