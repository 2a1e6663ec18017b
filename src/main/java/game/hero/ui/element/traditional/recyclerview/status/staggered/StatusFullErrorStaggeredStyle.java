package game.hero.ui.element.traditional.recyclerview.status.staggered;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import game.hero.ui.element.traditional.rv.status.normal.FullErrorStatusStyle;
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusFullError;

@UiThread
public final class StatusFullErrorStaggeredStyle
        extends j1.b_2<RvItemStatusFullErrorStaggered, RvItemStatusFullErrorStaggered>{

    public StatusFullErrorStaggeredStyle(@NonNull RvItemStatusFullErrorStaggered target) {
        super(target);
    }

    /**
     * Applies the style by handing it to a FullErrorStatusStyle built on g(), so the staggered
     * item reuses the full-error styling. j(e()) is called before a(style).
     */
    @Override
    protected void b(@NonNull n1.d style) {
        j1.b_2<RvItemStatusFullError, RvItemStatusFullError> fullErrorStyle = new FullErrorStatusStyle(g());
        fullErrorStyle.j(e());
        fullErrorStyle.a(style);
    }

    @UiThread
    public static final class Builder
            extends BaseBuilder<Builder, StatusFullErrorStaggeredStyle> {

        /**
         * Seeds the builder with the view's default style. styleWith calls this before the
         * caller's callback runs.
         */
        @NonNull
        public Builder withDefaults() {
            a(RvItemStatusFullErrorStaggered.Companion.getDefaultStyle());
            return this;
        }
    }

    /**
     * Adds nothing. It lets the staggered Builder inherit FullErrorStatusStyle.BaseBuilder while
     * returning its own type B for chaining.
     */
    public static abstract class BaseBuilder<B extends BaseBuilder<B, A>, A extends j1.b_2<?, ?>>
            extends FullErrorStatusStyle.BaseBuilder<B, A> {

    }
}
