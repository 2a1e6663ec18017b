/*
 * Checks under Robolectric how two model bases set the layout params of the view they bind. The
 * full-span model turns plain params into staggered-grid params marked full-span and keeps
 * staggered params it already finds. The flexbox model replaces only params of another type. Each
 * test builds a bare View with known params through view(), binds a model, then binds again to
 * check that the same params object stays in place.
 */
package epoxy.layout;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import org.robolectric.RuntimeEnvironment;

import com.google.android.flexbox.FlexboxLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EpoxyLayoutModelsTest {
    /**
     * Returning 0 is enough here because the tests never inflate a layout: they call bind directly
     * on a view built by view().
     */
    static class FullSpan extends StaggeredFullSpanEpoxyModel<View> {
        @Override protected int getDefaultLayout() { return 0; }
    }

    static class Flex extends FlexboxEpoxyModel<View> {
        @Override protected int getDefaultLayout() { return 0; }
    }

    /**
     * Attaches the given params to a new View so a test can then check whether bind kept or
     * replaced them.
     */
    private View view(ViewGroup.LayoutParams params) {
        View v = new View(RuntimeEnvironment.getApplication());
        v.setLayoutParams(params);
        return v;
    }

    @Test
    public void fullSpanWrapsOtherParamsAndReusesStaggeredOnes() {
        View v = view(new ViewGroup.LayoutParams(10, 20));
        new FullSpan().bind(v);
        StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) v.getLayoutParams();
        assertTrue(p.isFullSpan());
        // Width 10 comes from the plain params, so the conversion keeps the old size instead of
        // starting from defaults.
        assertEquals(10, p.width);

        // Clearing the flag first means the next assertion passes only if bindFullSpan sets it
        // again on the existing object.
        p.setFullSpan(false);
        new FullSpan().bindFullSpan(v);
        assertSame(p, v.getLayoutParams());
        assertTrue(p.isFullSpan());
    }

    @Test
    public void flexboxReplacesOnlyForeignParams() {
        View v = view(new ViewGroup.LayoutParams(30, 40));
        new Flex().bind(v);
        FlexboxLayoutManager.LayoutParams p = (FlexboxLayoutManager.LayoutParams) v.getLayoutParams();
        // Height 40 comes from the plain params, so the flexbox params copy the old size when they
        // replace the foreign params.
        assertEquals(40, p.height);

        new Flex().bindFlexible(v);
        // assertSame proves that params already of the flexbox type are reused rather than
        // rebuilt.
        assertSame(p, v.getLayoutParams());
    }
}
