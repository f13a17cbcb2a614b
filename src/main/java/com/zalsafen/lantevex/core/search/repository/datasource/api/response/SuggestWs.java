/*
 * Wraps the Suggest JSON array. MapperSuggest iterates this list directly, so it must be present
 * in the response.
 */
package com.zalsafen.lantevex.core.search.repository.datasource.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuggestWs {
    @SerializedName("Suggest")
    private List<SuggestItemWs> suggest;

    public List<SuggestItemWs> getSuggest() {
        return suggest;
    }
}
