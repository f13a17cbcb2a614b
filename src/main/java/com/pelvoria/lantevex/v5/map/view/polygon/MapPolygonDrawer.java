/*
 * Puts a finished polygon onto a GoogleMap and passes drawing back and forth with a
 * ViewPaintPolygon overlay. showViewPaintPolygon clears and reveals the overlay for a new sketch.
 * The public drawPolygon then adds the filled outline, hides the overlay and places a tagged
 * remove marker. The marker click listener must be set before drawPolygon, since its value is read
 * when the marker is created.
 */
package com.pelvoria.lantevex.v5.map.view.polygon;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.map.view.markers.MarkerOptionsClickable;
import com.pelvoria.lantevex.v5.map.view.markers.MarkerOptionsClickableRemovePolygon;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.List;

public class MapPolygonDrawer {

    /**
     * Tag set on the remove marker so that marker clicks can tell it apart from other markers.
     */
    public static final String REMOVE_MARKER_TAG = "REMOVE_MARKER_TAG";

    private final GoogleMap map;
    private final ViewPaintPolygon viewPaintPolygon;
    private MarkerOptionsClickable.MarkerClickListener markerclickListener;


    public MapPolygonDrawer(GoogleMap map, ViewPaintPolygon viewPaintPolygon) {
        this.map = map;
        this.viewPaintPolygon = viewPaintPolygon;
    }

    public void drawPolygon(List<LatLng> polygonMapCoordinates, LatLng deletePolygonPosition, Context context) {
        // Each call adds a new polygon and marker, and earlier ones stay on the map.
        drawPolygon(polygonMapCoordinates, context);
        viewPaintPolygon.setVisibility(View.GONE);
        drawButtonRemovePolygon(deletePolygonPosition);
    }

    public void showViewPaintPolygon() {
        viewPaintPolygon.clearPolygon();
        viewPaintPolygon.setVisibility(View.VISIBLE);
    }

    private void drawPolygon(List<LatLng> pointsMap, Context context) {
        PolygonOptions options = new PolygonOptions();
        options.addAll(pointsMap);
        // Stroke width and colour come from the same resources as the paint in ViewPaintPolygon,
        // so the outline on the map matches the sketch.
        options.strokeWidth(context.getResources().getInteger(R.integer.polygon_stroke));
        options.strokeColor(ContextCompat.getColor(context, R.color.corporate_blue_d_2));
        // The four integer resources are the alpha, red, green and blue channels, each expected in
        // 0..255 by Color.argb.
        options.fillColor(Color.argb(
                context.getResources().getInteger(R.integer.polygon_fillcolor_alpha),
                context.getResources().getInteger(R.integer.polygon_fillcolor_red),
                context.getResources().getInteger(R.integer.polygon_fillcolor_green),
                context.getResources().getInteger(R.integer.polygon_fillcolor_blue)));
        map.addPolygon(options);
    }

    private void drawButtonRemovePolygon(LatLng latLng){
        MarkerOptionsClickableRemovePolygon markerOptionsRemovePolygon = new MarkerOptionsClickableRemovePolygon();
        // Passes the field's current value, so a listener set afterwards does not reach this
        // marker.
        markerOptionsRemovePolygon.setMarkerClickListener(markerclickListener);
        map.addMarker(markerOptionsRemovePolygon.createLantevexMarker(latLng)).setTag(REMOVE_MARKER_TAG);
        // Replaces any marker click listener the map already had, so all marker clicks now go
        // through this object.
        map.setOnMarkerClickListener(markerOptionsRemovePolygon);
    }

    public void setMarkerclickListener(MarkerOptionsClickable.MarkerClickListener markerClickListener) {
        markerclickListener = markerClickListener;
    }
}
