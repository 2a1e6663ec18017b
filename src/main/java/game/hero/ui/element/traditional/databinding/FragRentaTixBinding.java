/*
 * Resolves five views of the inflated layout: a back image and a title text, two text-view buttons
 * and an Epoxy list. inflate uses the frag_group_clean layout resource, and bind checks the ids in
 * a fixed order: back, the two buttons, the list, then the title. Each lookup must succeed before
 * the next runs, and the binding is built only once all five are present; otherwise a
 * NullPointerException reports the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import game.hero.ui.element.traditional.R;

/** Typed handles to the views of the frag_group_clean layout. */
public final class FragRentaTixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCommonTopBarBack;

  @NonNull
  public final TextView btnRentaTixNow;

  @NonNull
  public final TextView btnRentaTixSave;

  @NonNull
  public final EpoxyRecyclerView rvRentaTix;

  @NonNull
  public final TextView tvCommonTopBarTitle;

  private FragRentaTixBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCommonTopBarBack,
      @NonNull TextView btnRentaTixNow, @NonNull TextView btnRentaTixSave,
      @NonNull EpoxyRecyclerView rvRentaTix, @NonNull TextView tvCommonTopBarTitle) {
    this.rootView = rootView;
    this.btnCommonTopBarBack = btnCommonTopBarBack;
    this.btnRentaTixNow = btnRentaTixNow;
    this.btnRentaTixSave = btnRentaTixSave;
    this.rvRentaTix = rvRentaTix;
    this.tvCommonTopBarTitle = tvCommonTopBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRentaTixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRentaTixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated here is frag_group_clean, so every id that bind looks up must exist in
    // that layout.
    View root = inflater.inflate(R.layout.frag_group_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRentaTixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error only: whichever of these lookups fails first decides the id in
      // the exception, even if later views are absent too.
      id = R.id.btnCommonTopBarBack;
      ImageView btnCommonTopBarBack = ViewBindings.findChildViewById(rootView, id);
      if (btnCommonTopBarBack == null) {
        break missingId;
      }
      id = R.id.btnRentaTixNow;
      TextView btnRentaTixNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRentaTixNow == null) {
        break missingId;
      }
      id = R.id.btnRentaTixSave;
      TextView btnRentaTixSave = ViewBindings.findChildViewById(rootView, id);
      if (btnRentaTixSave == null) {
        break missingId;
      }
      id = R.id.rvRentaTix;
      EpoxyRecyclerView rvRentaTix = ViewBindings.findChildViewById(rootView, id);
      if (rvRentaTix == null) {
        break missingId;
      }
      id = R.id.tvCommonTopBarTitle;
      TextView tvCommonTopBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTopBarTitle == null) {
        break missingId;
      }
      // The root is cast to LinearLayout; a different root type throws ClassCastException rather
      // than the missing-id error.
      return new FragRentaTixBinding((LinearLayout) rootView, btnCommonTopBarBack, btnRentaTixNow,
          btnRentaTixSave, rvRentaTix, tvCommonTopBarTitle);
    }
    // id is definitely assigned here because every break follows an assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
