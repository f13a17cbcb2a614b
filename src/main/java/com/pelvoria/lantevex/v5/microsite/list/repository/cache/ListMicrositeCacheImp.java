/*
 * Keeps an in-memory list of microsite property results with the current browsing position, and
 * checks and reads cached search responses stored through CacheHandler. Each of the two
 * calculateKeyCache overloads (one from ParametersSearch plus page and language, one from
 * FilterDataModel plus origin and platform ids) builds a "Search_<hash>.ser" key. That key feeds
 * either listIsCached, which emits presence, or readListFromCache followed by
 * convertJSONToProperties, which yields an AgencyPropertiesWS. Pages fetched in turn are appended
 * through addElementsInList, and page 1 clears the list first. The list, info, agency data and
 * index live in static fields of ListMicrositeModel and Navegation, so all holders of those
 * objects share them.
 */
package com.pelvoria.lantevex.v5.microsite.list.repository.cache;

import android.content.Context;

import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v5.microsite.list.models.ws.AgencyDataWS;
import com.pelvoria.lantevex.v5.microsite.list.models.ws.AgencyPropertiesWS;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;
import com.zalsafen.lantevex.core.base.utils.crypt.Encryption;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.FilterDataModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class ListMicrositeCacheImp {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ListMicrositeCacheImp instance;

    private final ListMicrositeModel listMicrositeModel;
    private final Navegation navegation;

    /**
     * Used only for CacheHandler reads and presence checks; it is the context given on the first
     * getInstance call.
     */
    private Context context;

    private ListMicrositeCacheImp(Context context) {
        listMicrositeModel = new ListMicrositeModel();
        navegation = new Navegation();
        this.context = context;
    }

    /**
     * Only the first call's context is kept; the argument of later calls is ignored.
     */
    public static ListMicrositeCacheImp getInstance(Context context) {
        if (instance == null) {
            instance = new ListMicrositeCacheImp(context);
        }
        return instance;
    }

    /**
     * Returns the shared list itself, so later addElementsInList or initializeSearch calls change
     * what the caller holds.
     */
    public List<PropertyItemListWS> getAllPropertiesLoaded() {
        return listMicrositeModel.getProperties();
    }

    /**
     * The index must be in 0..size-1, otherwise List.get throws IndexOutOfBoundsException.
     */
    public PropertyItemListWS getPropertyByIndex(int index) {
        return listMicrositeModel.getProperties().get(index);
    }

    public int getNumElementsInCacheList() {
        return listMicrositeModel.getProperties().size();
    }

    /**
     * An empty key is filtered out, in which case the Observable completes without emitting
     * anything.
     */
    public Observable<Boolean> searchIsCached(int page, ParametersSearch parametersSearch, long clientId, int languageId) {
        return calculateKeyCache(page, parametersSearch, clientId, languageId)
                .filter(keyCache -> !keyCache.equals(""))
                .flatMap(this::listIsCached);
    }

    public Observable<Boolean> searchIsCached(FilterDataModel filterCacheModel, long clientId, String olapOriginId, String platformId) {
        return calculateKeyCache(filterCacheModel, clientId, olapOriginId, platformId)
                .filter(keyCache -> !keyCache.isEmpty())
                .flatMap(this::listIsCached);
    }

    /**
     * Chains key calculation, the cache read and JSON parsing; a JSONException while parsing
     * reaches the subscriber as an error.
     */
    public Observable<AgencyPropertiesWS> getSearch(int page, ParametersSearch parametersSearch, long clientId, int languageId) {
        return calculateKeyCache(page, parametersSearch, clientId, languageId)
                .flatMap(this::readListFromCache)
                .flatMap(this::convertJSONToProperties);
    }

    public Observable<AgencyPropertiesWS> getSearch(FilterDataModel filterCacheModel, long clientId, String olapOriginId, String platformId) {
        return calculateKeyCache(filterCacheModel, clientId, olapOriginId, platformId)
                .flatMap(this::readListFromCache)
                .flatMap(this::convertJSONToProperties);
    }

    public AgencyDataWS getAgencyData() {
        return listMicrositeModel.get_agencyData();
    }

    /**
     * Page 1 clears the list and resets info before appending, while later pages append to what is
     * already loaded, so repeating a page duplicates its items. Info and agency data are replaced
     * on every call, and the agency's own client id is written back onto it. Always emits true.
     */
    public Observable<Boolean> addElementsInList(int page, AgencyPropertiesWS properties) {
        if (page == 1) {
            listMicrositeModel.initializeProperties();
        }
        listMicrositeModel.setProperties(properties.getProperties());
        listMicrositeModel.setInfo(properties.getInfo());
        listMicrositeModel.set_agencyData(properties.getAgencyData(), properties.getAgencyData().getClientId());
        return Observable.just(true);
    }

    /**
     * Parses the count string of the last stored Info; after initializeProperties it is "0", and a
     * non-numeric count throws NumberFormatException.
     */
    public int getTotalProperties() {
        return Integer.parseInt(listMicrositeModel.getInfo().getCount());
    }

    public Observable<String> getKeyCache(int page, ParametersSearch parametersSearch, long clientId, int languageId) {
        return calculateKeyCache(page, parametersSearch, clientId, languageId);
    }

    public Observable<String> getKeyCache(FilterDataModel filterCacheModel, long clientId, String olapOriginId, String platformId) {
        return calculateKeyCache(filterCacheModel, clientId, olapOriginId, platformId);
    }

    public int getCurrentIndex() {
        return navegation.getCurrentIndex();
    }

    /**
     * Computed arithmetically without bounds checks: a current index of 0 gives -1, so callers
     * compare against getNumOfPropertiesLoaded before use.
     */
    public int getPreviousIndex() {
        return navegation.getCurrentIndex() - 1;
    }

    public int getNextIndex() {
        return navegation.getCurrentIndex() + 1;
    }

    /**
     * Clears loaded properties and resets the count to "0"; the navigation index is left
     * unchanged.
     */
    public void initializeSearch() {
        listMicrositeModel.initializeProperties();
    }

    public void updateCurrentIndex(int index) {
        navegation.setCurrentIndex(index);
    }

    public int getNumOfPropertiesLoaded() {
        return listMicrositeModel.getProperties().size();
    }


    // Cache key: MD5 of the encrypted concatenation of the search parameters.
    private Observable<String> calculateKeyCache(int page, ParametersSearch paramSearch, long clientId, int languageId) {
        // Coordinates count only when a radius is set (getRadio() not -1); otherwise both are 0.0,
        // so stored coordinates do not alter the key.
        Double X, Y;
        X = 0.0;
        Y = 0.0;
        if (paramSearch.getRadio() != -1) {
            X = paramSearch.getX();
            Y = paramSearch.getY();
        }
        // The cipher is keyed with the password from ConstantsWs.getPwdWS().
        Encryption enc = new Encryption(ConstantsWs.getPwdWS());
        // Values are joined in a fixed order with no separators; changing the order or adding a
        // field changes every key, so existing cache entries stop matching. Null values become the
        // text "null" through string concatenation.
        String sig = enc.encryptAsBase64(49109 + "" +
                paramSearch.getCategoryTypeId() + "" +
                paramSearch.getSubcategoryTypes() + "" +
                paramSearch.getOfferTypeId() + "" +
                paramSearch.getPurchaseTypeId() + "" +
                paramSearch.getText() + "" +
                paramSearch.getLocations() + "" +
                paramSearch.getPriceFrom() + "" +
                paramSearch.getPriceTo() + "" +
                paramSearch.getSurfaceFrom() + "" +
                paramSearch.getSurfaceTo() + "" +
                paramSearch.getnRoomsFrom() + "" +
                paramSearch.getnRoomsTo() + "" +
                paramSearch.getnBathrooms() + "" +
                X + "" +
                Y + "" +
                page + "" +
                "36" +
                paramSearch.getSort() + "" +
                paramSearch.getConservationStates() + "" +
                paramSearch.getExtras() + "" +
                languageId + "" +
                '4' + "" +
                clientId);
        // Hashing the Base64 ciphertext gives the file name part placed between "Search_" and
        // ".ser".
        sig = enc.md5(sig);
        return Observable.just("Search_" + sig + ".ser");
    }

    /**
     * Uses the same encrypt-then-hash scheme with its own field list: the page comes from the
     * filter model, and coordinates, radius, zoom and periodicity ids are always included.
     */
    private Observable<String> calculateKeyCache(FilterDataModel filterCacheModel, long clientId, String olapOriginId, String platformId) {
        Encryption enc = new Encryption(ConstantsWs.getPwdWS());
        String sig = enc.encryptAsBase64(49 + "" +
                olapOriginId + "" +
                filterCacheModel.getCategoryTypeId() + "" +
                filterCacheModel.getSubcategoryTypes() + "" +
                filterCacheModel.getOfferTypeId() + "" +
                filterCacheModel.getPurchaseTypeId() + "" +
                filterCacheModel.getText() + "" +
                filterCacheModel.getLocations() + "" +
                filterCacheModel.getPriceFrom() + "" +
                filterCacheModel.getPriceTo() + "" +
                filterCacheModel.getSurfaceFrom() + "" +
                filterCacheModel.getSurfaceTo() + "" +
                filterCacheModel.getRoomsFrom() + "" +
                filterCacheModel.getRoomsTo() + "" +
                filterCacheModel.getBathrooms() + "" +
                filterCacheModel.getLongitude() + "" +
                filterCacheModel.getLatitude() + "" +
                filterCacheModel.getPage() + "" +
                "36" +
                filterCacheModel.getSort() + "" +
                filterCacheModel.getRadius() + "" +
                filterCacheModel.getZoom() + "" +
                filterCacheModel.getConservationStates() + "" +
                filterCacheModel.getExtras() + "" +
                filterCacheModel.getLanguageId() + "" +
                platformId + "" +
                filterCacheModel.getPeriodicityIds() + "" +
                clientId);
        sig = enc.md5(sig);

        return Observable.just("Search_" + sig + ".ser");
    }

    /**
     * Emits whatever CacheHandler.readCache returns for the key, read at the moment the key
     * arrives.
     */
    final Observable<String> readListFromCache(String keyCache) {
        return Observable.just(CacheHandler.getInstance().readCache(keyCache, context));
    }

    /**
     * Accepts either a wrapped form whose "d" member holds the JSON as a string, or bare JSON. For
     * example, {"d":"{...}"} has its inner string taken with getString("d") and then parsed by
     * Gson. Only JSONException is turned into an error emission, with a message-less Throwable.
     */
    final Observable<AgencyPropertiesWS> convertJSONToProperties(String detailJson) {
        Observable observable;
        try {
            AgencyPropertiesWS properties;
            if (detailJson.contains("{\"d\":")) {
                JSONObject obj = new JSONObject(detailJson);
                properties = new Gson().fromJson(obj.getString("d"), AgencyPropertiesWS.class);
            } else {
                properties = new Gson().fromJson(detailJson, AgencyPropertiesWS.class);
            }
            observable = Observable.just(properties);
        } catch (JSONException e) {
            observable = Observable.error(new Throwable());
        }
        return observable;
    }

    /**
     * Wraps CacheHandler.isCached for the given key, using the stored context.
     */
    final Observable<Boolean> listIsCached(String keyCache) {
        return Observable.just(CacheHandler.getInstance().isCached(keyCache, context));
    }


}
