/*
 * Gives typed access to the fragment_personal_others layout: a ConstraintLayout root, a follow
 * area made of a LinearLayout with an ImageView and a TextView, and a DslTabLayout. inflate builds
 * the view tree and passes its root to bind. bind resolves all four views in a fixed order before
 * anything is built. The private constructor only stores what bind found, so each instance holds
 * four non-null views. Otherwise bind throws, naming the first id it could not find.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.angcyo.tablayout.DslTabLayout;
import game.hero.ui.element.traditional.R;

/** The views of fragment_personal_others that carry an id, found by bind; generated form of the view-binding generator. */
public final class FragmentPersonalOthersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnWelteTecFollow;

  @NonNull
  public final ImageView ivWelteTecFollow;

  @NonNull
  public final TextView tvWelteTecFollow;

  @NonNull
  public final DslTabLayout tlPersonal;

  private FragmentPersonalOthersBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnWelteTecFollow, @NonNull ImageView ivWelteTecFollow, @NonNull TextView tvWelteTecFollow, @NonNull DslTabLayout tlPersonal) {
    this.rootView = rootView;
    this.btnWelteTecFollow = btnWelteTecFollow;
    this.ivWelteTecFollow = ivWelteTecFollow;
    this.tvWelteTecFollow = tvWelteTecFollow;
    this.tlPersonal = tlPersonal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalOthersBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and leaves the root detached, for callers
    // that attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalOthersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets the root take layout params from parent. The
    // attach is done separately by addView, which needs parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_personal_others, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalOthersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order follow container, follow icon, follow text, tab layout. id is set
    // before each search, so a break leaves it on the missing view. Only descendants of rootView
    // are searched, not rootView itself.
    missingId: {
      id = R.id.btnWelteTecFollow;
      LinearLayout btnWelteTecFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnWelteTecFollow == null) {
        break missingId;
      }

      id = R.id.ivWelteTecFollow;
      ImageView ivWelteTecFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivWelteTecFollow == null) {
        break missingId;
      }

      id = R.id.tvWelteTecFollow;
      TextView tvWelteTecFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvWelteTecFollow == null) {
        break missingId;
      }

      id = R.id.tlPersonal;
      DslTabLayout tlPersonal = ViewBindings.findChildViewById(rootView, id);
      if (tlPersonal == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentPersonalOthersBinding((ConstraintLayout) rootView, btnWelteTecFollow, ivWelteTecFollow, tvWelteTecFollow, tlPersonal);
    }
    // For example, if only tlPersonal is absent, the first three lookups pass, id holds
    // R.id.tlPersonal, and its full resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
