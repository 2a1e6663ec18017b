/*
 * Checks on Robolectric, with a plain Application, what PermissionUtil's request builder reports
 * for a permission that is already held. The callback's three arguments are recorded in call order
 * and compared as one list, so the test pins both the values and their order: true first, then an
 * empty list, then a list holding only the camera permission.
 */
package app.permission;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionUtilTest {
    @Test
    public void grantedRequestReportsDeniedListBeforeGrantedList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String camera = Manifest.permission.CAMERA;
        // Asserting that the permission is not held before the grant proves the later true flag
        // comes from the grant and not from a shadow that already held it.
        assertFalse(PermissionUtil.isPermissionGranted(activity, camera));
        shadowOf(activity.getApplication()).grantPermissions(camera);

        List<Object> result = new ArrayList<>();
        PermissionUtil.forActivity(activity)
                .permissions(Collections.singletonList(camera))
                .request((allGranted, fail, success) -> {
                    result.add(allGranted);
                    result.add(fail);
                    result.add(success);
                });
        // Idling the main looper runs whatever the request queued there, so a callback delivered
        // through the looper has run before the list is compared; an empty list would mean it
        // never ran.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(true, List.of(), List.of(camera)), result);
    }
}
