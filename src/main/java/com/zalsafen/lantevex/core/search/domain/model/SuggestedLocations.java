/*
 * Accumulates SuggestItem entries in an ArrayList that starts empty. getLocations returns the live
 * list itself, which keeps insertion order and duplicates.
 */
package com.zalsafen.lantevex.core.search.domain.model;

import java.util.ArrayList;
import java.util.List;

public class SuggestedLocations {
    private final List<SuggestItem> locations;

    public SuggestedLocations() {
        locations = new ArrayList<>();
    }

    public void addSuggestedLocation(SuggestItem suggestItem){
        this.locations.add(suggestItem);
    }

    public List<SuggestItem> getLocations() {
        return locations;
    }
}
