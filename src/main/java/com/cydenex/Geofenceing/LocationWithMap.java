package com.cydenex.Geofenceing;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.prolink2u.mLiveView.R;

/**
 * Picks a geofence centre on a map (request code 24 of GeofenceingActivity). It starts at the
 * device's last known location (GPS, else network); a tap on the map moves it, and the circle of
 * the RADIUS extra is drawn around it. OK hands it back as the LATITUDE and LONGITUDE extras.
 * The caller starts it only once the location permission is granted.
 */
public class LocationWithMap extends FragmentActivity implements OnMapReadyCallback {
    public double radius;
    public LatLng point;
    public GoogleMap map;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_with_map);
        radius = getIntent().getDoubleExtra("RADIUS", 100.0);

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last == null) {
            last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (last != null) {
            point = new LatLng(last.getLatitude(), last.getLongitude());
        }

        ((MapFragment) getFragmentManager().findFragmentById(R.id.location_map)).getMapAsync(this);
        findViewById(R.id.location_ok).setOnClickListener(v -> {
            if (point != null) {
                Intent data = new Intent();
                data.putExtra("LATITUDE", point.latitude);
                data.putExtra("LONGITUDE", point.longitude);
                setResult(RESULT_OK, data);
            }
            finish();
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setOnMapClickListener(latLng -> {
            point = latLng;
            showPoint();
        });
        showPoint();
    }

    public final void showPoint() {
        if (map == null || point == null) {
            return;
        }
        map.clear();
        map.addMarker(new MarkerOptions().position(point));
        map.addCircle(new CircleOptions().center(point).radius(radius).fillColor(1090453504).strokeColor(0).strokeWidth(2.0f));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 17.0f));
    }
}
