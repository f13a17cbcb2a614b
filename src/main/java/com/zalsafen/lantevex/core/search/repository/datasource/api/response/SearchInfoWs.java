/*
 * Holds a search response's Count, Query and RedirectUrl keys as strings read by Gson, with Count
 * left unparsed.
 */
package com.zalsafen.lantevex.core.search.repository.datasource.api.response;

import com.google.gson.annotations.SerializedName;

public class SearchInfoWs {
    /**
     * A missing key leaves its field null rather than zero or empty.
     */
    @SerializedName("Count")
    private String count;

    @SerializedName("Query")
    private String query;

    @SerializedName("RedirectUrl")
    private String redirectUrl;


    public String getCount() {
        return count;
    }

    public String getQuery() {
        return query;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

}
