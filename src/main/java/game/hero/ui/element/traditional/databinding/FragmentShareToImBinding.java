/*
 * Binds the fragment_share_to_im layout: an EpoxyRecyclerView and a Space under a LinearLayout
 * root. The single inflate overload creates the layout and passes its root to bind. bind requires
 * both views before it builds an instance, and otherwise throws, naming the absent id.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import com.airbnb.epoxy.EpoxyRecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;

/** Binds fragment_share_to_im. */
public final class FragmentShareToImBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rvShareToIm;

  @NonNull
  public final Space spaceHolderSearch;

  private FragmentShareToImBinding(@NonNull LinearLayout rootView, @NonNull EpoxyRecyclerView rvShareToIm, @NonNull Space spaceHolderSearch) {
    this.rootView = rootView;
    this.rvShareToIm = rvShareToIm;
    this.spaceHolderSearch = spaceHolderSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument inflate exists, so callers always state a parent, which may be null,
   * and whether to attach.
   */
  @NonNull
  public static FragmentShareToImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent with false supplies layout params without attaching. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_share_to_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareToImBinding bind(@NonNull View rootView) {
    int id;
    // The list is checked first, then the Space. Whichever is absent first is the one named in the
    // exception. Only descendants of rootView are searched.
    missingId: {
      id = R.id.rvShareToIm;
      EpoxyRecyclerView rvShareToIm = ViewBindings.findChildViewById(rootView, id);
      if (rvShareToIm == null) {
        break missingId;
      }

      id = R.id.spaceHolderSearch;
      Space spaceHolderSearch = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolderSearch == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and fails with ClassCastException otherwise.
      return new FragmentShareToImBinding((LinearLayout) rootView, rvShareToIm, spaceHolderSearch);
    }
    // The message text is the full resource name of the id left in id at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
