/*
 * Binds fragment_home_personal_album: a LinearLayout root with three TextViews and a ViewPager.
 * inflate builds the view tree and passes it to bind, which fetches every child by id and stores
 * it in a final field through the private constructor.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import game.hero.ui.element.traditional.R;

/** Binds fragment_home_personal_album. */
public final class FragmentHomeTelroToBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnHomeTelroToMine;

  @NonNull
  public final TextView btnHomeTelroToCollect;

  @NonNull
  public final TextView btnHomeTelroToCreate;

  @NonNull
  public final ViewPager vpHomeTelroTo;

  private FragmentHomeTelroToBinding(@NonNull LinearLayout rootView, @NonNull TextView btnHomeTelroToMine,
      @NonNull TextView btnHomeTelroToCollect, @NonNull TextView btnHomeTelroToCreate, @NonNull ViewPager vpHomeTelroTo) {
    this.rootView = rootView;
    this.btnHomeTelroToMine = btnHomeTelroToMine;
    this.btnHomeTelroToCollect = btnHomeTelroToCollect;
    this.btnHomeTelroToCreate = btnHomeTelroToCreate;
    this.vpHomeTelroTo = vpHomeTelroTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTelroToBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates R.layout.fragment_home_personal_album detached. The optional addView that
    // follows needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_personal_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTelroToBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its descendants. The casts assume TextView and ViewPager
    // types for these ids, and the lookups are not checked for null.
    return new FragmentHomeTelroToBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.btnHomeTelroToMine),
        (TextView) rootView.findViewById(R.id.btnHomeTelroToCollect),
        (TextView) rootView.findViewById(R.id.btnHomeTelroToCreate),
        (ViewPager) rootView.findViewById(R.id.vpHomeTelroTo));
  }
}
