/*
 * Gives typed access to the tab strip and view pager of frag_manager_home. inflate expands the
 * layout detached, adds it to the parent only on request, then calls bind. bind resolves the
 * TabLayout before the ViewPager, and the first id not found among the root's children aborts with
 * an exception naming it.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import game.hero.ui.element.traditional.R;

/** Binds frag_manager_home. */
public final class FragManagerHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlManagerHome;

  @NonNull
  public final ViewPager vpManagerHome;

  private FragManagerHomeBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tlManagerHome,
      @NonNull ViewPager vpManagerHome) {
    this.rootView = rootView;
    this.tlManagerHome = tlManagerHome;
    this.vpManagerHome = vpManagerHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragManagerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragManagerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below does it instead,
    // so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.frag_manager_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragManagerHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tlManagerHome;
      TabLayout tlManagerHome = ViewBindings.findChildViewById(rootView, id);
      if (tlManagerHome == null) {
        break missingId;
      }

      // This runs only after the tab layout was found, so if this lookup fails the error names
      // vpManagerHome rather than the tab layout.
      id = R.id.vpManagerHome;
      ViewPager vpManagerHome = ViewBindings.findChildViewById(rootView, id);
      if (vpManagerHome == null) {
        break missingId;
      }

      return new FragManagerHomeBinding((LinearLayout) rootView, tlManagerHome, vpManagerHome);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
