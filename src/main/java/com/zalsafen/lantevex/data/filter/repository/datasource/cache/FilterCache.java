/*
 * Stores and loads a FilterDataModel as Gson JSON through CacheHandler, under a file key derived
 * from an origin id and a platform id. saveFilter and resetFilter serialize a model and write it
 * under that key. getFilter and getCachedFilter read the same key back, parse it, and may
 * substitute a freshly built default model. Readers find what writers stored only when both pass
 * the same id pair, because calculateKeyCache is the only source of keys.
 */
package com.zalsafen.lantevex.data.filter.repository.datasource.cache;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;
import com.zalsafen.lantevex.core.base.utils.crypt.Encryption;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.FilterDataModel;

import rx.Observable;

public class FilterCache {

    private final Context context;
    private final CacheHandler cacheHandler;

    public FilterCache(Context context, CacheHandler cacheHandler) {
        this.context = context;
        this.cacheHandler = cacheHandler;
    }

    /**
     * Overwrites whatever is stored for this id pair.
     */
    public void saveFilter(FilterDataModel filterDataModel, String olapOriginId, String platformId) {
        String json = new Gson().toJson(filterDataModel);
        cacheHandler.saveInCache(json, calculateKeyCache(olapOriginId,platformId), context);
    }

    /**
     * Reads and parses without checking isCached first; when parsing gives null, a new default
     * FilterDataModel is emitted instead, so the Observable emits one model.
     */
    public Observable<FilterDataModel> getFilter(String olapOriginId, String platformId) {
        String keyCache = calculateKeyCache(olapOriginId,platformId);
        FilterDataModel filterDataModel = mapJsonToDataModel(readFilterFromCache(keyCache));
        if (filterDataModel == null) {
            filterDataModel = getDefaultFilterDataModel();
        }

        return Observable.just(filterDataModel);
    }

    /**
     * Checks isCached first and parses only on a hit; on a miss it returns a new default model
     * without touching the stored content.
     */
    public FilterDataModel getCachedFilter(String olapOriginId, String platformId) {
        String keyCache = calculateKeyCache(olapOriginId,platformId);
        return isCached(keyCache) ? mapJsonToDataModel(readFilterFromCache(keyCache)) : getDefaultFilterDataModel();
    }

    @NonNull
    private FilterDataModel getDefaultFilterDataModel() {
        return new FilterDataModel();
    }

    private Boolean isCached(String keyCache) {
        return cacheHandler.isCached(keyCache, context);
    }

    // Cache file name: MD5 of the encrypted origin/platform pair
    private String calculateKeyCache(String olapOriginId, String platformId) {
        // The key comes from the web-service password, so changing that password changes every key
        // and earlier entries are no longer found.
        Encryption enc = new Encryption(ConstantsWs.getPwdWS());
        String sig = enc.encryptAsBase64("49" + olapOriginId + platformId);
        sig = enc.md5(sig);

        // For example, a hash h yields "Filter_h.ser".
        return "Filter_" + sig + ".ser";
    }

    private String readFilterFromCache(String keyCache) {
        return cacheHandler.readCache(keyCache, context);
    }

    private FilterDataModel mapJsonToDataModel(String json) {
        FilterDataModel model = null;

        try {
            // Gson returns null for null or empty input, and that null flows to the callers'
            // default handling.
            model = new Gson().fromJson(json, FilterDataModel.class);
        } catch (JsonParseException e) {
            // Unparseable cache content yields null
        }

        return model;
    }

    /**
     * Writes the same way as saveFilter, under the same key, so the given model replaces any saved
     * filter for this pair.
     */
    public void resetFilter(FilterDataModel defaultFilterDataModel, String olapOriginId, String platformId) {
        String json = new Gson().toJson(defaultFilterDataModel);
        cacheHandler.saveInCache(json, calculateKeyCache(olapOriginId, platformId), context);
    }
}
