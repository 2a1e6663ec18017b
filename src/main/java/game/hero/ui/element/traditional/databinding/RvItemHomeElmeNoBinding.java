/*
 * Gives typed access to six child views: sort, nick, active and num TextViews, plus avatar and
 * grade ImageViews. bind checks the ids in that order, sort first and num last, builds the binding
 * only when every one is found, and names the first missing id in a NullPointerException. inflate
 * uses the rv_item_home_msg_rank layout, so all six ids must exist in that layout for inflate to
 * succeed.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/**
 * Typed handles to the child views of rv_item_home_msg_rank, merged into the row view.
 */
public final class RvItemHomeElmeNoBinding implements ViewBinding {
  /**
   * Root passed to bind; after inflate it is the parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemHomeElmeNoSort;

  @NonNull
  public final ImageView ivRvItemHomeElmeNoAvatar;

  @NonNull
  public final ImageView ivRvItemHomeElmeNoGrade;

  @NonNull
  public final TextView tvRvItemHomeElmeNoNick;

  @NonNull
  public final TextView tvRvItemHomeElmeNoActive;

  @NonNull
  public final TextView tvRvItemHomeElmeNoNum;

  /**
   * Parameters follow the same order as the lookups in bind, and each is stored unchanged in the
   * matching field.
   */
  private RvItemHomeElmeNoBinding(@NonNull View rootView,
      @NonNull TextView tvRvItemHomeElmeNoSort,
      @NonNull ImageView ivRvItemHomeElmeNoAvatar,
      @NonNull ImageView ivRvItemHomeElmeNoGrade,
      @NonNull TextView tvRvItemHomeElmeNoNick,
      @NonNull TextView tvRvItemHomeElmeNoActive,
      @NonNull TextView tvRvItemHomeElmeNoNum) {
    this.rootView = rootView;
    this.tvRvItemHomeElmeNoSort = tvRvItemHomeElmeNoSort;
    this.ivRvItemHomeElmeNoAvatar = ivRvItemHomeElmeNoAvatar;
    this.ivRvItemHomeElmeNoGrade = ivRvItemHomeElmeNoGrade;
    this.tvRvItemHomeElmeNoNick = tvRvItemHomeElmeNoNick;
    this.tvRvItemHomeElmeNoActive = tvRvItemHomeElmeNoActive;
    this.tvRvItemHomeElmeNoNum = tvRvItemHomeElmeNoNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeElmeNoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so that, after a break, it names the view that failed.
    // For example, if sort and avatar are found but grade is not, id holds
    // R.id.ivRvItemHomeElmeNoGrade and nick, active and num are never searched.
    missingId: {
      id = R.id.tvRvItemHomeElmeNoSort;
      TextView tvRvItemHomeElmeNoSort = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeElmeNoSort == null) {
        break missingId;
      }

      id = R.id.ivRvItemHomeElmeNoAvatar;
      ImageView ivRvItemHomeElmeNoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemHomeElmeNoAvatar == null) {
        break missingId;
      }

      id = R.id.ivRvItemHomeElmeNoGrade;
      ImageView ivRvItemHomeElmeNoGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemHomeElmeNoGrade == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeElmeNoNick;
      TextView tvRvItemHomeElmeNoNick = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeElmeNoNick == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeElmeNoActive;
      TextView tvRvItemHomeElmeNoActive = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeElmeNoActive == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeElmeNoNum;
      TextView tvRvItemHomeElmeNoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeElmeNoNum == null) {
        break missingId;
      }

      return new RvItemHomeElmeNoBinding(rootView, tvRvItemHomeElmeNoSort, ivRvItemHomeElmeNoAvatar, ivRvItemHomeElmeNoGrade, tvRvItemHomeElmeNoNick, tvRvItemHomeElmeNoActive, tvRvItemHomeElmeNoNum);
    }
    // getResourceName gives the package-qualified name of that id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemHomeElmeNoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // If any id bind expects is missing from rv_item_home_msg_rank, inflate throws after the
    // layout's views have already been added to parent.
    inflater.inflate(R.layout.rv_item_home_msg_rank, parent);
    return RvItemHomeElmeNoBinding.bind(parent);
  }
}
