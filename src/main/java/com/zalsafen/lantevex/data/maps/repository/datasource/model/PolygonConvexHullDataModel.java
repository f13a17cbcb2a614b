/*
 * Gson target for a convex-hull response. The point list is read from the
 * PolygonGetConvexHullResult key and can also be replaced through the setter.
 */
package com.zalsafen.lantevex.data.maps.repository.datasource.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PolygonConvexHullDataModel implements Serializable {
    @SerializedName("PolygonGetConvexHullResult")
    private List<PointPolygonConvexHullDataModel> polygonPoints;

    public List<PointPolygonConvexHullDataModel> getPolygonPoints() {
        return polygonPoints;
    }

    public void setPolygonPoints(List<PointPolygonConvexHullDataModel> polygonPoints) {
        this.polygonPoints = polygonPoints;
    }


}
