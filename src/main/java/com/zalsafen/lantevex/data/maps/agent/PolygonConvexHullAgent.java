/*
 * Contract for fetching a convex hull result, as a PolygonConvexHullDto stream, for a string of
 * polygon coordinates.
 */
package com.zalsafen.lantevex.data.maps.agent;

import com.zalsafen.lantevex.data.maps.agent.model.PolygonConvexHullDto;

import rx.Observable;

public interface PolygonConvexHullAgent {
    Observable<PolygonConvexHullDto> getPolygonConvexHullDto(final String polygonCoordinates);
}
