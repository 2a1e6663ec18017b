/*
 * Holds typed references to seven views inside the dialog_app_tag_more layout, rooted at a
 * ConstraintLayout. Both inflate overloads create the tree and then hand it to bind, and bind also
 * accepts a tree inflated elsewhere. bind resolves the views one at a time, stops at the first id
 * it cannot find and reports it by resource name. Otherwise it builds the binding through the
 * private constructor, so a returned instance never has a null field.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.noober.background.view.BLImageView;

import game.hero.ui.element.traditional.R;

@SuppressWarnings("unused")
public final class DialogAppTagMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView btnAppTagMoreClear;

  @NonNull
  public final BLImageView btnAppTagMoreClose;

  @NonNull
  public final EditText etAppTagMore;

  @NonNull
  public final Flow flowAppTagMore;

  @NonNull
  public final ImageView ivAppTagMoreSearch;

  @NonNull
  public final EpoxyRecyclerView rvAppTagMore;

  @NonNull
  public final TextView tvAppTagMoreTitle;

  /**
   * Only bind calls this, after all seven lookups have returned non-null views.
   */
  private DialogAppTagMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView btnAppTagMoreClear, @NonNull BLImageView btnAppTagMoreClose,
      @NonNull EditText etAppTagMore, @NonNull Flow flowAppTagMore,
      @NonNull ImageView ivAppTagMoreSearch, @NonNull EpoxyRecyclerView rvAppTagMore,
      @NonNull TextView tvAppTagMoreTitle) {
    this.rootView = rootView;
    this.btnAppTagMoreClear = btnAppTagMoreClear;
    this.btnAppTagMoreClose = btnAppTagMoreClose;
    this.etAppTagMore = etAppTagMore;
    this.flowAppTagMore = flowAppTagMore;
    this.ivAppTagMoreSearch = ivAppTagMoreSearch;
    this.rvAppTagMore = rvAppTagMore;
    this.tvAppTagMoreTitle = tvAppTagMoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppTagMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller decides later where getRoot is
    // placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppTagMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root; the parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_app_tag_more, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException at addView, so the two
      // arguments must agree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppTagMoreBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // Leaving this block early skips the constructor and falls through to the throw below, with id
    // set to the lookup that failed.
    missingId: {
      id = R.id.btnAppTagMoreClear;
      BLImageView btnAppTagMoreClear = ViewBindings.findChildViewById(rootView, id);
      if (btnAppTagMoreClear == null) {
        break missingId;
      }

      id = R.id.btnAppTagMoreClose;
      BLImageView btnAppTagMoreClose = ViewBindings.findChildViewById(rootView, id);
      if (btnAppTagMoreClose == null) {
        break missingId;
      }

      id = R.id.etAppTagMore;
      EditText etAppTagMore = ViewBindings.findChildViewById(rootView, id);
      if (etAppTagMore == null) {
        break missingId;
      }

      id = R.id.flowAppTagMore;
      Flow flowAppTagMore = ViewBindings.findChildViewById(rootView, id);
      if (flowAppTagMore == null) {
        break missingId;
      }

      id = R.id.ivAppTagMoreSearch;
      // The lookup result is cast to the declared type, so a view with this id that is not an
      // ImageView throws ClassCastException rather than being reported as missing.
      ImageView ivAppTagMoreSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivAppTagMoreSearch == null) {
        break missingId;
      }

      id = R.id.rvAppTagMore;
      EpoxyRecyclerView rvAppTagMore = ViewBindings.findChildViewById(rootView, id);
      if (rvAppTagMore == null) {
        break missingId;
      }

      id = R.id.tvAppTagMoreTitle;
      TextView tvAppTagMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTagMoreTitle == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout; a different root fails
      // here.
      return new DialogAppTagMoreBinding((ConstraintLayout) rootView, btnAppTagMoreClear,
          btnAppTagMoreClose, etAppTagMore, flowAppTagMore, ivAppTagMoreSearch, rvAppTagMore,
          tvAppTagMoreTitle);
    }
    // Only a break reaches this line; the id left from the failed lookup becomes a readable
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
