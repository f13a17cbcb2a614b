/*
 * Builds the textlinks page URL from the data layer and fixed device details. The segmentation
 * factory first turns the data layer into a query string. That string is put into a template along
 * with the site code, the encoded build manufacturer, model and release, and the SDK level. The
 * production mode, fixed at construction, picks the pro or dev page.
 */
package com.renvivan.adplacementmanager.infrastructure.textlinks.product;

import com.renvivan.adplacementmanager.client.ProductionMode;
import com.renvivan.adplacementmanager.domain.Site;
import com.renvivan.adplacementmanager.infrastructure.textlinks.segmentation.QueryStringSegmentationFactory;

import io.reactivex.rxjava3.core.Single;

import java.net.URLEncoder;
import java.util.Map;

public class TextlinksUrlFactory {

    private static final String CHARSET_UTF8 = "UTF-8";
    private static final String URL_TEMPLATE = "https://cdn.example/marketplace/sdk/android/v2/textlinks.%s.html";
    /**
     * Slots in order: the page URL, site, make, model, Android release, API level and query.
     */
    private static final String URL_QUERY_TEMPLATE = "%s?site=%s&make=%s&model=%s&androidver=%s&androidapi=%s&query=%s";
    private static final String PRO_MEDIATOR = "pro";
    private static final String DEV_MEDIATOR = "dev";
    private final QueryStringSegmentationFactory queryStringSegmentationFactory;
    private final String buildManufacturer;
    private final String buildModel;
    private final String buildRelease;
    private final Integer buildSDK;
    private final Site site;
    private final String mediator;

    public TextlinksUrlFactory(
            final QueryStringSegmentationFactory queryStringSegmentationFactory,
            final String buildManufacturer,
            final String buildModel,
            final String buildRelease,
            final Integer buildSDK,
            final Site site,
            final ProductionMode productionMode
    ) {
        this.queryStringSegmentationFactory = queryStringSegmentationFactory;
        this.buildManufacturer = buildManufacturer;
        this.buildModel = buildModel;
        this.buildRelease = buildRelease;
        this.buildSDK = buildSDK;
        this.site = site;
        // Any mode other than PRODUCTION, null included, selects "dev". For example, PRODUCTION
        // yields "textlinks.pro.html".
        this.mediator = productionMode == ProductionMode.PRODUCTION ? PRO_MEDIATOR : DEV_MEDIATOR;
    }

    public Single<String> fromDataLayerMap(final Map<String, String> values) {
        // Calling segmentation inside fromCallable turns its exceptions into an error signal,
        // which HtmlTextlinks.show maps to an error response.
        return Single.fromCallable(() -> queryStringSegmentationFactory.fromDataLayerMap(values))
                .flatMap(this::createUrlFromQueryString);
    }

    private Single<String> createUrlFromQueryString(final String queryString) {
        // The whole query string is encoded again as one parameter, so its own '&' and '=' don't
        // split the outer query. The site code is inserted without encoding, and buildSDK is
        // formatted with %s.
        return Single.fromCallable(() -> String.format(URL_TEMPLATE, mediator))
                .map(url -> String.format(
                        URL_QUERY_TEMPLATE,
                        url,
                        site.code(),
                        URLEncoder.encode(buildManufacturer, CHARSET_UTF8),
                        URLEncoder.encode(buildModel, CHARSET_UTF8),
                        URLEncoder.encode(buildRelease, CHARSET_UTF8),
                        buildSDK,
                        URLEncoder.encode(queryString, CHARSET_UTF8)
                ));
    }
}
