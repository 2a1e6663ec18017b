/*
 * Declares the chaining setters that a square item model offers for its identifier and span size.
 */
package game.hero.ui.element.traditional.page.home.square.item;

import androidx.annotation.Nullable;

public interface SquareItemModelBuilder {
  SquareItemModelBuilder setIdentifier(@Nullable CharSequence key);

  SquareItemModelBuilder setSpanSize(int spanSize);
}
