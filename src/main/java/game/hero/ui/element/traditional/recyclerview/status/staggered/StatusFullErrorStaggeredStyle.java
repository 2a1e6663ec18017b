/*
 * Paris style applier for the error status item in the staggered list. It hands every style to
 * FullErrorStatusStyle on the same view, so the staggered item takes the same attributes as the
 * plain full-error item. Builder.withDefaults adds the view's default style, and BaseBuilder
 * inherits its attribute setters from the full-error builder.
 */
package game.hero.ui.element.traditional.recyclerview.status.staggered;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.styles.Style;

import game.hero.ui.element.traditional.rv.status.normal.FullErrorStatusStyle;
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusFullError;

@UiThread
public final class StatusFullErrorStaggeredStyle
        extends StyleApplier<RvItemStatusFullErrorStaggered, RvItemStatusFullErrorStaggered>{

    /**
     * The target view is kept by StyleApplier and returned by getView().
     */
    public StatusFullErrorStaggeredStyle(@NonNull RvItemStatusFullErrorStaggered target) {
        super(target);
    }

    /**
     * Applies the style by handing it to a FullErrorStatusStyle built on getView(), so the staggered
     * item reuses the full-error styling. setDebugListener(getDebugListener()) is called before apply(style).
     */
    @Override
    protected void applyParent(@NonNull Style style) {
        StyleApplier<RvItemStatusFullError, RvItemStatusFullError> fullErrorStyle = new FullErrorStatusStyle(getView());
        fullErrorStyle.setDebugListener(getDebugListener());
        fullErrorStyle.apply(style);
    }

    @UiThread
    public static final class Builder
            extends BaseBuilder<Builder, StatusFullErrorStaggeredStyle> {

        @NonNull
        public Builder withDefaults() {
            // The defaults come from the view class's companion, so the builder and the view share
            // one default style.
            add(RvItemStatusFullErrorStaggered.Companion.getDefaultStyle());
            return this;
        }
    }

    /**
     * Adds nothing of its own. It gives this applier a builder type that extends the full-error
     * builder.
     */
    public static abstract class BaseBuilder<B extends BaseBuilder<B, A>, A extends StyleApplier<?, ?>>
            extends FullErrorStatusStyle.BaseBuilder<B, A> {

    }
}
