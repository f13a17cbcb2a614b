/*
 * Extracts the placement page for verticals that name the section and page type directly in the
 * data layer. Both values are read under fixed keys. The page type must be one of the accepted
 * names, and both values must be non-empty; otherwise the Maybe completes empty instead of
 * emitting.
 */
package com.renvivan.adplacementmanager.infrastructure.site;

import com.renvivan.adplacementmanager.domain.Site;
import com.renvivan.adplacementmanager.infrastructure.appnexus.placement.AppNexusPlacementFactory;
import com.renvivan.adplacementmanager.infrastructure.appnexus.placement.PlacementPage;

import io.reactivex.rxjava3.core.Maybe;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DefaultVerticalAppNexusPlacementFactory extends AppNexusPlacementFactory {

    protected static final String SECTION_NAME_KEY = "advertising_section";
    protected static final String PAGE_NAME_KEY = "page_type";
    /**
     * Only pages named exactly "list", "detail" or "home" give a placement, and the match is
     * case-sensitive.
     */
    protected static final Set<String> ACCEPTED_PAGE_NAMES = new HashSet<>(Arrays.asList("list", "detail", "home"));

    public DefaultVerticalAppNexusPlacementFactory(Integer adIndex, Site site) {
        super(adIndex, site);
    }

    @Override
    protected Maybe<PlacementPage> extractPlacementPage(Map<String, String> dataLayerMap) {
        // The PlacementPage is never null, so fromCallable always emits. A null or unknown page is
        // dropped by the filter, since HashSet.contains(null) is false. The validate step then
        // rejects a null or empty section.
        return Maybe.fromCallable(() -> toPlacementPage(dataLayerMap))
                .filter(placement -> ACCEPTED_PAGE_NAMES.contains(placement.getPage()))
                .flatMap(placement -> validate(placement) ? Maybe.just(placement) : Maybe.empty());
    }

    private PlacementPage toPlacementPage(Map<String, String> dataLayerMap) {
        return new PlacementPage(dataLayerMap.get(SECTION_NAME_KEY), dataLayerMap.get(PAGE_NAME_KEY));
    }

    private boolean validate(PlacementPage placement) {
        return isValid(placement.getSection()) && isValid(placement.getPage());
    }

    private boolean isValid(String value) {
        return value != null && !value.isEmpty();
    }
}
