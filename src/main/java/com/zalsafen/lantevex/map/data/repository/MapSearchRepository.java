/*
 * Suspend-style map search contract: boundingBoxSearch turns a filter into properties, and
 * getPolygonConvexHull turns one polygon into another; each hands its result to the Continuation.
 */
package com.zalsafen.lantevex.map.data.repository;

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel;
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel;
import com.zalsafen.lantevex.properties.domain.model.PropertiesDomainModel;

import kotlin.coroutines.Continuation;

public interface MapSearchRepository {
    Object boundingBoxSearch(FilterDomainModel filter, Continuation<? super PropertiesDomainModel> continuation);

    Object getPolygonConvexHull(PolygonDomainModel polygon, Continuation<? super PolygonDomainModel> continuation);
}
