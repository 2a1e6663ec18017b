/*
 * Binds an already inflated view, whose type is not fixed, and gathers the avatar ImageView, four
 * TextViews and a SwitchButton found under it. No inflate method is offered, so a caller must
 * inflate the layout itself and pass the root to bind.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds fragment_personal_edit_home, the views it names, found by bind. */
public final class FragmentPersonalEditHomeBinding implements ViewBinding {
  /**
   * This field is typed as plain View, so getRoot returns View and bind does not cast the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPersonalHomeAvatar;

  @NonNull
  public final TextView tvPersonalHomeNick;

  @NonNull
  public final TextView tvPersonalHomeSignature;

  @NonNull
  public final TextView tvPersonalHomePhone;

  @NonNull
  public final TextView tvPersonalHomeEmail;

  /**
   * The field is declared with the library class com.kyleduo.switchbutton.SwitchButton, not an
   * Android widget.
   */
  @NonNull
  public final com.kyleduo.switchbutton.SwitchButton sbPersonalHomeHidePlay;

  private FragmentPersonalEditHomeBinding(@NonNull View rootView, @NonNull ImageView ivPersonalHomeAvatar, @NonNull TextView tvPersonalHomeNick, @NonNull TextView tvPersonalHomeSignature, @NonNull TextView tvPersonalHomePhone, @NonNull TextView tvPersonalHomeEmail, @NonNull com.kyleduo.switchbutton.SwitchButton sbPersonalHomeHidePlay) {
    this.rootView = rootView;
    this.ivPersonalHomeAvatar = ivPersonalHomeAvatar;
    this.tvPersonalHomeNick = tvPersonalHomeNick;
    this.tvPersonalHomeSignature = tvPersonalHomeSignature;
    this.tvPersonalHomePhone = tvPersonalHomePhone;
    this.tvPersonalHomeEmail = tvPersonalHomeEmail;
    this.sbPersonalHomeHidePlay = sbPersonalHomeHidePlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only factory; it takes a root that the caller has already inflated.
   */
  @NonNull
  public static FragmentPersonalEditHomeBinding bind(@NonNull View rootView) {
    // Each view is found with findViewById on the root and cast to its field type. The results are
    // not checked for null.
    return new FragmentPersonalEditHomeBinding(rootView,
        (ImageView) rootView.findViewById(R.id.ivPersonalHomeAvatar),
        (TextView) rootView.findViewById(R.id.tvPersonalHomeNick),
        (TextView) rootView.findViewById(R.id.tvPersonalHomeSignature),
        (TextView) rootView.findViewById(R.id.tvPersonalHomePhone),
        (TextView) rootView.findViewById(R.id.tvPersonalHomeEmail),
        (com.kyleduo.switchbutton.SwitchButton) rootView.findViewById(R.id.sbPersonalHomeHidePlay));
  }
}

