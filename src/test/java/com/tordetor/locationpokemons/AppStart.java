package com.tordetor.locationpokemons;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, which stands in for the phone: runs the manifest's launcher
 * activity as Android would, waits out the splash and starts the activity that it opened.
 * Named to stay out of `mvn test`; run it with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = startActivity(launcher);
        System.out.println(splash.getClass().getSimpleName() + " shows its splash screen");

        Intent next = null;
        // Polls in real time, not on the main looper, for up to 10 seconds in 100 ms steps. If
        // nothing is started, next stays null and startActivity throws.
        for (int waited = 0; next == null && waited < 10000; waited += 100) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        Activity main = startActivity(next);
        // The cast requires the opened activity to be a FragmentActivity.
        Fragment shown = ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        System.out.println(main.getClass().getSimpleName() + " shows " + shown.getTag() + " ("
                + shown.getClass().getSimpleName() + ")");
    }

    private static Activity startActivity(Intent intent) throws ClassNotFoundException {
        // The class is taken from the intent's component, so the run follows whatever the manifest
        // and the splash name.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup runs create, start and resume, so the fragment added in onCreate is attached
        // before it is looked up.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }
}
