/*
 * Resolves a locations string to coordinates, emitted through an RxJava Observable.
 */
package com.zalsafen.lantevex.data.locations.agent;

import com.zalsafen.lantevex.data.locations.agent.model.LatLngDto;

import rx.Observable;

public interface GetLatLngAgent {

    Observable<LatLngDto> getLatLngByLocations(String locations);
}
