/*
 * Applies a Paris style to RvItemStatusFullEmpty by passing it to the ViewGroup applier on the
 * same view, so view and layout attributes such as width and height take effect. The builders
 * extend the ViewGroup style builder, which gives them those setters. One constructor ties a
 * builder to an applier. The no-argument constructor builds a standalone Style, the way the
 * default style and the model do.
 */
package game.hero.ui.element.traditional.rv.status.normal;

import android.view.ViewGroupStyleApplier;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.styles.Style;

/**
 * Paris style applier of {@link RvItemStatusFullEmpty}: the view takes the layout attributes of a
 * ViewGroup (layoutHeight, ...); its default style is RvItemStatusFullEmpty.Companion.getDefaultStyle().
 */
@UiThread
public final class FullEmptyStatusStyle
        extends StyleApplier<RvItemStatusFullEmpty, RvItemStatusFullEmpty> {

    public FullEmptyStatusStyle(@NonNull RvItemStatusFullEmpty view) {
        super(view);
    }

    /**
     * The view has no attributes of its own, so the whole style goes to ViewGroupStyleApplier. The
     * debug listener is passed on first so that this pass reports through it too.
     */
    @Override
    protected void applyParent(@NonNull Style style) {
        ViewGroupStyleApplier applier = new ViewGroupStyleApplier(getView());
        applier.setDebugListener(getDebugListener());
        applier.apply(style);
    }

    @UiThread
    public static final class FullEmptyStatusStyleBuilder
            extends BaseBuilder<FullEmptyStatusStyleBuilder, FullEmptyStatusStyle> {

        /**
         * Binds the builder to one applier instead of building a detached Style.
         */
        public FullEmptyStatusStyleBuilder(FullEmptyStatusStyle applier) {
            super(applier);
        }

        public FullEmptyStatusStyleBuilder() {
        }

        /** Starts from the view's default style; a caller's settings then override it. */
        @NonNull
        public FullEmptyStatusStyleBuilder withDefaults() {
            // The default is MATCH_PARENT for both width and height, so a row with no custom style
            // fills the list.
            add(RvItemStatusFullEmpty.Companion.getDefaultStyle());
            return this;
        }
    }

    /**
     * Self-typed so that chained setters inherited from ViewGroupStyleApplier.BaseStyleBuilder
     * return the concrete builder B. The staggered style's builder extends it the same way.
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
