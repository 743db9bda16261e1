/*
 * Lets the user pick a geofence centre and radius for one camera on a Google map and keeps those
 * settings per camera. onCreate reads the camera from the intent, loads its saved latitude,
 * longitude and radius from a SharedPreferences file named by its id, wires the buttons and asks
 * for the map. onMapReady then shows the saved point or requests a one-off location fix. Every
 * change of centre, from a long press, a fix or the LocationWithMap result, goes through
 * showLocation, which redraws one marker and circle after a background address lookup. Geofence
 * calls such as removeGeofence report to onComplete.
 */
package com.cydenex.Geofenceing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.prolink2u.mLiveView.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.CameraData;
import unnamed.CancelServiceClickListener;
import unnamed.MapStateListener;
import unnamed.PushUpdateClickListener;
import unnamed.SetAddressClickListener;
import unnamed.StartServiceClickListener;
import unnamed.ViewHelper;

public class GeofenceingActivity extends FragmentActivity implements
        OnMapReadyCallback,
        OnCompleteListener<Void> {

    public enum Operation {ADD, REMOVE, NONE}
    /**
     * These start at -1 but are replaced in onCreate by the saved values, which default to 0;
     * onMapReady treats a 0 in either as no saved point.
     */
    public double latitude = -1.0;
    public double longitude = -1.0;

    public GeofencingClient geofencingClient;
    /**
     * In metres; showLocation uses it as the circle radius, and getRadiusInput replaces it when
     * the field holds a number.
     */
    public double radius = -1.0;
    /**
     * Source for buildGeofencingRequest, which adds every entry it holds.
     */
    public ArrayList<Geofence> geofences = new ArrayList<>();
    public GoogleMap map;
    public PendingIntent pendingIntent;
    public CameraData camera;
    public EditText addressText;
    public EditText latitudeText;
    public EditText longitudeText;
    public EditText radiusText;

    public LocationManager locationManager;
    /**
     * Single-shot listener: the first non-null fix from either provider updates the coordinates,
     * redraws the map and unregisters this listener, which removes it from both providers at once.
     */
    public LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                showLocation(location);
                locationManager.removeUpdates(locationListener);
            }
        }
        @Override
        public void onStatusChanged(String source, int status, Bundle extras) { }

        @Override
        public void onProviderEnabled(String source) { }

        @Override
        public void onProviderDisabled(String source) { }
    };
    /**
     * Set just before a geofence call so onComplete knows which message to show, and reset to NONE
     * once it has shown it.
     */
    public Operation operation = Operation.NONE;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_geofenceing);

        // The launching intent must carry extras, and the camera must come from its bundleData
        // bundle; otherwise this.camera stays null and reading its camId throws
        // NullPointerException.
        Bundle extras = getIntent().getExtras();
        final Bundle bundle = extras.getBundle("bundleData");
        if (bundle != null) {
            this.camera = (CameraData) bundle.getSerializable("CameraData");
        }
        SharedPreferences prefs = getSharedPreferences(this.camera.camId, MODE_PRIVATE);
        // Coordinates are stored as floats, so saved values keep only about seven significant
        // digits; the radius is an int that defaults to 100.
        this.latitude = prefs.getFloat("latitude", 0);
        this.longitude = prefs.getFloat("longitude", 0);
        this.radius = prefs.getInt("radius", 100);

        Button gps = findViewById(R.id.gps);
        // Without fine location permission the tap only asks for it and returns; the picker opens
        // only on a tap made after permission is granted.
        gps.setOnClickListener(v -> {
            int googleMapPermission = ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION);

            if (googleMapPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION);
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
                return;
            }

            Intent intent = new Intent();
            Bundle b1 = new Bundle();
            // getRadiusInput also stores the typed value in radius, so the picker and later
            // circles share it.
            b1.putDouble("RADIUS", getRadiusInput());

            intent.putExtras(b1);
            intent.setClass(this, LocationWithMap.class);
            // Request code 24 is the one onActivityResult checks.
            startActivityForResult(intent, 24);
        });

        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);

        locationManager = (LocationManager) getSystemService(
                Context.LOCATION_SERVICE);
        // onMapReady runs later on the UI thread; until then map is null and showLocation does
        // nothing.
        mapFragment.getMapAsync(this);

        Button pushUpdateButton = findViewById(R.id.push_update);
        pushUpdateButton.setOnClickListener(new PushUpdateClickListener(this));
        // Hidden at start; saveSettings hides it again after every save.
        pushUpdateButton.setVisibility(View.GONE);

        Button cancelServiceButton = findViewById(R.id.cancel_service);
        cancelServiceButton.setOnClickListener(new CancelServiceClickListener(this));
        Button startServiceButton = findViewById(R.id.start_service);
        startServiceButton.setOnClickListener(new StartServiceClickListener(this));
        Button setAddressButton = findViewById(R.id.set_address);
        setAddressButton.setOnClickListener(new SetAddressClickListener(this));

        View backLayout = findViewById(R.id.geofence_back);
        backLayout.setOnClickListener(v -> finish());

        addressText = findViewById(R.id.geofence_address_text);
        latitudeText = findViewById(R.id.latitude_text);
        longitudeText = findViewById(R.id.longitude_text);
        radiusText = findViewById(R.id.radius_text);
        radiusText.setText(String.valueOf((int)this.radius));

        createClient();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any data returned under code 24 is taken; missing
        // coordinates read as 0.
        if (requestCode == 24 && data != null) {
            Bundle b = data.getExtras();

            double lat = b.getDouble("LATITUDE", 0);
            double lon = b.getDouble("LONGITUDE", 0);
            String lats = String.valueOf(lat);
            String lons = String.valueOf(lon);
            latitudeText.setText(lats);
            longitudeText.setText(lons);

            latitude = b.getDouble("LATITUDE", 0);
            longitude = b.getDouble("LONGITUDE", 0);

            // The camera id serves only as the provider label of this Location; showLocation reads
            // just its coordinates.
            Location location = new Location(camera.camId);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            showLocation(location);
        }
    }

    /**
     * Records a camera id in the shared "cameras" file, which has 50 slots keyed "0" to "49"; an
     * unset slot reads back as its own index, and that is how empty slots are found. The id goes
     * into the first empty slot only if no slot already holds it, and nothing is written when all
     * 50 slots are full. Example: with slot 0 = "A", slot 1 empty and slot 2 = "B", saving "C"
     * writes slot 1, while saving "B" finds it during the scan at slot 1 and stops on reaching
     * slot 2.
     */
    public static void saveCamera(GeofenceingActivity activity, String newCamId) {
        SharedPreferences prefs = activity.getSharedPreferences("cameras", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        boolean good = false;
        for (int i = 0; i < 50; i++) {
            // find new camId or last empty
            if (prefs.getString(String.valueOf(i), String.valueOf(i)).equals(String.valueOf(i))) {
                good = true;
                for (int j = 0; j < 50; j++) {
                    // Scans all 50 slots, not just the earlier ones, so a copy further on also
                    // blocks the write.
                    if (prefs.getString(String.valueOf(j), String.valueOf(i)).equals(newCamId)) {
                        good = false;
                        break;
                    }
                }
                if (good) {
                    editor.putString(String.valueOf(i), newCamId);
                    String text = "add camId = " + newCamId;
                    break;
                }
            } else {
                // camId is exist
                if (prefs.getString(String.valueOf(i), String.valueOf(i)).equals(newCamId)) {
                    break;
                }
            }
        }
        // commit writes synchronously on the calling thread, even when nothing was put.
        editor.commit();
    }

    /**
     * Stores one camera's centre and radius in the preferences file named by its id, the same file
     * onCreate reads, then hides the push update button.
     */
    public static void saveSettings(GeofenceingActivity activity,  String camId, float latitude, float longitude, int radius) {
        SharedPreferences prefs = activity.getSharedPreferences(camId, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("latitude", latitude);
        editor.putFloat("longitude", longitude);
        editor.putInt("radius", radius);
        editor.commit();

        activity.findViewById(R.id.push_update).setVisibility(View.GONE);
    }

    public final GeofencingRequest buildGeofencingRequest() {
        // Throws when the list holds no valid geofence, so at least one must be added before
        // building the request.
        // INITIAL_TRIGGER_ENTER makes the geofence fire at once if the device is already inside it.
        return new GeofencingRequest.Builder().setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER).addGeofences(geofences).build();
    }
    /**
     * Any operation other than ADD, including NONE, is reported with the removed text. On failure
     * an ApiException gives the Play Services status text, and any other exception gives the
     * generic unknown error text.
     */
    @Override
    public void onComplete(@NonNull Task<Void> task) {
        String errorMessage = null;
        if (task.isSuccessful()) {
            int messageId = operation == Operation.ADD ?
                    R.string.geofences_added : R.string.geofences_removed;
            ViewHelper.newBuilder("camId:").append(camera.camId).append(" ").append(getString(
                    messageId)).append(" success.").toString();
            // On this branch errorMessage holds the success text; the toast below shows whichever
            // text was set.
            errorMessage = getString(messageId);
        } else {
            Exception e = task.getException();
            if ((e instanceof ApiException)) {
                errorMessage = GeofenceStatusCodes.getStatusCodeString(((ApiException) e).getStatusCode());
            } else {
                Resources resources = getResources();
                errorMessage = resources.getString(R.string.unknown_geofence_error);
            }
            ViewHelper.newBuilder("camId:").append(
                    camera.camId).append(" ").append(errorMessage).append(" failed to add.").toString();
        }
        Toast.makeText(this,
                errorMessage,
                Toast.LENGTH_SHORT).show();
        operation = Operation.NONE;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Does nothing until onMapReady has set map. The circle options are built here, with the
     * radius as it is at call time, before the lookup thread starts.
     */
    public final void showLocation(Location location) {
        if (map != null) {
            LatLng latLng = new LatLng(location.getLatitude(),
                    location.getLongitude());

            CircleOptions options = new CircleOptions().center(latLng)
                    .radius(radius).fillColor(1090453504)
                    .strokeColor(0).strokeWidth(2.0f);
            Geocoder geoCode = new Geocoder(this, Locale.getDefault());
            // The lookup goes to the network, so it runs on a thread of its own; the map and the
            // address are updated on the UI thread once it answers.
            new Thread(() -> {
                String addressString = getString(R.string.geofence_address_not_found);
                List<Address> list = null;
                try {
                    // If the lookup fails or finds nothing, the not-found text is kept.
                    list = geoCode.getFromLocation(location.getLatitude(),
                             location.getLongitude(), 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (list != null && list.size() != 0) {
                    Address address = list.get(0);
                    addressString = address.getAddressLine(0);
                }
                // Copied to an effectively final variable so the UI lambda can capture it.
                String found = addressString;
                runOnUiThread(() -> {
                    // Clearing first leaves exactly one marker and one circle on the map, those of
                    // this call.
                    map.clear();
                    String locationString = ViewHelper.concat("Address: ", found);
                    addressText.setText(found);


                    MapStateListener mapStateListener = new MapStateListener(this);
                    map.setOnInfoWindowClickListener(mapStateListener);

                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(latLng)
                            .title(found);
                    // showInfoWindow opens the address title at once, without a tap.
                    map.addMarker(markerOptions).showInfoWindow();
                    map.addCircle(options);
                    // Zoom level 17 frames the point closely; moveCamera jumps there without
                    // animation.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17.0f));
                });
            }).start();
        }
    }

    /**
     * With neither location permission granted, this returns before it enables the my-location
     * layer, shows any point or installs the long-press and button listeners, so none of these is
     * set up by this call.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;

        int googleMapPermission = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        int googleMap2Permission = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);

        if (googleMapPermission != PackageManager.PERMISSION_GRANTED &&
                googleMap2Permission != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        map.setMyLocationEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setCompassEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        // A 0 in either coordinate counts as no saved point, so a point on the equator or the
        // prime meridian also triggers a fresh fix.
        if( longitude == 0 || latitude == 0) {
            requestLocation();
        } else {
            Location location = new Location(camera.camId);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            showLocation(location);
        }
        // A long press only updates the fields and the map; nothing here saves the new centre.
        map.setOnMapLongClickListener(latLng -> {
            if (latLng != null) {
                latitude = latLng.latitude;
                longitude = latLng.longitude;
                Location location = new Location(camera.camId);
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                showLocation(location);
            }
        });
        // Returning false lets the map also run its default move to the user's location, alongside
        // the fresh fix.
        map.setOnMyLocationButtonClickListener(() -> {
            requestLocation();
            return false;
        });
    }

    public synchronized void createClient() {
        this.geofencingClient = LocationServices.getGeofencingClient(this);
    }

    /**
     * The operation is set before the call so that onComplete, which this activity receives as
     * listener, reports a removal; the id of the geofence removed is the camera id.
     */
    public final void removeGeofence(String camId) {
        operation = Operation.REMOVE;
        List<String> geofenceIds = new ArrayList<>();
        geofenceIds.add(camId);
        geofencingClient.removeGeofences(geofenceIds).addOnCompleteListener(this);
    }

    /**
     * Does nothing when neither provider is enabled. Both providers may be registered with the
     * same listener, with 500 ms and 10 m as the minimum time and distance between updates;
     * whichever fix arrives first ends both, since the listener unregisters itself.
     */
    public final void requestLocation() {
        boolean gpsIsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkIsEnabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gpsIsEnabled || networkIsEnabled) {
            // The network path needs either location permission; GPS needs the fine one.
            if (networkIsEnabled) {

                int permission1 = ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION);
                int permission2 = ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION);
                // Without either permission the method returns here, so GPS is not tried either,
                // even if it is enabled.
                if (permission1 != PackageManager.PERMISSION_GRANTED
                        && permission2 != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 500, 10,
                        locationListener);
            }
            if (gpsIsEnabled && ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 500, 10,
                        locationListener);
            }
        }
    }

    public final double getRadiusInput() {
        // Falls back to 200 when the field is empty or holds no number (a lone ".", say), but in
        // that case the radius field is left unchanged.
        double r = 200.0;

        if (!ViewHelper.textEquals(radiusText, "")) {
            try {
                // Both radius and r get the parsed value, so later circles use it; for example
                // "150" yields 150.0.
                radius = r = Double.valueOf(radiusText.getText().toString());
            } catch (NumberFormatException e) {
                // no number: taken as an empty field
            }
        }
        return r;
    }
}
