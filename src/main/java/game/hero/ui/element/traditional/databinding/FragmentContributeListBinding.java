/*
 * Binds an existing view's refresh layout and Epoxy list. bind passes the root to the constructor,
 * which looks up both children with findViewById and keeps whatever comes back.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds fragment_contribute_list, the views it names, found by bind. */
public final class FragmentContributeListBinding implements ViewBinding {
  private final View rootView;

  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlContributeList;
  public final com.airbnb.epoxy.EpoxyRecyclerView rvContributeList;

  private FragmentContributeListBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // The assignment infers the target type. A view of another class under this id throws
    // ClassCastException, and an absent id leaves the field null.
    this.srlContributeList = rootView.findViewById(R.id.srlContributeList);
    this.rvContributeList = rootView.findViewById(R.id.rvContributeList);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContributeListBinding bind(@NonNull View rootView) {
    return new FragmentContributeListBinding(rootView);
  }
}
