package com.tordetor.locationpokemons;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the register and map screens in one container, the name typed on the register screen
 * and the interstitial ad offered before the map.
 */
public class MainActivity extends FragmentActivity {
    /**
     * Each fragment is created once per activity and reused on every switch. The keys are the same
     * tags the transactions use, so slideInFragment accepts only these two.
     */
    private final Map<String, Fragment> _fragments = new HashMap<String, Fragment>();
    private String _namePoke;
    private InterstitialAd _interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _fragments.put("MainFragmentTag", new PokeRegisterFragment());
        _fragments.put("GoogleMapsFragmentTag", new MapLocationFragment());

        // The ad is loaded once per activity; nothing here loads another one after
        // showInterstitial.
        _interstitial = new InterstitialAd(this);
        _interstitial.loadAd(new AdRequest.Builder().build());

        // A recreated activity gets its shown fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, _fragments.get("MainFragmentTag"), "MainFragmentTag")
                    .commit();
        }
    }

    /**
     * Replaces the shown screen with the fragment registered under tag, sliding it in.
     */
    public void slideInFragment(String tag) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                .replace(android.R.id.content, _fragments.get(tag), tag)
                .commit();
    }

    public void SetNamePoke(String namePoke) {
        _namePoke = namePoke;
    }

    public String getNamePoke() {
        return _namePoke;
    }

    /**
     * The device's last known GPS location, or null when there is none.
     */
    public Location getLastLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Reads only the GPS provider's cached fix and requests no new one, so the result is null
        // until some fix exists.
        return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    public boolean isInterstitialReady() {
        return _interstitial.isLoaded();
    }

    public void setInterstitialListener(AdListener listener) {
        _interstitial.setAdListener(listener);
    }

    public void showInterstitial() {
        _interstitial.show();
    }
}
