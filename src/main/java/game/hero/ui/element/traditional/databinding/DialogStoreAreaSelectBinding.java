/*
 * Wraps a ConstraintLayout root holding one Epoxy recycler view. The inflate overloads build the
 * layout from R.layout.dialog_store_area_select and hand its root to bind. bind finds the recycler
 * view or throws a NullPointerException naming its id.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import game.hero.ui.element.traditional.R;

/**
 * Binding for dialog_store_area_select, the list of store areas.
 */
public final class DialogStoreAreaSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rvStoreAreaSelect;

  private DialogStoreAreaSelectBinding(@NonNull ConstraintLayout rootView, @NonNull EpoxyRecyclerView rvStoreAreaSelect) {
    this.rootView = rootView;
    this.rvStoreAreaSelect = rvStoreAreaSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoreAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attaching, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoreAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but a false flag lets the parent supply layout params while the
    // view stays detached. It is added by hand below only when asked, and a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_store_area_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreAreaSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvStoreAreaSelect;
      EpoxyRecyclerView rvStoreAreaSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvStoreAreaSelect == null) {
        break missingId;
      }

      return new DialogStoreAreaSelectBinding((ConstraintLayout) rootView, rvStoreAreaSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
