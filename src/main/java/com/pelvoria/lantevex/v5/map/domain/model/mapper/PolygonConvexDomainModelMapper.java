/*
 * Turns a PolygonConvexHullDto into a PolygonConvexDomainModel, for use as an Rx map function.
 * call builds a new list, copies each DTO point's x and y into a PointPolygonConvexDomainModel in
 * the same order, and wraps that list.
 */
package com.pelvoria.lantevex.v5.map.domain.model.mapper;

import android.support.annotation.NonNull;

import com.pelvoria.lantevex.v5.map.domain.model.PointPolygonConvexDomainModel;
import com.pelvoria.lantevex.v5.map.domain.model.PolygonConvexDomainModel;
import com.zalsafen.lantevex.data.maps.agent.model.PointPolygonConvexHullDto;
import com.zalsafen.lantevex.data.maps.agent.model.PolygonConvexHullDto;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class PolygonConvexDomainModelMapper implements Func1<PolygonConvexHullDto, PolygonConvexDomainModel> {

    @Override
    public PolygonConvexDomainModel call(PolygonConvexHullDto polygonConvexHullDto) {

        return new PolygonConvexDomainModel(mapPointsPolygonConvex(polygonConvexHullDto));
    }

    @NonNull private ArrayList<PointPolygonConvexDomainModel> mapPointsPolygonConvex(
            PolygonConvexHullDto polygonConvexHullDto) {
        ArrayList<PointPolygonConvexDomainModel> pointsCoordinates = new ArrayList<>();
        // The DTO's list is walked once in order, so the points in the model keep the order the
        // DTO gives.
        List<PointPolygonConvexHullDto> polygonCoordinates = polygonConvexHullDto.getPolygonCoordinates();
        for (PointPolygonConvexHullDto pointPolygonConvexHullDto: polygonCoordinates) {
            pointsCoordinates.add(mapPoint(pointPolygonConvexHullDto));
        }
        return pointsCoordinates;
    }

    @NonNull
    private PointPolygonConvexDomainModel mapPoint(PointPolygonConvexHullDto pointPolygonConvexHullDto) {
        // Coordinates pass through unchanged; no scaling or projection is applied here.
        return new PointPolygonConvexDomainModel(
                pointPolygonConvexHullDto.getX(),
                pointPolygonConvexHullDto.getY());
    }
}
