/*
 * Binds a layout with a LinearLayout root, three TextViews and a ViewPager, which it inflates from
 * fragment_home_personal_posts. bind looks up each child by id and passes it to the private
 * constructor, which stores it in a final field.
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

/** Binds fragment_home_personal_posts. */
public final class FragmentHomeTalteTorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnHomeTalteTorTabPosts;

  @NonNull
  public final TextView btnHomeTalteTorTabCollect;

  @NonNull
  public final TextView btnHomeTalteTorTabReply;

  @NonNull
  public final ViewPager vpHomeTalteTor;

  private FragmentHomeTalteTorBinding(@NonNull LinearLayout rootView, @NonNull TextView btnHomeTalteTorTabPosts,
      @NonNull TextView btnHomeTalteTorTabCollect, @NonNull TextView btnHomeTalteTorTabReply, @NonNull ViewPager vpHomeTalteTor) {
    this.rootView = rootView;
    this.btnHomeTalteTorTabPosts = btnHomeTalteTorTabPosts;
    this.btnHomeTalteTorTabCollect = btnHomeTalteTorTabCollect;
    this.btnHomeTalteTorTabReply = btnHomeTalteTorTabReply;
    this.vpHomeTalteTor = vpHomeTalteTor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTalteTorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is R.layout.fragment_home_personal_posts. When attachToParent is
    // true the root is added to parent by hand, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_home_personal_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTalteTorBinding bind(@NonNull View rootView) {
    // The lookups use findViewById, which searches the root and its descendants, with no check for
    // missing ids. The root itself is cast to LinearLayout.
    return new FragmentHomeTalteTorBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.btnHomeTalteTorTabPosts),
        (TextView) rootView.findViewById(R.id.btnHomeTalteTorTabCollect),
        (TextView) rootView.findViewById(R.id.btnHomeTalteTorTabReply),
        (ViewPager) rootView.findViewById(R.id.vpHomeTalteTor));
  }
}
