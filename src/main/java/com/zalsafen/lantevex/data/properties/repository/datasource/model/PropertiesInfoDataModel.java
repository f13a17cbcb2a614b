/*
 * Gson-mapped summary of a search: result count, query text, redirect URL and recommendation id,
 * all kept as strings. The no-arg constructor and the field initializers give count "0" and the
 * other fields "". Because Gson uses that constructor, keys absent from the JSON keep these
 * defaults instead of becoming null.
 */
package com.zalsafen.lantevex.data.properties.repository.datasource.model;

import com.google.gson.annotations.SerializedName;

public class PropertiesInfoDataModel {

    /**
     * Number of results of the search.
     */
    @SerializedName("Count")
    private String count = "0";

    /**
     * A text representation of the query.
     */
    @SerializedName("Query")
    private String query= "";

    /**
     * The Redirect Url
     */
    @SerializedName("RedirectUrl")
    private String redirectUrl= "";


    /**
     * Identificador de la recomentacion
     */
    @SerializedName("RecommendationId")
    private String recommendationId= "";

    /**
     * The body runs after the field initializers, so these values are the ones in effect; keep
     * both sets equal to avoid confusion.
     */
    public PropertiesInfoDataModel() {
        this.count = "0";
        this.query= "";
        this.redirectUrl= "";
        this.recommendationId= "";
    }

    /**
     * Stores the arguments as given with no defaults applied, so a null argument leaves that field
     * null.
     */
    public PropertiesInfoDataModel(String count, String query, String redirectUrl, String recommendationId) {
        this.count = count;
        this.query = query;
        this.redirectUrl = redirectUrl;
        this.recommendationId = recommendationId;
    }

    public String getCount() {
        // A string such as "0" or "125"; parse it before using it as a number.
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRecommendationId() {
        return recommendationId;
    }

    public void setRecommendationId(String recommendationId) {
        this.recommendationId = recommendationId;
    }
}
