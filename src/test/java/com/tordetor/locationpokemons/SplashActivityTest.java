/*
 * Starts SplashActivity, checks the title it shows, then polls in 100 ms steps of real time, for
 * up to 10 seconds, for the activity it starts. It then builds that MainActivity from the started
 * intent and checks that the register fragment, under MainFragmentTag, fills the content view.
 */
package com.tordetor.locationpokemons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void splashOpensMainActivityShowingTheRegisterScreen() throws InterruptedException {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ViewGroup content = (ViewGroup) splash.findViewById(android.R.id.content);
        assertEquals("Location Pokemons", ((TextView) content.getChildAt(0)).getText().toString());

        Intent next = null;
        for (int waited = 0; next == null && waited < 10000; waited += 100) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent runs MainActivity with no saved state, so onCreate
        // adds the register fragment itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("MainFragmentTag", shown.getTag());
        assertTrue(shown instanceof PokeRegisterFragment);
    }
}
