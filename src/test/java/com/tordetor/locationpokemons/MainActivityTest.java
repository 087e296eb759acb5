/*
 * Drives MainActivity through its register and map screens under Robolectric, with a fixed GPS
 * location seeded before the activity starts. register types a name, presses Next and polls the
 * main looper until an alert dialog appears. click then presses a dialog button and lets the
 * results settle, and shownTag reads which tagged fragment fills the content view. The tests cover
 * the progress dialog, the ad prompt and its delayed Cancel, the map's camera and marker, the
 * photo share and the way back to the register screen.
 */
package com.tordetor.locationpokemons;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

/** The jobs of the app, used as a user would from the register screen that MainActivity shows. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setUp creates a fresh activity before every test, so no screen or ad state carries over
     * between tests.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(40.4168);
        location.setLongitude(-3.7038);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Set before setupActivity so that MainActivity.getLastLocation returns this point; the
        // map test expects 40.4168, -3.7038 back as the camera target.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /** Types the name, presses Next and waits for the task to end and the ad prompt to show. */
    private AlertDialog register(String name) throws InterruptedException {
        // Clears the remembered latest dialog so the loop waits for the prompt from this call, not
        // one left by an earlier register in the same test.
        ShadowAlertDialog.reset();
        ((EditText) activity.findViewById(R.id.editText)).setText(name);
        activity.findViewById(R.id.btnNext).performClick();
        // Polls for up to 10 seconds in 10 ms steps, running queued main-looper work each time so
        // results posted to the UI thread are delivered; if no dialog appears in time, the method
        // returns null.
        for (int waited = 0; ShadowAlertDialog.getLatestAlertDialog() == null && waited < 10000; waited += 10) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Advances a simulated second so the fragment transaction and slide animation started by
        // the button finish before the caller checks the shown fragment.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String shownTag() {
        // Returns the tag of the fragment that fills android.R.id.content, which in these tests is
        // MainFragmentTag or GoogleMapsFragmentTag.
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getTag();
    }

    @Test
    public void nextStoresTheNameAndShowsTheProgressUpTo100() throws InterruptedException {
        register("Pikachu");
        assertEquals("Pikachu", activity.getNamePoke());
        // The progress dialog is the first one shown, ahead of the ad prompt. By the time the
        // prompt appears, it must have reached 100 and closed.
        Dialog progress = ShadowDialog.getShownDialogs().get(0);
        assertEquals("Generating map…",
                ((TextView) progress.findViewById(R.id.infoprocess)).getText().toString());
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progressBar)).getProgress());
        assertFalse(progress.isShowing());
    }

    @Test
    public void adPromptCancelWaits20sAndStaysAcceptShowsTheAdOnceThenTheMap() throws InterruptedException {
        AlertDialog prompt = register("Pikachu");
        assertTrue(prompt.isShowing());
        assertEquals("Warning", shadowOf(prompt).getTitle().toString());
        Button cancel = prompt.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prompt.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        assertFalse(cancel.isEnabled());
        // After 19.9 simulated seconds Cancel is still disabled, and 0.1 seconds more enables it,
        // which fixes the delay at 20 seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(19900));
        assertFalse(cancel.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(cancel.isEnabled());
        click(prompt, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prompt.isShowing());
        assertEquals("MainFragmentTag", shownTag());

        // The ad loaded in onCreate is ready before the first accept and not after it, so
        // accepting uses it up.
        assertTrue(activity.isInterstitialReady());
        click(register("Pikachu"), DialogInterface.BUTTON_POSITIVE);
        assertFalse(activity.isInterstitialReady());
        assertEquals("GoogleMapsFragmentTag", shownTag());

        // After going back from the map, a second accept still opens the map, even though the ad
        // is no longer loaded.
        activity.findViewById(R.id.cancel).performClick();
        shadowOf(getMainLooper()).idle();
        click(register("Eevee"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("GoogleMapsFragmentTag", shownTag());
    }

    private MapView openMap(String name) throws InterruptedException {
        click(register(name), DialogInterface.BUTTON_POSITIVE);
        return (MapView) activity.findViewById(R.id.map);
    }

    @Test
    public void mapCentresOnTheLastLocationWithTheNamedMarker() throws InterruptedException {
        MapView map = openMap("Charmander");
        // The assertions run inside the callback, which is posted to the main looper; the idle
        // below is what runs them.
        map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                assertEquals(40.4168, googleMap.getCameraPosition().target.latitude, 1e-9);
                assertEquals(-3.7038, googleMap.getCameraPosition().target.longitude, 1e-9);
            }
        });
        shadowOf(getMainLooper()).idle();
        // The marker's info window is the map area's first child, with the title and snippet on
        // two lines.
        assertEquals("Pokemon here!\nCharmander is right here",
                ((TextView) map.getChildAt(0)).getText().toString());
    }

    @Test
    public void photoSharesAJpegSnapshotOnlyOnceTheMapIsReady() throws Exception {
        // Opens the map without going through register, and executes the transaction at once so
        // the photo button exists.
        activity.slideInFragment("GoogleMapsFragmentTag");
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.findViewById(R.id.getphoto).performClick();
        // Until the main looper runs, the map is not ready, so the first press starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Idling delivers the map-ready callback, after which a second press shares a snapshot.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.getphoto).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        File file = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(Environment.getExternalStorageDirectory(), file.getParentFile());
        // The file sits directly in the external storage directory, under the name SCREEN followed
        // by digits.
        assertTrue(file.getName().matches("SCREEN\\d+\\.png"));
        try (FileInputStream in = new FileInputStream(file)) {
            // 0xFF then 0xD8 are the first two bytes of any JPEG file, so the snapshot is written
            // as JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void mapCancelBringsBackTheRegisterScreen() throws InterruptedException {
        // The cancel button is looked up from the root view, because it is not inside the map
        // view.
        openMap("Bulbasaur").getRootView().findViewById(R.id.cancel).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("MainFragmentTag", shownTag());
        assertTrue(activity.findViewById(R.id.editText).isShown());
    }
}
