/*
 * Gives access to a background view, a selection dot and a label after inflating
 * R.layout.rv_item_group_clean into a host ViewGroup. The IDs looked up carry the RvItemRentaTix
 * names, so bind succeeds only when the inflated layout, together with whatever the host already
 * holds, contains views with those three IDs.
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

/** Binds rv_item_group_clean, a merge layout: its views are children of the host. */
public final class RvItemRentaTixBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so any view class under this ID is accepted without a cast failure.
   */
  @NonNull
  public final View bgRvItemRentaTix;

  @NonNull
  public final View dotRvItemRentaTixSelect;

  @NonNull
  public final TextView tvRvItemRentaTix;

  private RvItemRentaTixBinding(@NonNull View rootView, @NonNull View bgRvItemRentaTix,
      @NonNull View dotRvItemRentaTixSelect, @NonNull TextView tvRvItemRentaTix) {
    this.rootView = rootView;
    this.bgRvItemRentaTix = bgRvItemRentaTix;
    this.dotRvItemRentaTixSelect = dotRvItemRentaTixSelect;
    this.tvRvItemRentaTix = tvRvItemRentaTix;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemRentaTixBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the views are attached to it, which is why bind can find them under
    // parent.
    inflater.inflate(R.layout.rv_item_group_clean, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemRentaTixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgRvItemRentaTix;
      // Lookup order is background, dot, label; the first null breaks out with id naming that
      // view.
      View bgRvItemRentaTix = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemRentaTix == null) {
        break missingId;
      }
      id = R.id.dotRvItemRentaTixSelect;
      View dotRvItemRentaTixSelect = ViewBindings.findChildViewById(rootView, id);
      if (dotRvItemRentaTixSelect == null) {
        break missingId;
      }
      id = R.id.tvRvItemRentaTix;
      TextView tvRvItemRentaTix = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemRentaTix == null) {
        break missingId;
      }
      return new RvItemRentaTixBinding(rootView, bgRvItemRentaTix, dotRvItemRentaTixSelect,
          tvRvItemRentaTix);
    }
    // getResourceName turns the int ID into a readable package:id/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
