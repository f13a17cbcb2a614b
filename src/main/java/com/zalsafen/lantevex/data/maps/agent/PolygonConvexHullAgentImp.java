/*
 * Passes the polygon coordinate string straight to MapSearchRepository and returns its Observable
 * unchanged. The agent adds no mapping, validation or threading of its own, so the coordinates
 * reach the repository exactly as given.
 */
package com.zalsafen.lantevex.data.maps.agent;

import com.zalsafen.lantevex.data.maps.agent.model.PolygonConvexHullDto;
import com.zalsafen.lantevex.data.maps.repository.MapSearchRepository;

import rx.Observable;

public class PolygonConvexHullAgentImp implements PolygonConvexHullAgent {
    private final MapSearchRepository mapSearchRepository;

    public PolygonConvexHullAgentImp(final MapSearchRepository mapSearchRepository) {
        this.mapSearchRepository = mapSearchRepository;
    }

    @Override
    public Observable<PolygonConvexHullDto> getPolygonConvexHullDto(
            final String polygonCoordinates) {
        return mapSearchRepository.getPolygonConvexHull(polygonCoordinates);
    }
}
