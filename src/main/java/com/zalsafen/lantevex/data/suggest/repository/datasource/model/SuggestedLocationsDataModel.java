/*
 * Wraps the reply's "Suggest" array as a list of SuggestedItemDataModel, and Gson leaves it null
 * when that key is absent.
 */
package com.zalsafen.lantevex.data.suggest.repository.datasource.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuggestedLocationsDataModel {

    @SerializedName("Suggest")
    private List<SuggestedItemDataModel> suggestions;

    public List<SuggestedItemDataModel> getSuggestions() {
        return suggestions;
    }
}
