/*
 * Header entry for the suggested-properties card list, holding a search-summary text and the
 * listener its holder uses; two headers count as equal only when both the text and the listener
 * match.
 */
package com.pelvoria.lantevex.v5.properties.suggested.view.model;

import com.zalsafen.lantevex.properties.suggested.view.adapter.HeaderSuggestedAdsHolder;
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel;

import java.util.Objects;

public class SuggestedPropertyHeaderViewModel implements PropertyEntryViewModel {

    /**
     * Null until setParamsSearchText is called; equals and hashCode go through Objects, so a null
     * text is handled.
     */
    private String paramsSearchText;
    private HeaderSuggestedAdsHolder.Listener listener;

    public SuggestedPropertyHeaderViewModel(HeaderSuggestedAdsHolder.Listener listener) {
        this.listener = listener;
    }

    public String getParamsSearchText() {
        return paramsSearchText;
    }

    public void setParamsSearchText(String paramsSearchText) {
        this.paramsSearchText = paramsSearchText;
    }

    public HeaderSuggestedAdsHolder.Listener getListener() {
        return listener;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Compares the exact class instead of using instanceof, so an instance of a subclass is
        // never equal to this one.
        if (o == null || SuggestedPropertyHeaderViewModel.class != o.getClass()) {
            return false;
        }

        SuggestedPropertyHeaderViewModel that = (SuggestedPropertyHeaderViewModel) o;
        return Objects.equals(paramsSearchText, that.paramsSearchText) &&
                Objects.equals(listener, that.listener);
    }

    @Override
    public int hashCode() {
        // paramsSearchText is mutable and part of the hash, so changing it after the object has
        // been placed in a hash-based collection leaves it in the wrong bucket.
        return Objects.hash(paramsSearchText, listener);
    }
}
