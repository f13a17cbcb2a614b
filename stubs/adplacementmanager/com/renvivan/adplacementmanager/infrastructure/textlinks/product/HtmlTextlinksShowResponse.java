/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.infrastructure.textlinks.product;

import com.renvivan.adplacementmanager.domain.AdvertisingProductShowResponse;

/** The show response of the text links; it keeps the URL that was loaded. */
public class HtmlTextlinksShowResponse extends AdvertisingProductShowResponse {

    private static final String URL = "URL";

    private String url;

    HtmlTextlinksShowResponse addUrl(String url) {
        this.addData(URL, url);
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }
}
