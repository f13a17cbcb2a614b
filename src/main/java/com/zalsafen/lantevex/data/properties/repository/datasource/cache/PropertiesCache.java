/*
 * Looks up cached property search results by a name derived from the search parameters. Every
 * public method starts from calculateKeyCache. That method joins the filter fields, origin id and
 * platform id into one signature. It encrypts the signature to Base64 and hashes the result with
 * md5, then wraps the digest as Search_<digest>.ser. The CacheHandler then answers whether that
 * entry exists or returns its text. The text is parsed into PropertiesDataModel, with or without a
 * wrapping "d" object.
 */
package com.zalsafen.lantevex.data.properties.repository.datasource.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;
import com.zalsafen.lantevex.core.base.utils.crypt.Encryption;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.FilterDataModel;
import com.zalsafen.lantevex.data.properties.repository.datasource.model.PropertiesDataModel;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Manages cache for properties. Reads properties json.
 */
public class PropertiesCache {

    private final Context context;
    private final CacheHandler cacheHandler;


    public PropertiesCache(Context context, CacheHandler cacheHandler) {

        this.context = context;
        this.cacheHandler = cacheHandler;
    }

    /**
     * Check if properties are cached
     * @return flow telling whether the properties are cached
     */
    public Observable<Boolean> isCached(FilterDataModel filterParams, String olapOriginId, String platformId) {
        // The key always starts with "Search_", so it is non-empty and reaches the cache check.
        return calculateKeyCache(filterParams, olapOriginId, platformId)
                .filter(keyCache -> !keyCache.isEmpty())
                .flatMap(this::propertiesAreCached);
    }

    /**
     * Recover properties from cache
     * @param filterParams
     * @param olapOriginId
     * @param platformId
     * @return Obervable flow with properties
     */
    public Observable<PropertiesDataModel> getProperties(FilterDataModel filterParams, String olapOriginId, String platformId) {
        // This does not call isCached itself; what a missing entry yields depends on
        // CacheHandler.readCache.
        return calculateKeyCache(filterParams, olapOriginId, platformId)
                .flatMap(this::readPropertiesFromCache)
                .flatMap(this::convertJsonToProperties);
    }

    /**
     * Return key to save in cache.
     * @param filterParams
     * @param olapOriginId
     * @param platformId
     * @return Observable with key for cache
     */
    public Observable<String> getKeyCache(FilterDataModel filterParams, String olapOriginId, String platformId) {
        // Returns the same name that isCached and getProperties look up, so an entry stored under
        // it is found by later reads.
        return calculateKeyCache(filterParams, olapOriginId, platformId);
    }

    /**
     * The fields are joined with plain string concatenation. A null appears as "null" and a list
     * appears as its toString. Reordering, adding or removing a part changes every key, and
     * existing entries stop matching. For example, with olapOriginId "7" the signature begins
     * "497", followed by the category type id.
     */
    private Observable<String> calculateKeyCache(FilterDataModel filterParams, final String olapOriginId, final String platformId) {
        Encryption enc = new Encryption(ConstantsWs.getPwdWS());
        String sig = "49" +
                olapOriginId +
                filterParams.getCategoryTypeId() +
                filterParams.getSubcategoryTypes() +
                filterParams.getOfferTypeId() +
                filterParams.getPurchaseTypeId() +
                filterParams.getText() +
                filterParams.getLocations() +
                filterParams.getPriceFrom() +
                filterParams.getPriceTo() +
                filterParams.getSurfaceFrom() +
                filterParams.getSurfaceTo() +
                filterParams.getRoomsFrom() +
                filterParams.getRoomsTo() +
                filterParams.getBathrooms() +
                filterParams.getLongitude() +
                filterParams.getLatitude() +
                filterParams.getPage() +
                filterParams.getPageSize() +
                filterParams.getSort() +
                filterParams.getRadius() +
                filterParams.getZoom() +
                filterParams.getConservationStates() +
                filterParams.getExtras() +
                filterParams.getLanguageId() +
                platformId +
                filterParams.getPeriodicityIds();
        // The steps run in a fixed order, encrypting first and hashing the Base64 text second;
        // swapping them yields different keys.
        sig = enc.encryptAsBase64(sig);
        sig = enc.md5(sig);

        // Key is the md5 of the encrypted search signature
        return Observable.just("Search_" + sig + ".ser");
    }

    final Observable<Boolean> propertiesAreCached(final String keyCache) {
        // The handler is called as soon as flatMap invokes this, on the thread that emitted the
        // key.
        return Observable.just(this.cacheHandler.isCached(keyCache, context));
    }

    final Observable<String> readPropertiesFromCache(final String keyCache) {
        return Observable.just(this.cacheHandler.readCache(keyCache, context));
    }

    final Observable<PropertiesDataModel> convertJsonToProperties(final String detailJson) {
        try {
            PropertiesDataModel properties;
            // Handles a response wrapped as {"d": ...}: the value under "d" is taken as a string
            // and parsed. Any other text is parsed directly.
            if (detailJson.contains("{\"d\":"))
                properties = new Gson().fromJson(new JSONObject(detailJson).getString("d"), PropertiesDataModel.class);
            else
                properties = new Gson().fromJson(detailJson, PropertiesDataModel.class);

            return Observable.just(properties);
        } catch (JSONException e) {
            // Only JSONException from unwrapping is mapped to an error here; exceptions raised by
            // Gson leave this method.
            return Observable.error(new Throwable());
        }
    }


}
