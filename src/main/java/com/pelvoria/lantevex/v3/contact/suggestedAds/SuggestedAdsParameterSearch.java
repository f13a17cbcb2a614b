/*
 * Header entry placed first in the suggested ads list, holding the search summary text, a
 * visibility flag and the listener that leads back to the previous detail screen. ListSuggestedAds
 * fills these in before adding the entry to the adapter.
 */
package com.pelvoria.lantevex.v3.contact.suggestedAds;

import com.pelvoria.lantevex.v5.propertyCard.HeaderSuggestedAdsHolder;
import com.pelvoria.lantevex.v5.propertyCard.model.PropertyEntryViewModel;

public class SuggestedAdsParameterSearch implements PropertyEntryViewModel {
    private String paramsSearchText;

    private HeaderSuggestedAdsHolder.GoListSearchListener goListSearchListener;
    /**
     * Defaults to false until ListSuggestedAds sets it to true.
     */
    private boolean isHeaderVisible;


    public SuggestedAdsParameterSearch(
            HeaderSuggestedAdsHolder.GoListSearchListener goListSearchListener) {
        this.goListSearchListener = goListSearchListener;
    }

    public String getParamsSearchText() {
        return paramsSearchText;
    }

    public void setParamsSearchText(String paramsSearchText) {
        this.paramsSearchText = paramsSearchText;
    }

    public HeaderSuggestedAdsHolder.GoListSearchListener getGoListSearchListener() {
        return goListSearchListener;
    }

    public boolean isHeaderVisible() {
        return isHeaderVisible;
    }

    public void setHeaderVisible (boolean isHeaderVisible) {
        this.isHeaderVisible = isHeaderVisible;
    }
}
