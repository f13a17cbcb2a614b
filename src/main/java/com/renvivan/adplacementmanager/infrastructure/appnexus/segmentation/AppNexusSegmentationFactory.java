/*
 * Turns a data-layer map into AppNexus key-value targeting for one placement. It copies the map,
 * then adds or overwrites entries taken from the placement and its site. It renames each key with
 * a prefix: keys in the international set get a fixed prefix, and all others get the site's
 * country code. The result is emitted as a single list, in HashMap iteration order, so entry order
 * is not stable.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.segmentation;

import com.renvivan.adplacementmanager.domain.KeyValueTargeting;
import com.renvivan.adplacementmanager.domain.Site;
import com.renvivan.adplacementmanager.infrastructure.appnexus.placement.AppNexusPlacement;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppNexusSegmentationFactory {

    private final static String COUNTRY_CODE = "country_code";
    private final static String PUBLISHER = "publisher";
    private final static String SUPPLY_TYPE = "supply_type";
    private final static String PAGE_TYPE = "page_type";
    private final static String AD_FORMAT = "adformat";
    private final static String AD_POSITION = "ad_position";
    private final static String SECTION = "section";
    private final static String INTERNATIONAL_PREFIX = "aa-sch-";
    private final static String DEFAULT_COUNTRY_SUFFIX = "-sch-";
    /**
     * Membership here decides the prefix in formattedKey. Ad format, ad position and section are
     * left out, so they are scoped by the site's country.
     */
    private final static Set<String> INTERNATIONAL_KEYS = new HashSet<>(Arrays.asList(
            COUNTRY_CODE,
            PUBLISHER,
            SUPPLY_TYPE,
            PAGE_TYPE
    ));

    public Single<List<KeyValueTargeting>> fromDataLayerMap(Map<String, String> dataLayerMap, AppNexusPlacement placement, Integer adIndex) {
        // The copy keeps addValues from mutating the caller's map. The one map emitted is
        // flattened into entries, each key is formatted, and the entries are gathered back into
        // one list.
        return Observable.just(new HashMap<>(dataLayerMap))
                .map(values -> addValues(values, placement, adIndex))
                .flatMapIterable(Map::entrySet)
                .map(entry -> formattedKeyValueTargeting(entry, placement.getSite()))
                .toList();
    }

    /**
     * An ad_position already in the map wins. Otherwise the placement code is used, suffixed with
     * the index when there is one: code "top" with index 2 gives "top-2", and with a null index
     * gives "top".
     */
    public String getAdPositionValue(final Map<String, String> dataLayerMap, final AppNexusPlacement placement, final Integer adIndex) {

        if (dataLayerMap.get(AD_POSITION) == null) {
            return adIndex != null ? placement.getCode() + "-" + adIndex : placement.getCode();
        }
        return dataLayerMap.get(AD_POSITION);
    }

    private KeyValueTargeting formattedKeyValueTargeting(final Map.Entry<String, String> values, final Site site) {
        return new KeyValueTargeting(formattedKey(values.getKey(), site), values.getValue());
    }

    private String formattedKey(final String key, final Site site) {
        // For example, "publisher" becomes "aa-sch-publisher". "section" on a site whose country
        // code is CC becomes "CC-sch-section".
        return (INTERNATIONAL_KEYS.contains(key) ? INTERNATIONAL_PREFIX : site.country().code() + DEFAULT_COUNTRY_SUFFIX) + key;
    }

    private Map<String, String> addValues(final Map<String, String> values, final AppNexusPlacement placement, final Integer adIndex) {
        // Underscores are stripped, so "top_1" becomes "top1". Ad position is computed before its
        // put, so a data-layer value survives. The later puts overwrite any data-layer entry with
        // the same key.
        values.put(AD_FORMAT, placement.getCode().replaceAll("_", ""));
        values.put(AD_POSITION, getAdPositionValue(values, placement, adIndex));
        values.put(SUPPLY_TYPE, placement.getDevice());
        values.put(COUNTRY_CODE, placement.getSite().country().code());
        values.put(PUBLISHER, placement.getSite().code());
        values.put(SECTION, placement.getSection());
        values.put(PAGE_TYPE, placement.getPage());
        return values;
    }
}
