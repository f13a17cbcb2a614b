/*
 * Shows a location field as a label, an address or hint, and a static map preview; tapping the row
 * asks the presenter to open a map. The map is created and its gestures turned off once, in the
 * constructor, while each bind recomputes the coordinates and moves the camera. latitude,
 * longitude and the two flags are shared state, written by initCoordinates and read by the camera
 * helpers and the click handler.
 */
package com.oblera.formui.adapter.viewholders;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.MapField;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formui.R;

public class MapFieldView extends FieldView {

    private static final int DEFAULT_ZOOM = 16;
    private static final int WIDER_ZOOM = 4;
    /**
     * Fallback camera target, used at the wider zoom when the field has no valid location.
     */
    private static LatLng DEFAULT_LOCATION = new LatLng(40.4694282, -3.6405130);

    private final TextView label;
    private final TextView addressText;
    private final MapView mapView;
    private MapField mapField;
    private FormPresenter presenter;
    private boolean hasDefaultLocation = true;
    private boolean hasWiderZoom = false;
    private double latitude;
    private double longitude;

    public MapFieldView(View view) {
        super(view);
        label = (TextView) view.findViewById(R.id.label_text);
        addressText = (TextView) view.findViewById(R.id.address_text);
        mapView = (MapView) view.findViewById(R.id.map_location_view);
        // Called from the constructor, so the map is set up once per holder, not on every bind.
        setupMap();
        errors = (TextView) view.findViewById(R.id.errors_text);
        LinearLayout row = (LinearLayout) view.findViewById(R.id.field_row);
        // The row takes the clicks; the map itself is not clickable and has its gestures turned
        // off.
        row.setOnClickListener(provideOnClickListener());
    }

    @Override
    public void bindField(Field field, FormPresenter formBuilderPresenter) {
        mapField = (MapField) field;
        presenter = formBuilderPresenter;
        initFieldView();
    }

    private void initFieldView() {
        label.setText(mapField.getLabel());
        // An empty address shows the field's hint instead.
        if (!mapField.getLocation().getAddress().isEmpty()) {
            addressText.setText(mapField.getLocation().getAddress());
        } else {
            addressText.setText(mapField.getHint());
        }

        // Must run before the map callback below, which reads the coordinates and flags set here.
        initCoordinates();

        mapView.getMapAsync(map -> MapFieldView.this.setMapViewPosition(map));

        showExceptions(mapField.getErrorMessages());

        showEnabled(mapField);
    }

    /**
     * With no valid location, latitude and longitude are reset to 0. The click handler sends those
     * values as they are.
     */
    private void initCoordinates() {
        if (isValidLocation()) {
            latitude = mapField.getLocation().getLatitude();
            longitude = mapField.getLocation().getLongitude();
            hasDefaultLocation = false;
            hasWiderZoom = false;
        } else {
            latitude = 0;
            longitude = 0;
            hasDefaultLocation = true;
            hasWiderZoom = true;
        }
    }

    private View.OnClickListener provideOnClickListener() {
        return view -> {
            // Recomputed on each click, so the presenter gets the field's current location rather
            // than the values from bind time.
            initCoordinates();
            presenter.openMap(mapField.getId(), latitude, longitude);
        };
    }

    private void setupMap() {
        // Starts the Maps library before any map is used; MapView needs onCreate before
        // getMapAsync, and it gets an empty Bundle here.
        MapsInitializer.initialize(mapView.getContext());
        mapView.onCreate(new Bundle());
        mapView.setClickable(false);
        mapView.getMapAsync(map -> onMapReady(map));
    }

    /**
     * Sets the preview to a normal map with the compass, the toolbar and all gestures off, so it
     * only shows a position.
     */
    final void onMapReady(GoogleMap map) {
        if (map != null) {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            map.getUiSettings().setCompassEnabled(false);
            map.getUiSettings().setMyLocationButtonEnabled(true);
            map.getUiSettings().setMapToolbarEnabled(false);
            map.getUiSettings().setAllGesturesEnabled(false);
        }
    }

    final void setMapViewPosition(GoogleMap googleMap) {
        if (googleMap != null) {
            // Example: a field at (10.0, 20.0) centers on that point at zoom 16 with a marker; a
            // field at (0, 0) centers on DEFAULT_LOCATION at zoom 4 with no marker.
            final CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(getDefaultLocation()).zoom(getDefaultZoom()).build();

            // clear removes a marker left from an earlier bind before any current one is added.
            googleMap.clear();
            if (!hasDefaultLocation) {
                googleMap.addMarker(
                        new MarkerOptions()
                                .position(getDefaultLocation())
                                .draggable(false));
            }

            try {
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    private LatLng getDefaultLocation() {
        return hasDefaultLocation ? DEFAULT_LOCATION : new LatLng(latitude, longitude);
    }

    private int getDefaultZoom() {
        return hasWiderZoom ? WIDER_ZOOM : DEFAULT_ZOOM;
    }

    /**
     * Treats (0, 0) as unset: a location is valid when either coordinate is nonzero, so (0, 12.5)
     * counts as valid.
     */
    public boolean isValidLocation() {
        return mapField.getLocation().getLatitude() != 0 || mapField.getLocation().getLongitude() != 0;
    }
}
