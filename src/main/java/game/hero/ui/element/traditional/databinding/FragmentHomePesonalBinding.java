/*
 * Binds fragment_home_pesonal, which has a ConstraintLayout root, a top LinearLayout, three
 * ImageViews and a DslTabLayout. bind fetches every child in a fixed order, and any absent id ends
 * with an exception that names that id. Both inflate overloads lead to bind, so a binding exists
 * only when every required view was found.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.angcyo.tablayout.DslTabLayout;
import game.hero.ui.element.traditional.R;

/** The views of fragment_home_pesonal that carry an id, found by bind; generated form of the view-binding generator. */
public final class FragmentHomePesonalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llPersonalTop;

  @NonNull
  public final ImageView btnHomePersonalToDownload;

  @NonNull
  public final ImageView btnHomePersonalEdit;

  @NonNull
  public final ImageView btnHomePersonalSetting;

  @NonNull
  public final DslTabLayout tlPersonal;

  private FragmentHomePesonalBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llPersonalTop, @NonNull ImageView btnHomePersonalToDownload, @NonNull ImageView btnHomePersonalEdit, @NonNull ImageView btnHomePersonalSetting, @NonNull DslTabLayout tlPersonal) {
    this.rootView = rootView;
    this.llPersonalTop = llPersonalTop;
    this.btnHomePersonalToDownload = btnHomePersonalToDownload;
    this.btnHomePersonalEdit = btnHomePersonalEdit;
    this.btnHomePersonalSetting = btnHomePersonalSetting;
    this.tlPersonal = tlPersonal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePesonalBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent and no attachment, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePesonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; the false argument leaves
    // attaching to the check below.
    View root = inflater.inflate(R.layout.fragment_home_pesonal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePesonalBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up, so the code after the block can name the
    // one that was missing.
    int id;
    // Every lookup that fails breaks out of this labeled block, which skips the return and falls
    // through to the throw.
    missingId: {
      id = R.id.llPersonalTop;
      // findChildViewById searches below rootView and returns null when no view there has the id.
      LinearLayout llPersonalTop = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalTop == null) {
        break missingId;
      }

      id = R.id.btnHomePersonalToDownload;
      ImageView btnHomePersonalToDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnHomePersonalToDownload == null) {
        break missingId;
      }

      id = R.id.btnHomePersonalEdit;
      ImageView btnHomePersonalEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnHomePersonalEdit == null) {
        break missingId;
      }

      id = R.id.btnHomePersonalSetting;
      ImageView btnHomePersonalSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnHomePersonalSetting == null) {
        break missingId;
      }

      id = R.id.tlPersonal;
      DslTabLayout tlPersonal = ViewBindings.findChildViewById(rootView, id);
      if (tlPersonal == null) {
        break missingId;
      }

      // This line is reached only after all five lookups return non-null, which keeps the @NonNull
      // promises on the fields.
      return new FragmentHomePesonalBinding((ConstraintLayout) rootView, llPersonalTop, btnHomePersonalToDownload, btnHomePersonalEdit, btnHomePersonalSetting, tlPersonal);
    }
    // The id that was assigned most recently is the first one missing. For example, if
    // llPersonalTop and btnHomePersonalToDownload are found but btnHomePersonalEdit is not, the
    // reported id is R.id.btnHomePersonalEdit.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, which is prefixed by the fixed
    // message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
