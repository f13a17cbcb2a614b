/*
 * Passes a polygon drawn as screen Points to PolygonConvexHullAgent and returns the result as a
 * domain model. PointsMapper first encodes the points into a closed "x,y;" string. That string
 * goes to the agent, and PolygonConvexDomainModelMapper converts each PolygonConvexHullDto the
 * agent emits.
 */
package com.pelvoria.lantevex.v5.map.domain.usecase;

import android.graphics.Point;

import com.pelvoria.lantevex.v5.map.domain.model.PolygonConvexDomainModel;
import com.pelvoria.lantevex.v5.map.domain.model.mapper.PointsMapper;
import com.pelvoria.lantevex.v5.map.domain.model.mapper.PolygonConvexDomainModelMapper;
import com.zalsafen.lantevex.data.maps.agent.PolygonConvexHullAgent;
import com.zalsafen.lantevex.data.maps.agent.model.PointPolygonConvexHullDto;
import com.zalsafen.lantevex.data.maps.agent.model.PolygonConvexHullDto;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GetPolygonConvexUseCase {

    private final PolygonConvexHullAgent polygonConvexHullAgent;
    private final PolygonConvexDomainModelMapper polygonConvexDomainModelMapper;
    private final PointsMapper pointsMapper;

    public GetPolygonConvexUseCase(PolygonConvexHullAgent polygonConvexHullAgent, PolygonConvexDomainModelMapper polygonConvexDomainModelMapper, PointsMapper pointsMapper) {
        this.polygonConvexHullAgent = polygonConvexHullAgent;
        this.polygonConvexDomainModelMapper = polygonConvexDomainModelMapper;
        this.pointsMapper = pointsMapper;
    }

    public Observable<PolygonConvexDomainModel> getPolygonConvex(List<Point> polygonCoordinates) {

            // pointsMapper.call runs as soon as this method is called, before anyone subscribes.
            // So an empty list sends an empty string to the agent, and a null list throws here
            // rather than inside the stream.
            return polygonConvexHullAgent.getPolygonConvexHullDto(pointsMapper.call(polygonCoordinates)).map(polygonConvexDomainModelMapper);
    }

    private Observable<PolygonConvexHullDto> fake(List<Point> polygonCoordinates) {
        List<PointPolygonConvexHullDto> listPointPolygonConvexHullDto = new ArrayList<>();
        for (Point point : polygonCoordinates) {
            listPointPolygonConvexHullDto.add(new PointPolygonConvexHullDto(point.x, point.y));
        }
        PolygonConvexHullDto polygonConvexHullDto =
            new PolygonConvexHullDto(listPointPolygonConvexHullDto);
        return Observable.just(polygonConvexHullDto);
    }
}
