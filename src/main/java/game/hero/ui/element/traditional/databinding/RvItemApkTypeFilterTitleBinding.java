/*
 * Binds the single title TextView of the APK type filter item. inflate adds the
 * rv_item_apk_type_filter_title content to the given parent and uses that parent as the root. bind
 * throws a NullPointerException naming the id if the TextView is absent.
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

import java.util.Objects;

public final class RvItemApkTypeFilterTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemApkTypeFilterTitle;

  private RvItemApkTypeFilterTitleBinding(@NonNull View rootView,
      @NonNull TextView tvRvItemApkTypeFilterTitle) {
    this.rootView = rootView;
    this.tvRvItemApkTypeFilterTitle = tvRvItemApkTypeFilterTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkTypeFilterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because the content is attached to it and then searched
    // through it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_apk_type_filter_title, parent);
    // Binds the parent, not a new view, so getRoot returns the container passed in.
    return bind(parent);
  }

  @NonNull
  public static RvItemApkTypeFilterTitleBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the labelled block holds a single break, reached only when the title
    // view is missing.
    missingId: {
      id = R.id.tvRvItemApkTypeFilterTitle;
      TextView tvRvItemApkTypeFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemApkTypeFilterTitle == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View whose children include this id is accepted.
      return new RvItemApkTypeFilterTitleBinding(rootView, tvRvItemApkTypeFilterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
