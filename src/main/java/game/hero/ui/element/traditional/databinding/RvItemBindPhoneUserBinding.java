/*
 * Holds typed references to four views: an avatar ShapeableImageView and the TextViews
 * tvDialogBindPhoneUserCur, tvDialogBindPhoneUserDevice and tvDialogBindPhoneUserNick. inflate
 * writes the rv_item_bind_phone_user content into the supplied parent and binds that parent, so
 * the parent becomes the root that getRoot returns. bind searches in the order avatar, Cur,
 * Device, Nick and stops at the first absent id, throwing a NullPointerException that carries its
 * resource name. No binding object is made unless every view is found.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemBindPhoneUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivDialogBindPhoneUserAvatar;

  @NonNull
  public final TextView tvDialogBindPhoneUserCur;

  @NonNull
  public final TextView tvDialogBindPhoneUserDevice;

  @NonNull
  public final TextView tvDialogBindPhoneUserNick;

  private RvItemBindPhoneUserBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivDialogBindPhoneUserAvatar,
      @NonNull TextView tvDialogBindPhoneUserCur, @NonNull TextView tvDialogBindPhoneUserDevice,
      @NonNull TextView tvDialogBindPhoneUserNick) {
    this.rootView = rootView;
    this.ivDialogBindPhoneUserAvatar = ivDialogBindPhoneUserAvatar;
    this.tvDialogBindPhoneUserCur = tvDialogBindPhoneUserCur;
    this.tvDialogBindPhoneUserDevice = tvDialogBindPhoneUserDevice;
    this.tvDialogBindPhoneUserNick = tvDialogBindPhoneUserNick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemBindPhoneUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the views are added to it and then
    // looked up through it.
    Objects.requireNonNull(parent, "parent");
    // Attaches to parent, so the views that bind searches for are already its descendants when
    // bind runs.
    inflater.inflate(R.layout.rv_item_bind_phone_user, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemBindPhoneUserBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ivDialogBindPhoneUserAvatar;
      ShapeableImageView ivDialogBindPhoneUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogBindPhoneUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvDialogBindPhoneUserCur;
      TextView tvDialogBindPhoneUserCur = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBindPhoneUserCur == null) {
        break missingId;
      }

      id = R.id.tvDialogBindPhoneUserDevice;
      TextView tvDialogBindPhoneUserDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBindPhoneUserDevice == null) {
        break missingId;
      }

      // For example, if the layout lacked only the Nick TextView, the three earlier lookups would
      // succeed and the exception would name tvDialogBindPhoneUserNick's resource.
      id = R.id.tvDialogBindPhoneUserNick;
      TextView tvDialogBindPhoneUserNick = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBindPhoneUserNick == null) {
        break missingId;
      }

      return new RvItemBindPhoneUserBinding(rootView, ivDialogBindPhoneUserAvatar,
          tvDialogBindPhoneUserCur, tvDialogBindPhoneUserDevice, tvDialogBindPhoneUserNick);
    }
    // id is still the value from the last assignment, which belongs to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
