/*
 * Shows a map centred on the activity's last known location, with a marker whose snippet includes
 * the name from getNamePoke. The user can share a snapshot of the map or go back. onCreateView
 * inflates the layout, wires the two buttons and starts the asynchronous map load. The ready
 * callback moves the camera, adds the marker and only then stores the map. captureScreen asks the
 * map for a snapshot, writes it to external storage and starts a send intent with the file's URI.
 */
package com.tordetor.locationpokemons;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MapLocationFragment extends Fragment {

    private MapView _mapView;
    private Button _canceBtn;
    private Button _getPhotoBtn;
    /**
     * Stays null until onMapReady finishes, and the photo button checks it so a snapshot is only
     * requested from a loaded map.
     */
    private GoogleMap _googleMap = null;

    MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * Holds the last snapshot received; only the snapshot callback reads it.
     */
    private Bitmap bitmap;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View root = inflater.inflate(R.layout.google_maps_fragment, container, false);

        _getPhotoBtn = (Button) root.findViewById(R.id.getphoto);
        _canceBtn = (Button) root.findViewById(R.id.cancel);

        _getPhotoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks made before the map is ready are ignored.
                if (_googleMap != null) {
                    captureScreen();
                }
            }
        });

        _canceBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hands the tag to the activity, which decides which fragment to slide in.
                getMainActivity().slideInFragment("MainFragmentTag");
            }
        });

        _mapView = (MapView) root.findViewById(R.id.map);
        // MapView must receive the fragment lifecycle calls (onCreate, onResume, onPause,
        // onDestroy, onLowMemory) for the map to work.
        _mapView.onCreate(savedInstanceState);

        _mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {

                Location location = getMainActivity().getLastLocation();
                LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
                CameraUpdate cu = CameraUpdateFactory.newLatLng(latlng);

                googleMap.moveCamera(cu);


                // The snippet is a format string from resources, with the stored name as its
                // argument.
                Marker mypos = googleMap.addMarker(new MarkerOptions().position(latlng).title(getResources().getString(R.string.pokemonhere))
                        .snippet(String.format(getResources().getString(R.string.pokemonaqui), getMainActivity().getNamePoke())));

                // Opens the marker's info window right away, without waiting for a tap.
                mypos.showInfoWindow();

                // Stored last, so sharing becomes possible only once the camera and marker are in
                // place.
                _googleMap = googleMap;


            }
        });

        return root;
    }

    public void captureScreen() {

        GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback() {


            @Override
            public void onSnapshotReady(Bitmap snapshot) {
                bitmap = snapshot;

                // The name is SCREEN, then the current time in milliseconds, then .png, so
                // repeated captures get distinct files.
                File imageFile = new File(Environment.getExternalStorageDirectory().toString(),
                        "SCREEN" + System.currentTimeMillis() + ".png");

                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(imageFile);

                    // Compression quality is 90 on the 0 to 100 scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    outputStream.flush();


                    // The stream is closed in the finally block, only after this intent has been
                    // started.
                    Intent intentShare = new Intent();
                    intentShare.setAction(Intent.ACTION_SEND);


                    Uri uri = Uri.fromFile(imageFile);

                    // The URI is set both as the data and as EXTRA_STREAM, with a wildcard image
                    // type.
                    intentShare.setDataAndType(uri, "image/*");
                    intentShare.putExtra(Intent.EXTRA_STREAM, uri);


                    startActivity(intentShare);


                } catch (FileNotFoundException e) {
                    // Each failure path logs and shows the same share-failed toast.
                    Log.d("ImageCapture", "FileNotFoundException");
                    Log.d("ImageCapture", e.getMessage());
                    Toast.makeText(getActivity(), R.string.sharefailed, Toast.LENGTH_LONG).show();

                } catch (IOException e) {
                    Log.d("ImageCapture", "IOException");
                    Log.d("ImageCapture", e.getMessage());
                    Toast.makeText(getActivity(), R.string.sharefailed, Toast.LENGTH_LONG).show();


                } finally {
                    // The null check covers a failure in the FileOutputStream constructor; a
                    // failed close is only logged.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            Log.d("ImageCapture", "IOException");
                        }
                    }
                }
            }
        };
        // The callback runs later, when the map has produced the bitmap.
        _googleMap.snapshot(callback);
    }

    @Override
    public void onResume() {
        // The MapView resumes before super, while pause, destroy and low-memory forward after
        // super.
        _mapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        _mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        _mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        _mapView.onPause();
    }
}
