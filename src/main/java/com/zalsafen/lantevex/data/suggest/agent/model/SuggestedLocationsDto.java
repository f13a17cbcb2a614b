/*
 * Wraps a list of suggestion items as one result, keeping the given list reference itself without
 * copying it.
 */
package com.zalsafen.lantevex.data.suggest.agent.model;

import java.util.List;

public class SuggestedLocationsDto {
    private final List<SuggestedItemDto> suggestedLocationsList;

    public SuggestedLocationsDto(List<SuggestedItemDto> suggestedLocationsList) {
        this.suggestedLocationsList = suggestedLocationsList;
    }

    public List<SuggestedItemDto> getSuggestedLocationsList() {
        return suggestedLocationsList;
    }
}
