/*
 * Gives typed access to the title and experience text views of rv_item_grade_today. inflate
 * attaches the layout to the parent and binds that parent. bind resolves both ids with
 * findViewById and casts them to TextView.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_grade_today, a merge layout: its views are children of the host. */
public final class RvItemGradeTodayBinding implements ViewBinding {
  /**
   * Set to the parent when the binding is created through inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemGradeTodayTitle;

  @NonNull
  public final TextView tvRvItemGradeTodayExp;

  private RvItemGradeTodayBinding(@NonNull View rootView, @NonNull TextView tvRvItemGradeTodayTitle,
      @NonNull TextView tvRvItemGradeTodayExp) {
    this.rootView = rootView;
    this.tvRvItemGradeTodayTitle = tvRvItemGradeTodayTitle;
    this.tvRvItemGradeTodayExp = tvRvItemGradeTodayExp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGradeTodayBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The inflater places the layout's views into parent, which bind then searches.
    inflater.inflate(R.layout.rv_item_grade_today, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGradeTodayBinding bind(@NonNull View rootView) {
    // findViewById matches rootView itself as well as any descendant. A view that is not a
    // TextView under either id makes the cast throw ClassCastException.
    return new RvItemGradeTodayBinding(rootView,
        (TextView) rootView.findViewById(R.id.tvRvItemGradeTodayTitle),
        (TextView) rootView.findViewById(R.id.tvRvItemGradeTodayExp));
  }
}
