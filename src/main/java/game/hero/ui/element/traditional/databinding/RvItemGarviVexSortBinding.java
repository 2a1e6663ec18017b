/*
 * Binds the single sort text view tvGarviVexSort of rv_item_index_rank_sort. inflate rejects a
 * null parent, inflates into it and calls bind, which throws a NullPointerException naming the id
 * if the view is absent.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/**
 * Binding for rv_item_index_rank_sort, one sort option of the rank list.
 */
public final class RvItemGarviVexSortBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or the view passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvGarviVexSort;

  private RvItemGarviVexSortBinding(@NonNull View rootView, @NonNull TextView tvGarviVexSort) {
    this.rootView = rootView;
    this.tvGarviVexSort = tvGarviVexSort;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGarviVexSortBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_index_rank_sort, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGarviVexSortBinding bind(@NonNull View rootView) {
    int id;
    // Even with one lookup, the labeled block routes the null case to the shared throw after it.
    missingId: {
      id = R.id.tvGarviVexSort;
      TextView tvGarviVexSort = ViewBindings.findChildViewById(rootView, id);
      if (tvGarviVexSort == null) {
        break missingId;
      }

      return new RvItemGarviVexSortBinding(rootView, tvGarviVexSort);
    }
    // Here id can only be R.id.tvGarviVexSort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
