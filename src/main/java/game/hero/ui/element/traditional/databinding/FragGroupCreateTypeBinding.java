/*
 * Wraps the frag_group_create_type layout. inflate expands it and hands the root to bind, which
 * looks up the one required child, the EpoxyRecyclerView. bind then either returns a binding
 * holding the root and the list, or throws naming the absent id.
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

import com.airbnb.epoxy.EpoxyRecyclerView;

import game.hero.ui.element.traditional.R;

/** Binds frag_group_create_type. */
public final class FragGroupCreateTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rvGroupCreateType;

  private FragGroupCreateTypeBinding(@NonNull LinearLayout rootView, @NonNull EpoxyRecyclerView rvGroupCreateType) {
    this.rootView = rootView;
    this.rvGroupCreateType = rvGroupCreateType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragGroupCreateTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the parent only supplies layout params; attaching
    // happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_group_create_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGroupCreateTypeBinding bind(@NonNull View rootView) {
    int id = R.id.rvGroupCreateType;
    EpoxyRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
    if (rv != null) {
      // The cast assumes the layout root is a LinearLayout; any other root type raises
      // ClassCastException here instead of the missing-id error.
      return new FragGroupCreateTypeBinding((LinearLayout) rootView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
