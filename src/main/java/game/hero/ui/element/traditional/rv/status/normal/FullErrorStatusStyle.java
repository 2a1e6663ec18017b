/*
 * Applies a Paris style to RvItemStatusFullError by passing it to the ViewGroup applier on the
 * same view, so view and layout attributes such as width and height take effect. The builders
 * extend the ViewGroup style builder to gain those setters. The applier constructor ties a builder
 * to one view, and the no-argument constructor builds a standalone Style.
 */
package game.hero.ui.element.traditional.rv.status.normal;

import android.view.ViewGroupStyleApplier;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.styles.Style;

/**
 * Paris style applier of {@link RvItemStatusFullError}: the view takes the layout attributes of a
 * ViewGroup (layoutHeight, ...); its default style is RvItemStatusFullError.Companion.getDefaultStyle().
 */
@UiThread
public final class FullErrorStatusStyle
        extends StyleApplier<RvItemStatusFullError, RvItemStatusFullError> {

    public FullErrorStatusStyle(@NonNull RvItemStatusFullError view) {
        super(view);
    }

    /**
     * The view has no attributes of its own, so the whole style goes to ViewGroupStyleApplier. The
     * debug listener is forwarded first so that pass reports through it too.
     */
    @Override
    protected void applyParent(@NonNull Style style) {
        ViewGroupStyleApplier applier = new ViewGroupStyleApplier(getView());
        applier.setDebugListener(getDebugListener());
        applier.apply(style);
    }

    @UiThread
    public static final class FullErrorStatusStyleBuilder
            extends BaseBuilder<FullErrorStatusStyleBuilder, FullErrorStatusStyle> {

        /**
         * Binds the builder to one applier instead of building a detached Style.
         */
        public FullErrorStatusStyleBuilder(FullErrorStatusStyle applier) {
            super(applier);
        }

        public FullErrorStatusStyleBuilder() {
        }

        /** Starts from the view's default style; a caller's settings then override it. */
        @NonNull
        public FullErrorStatusStyleBuilder withDefaults() {
            add(RvItemStatusFullError.Companion.getDefaultStyle());
            return this;
        }
    }

    /**
     * Self-typed so that chained setters inherited from ViewGroupStyleApplier.BaseStyleBuilder
     * return the concrete builder B rather than the base type.
     */
    public static abstract class BaseBuilder<B extends BaseBuilder<B, A>, A extends StyleApplier<?, ?>>
            extends ViewGroupStyleApplier.BaseStyleBuilder<B, A> {

        public BaseBuilder(A applier) {
            super(applier);
        }

        public BaseBuilder() {
        }
    }
}
