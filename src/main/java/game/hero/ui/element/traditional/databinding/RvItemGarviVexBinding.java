/*
 * Wraps the rank background, icon, info, label and rank text views of a rank row. inflate guards
 * against a null parent, inflates the layout into it and passes the parent to bind. bind looks up
 * the ids in the order the fields are declared and constructs the binding only when all are found.
 * The first missing id ends the lookup and is reported by its resource name in a
 * NullPointerException.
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
 * Binding for rv_item_index_rank, one row of the rank list.
 */
public final class RvItemGarviVexBinding implements ViewBinding {
  /**
   * The view bind searched; with inflate it is the caller's parent, since the layout's views are
   * added to that parent.
   */
  @NonNull
  private final View rootView;

  /**
   * Kept as a plain View, so the layout may use any view type for this id.
   */
  @NonNull
  public final View bgRvItemGarviVexApkRank;

  @NonNull
  public final ImageView ivRvItemGarviVexApkIcon;

  @NonNull
  public final TextView tvRvItemGarviVexApkInfo;

  @NonNull
  public final TextView tvRvItemGarviVexApkLabel;

  @NonNull
  public final TextView tvRvItemGarviVexApkRank;

  private RvItemGarviVexBinding(@NonNull View rootView, @NonNull View bgRvItemGarviVexApkRank, @NonNull ImageView ivRvItemGarviVexApkIcon, @NonNull TextView tvRvItemGarviVexApkInfo, @NonNull TextView tvRvItemGarviVexApkLabel, @NonNull TextView tvRvItemGarviVexApkRank) {
    this.rootView = rootView;
    this.bgRvItemGarviVexApkRank = bgRvItemGarviVexApkRank;
    this.ivRvItemGarviVexApkIcon = ivRvItemGarviVexApkIcon;
    this.tvRvItemGarviVexApkInfo = tvRvItemGarviVexApkInfo;
    this.tvRvItemGarviVexApkLabel = tvRvItemGarviVexApkLabel;
    this.tvRvItemGarviVexApkRank = tvRvItemGarviVexApkRank;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGarviVexBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guard so that a missing parent fails with the argument name before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The ids looked up below must all exist in this layout for bind to succeed.
    inflater.inflate(R.layout.rv_item_index_rank, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGarviVexBinding bind(@NonNull View rootView) {
    int id;
    // Five sequential checks share this exit; any null result breaks to the throw.
    missingId: {
      id = R.id.bgRvItemGarviVexApkRank;
      View bgRvItemGarviVexApkRank = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemGarviVexApkRank == null) {
        break missingId;
      }

      id = R.id.ivRvItemGarviVexApkIcon;
      ImageView ivRvItemGarviVexApkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemGarviVexApkIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemGarviVexApkInfo;
      TextView tvRvItemGarviVexApkInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemGarviVexApkInfo == null) {
        break missingId;
      }

      id = R.id.tvRvItemGarviVexApkLabel;
      TextView tvRvItemGarviVexApkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemGarviVexApkLabel == null) {
        break missingId;
      }

      // Example: if the background, icon, info and label resolve but this lookup returns null, id
      // holds R.id.tvRvItemGarviVexApkRank and the thrown message names it.
      id = R.id.tvRvItemGarviVexApkRank;
      TextView tvRvItemGarviVexApkRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemGarviVexApkRank == null) {
        break missingId;
      }

      return new RvItemGarviVexBinding(rootView, bgRvItemGarviVexApkRank, ivRvItemGarviVexApkIcon, tvRvItemGarviVexApkInfo, tvRvItemGarviVexApkLabel, tvRvItemGarviVexApkRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
