/*
 * Resets any AnimationDrawable the view shows to its first frame and restarts it when the view is
 * attached, when its window visibility changes, or when one of the five image setters replaces the
 * content. All these paths call restartAnimation, which starts playback only while
 * animationEnabled is set. Attaching sets the flag, and a window visibility change sets it to
 * whether the window is VISIBLE. Other drawables and null are ignored.
 */
package csdk.core.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * 挂载到窗口、窗口可见性变化或图片变化时重新播放帧动画
 */
public final class AutoAnimImageView extends ImageView {

  public AutoAnimImageView(Context context) {
    this(context, null);
  }

  public AutoAnimImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AutoAnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * False until the view is attached, so image setters called before that reset the animation to
   * frame 0 without starting it.
   */
  private boolean animationEnabled = false;

  private void restartAnimation() {
    Drawable drawable = getDrawable();
    if (drawable == null) {
      return;
    }
    if (!(drawable instanceof AnimationDrawable)) {
      return;
    }
    AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
    // Stopping and selecting frame 0 first makes every restart begin from the first frame, even if
    // the animation was already running.
    animationDrawable.stop();
    animationDrawable.selectDrawable(0);
    if (animationEnabled) {
      animationDrawable.start();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    animationEnabled = true;
    restartAnimation();
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    animationEnabled = visibility == VISIBLE;
    restartAnimation();
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
    restartAnimation();
  }

  @Override
  public void setImageDrawable(@Nullable Drawable drawable) {
    super.setImageDrawable(drawable);
    restartAnimation();
  }

  @Override
  public void setImageIcon(@Nullable Icon icon) {
    super.setImageIcon(icon);
    restartAnimation();
  }

  @Override
  public void setImageResource(int resId) {
    super.setImageResource(resId);
    restartAnimation();
  }

  @Override
  public void setImageURI(@Nullable Uri uri) {
    super.setImageURI(uri);
    restartAnimation();
  }
}
