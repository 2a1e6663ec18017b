/*
 * Applies a Paris style to RvItemStatusFullLoading by passing it to the ViewGroup applier on the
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
 * Paris style applier of {@link RvItemStatusFullLoading}: the view takes the layout attributes of a
 * ViewGroup (layoutHeight, ...); its default style is RvItemStatusFullLoading.Companion.getDefaultStyle().
 */
@UiThread
public final class FullLoadingStatusStyle
        extends StyleApplier<RvItemStatusFullLoading, RvItemStatusFullLoading> {

    public FullLoadingStatusStyle(@NonNull RvItemStatusFullLoading view) {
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
    public static final class FullLoadingStatusStyleBuilder
            extends BaseBuilder<FullLoadingStatusStyleBuilder, FullLoadingStatusStyle> {

        /**
         * Binds the builder to one applier instead of building a detached Style.
         */
        public FullLoadingStatusStyleBuilder(FullLoadingStatusStyle applier) {
            super(applier);
        }

        public FullLoadingStatusStyleBuilder() {
        }

        /** Starts from the view's default style; a caller's settings then override it. */
        @NonNull
        public FullLoadingStatusStyleBuilder withDefaults() {
            add(RvItemStatusFullLoading.Companion.getDefaultStyle());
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
