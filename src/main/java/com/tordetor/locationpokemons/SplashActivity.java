/*
 * Shows a splash layout, waits 3 seconds on a background thread and then opens MainActivity,
 * unless the splash was left during the wait. onPause finishes the activity, and the timer thread
 * checks isFinishing before starting the next screen. An acceptance flag is read from the default
 * shared preferences under the key eula_accepted, and both branches start MainActivity.
 */
package com.tordetor.locationpokemons;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

public class SplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("Yeahhh", "============= SPLASHACTIVITY: oncreate called============");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);

        Thread timerThread = new Thread() {
            public void run() {
                try {
                    // 3000 ms is the 3-second splash time; an interrupt still reaches the finally
                    // block.
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // A splash that is finishing was left during the wait (it finishes on pause),
                    // so the main screen is not opened over whatever the user went to.
                    if (!isFinishing()) {
                        if (_getEulaAccepted()) {
                            Intent intent = new Intent(SplashActivity.this,
                                    MainActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SplashActivity.this,
                                    MainActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        };
        timerThread.start();
    }

    /**
     * Key for the boolean in the default shared preferences.
     */
    private final String kEulaKey = "eula_accepted";

    boolean _getEulaAccepted() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);

        // Returns false when the key has never been written.
        return prefs.getBoolean(kEulaKey, false);
    }

    void _setEulaAccepted(boolean val) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(kEulaKey, val);
        // commit writes synchronously and returns a success flag, which is ignored here.
        editor.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }
}
