/*
 * Maps Vibbo data-layer values to a placement page, with the site fixed to Vibbo. Only pages whose
 * type is "list" give a placement. The category id picks the section, and category "107" is
 * further split by its first subcategory. Any other page type or category, including a missing
 * one, completes empty. nvl turns absent values into "" so the string switches never see null.
 */
package com.renvivan.adplacementmanager.infrastructure.site.vibbo;

import com.renvivan.adplacementmanager.domain.Site;
import com.renvivan.adplacementmanager.infrastructure.appnexus.placement.AppNexusPlacementFactory;
import com.renvivan.adplacementmanager.infrastructure.appnexus.placement.PlacementPage;

import io.reactivex.rxjava3.core.Maybe;

import java.util.Map;

public class VibboAppNexusPlacementFactory extends AppNexusPlacementFactory {

    protected static final String PAGE_NAME_KEY = "page_type";
    protected static final String CATEGORY_ID_KEY = "category_id";
    protected static final String SUBCATEGORY1_ID_KEY = "subcategory1_id";

    protected static final String PAGE_NAME_LIST = "list";

    protected static final String SECTION_NAME_AUTO = "auto";
    protected static final String SECTION_NAME_HOME = "home";
    protected static final String SECTION_NAME_LIFESTYLE = "lifestyle";
    protected static final String SECTION_NAME_MARKETPLACE = "marketplace";
    protected static final String SECTION_NAME_REALESTATE = "realestate";
    protected static final String SECTION_NAME_BUSINESS = "business";
    protected static final String SECTION_NAME_JOBS = "jobs";
    protected static final String SECTION_NAME_TRAVEL = "travel";

    /**
     * Unlike the default vertical factory, the caller supplies only the ad index.
     */
    public VibboAppNexusPlacementFactory(Integer adIndex) {
        super(adIndex, Site.VIBBO);
    }

    @Override
    protected Maybe<PlacementPage> extractPlacementPage(Map<String, String> dataLayerMap) {
        // A switch on a null String throws NullPointerException, so the value goes through nvl,
        // which turns a missing page_type into "". That then hits default.
        switch (nvl(dataLayerMap, PAGE_NAME_KEY)) {
            case PAGE_NAME_LIST:
                return extractListingPlacementPage(dataLayerMap);
            default:
                return Maybe.empty();
        }
    }

    private Maybe<PlacementPage> extractListingPlacementPage(Map<String, String> dataLayerMap) {
        // For example, "105" gives marketplace and "109" gives lifestyle. A missing category
        // becomes "" and gives an empty Maybe.
        switch (nvl(dataLayerMap, CATEGORY_ID_KEY)) {
            case "101":
                return listing(SECTION_NAME_AUTO);
            case "102":
            case "105":
            case "211":
            case "212":
                return listing(SECTION_NAME_MARKETPLACE);
            case "103":
                return listing(SECTION_NAME_HOME);
            case "104":
            case "109":
                return listing(SECTION_NAME_LIFESTYLE);
            case "106":
                return listing(SECTION_NAME_BUSINESS);
            case "107":
                // Only subcategory "63" gives travel. Any other value, missing included, gives
                // real estate.
                switch (nvl(dataLayerMap, SUBCATEGORY1_ID_KEY)) {
                    case "63":
                        return listing(SECTION_NAME_TRAVEL);
                    default:
                        return listing(SECTION_NAME_REALESTATE);
                }
            case "108":
                return listing(SECTION_NAME_JOBS);
            default:
                return Maybe.empty();
        }
    }

    private Maybe<PlacementPage> listing(String sectionName) {
        // Every page built here has page type "list". The section comes from the category mapping.
        return Maybe.just(new PlacementPage(sectionName, PAGE_NAME_LIST));
    }

    private String nvl(Map<String, String> map, String key) {
        String emptyValue = "";

        if (key == null && !map.containsKey(key)) {
            return emptyValue;
        }

        // get returns null for an absent key, and the next line turns that into "".
        String value = map.get(key);

        return value != null ? value : emptyValue;
    }
}
