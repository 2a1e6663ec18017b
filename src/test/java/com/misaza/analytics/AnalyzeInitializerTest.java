/*
 * Checks that running the analytics initializer's create on the Robolectric application leaves the
 * Analytics SDK initialized and adds exactly one queued event that carries the app's package name.
 */
package com.misaza.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.misaza.analytics.android.sdk.initializer.AnalyzeInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import analytics.Analytics;

/**
 * The analytics start-up: the initializer inits the SDK and records the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyzeInitializerTest {

    @Test
    public void createInitsAndRecordsStart() {
        Application app = RuntimeEnvironment.getApplication();
        // The queue size is read before create so the check holds whatever was queued earlier; the
        // new event is then expected at index before, e.g. 2 queued events put it at index 2.
        int before = Analytics.getQueuedEvents().size();
        new AnalyzeInitializer().create(app);
        assertTrue(Analytics.isInitialized());
        assertEquals(before + 1, Analytics.getQueuedEvents().size());
        assertTrue(Analytics.getQueuedEvents().get(before).contains("package=" + app.getPackageName()));
    }
}
