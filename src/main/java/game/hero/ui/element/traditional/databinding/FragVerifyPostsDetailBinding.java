/*
 * Wraps a view that is already inflated and fetches its four named children with findViewById
 * once, in the constructor. bind is the only entry point; there is no inflate method.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

public final class FragVerifyPostsDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvVerifyPostsDetailRecord;

  @NonNull
  public final LinearLayout llVerifyPostsDetailTopic;

  @NonNull
  public final TextView btnVerifyPostsDetailPass;

  @NonNull
  public final TextView btnVerifyPostsDetailRefuse;

  private FragVerifyPostsDetailBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // findViewById searches the root itself as well as its descendants and returns null when the
    // id is absent. Nothing checks the results, so an absent view becomes a null field rather than
    // an exception.
    this.tvVerifyPostsDetailRecord = rootView.findViewById(R.id.tvVerifyPostsDetailRecord);
    this.llVerifyPostsDetailTopic = rootView.findViewById(R.id.llVerifyPostsDetailTopic);
    this.btnVerifyPostsDetailPass = rootView.findViewById(R.id.btnVerifyPostsDetailPass);
    this.btnVerifyPostsDetailRefuse = rootView.findViewById(R.id.btnVerifyPostsDetailRefuse);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVerifyPostsDetailBinding bind(@NonNull View rootView) {
    return new FragVerifyPostsDetailBinding(rootView);
  }
}
