/*
 * Gives typed access to the five views of a row: one ProgressBtnView and four TextViews. inflate
 * attaches the layout's views directly to the given parent and passes that parent to bind, so the
 * parent itself becomes the root that getRoot returns. bind looks up each required child by id in
 * a fixed order and builds the object only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import game.hero.ui.element.traditional.weight.ProgressBtnView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_chat_group_file_plus_album. */
public final class RvItemChatGroupFilePlusAlbumBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBtnView pbvRvItemChatGroupFilePlusAlbum;

  @NonNull
  public final TextView tvAlbumIconApkCount;

  @NonNull
  public final TextView tvRvItemChatGroupFilePlusAlbumTimePeriod;

  @NonNull
  public final TextView tvRvItemChatGroupFilePlusAlbumTimeType;

  @NonNull
  public final TextView tvRvItemChatGroupFilePlusAlbumTitle;

  private RvItemChatGroupFilePlusAlbumBinding(@NonNull View rootView, @NonNull ProgressBtnView pbvRvItemChatGroupFilePlusAlbum, @NonNull TextView tvAlbumIconApkCount, @NonNull TextView tvRvItemChatGroupFilePlusAlbumTimePeriod, @NonNull TextView tvRvItemChatGroupFilePlusAlbumTimeType, @NonNull TextView tvRvItemChatGroupFilePlusAlbumTitle) {
    this.rootView = rootView;
    this.pbvRvItemChatGroupFilePlusAlbum = pbvRvItemChatGroupFilePlusAlbum;
    this.tvAlbumIconApkCount = tvAlbumIconApkCount;
    this.tvRvItemChatGroupFilePlusAlbumTimePeriod = tvRvItemChatGroupFilePlusAlbumTimePeriod;
    this.tvRvItemChatGroupFilePlusAlbumTimeType = tvRvItemChatGroupFilePlusAlbumTimeType;
    this.tvRvItemChatGroupFilePlusAlbumTitle = tvRvItemChatGroupFilePlusAlbumTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemChatGroupFilePlusAlbumBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here with the message
    // "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent, which is
    // why bind searches parent rather than a returned view.
    inflater.inflate(R.layout.rv_item_chat_group_file_plus_album, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemChatGroupFilePlusAlbumBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so once a lookup breaks out it still holds the id that was not
    // found.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor and reaching the
    // throw. For example, if the progress view is present but tvAlbumIconApkCount is absent, the
    // message names tvAlbumIconApkCount and the later views are never looked up.
    missingId: {
      id = R.id.pbvRvItemChatGroupFilePlusAlbum;
      ProgressBtnView pbvRvItemChatGroupFilePlusAlbum = ViewBindings.findChildViewById(rootView, id);
      if (pbvRvItemChatGroupFilePlusAlbum == null) {
        break missingId;
      }

      id = R.id.tvAlbumIconApkCount;
      TextView tvAlbumIconApkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumIconApkCount == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatGroupFilePlusAlbumTimePeriod;
      TextView tvRvItemChatGroupFilePlusAlbumTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemChatGroupFilePlusAlbumTimePeriod == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatGroupFilePlusAlbumTimeType;
      TextView tvRvItemChatGroupFilePlusAlbumTimeType = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemChatGroupFilePlusAlbumTimeType == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatGroupFilePlusAlbumTitle;
      TextView tvRvItemChatGroupFilePlusAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemChatGroupFilePlusAlbumTitle == null) {
        break missingId;
      }

      return new RvItemChatGroupFilePlusAlbumBinding(rootView, pbvRvItemChatGroupFilePlusAlbum, tvAlbumIconApkCount, tvRvItemChatGroupFilePlusAlbumTimePeriod, tvRvItemChatGroupFilePlusAlbumTimeType, tvRvItemChatGroupFilePlusAlbumTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
