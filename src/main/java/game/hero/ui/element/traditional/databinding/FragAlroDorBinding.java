/*
 * Gathers typed references to an image, a progress bar with start and end text views, two
 * experience text views, a DslTabLayout and a ViewPager. bind simply calls the private
 * constructor, which fills every field from rootView.findViewById. The root may be any View type
 * and is never cast.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.angcyo.tablayout.DslTabLayout;
import game.hero.ui.element.traditional.R;

/** Binds frag_grade_home (the grade page). */
public final class FragAlroDorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAlroDorGrade;

  @NonNull
  public final ProgressBar pvAlroDorProgress;

  @NonNull
  public final TextView tvAlroDorProgressStart;

  @NonNull
  public final TextView tvAlroDorProgressEnd;

  @NonNull
  public final TextView tvAlroDorTodayExperience;

  @NonNull
  public final TextView tvAlroDorTodayExperienceMore;

  @NonNull
  public final DslTabLayout tlAlroDor;

  @NonNull
  public final ViewPager vpAlroDor;

  /**
   * findViewById returns a generic type, so each result is cast to the field's declared type. A
   * view of another type under one of these ids fails with ClassCastException.
   */
  private FragAlroDorBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.ivAlroDorGrade = rootView.findViewById(R.id.ivAlroDorGrade);
    this.pvAlroDorProgress = rootView.findViewById(R.id.pvAlroDorProgress);
    this.tvAlroDorProgressStart = rootView.findViewById(R.id.tvAlroDorProgressStart);
    this.tvAlroDorProgressEnd = rootView.findViewById(R.id.tvAlroDorProgressEnd);
    this.tvAlroDorTodayExperience = rootView.findViewById(R.id.tvAlroDorTodayExperience);
    this.tvAlroDorTodayExperienceMore = rootView.findViewById(R.id.tvAlroDorTodayExperienceMore);
    this.tlAlroDor = rootView.findViewById(R.id.tlAlroDor);
    this.vpAlroDor = rootView.findViewById(R.id.vpAlroDor);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * All lookups happen inside the constructor, so calling bind twice on the same root gives two
   * bindings that point to the same views.
   */
  @NonNull
  public static FragAlroDorBinding bind(@NonNull View rootView) {
    return new FragAlroDorBinding(rootView);
  }
}
