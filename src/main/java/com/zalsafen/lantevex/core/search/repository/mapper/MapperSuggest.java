/*
 * An RxJava 1 Func1 that turns a parsed suggestion response into the domain SuggestedLocations.
 * Each SuggestItemWs becomes one SuggestItem, in the same order, with its coordinates parsed from
 * strings to doubles.
 */
package com.zalsafen.lantevex.core.search.repository.mapper;

import com.zalsafen.lantevex.core.search.domain.model.SuggestItem;
import com.zalsafen.lantevex.core.search.domain.model.SuggestedLocations;
import com.zalsafen.lantevex.core.search.repository.datasource.api.response.SuggestItemWs;
import com.zalsafen.lantevex.core.search.repository.datasource.api.response.SuggestWs;

import rx.functions.Func1;

public class MapperSuggest implements Func1<SuggestWs,SuggestedLocations> {
    @Override
    public SuggestedLocations call(SuggestWs suggestWs) {

        SuggestedLocations suggestedLocations=new SuggestedLocations();

        // Iterates the response list directly, so a null list throws before anything is added.
        for(SuggestItemWs item : suggestWs.getSuggest()){

            // Y becomes latitude and X becomes longitude. For example, Y "40.4" gives lat 40.4. A
            // null or non-numeric value throws and aborts the whole mapping, with no partial
            // result.
            double lat = Double.parseDouble(item.getY());
            double lon = Double.parseDouble(item.getX());
            // SuggestItem takes longitude before latitude, so lon and lat are passed in that
            // order.
            SuggestItem suggestItem=new SuggestItem
                    (
                            item.getSuggest(),
                            item.getSuggestType(),
                            lon,
                            lat,
                            item.getLocations()
                    );

            suggestedLocations.addSuggestedLocation(suggestItem);
        }

        return suggestedLocations;
    }
}
