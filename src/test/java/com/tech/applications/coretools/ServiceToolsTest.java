/*
 * Checks ServiceTools.isServiceRunning against the running-service list of Robolectric's
 * ActivityManager. The list starts empty, so the first check gives false; the test then sets it to
 * hold one Service entry.
 */
package com.tech.applications.coretools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceToolsTest {
    @Test
    public void trueOnlyForARunningServiceClass() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(ServiceTools.isServiceRunning(context, Service.class));

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, Service.class);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The given list replaces the empty default, so the only running service is the one for
        // Service.
        shadowOf(manager).setServices(Collections.singletonList(running));

        assertTrue(ServiceTools.isServiceRunning(context, Service.class));
        // IntentService is a subclass of Service, yet a running Service entry does not match it.
        assertFalse(ServiceTools.isServiceRunning(context, IntentService.class));
    }
}
