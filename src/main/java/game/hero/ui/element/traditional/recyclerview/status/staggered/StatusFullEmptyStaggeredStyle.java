package game.hero.ui.element.traditional.recyclerview.status.staggered;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.styles.Style;

import game.hero.ui.element.traditional.rv.status.normal.FullEmptyStatusStyle;
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusFullEmpty;

@UiThread
public final class StatusFullEmptyStaggeredStyle
        extends StyleApplier<RvItemStatusFullEmptyStaggered, RvItemStatusFullEmptyStaggered>{

    public StatusFullEmptyStaggeredStyle(@NonNull RvItemStatusFullEmptyStaggered target) {
        super(target);
    }

    /**
     * Applies the style by handing it to a FullEmptyStatusStyle built on getView(), so the staggered
     * item reuses the full-empty styling. setDebugListener(getDebugListener()) is called before apply(style).
     */
    @Override
    protected void applyParent(@NonNull Style style) {
        StyleApplier<RvItemStatusFullEmpty, RvItemStatusFullEmpty> fullEmptyStyle = new FullEmptyStatusStyle(getView());
        fullEmptyStyle.setDebugListener(getDebugListener());
        fullEmptyStyle.apply(style);
    }

    @UiThread
    public static final class Builder
            extends BaseBuilder<Builder, StatusFullEmptyStaggeredStyle> {

        /**
         * Seeds the builder with the view's default style. styleWith calls this before the
         * caller's callback runs.
         */
        @NonNull
        public Builder withDefaults() {
            add(RvItemStatusFullEmptyStaggered.Companion.getDefaultStyle());
            return this;
        }
    }

    /**
     * Adds nothing. It lets the staggered Builder inherit FullEmptyStatusStyle.BaseBuilder while
     * returning its own type B for chaining.
     */
    public static abstract class BaseBuilder<B extends BaseBuilder<B, A>, A extends StyleApplier<?, ?>>
            extends FullEmptyStatusStyle.BaseBuilder<B, A> {

    }
}
