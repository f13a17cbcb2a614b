/*
 * Turns the list of convex hull points from the API into a PolygonConvexHullDto, and is written as
 * an RxJava Func1 for Observable.map in MapSearchRepository. Each data point becomes a new
 * PointPolygonConvexHullDto with the same x and y, in the same order.
 */
package com.zalsafen.lantevex.data.maps.agent.model.mapper;

import android.support.annotation.NonNull;

import com.zalsafen.lantevex.data.maps.agent.model.PointPolygonConvexHullDto;
import com.zalsafen.lantevex.data.maps.agent.model.PolygonConvexHullDto;
import com.zalsafen.lantevex.data.maps.repository.datasource.model.PointPolygonConvexHullDataModel;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class PolygonConvexHullDtoMapper implements Func1<List<PointPolygonConvexHullDataModel>, PolygonConvexHullDto> {

    @Override
    public PolygonConvexHullDto call(List<PointPolygonConvexHullDataModel> polygonCoordinates) {
        List<PointPolygonConvexHullDto> lisPolygonpointDto = mapPolygonConvexPoints(polygonCoordinates);
        return new PolygonConvexHullDto(lisPolygonpointDto);
    }

    @NonNull
    private List<PointPolygonConvexHullDto> mapPolygonConvexPoints(List<PointPolygonConvexHullDataModel> polygonCoordinates) {
        List<PointPolygonConvexHullDto> lisPolygonpointDto = new ArrayList<>();
        for (PointPolygonConvexHullDataModel polygonPointDataModel : polygonCoordinates) {
            lisPolygonpointDto.add(mapPoint(polygonPointDataModel));
        }
        return lisPolygonpointDto;
    }

    @NonNull
    private PointPolygonConvexHullDto mapPoint(PointPolygonConvexHullDataModel polygonPointDataModel) {
        return new PointPolygonConvexHullDto(polygonPointDataModel.getX(), polygonPointDataModel.getY());
    }

}
