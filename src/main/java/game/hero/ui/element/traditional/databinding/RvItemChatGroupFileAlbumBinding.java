/*
 * Gives typed access to a background View and a TextView from the rv_item_chat_group_file_album
 * layout. inflate attaches the layout's children to the caller's parent, and bind finds both views
 * beneath that parent or throws naming the first missing id.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_chat_group_file_album. */
public final class RvItemChatGroupFileAlbumBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgRvItemChatGroupFile;

  @NonNull
  public final TextView tvAlbumIconApkCount;

  private RvItemChatGroupFileAlbumBinding(@NonNull View rootView, @NonNull View bgRvItemChatGroupFile, @NonNull TextView tvAlbumIconApkCount) {
    this.rootView = rootView;
    this.bgRvItemChatGroupFile = bgRvItemChatGroupFile;
    this.tvAlbumIconApkCount = tvAlbumIconApkCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemChatGroupFileAlbumBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children go straight into parent, which is then used as both the search root and the
    // returned root.
    inflater.inflate(R.layout.rv_item_chat_group_file_album, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemChatGroupFileAlbumBinding bind(@NonNull View rootView) {
    int id;
    // The background is checked before the count text view. If both are absent, the exception
    // names bgRvItemChatGroupFile, since id is set before each search.
    missingId: {
      id = R.id.bgRvItemChatGroupFile;
      View bgRvItemChatGroupFile = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemChatGroupFile == null) {
        break missingId;
      }

      id = R.id.tvAlbumIconApkCount;
      TextView tvAlbumIconApkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumIconApkCount == null) {
        break missingId;
      }

      return new RvItemChatGroupFileAlbumBinding(rootView, bgRvItemChatGroupFile, tvAlbumIconApkCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
