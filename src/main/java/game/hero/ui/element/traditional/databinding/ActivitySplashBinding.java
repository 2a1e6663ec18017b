/*
 * Turns activity_splash into typed fields. Either inflate builds the tree and passes it to bind.
 * bind finds tvSplashLastSecond under the root and throws a NullPointerException naming the id
 * when that view is absent.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/**
 * Holds the views of R.layout.activity_splash: a FrameLayout root with the countdown TextView
 * tvSplashLastSecond.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSplashLastSecond;

  private ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvSplashLastSecond) {
    this.rootView = rootView;
    this.tvSplashLastSecond = tvSplashLastSecond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root is added only through addView below; attachToParent
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id = R.id.tvSplashLastSecond;
    // A null result means no view with this id sits under the root. The resource name is looked up
    // only to build the message.
    TextView tvSplashLastSecond = ViewBindings.findChildViewById(rootView, id);
    if (tvSplashLastSecond == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast expects the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new ActivitySplashBinding((FrameLayout) rootView, tvSplashLastSecond);
  }
}
