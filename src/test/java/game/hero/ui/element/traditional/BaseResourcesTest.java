/*
 * Checks three resource behaviours. A string id keeps a fixed integer value. The format string at
 * that id places both arguments the caller passes into its result. A drawable resource reports a
 * 24dp intrinsic width at the test's screen density.
 */
package game.hero.ui.element.traditional;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseResourcesTest {
    @Test
    public void idsKeepTheirValuesAndFormatsTakeTheirCallersArguments() {
        // the value given in R$string.java, which the code was built with
        assertEquals(2131951999, R.string.string_activity_detail_time_format1);
        Context context = RuntimeEnvironment.getApplication();
        String text = context.getString(R.string.string_activity_detail_time_format1, "9:00", "18:00");
        // Passing the formatted text as the assertion message shows the actual string when either
        // argument is missing.
        assertTrue(text, text.contains("9:00") && text.contains("18:00"));

        Drawable icon = context.getDrawable(R.drawable.ic_home_bottom_index_checked);
        // The expected pixel width is 24dp scaled by density and rounded, for example 24 at
        // density 1.0 or 48 at density 2.0.
        assertEquals(Math.round(24 * context.getResources().getDisplayMetrics().density), icon.getIntrinsicWidth());
    }
}
