// Stand-in for Google Play services' GoogleMap: keeps the camera target, puts markers on the map
// area and draws that area for a snapshot.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    private final MapView mapView;
    private CameraPosition cameraPosition;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(mapView, options);
    }

    /**
     * Here the callback is called at once with a drawing of the plain map area, while Google Maps
     * delivers the rendered map later.
     */
    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mapView.getWidth()),
                Math.max(1, mapView.getHeight()), Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }
}
