/*
 * Base for turning a data-layer map into an AppNexusPlacement: subclasses find the section and
 * page, and this class adds the member id and site fixed at construction.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.placement;

import com.renvivan.adplacementmanager.domain.Site;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.Map;

public abstract class AppNexusPlacementFactory {

    private final Integer memberId;
    private final Site site;

    protected AppNexusPlacementFactory(Integer memberId, Site site) {
        this.memberId = memberId;
        this.site = site;
    }

    public Single<AppNexusPlacement> fromDataLayerMap(String placementCode, Map<String, String> dataLayer) {

        // An empty Maybe becomes a PlacementNotFoundException that carries the concrete factory
        // class. If the placement constructor rejects a null section or page, that also ends as an
        // error of the Single.
        return extractPlacementPage(dataLayer)
                .switchIfEmpty(Single.error(new PlacementNotFoundException(this.getClass(), "Placement cannot be found for: " + placementCode)))
                .map(p -> new AppNexusPlacement(memberId, site, p.getSection(), p.getPage(), placementCode));
    }

    protected Integer memberId() {
        return memberId;
    }

    protected Site site() {
        return site;
    }

    protected abstract Maybe<PlacementPage> extractPlacementPage(Map<String, String> dataLayer);
}
