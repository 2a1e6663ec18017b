package game.hero.ui.element.traditional.recyclerview.status.staggered;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import game.hero.ui.element.traditional.rv.status.normal.FullLoadingStatusStyle;
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusFullLoading;

@UiThread
public final class StatusFullLoadingStaggeredStyle
        extends j1.b_2<RvItemStatusFullLoadingStaggered, RvItemStatusFullLoadingStaggered>{

    public StatusFullLoadingStaggeredStyle(@NonNull RvItemStatusFullLoadingStaggered target) {
        super(target);
    }

    /**
     * Applies the style by handing it to a FullLoadingStatusStyle built on g(), so the staggered
     * item reuses the full-loading styling. j(e()) is called before a(style).
     */
    @Override
    protected void b(@NonNull n1.d style) {
        j1.b_2<RvItemStatusFullLoading, RvItemStatusFullLoading> fullLoadingStyle = new FullLoadingStatusStyle(g());
        fullLoadingStyle.j(e());
        fullLoadingStyle.a(style);
    }

    @UiThread
    public static final class Builder
            extends BaseBuilder<Builder, StatusFullLoadingStaggeredStyle> {

        /**
         * Seeds the builder with the view's default style. styleWith in the model calls this
         * before the caller's callback runs.
         */
        @NonNull
        public Builder withDefaults() {
            a(RvItemStatusFullLoadingStaggered.Companion.getDefaultStyle());
            return this;
        }
    }

    /**
     * Adds nothing. It lets the staggered Builder inherit FullLoadingStatusStyle.BaseBuilder while
     * returning its own type B for chaining.
     */
    public static abstract class BaseBuilder<B extends BaseBuilder<B, A>, A extends j1.b_2<?, ?>>
            extends FullLoadingStatusStyle.BaseBuilder<B, A> {

    }
}
