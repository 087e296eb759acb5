/*
 * Checks BatteryData built from a battery-changed intent under Robolectric. It covers the level
 * percent, the temperature and voltage scaling, the names given to plug, health and status codes,
 * the fallback text for codes without a name, and the capacity read through the application
 * context. Each test builds its data through the battery helper, which varies only the plug,
 * status and health codes and keeps every other reading fixed.
 */
package com.tech.applications.coretools;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryDataTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Puts fixed readings and the given codes into an ACTION_BATTERY_CHANGED intent, then reads
     * each extra back with a default, as a receiver of that broadcast would.
     */
    private static BatteryData battery(int plugged, int status, int health) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 285)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4120);
        // The constructor takes its values by position in this order: level, scale, present,
        // plugged, technology, status, health, temperature, voltage.
        return new BatteryData(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
                intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0),
                intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false),
                intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0),
                intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY),
                intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0),
                intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0),
                intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0),
                intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0));
    }

    @Test
    public void readsTheBatteryChangedValues() {
        BatteryData data = battery(BatteryManager.BATTERY_PLUGGED_AC,
                BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_HEALTH_GOOD);
        // A level of 45 on a scale of 50 gives 45 / 50 = 90 percent, so the level is reported
        // against the scale and not as the raw level.
        assertEquals(90, data.getLevelPercent());
        // 285 is read as tenths of a degree, giving 28.5.
        assertEquals(28.5f, data.getTemperature(), 1e-6f);
        // 4120 is read as millivolts, giving 4.12 volts.
        assertEquals(4.12f, data.getVoltage(), 1e-6f);
        // The "?" fallback comes back only for codes that have no name, so a match here proves AC
        // was named.
        assertEquals("AC", data.getPluggedTypeString("?"));
        assertEquals("Good", data.getHealthString(context, "?"));
        assertEquals("Charging", data.getStatusString(context, "?"));
    }

    @Test
    public void namesEachKnownCode() {
        assertEquals("USB", battery(BatteryManager.BATTERY_PLUGGED_USB, 0, 0).getPluggedTypeString("?"));
        int[] health = {BatteryManager.BATTERY_HEALTH_OVERHEAT, BatteryManager.BATTERY_HEALTH_DEAD,
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE, BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE};
        String[] healthNames = {"Overheat", "Dead", "Over voltage", "Failure"};
        int[] status = {BatteryManager.BATTERY_STATUS_DISCHARGING,
                BatteryManager.BATTERY_STATUS_NOT_CHARGING, BatteryManager.BATTERY_STATUS_FULL};
        String[] statusNames = {"Discharging", "Not charging", "Full"};
        for (int i = 0; i < health.length; i++) {
            // The plug and status codes are 0 here, so each case varies only the health code being
            // named.
            assertEquals(healthNames[i], battery(0, 0, health[i]).getHealthString(context, "?"));
        }
        for (int i = 0; i < status.length; i++) {
            assertEquals(statusNames[i], battery(0, status[i], 0).getStatusString(context, "?"));
        }
    }

    @Test
    public void unknownCodesFallBackToTheGivenText() {
        // A plug code of 0 means unplugged, which has no name and so gives the fallback text.
        BatteryData unplugged = battery(0, BatteryManager.BATTERY_STATUS_UNKNOWN,
                BatteryManager.BATTERY_HEALTH_UNKNOWN);
        assertEquals("unknown", unplugged.getPluggedTypeString("unknown"));
        assertEquals("unknown", unplugged.getHealthString(context, "unknown"));
        assertEquals("unknown", unplugged.getStatusString(context, "unknown"));
        // The wireless plug code is not named either, and health and status codes outside the
        // named set, such as 99, fall back as well.
        BatteryData wireless = battery(BatteryManager.BATTERY_PLUGGED_WIRELESS, 99, 99);
        assertEquals("unknown", wireless.getPluggedTypeString("unknown"));
        assertEquals("unknown", wireless.getHealthString(context, "unknown"));
        assertEquals("unknown", wireless.getStatusString(context, "unknown"));
    }

    @Test
    public void capacityIsThePlatformsRatedCapacity() {
        // The framework's default power profile rates the battery at 1000 mAh.
        assertEquals(1000, battery(0, 0, 0).getCapacity(context));
    }
}
