/*
 * Binds an Epoxy list and a SwipeRefreshLayout. inflate expands fragment_common_refresh_rv
 * detached and attaches it only when asked. bind resolves the list, then the refresh layout, and
 * throws with the name of the first missing id. The binding keeps the root as a plain View.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import game.hero.ui.element.traditional.R;

/**
 * Typed handles to the views of the fragment_common_refresh_rv layout. bind takes any view that holds them, itself included.
 */
public final class FragmentCommonRefreshRvBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EpoxyRecyclerView rvCommon;

  @NonNull
  public final SwipeRefreshLayout srlCommon;

  private FragmentCommonRefreshRvBinding(@NonNull View rootView, @NonNull EpoxyRecyclerView rvCommon, @NonNull SwipeRefreshLayout srlCommon) {
    this.rootView = rootView;
    this.rvCommon = rvCommon;
    this.srlCommon = srlCommon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonRefreshRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonRefreshRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_common_refresh_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonRefreshRvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvCommon;
      // View.findViewById matches rootView itself as well as its descendants, so a root that
      // carries one of these ids counts as found.
      EpoxyRecyclerView rvCommon = rootView.findViewById(id);
      if (rvCommon == null) {
        break missingId;
      }

      id = R.id.srlCommon;
      SwipeRefreshLayout srlCommon = rootView.findViewById(id);
      if (srlCommon == null) {
        break missingId;
      }

      // The root needs no cast because the field is a plain View, so any root type is accepted.
      return new FragmentCommonRefreshRvBinding(rootView, rvCommon, srlCommon);
    }
    // id is the last id tried, for example srlCommon when the list was found but the refresh
    // layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
