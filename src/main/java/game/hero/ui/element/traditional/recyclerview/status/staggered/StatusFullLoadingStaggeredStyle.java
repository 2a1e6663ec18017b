/*
 * Paris style applier for the loading status item in the staggered list. It hands every style to
 * FullLoadingStatusStyle on the same view, so the staggered item takes the same attributes as the
 * plain full-loading item. RvItemStatusFullLoadingStaggeredModel uses it to apply and check
 * styles, and its Builder builds that model's DEFAULT_STYLE.
 */
package game.hero.ui.element.traditional.recyclerview.status.staggered;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.styles.Style;

import game.hero.ui.element.traditional.rv.status.normal.FullLoadingStatusStyle;
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusFullLoading;

@UiThread
public final class StatusFullLoadingStaggeredStyle
        extends StyleApplier<RvItemStatusFullLoadingStaggered, RvItemStatusFullLoadingStaggered>{

    /**
     * The target view is kept by StyleApplier and returned by getView().
     */
    public StatusFullLoadingStaggeredStyle(@NonNull RvItemStatusFullLoadingStaggered target) {
        super(target);
    }

    /**
     * Applies the style by handing it to a FullLoadingStatusStyle built on getView(), so the staggered
     * item reuses the full-loading styling. setDebugListener(getDebugListener()) is called before apply(style).
     */
    @Override
    protected void applyParent(@NonNull Style style) {
        StyleApplier<RvItemStatusFullLoading, RvItemStatusFullLoading> fullLoadingStyle = new FullLoadingStatusStyle(getView());
        fullLoadingStyle.setDebugListener(getDebugListener());
        fullLoadingStyle.apply(style);
    }

    @UiThread
    public static final class Builder
            extends BaseBuilder<Builder, StatusFullLoadingStaggeredStyle> {

        @NonNull
        public Builder withDefaults() {
            // The defaults come from the view class's companion. The model's DEFAULT_STYLE and
            // styleWith both start from this call.
            add(RvItemStatusFullLoadingStaggered.Companion.getDefaultStyle());
            return this;
        }
    }

    /**
     * Adds nothing of its own. It gives this applier a builder type that extends the full-loading
     * builder.
     */
    public static abstract class BaseBuilder<B extends BaseBuilder<B, A>, A extends StyleApplier<?, ?>>
            extends FullLoadingStatusStyle.BaseBuilder<B, A> {

    }
}
