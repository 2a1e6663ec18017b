/*
 * Holds a button, an edit text and an Epoxy recycler view under a LinearLayout root. inflate
 * builds frag_apk_uload_prepare and passes its root to bind. bind looks the three ids up in the
 * order button, edit text, recycler view, and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import game.hero.ui.element.traditional.R;

/** Binds frag_apk_uload_prepare. */
public final class FragApkUloadPrepareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUloadPrepareContinue;

  @NonNull
  public final EditText etUloadPrepareTip;

  @NonNull
  public final EpoxyRecyclerView rvUloadPrepareImg;

  private FragApkUloadPrepareBinding(@NonNull LinearLayout rootView, @NonNull Button btnUloadPrepareContinue,
      @NonNull EditText etUloadPrepareTip, @NonNull EpoxyRecyclerView rvUloadPrepareImg) {
    this.rootView = rootView;
    this.btnUloadPrepareContinue = btnUloadPrepareContinue;
    this.etUloadPrepareTip = etUloadPrepareTip;
    this.rvUloadPrepareImg = rvUloadPrepareImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragApkUloadPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The view joins it below only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.frag_apk_uload_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragApkUloadPrepareBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the three checks leaves id at the failed lookup, for example
    // R.id.etUloadPrepareTip when the button exists but the edit text does not.
    missingId: {
      id = R.id.btnUloadPrepareContinue;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }
      id = R.id.etUloadPrepareTip;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }
      id = R.id.rvUloadPrepareImg;
      EpoxyRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }
      return new FragApkUloadPrepareBinding((LinearLayout) rootView, btn, et, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
