// Stand-in for Google Play services' maps Marker: its info window is a text view on the map area.
package com.google.android.gms.maps.model;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Marker {
    private final ViewGroup mapArea;
    private final MarkerOptions options;

    public Marker(ViewGroup mapArea, MarkerOptions options) {
        this.mapArea = mapArea;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    /**
     * Each call adds another text view to the map area, whereas Google Maps shows only one info
     * window at a time.
     */
    public void showInfoWindow() {
        TextView infoWindow = new TextView(mapArea.getContext());
        infoWindow.setText(getTitle() + "\n" + getSnippet());
        infoWindow.setTextColor(Color.BLACK);
        infoWindow.setBackgroundColor(Color.WHITE);
        infoWindow.setPadding(16, 16, 16, 16);
        mapArea.addView(infoWindow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
