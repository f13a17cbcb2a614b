/*
 * Drawing and state callbacks for the augmented-reality screen: the horizon, radar and radar
 * points are painted onto a given Canvas, sensors and the map are set up from a location, and
 * points are added, selected, moved, hidden or described.
 */
package com.pelvoria.lantevex.v5.ra.raModule.view;

import android.graphics.Canvas;
import android.location.Location;

import com.pelvoria.lantevex.v5.ra.raModule.view.model.Point;

import java.util.List;

import kotlin.Pair;

public interface DrawableView {

    void drawHorizon(Canvas canvas);

    void drawRadar(Canvas canvas);

    /**
     * xyPosition is a Kotlin Pair of floats holding the point's coordinates; isSelected switches
     * it to its selected appearance.
     */
    void drawRadarPoint(Canvas canvas, Pair<Float, Float> xyPosition, boolean isSelected);

    void initializeSensors(Location location);

    void initializeRadarBitmap(float radarSize);

    void initializeMap(Location location, List<Point> points);

    void movePoint(int currentPointSelected, Pair<Integer, Integer> posiblePointOrientationDegrees, float degrees);

    void moveMapOrientation(Location location, int mapOrientation);

    void showAugmentedReality();

    void showAugmentedRealityMap();

    void markPointAsUnselected(int previousPointSelection);

    void markPointAsSelected(int currentPointSelected);

    void hidePoint(int previousPointSelection);

    void showInfo(Point point);

    void addPoints(List<Point> points);
}
