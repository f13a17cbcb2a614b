/*
 * Converts a data-layer suggestion response into its DTO form and is applied as a Func1 inside the
 * repository's map step. It walks the response's suggestions in order and turns each one into a
 * DTO item field by field, so the output list has the same length and order as the input. No
 * values are filtered, trimmed or parsed.
 */
package com.zalsafen.lantevex.data.suggest.agent.model.mapper;

import com.zalsafen.lantevex.data.suggest.agent.model.SuggestedItemDto;
import com.zalsafen.lantevex.data.suggest.agent.model.SuggestedLocationsDto;
import com.zalsafen.lantevex.data.suggest.repository.datasource.model.SuggestedItemDataModel;
import com.zalsafen.lantevex.data.suggest.repository.datasource.model.SuggestedLocationsDataModel;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class SuggestedLocationsDtoMapper implements Func1<SuggestedLocationsDataModel, SuggestedLocationsDto> {
    @Override
    public SuggestedLocationsDto call(SuggestedLocationsDataModel suggestedLocations) {
        // A new list is built for each call, so results from separate calls share no list.
        List<SuggestedItemDto> suggestedItemsDtoList = new ArrayList<>();

        // Requires getSuggestions to return a non-null list, since the for-each would throw a
        // NullPointerException on null; an empty list gives an empty DTO list.
        for(SuggestedItemDataModel suggestedItemDataModel : suggestedLocations.getSuggestions()){
            suggestedItemsDtoList.add(suggestedItemDtoMapper(suggestedItemDataModel));
        }

        return new SuggestedLocationsDto(suggestedItemsDtoList);
    }

    /**
     * The argument order must match the DTO constructor; the X and Y values become longitude and
     * latitude, so for example X "2.17" and Y "41.38" become longitude "2.17" and latitude
     * "41.38".
     */
    private SuggestedItemDto suggestedItemDtoMapper(SuggestedItemDataModel suggestedItemDataModel) {
        return new SuggestedItemDto(
                suggestedItemDataModel.getId(),
                suggestedItemDataModel.getCategoryId(),
                suggestedItemDataModel.getSubcategoryId(),
                suggestedItemDataModel.getOfferTypeId(),
                suggestedItemDataModel.getSuggest(),
                suggestedItemDataModel.getSuggestClear(),
                suggestedItemDataModel.getSuggestType(),
                suggestedItemDataModel.getCategory(),
                suggestedItemDataModel.getCounter(),
                suggestedItemDataModel.getX(),
                suggestedItemDataModel.getY(),
                suggestedItemDataModel.getLocationLevel1(),
                suggestedItemDataModel.getLocationLevel2(),
                suggestedItemDataModel.getLocationLevel3(),
                suggestedItemDataModel.getLocationLevel4(),
                suggestedItemDataModel.getLocationLevel5(),
                suggestedItemDataModel.getLevelId(),
                suggestedItemDataModel.getLocations()
        );
    }
}
