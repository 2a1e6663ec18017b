/*
 * Holds an image view named back, a title text view, a save text view and an Epoxy recycler view
 * under a LinearLayout root. inflate creates frag_group_auto_join, with or without a parent, and
 * hands its root to bind. bind looks up back, save, recycler and title in that order. It either
 * passes all four to the private constructor or throws a NullPointerException naming the first
 * missing id.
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

/** Typed handles to the views of the frag_group_auto_join layout. */
public final class FragGroupAutoJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCommonTopBarBack;

  @NonNull
  public final TextView btnGroupAutoJoinSave;

  @NonNull
  public final EpoxyRecyclerView rvGroupAutoJoin;

  @NonNull
  public final TextView tvCommonTopBarTitle;

  private FragGroupAutoJoinBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCommonTopBarBack,
      @NonNull TextView btnGroupAutoJoinSave,
      @NonNull EpoxyRecyclerView rvGroupAutoJoin, @NonNull TextView tvCommonTopBarTitle) {
    this.rootView = rootView;
    this.btnCommonTopBarBack = btnCommonTopBarBack;
    this.btnGroupAutoJoinSave = btnGroupAutoJoinSave;
    this.rvGroupAutoJoin = rvGroupAutoJoin;
    this.tvCommonTopBarTitle = tvCommonTopBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragGroupAutoJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and a false flag, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGroupAutoJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent here only shapes layout params. Attaching happens below when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.frag_group_auto_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGroupAutoJoinBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks to the error lines with id unchanged. For example, with back and
    // save found but the recycler missing, the message names rvGroupAutoJoin and the title is
    // never looked up.
    missingId: {
      id = R.id.btnCommonTopBarBack;
      ImageView btnCommonTopBarBack = ViewBindings.findChildViewById(rootView, id);
      if (btnCommonTopBarBack == null) {
        break missingId;
      }
      id = R.id.btnGroupAutoJoinSave;
      TextView btnGroupAutoJoinSave = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupAutoJoinSave == null) {
        break missingId;
      }
      id = R.id.rvGroupAutoJoin;
      EpoxyRecyclerView rvGroupAutoJoin = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupAutoJoin == null) {
        break missingId;
      }
      id = R.id.tvCommonTopBarTitle;
      TextView tvCommonTopBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTopBarTitle == null) {
        break missingId;
      }
      // The constructor takes back, save, recycler, title in that order. Save and title are both
      // TextViews, so swapping them would compile yet bind the wrong views.
      return new FragGroupAutoJoinBinding((LinearLayout) rootView, btnCommonTopBarBack,
          btnGroupAutoJoinSave, rvGroupAutoJoin, tvCommonTopBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
