/*
 * Holds metadata for a property listing: a count, the query, a redirect URL and a recommendation
 * id, all kept as strings. An instance built with the no-arg constructor starts from non-null
 * defaults, so readers get "0" or an empty string instead of null.
 */
package com.zalsafen.lantevex.core.property.repository.datasource.api.model;

import java.io.Serializable;

public class InfoWS implements Serializable {
    /**
     * This is the fixed serialization id; changing it stops previously serialized InfoWS instances
     * from deserializing.
     */
    private static final long serialVersionUID = -7099886676056565580L;
    private String Count = "0";
    private String Query = "";
    private String RedirectUrl = "";
    private String RecommendationId = "";


    /**
     * Repeats the field initializers, so a fresh instance reads Count "0" and empty strings for
     * the other fields.
     */
    public InfoWS(){
        Count = "0";
        Query = "";
        RedirectUrl = "";
        RecommendationId = "";
    }

    /**
     * Stores the arguments exactly as given with no checks, so a null passed here stays null and
     * the defaults no longer apply; recommenderId fills RecommendationId.
     */
    public InfoWS(String count, String query, String redirectUrl, String recommenderId){
        Count = count;
        Query = query;
        RedirectUrl = redirectUrl;
        RecommendationId = recommenderId;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public String getCount() {
        return this.Count;
    }

    public void setQuery(String Query) {
        this.Query = Query;
    }

    public String getQuery() {
        return Query;
    }

    public String getRedirectUrl() {
		return RedirectUrl;
	}

    public void setRedirectUrl(String RedirectUrl) {
		this.RedirectUrl = RedirectUrl;
	}

    public String getRecommendationId() {
		return RecommendationId;
	}

    public void setRecommendationId(String RecommendationId) {
		this.RecommendationId = RecommendationId;
	}

}
