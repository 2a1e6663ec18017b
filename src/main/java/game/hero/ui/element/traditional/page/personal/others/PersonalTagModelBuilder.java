/*
 * Chainable setters for the tag model's id and text.
 */
package game.hero.ui.element.traditional.page.personal.others;

import androidx.annotation.Nullable;

public interface PersonalTagModelBuilder {
    PersonalTagModelBuilder id(@Nullable CharSequence key);

    PersonalTagModelBuilder info(String info);
}
