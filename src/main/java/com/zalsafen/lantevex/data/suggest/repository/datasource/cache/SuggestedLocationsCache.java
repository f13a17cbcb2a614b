/*
 * Builds a cache file name from a suggestion request and uses CacheHandler to test for that file
 * and to read it, turning the stored text back into SuggestedLocationsDataModel. Every public
 * method starts from calculateKeyCache, so all of them work on the same name for equal request
 * values. Reading chains the key into readSuggestedLocationFromCache and then into convert, which
 * unwraps an optional "d" envelope before Gson parses the text.
 */
package com.zalsafen.lantevex.data.suggest.repository.datasource.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;
import com.zalsafen.lantevex.core.base.utils.crypt.Encryption;
import com.zalsafen.lantevex.data.suggest.repository.datasource.model.SuggestedLocationRequestModel;
import com.zalsafen.lantevex.data.suggest.repository.datasource.model.SuggestedLocationsDataModel;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class SuggestedLocationsCache {

    private final Context context;
    private final CacheHandler cacheHandler;

    public SuggestedLocationsCache(Context context, CacheHandler cacheHandler) {
        this.context = context;
        this.cacheHandler = cacheHandler;
    }

    public Observable<Boolean> isCached(SuggestedLocationRequestModel suggestedLocationRequestModel) {
        // The key always begins with "SuggestedLocations_", so the empty-key filter lets it
        // through, and the Boolean comes straight from CacheHandler.
        return calculateKeyCache(suggestedLocationRequestModel)
                .filter(keyCache -> !keyCache.isEmpty())
                .flatMap(this::suggestedLocationIsCached);
    }

    public Observable<SuggestedLocationsDataModel> getSuggestedLocations(SuggestedLocationRequestModel suggestedLocationRequestModel) {
        return calculateKeyCache(suggestedLocationRequestModel)
                .flatMap(this::readSuggestedLocationFromCache)
                .flatMap(this::convert);
    }

    public Observable<String> getKeyCache(SuggestedLocationRequestModel suggestedLocationRequestModel) {
        return calculateKeyCache(suggestedLocationRequestModel);
    }

    private Observable<String> calculateKeyCache(SuggestedLocationRequestModel suggestedLocationRequestModel) {
        Encryption enc = new Encryption(ConstantsWs.getPwdWS());

        // Fields are joined with no separator, in this fixed order. For example, subcategoryTypes
        // "1,2", text "par", category 3, language 1, maxItems 10, purchase 0 and transaction 2
        // append "1,2par311002" after the encrypted prefix.
        String sig = enc.encryptAsBase64("49")
                + suggestedLocationRequestModel.getSubcategoryTypes()
                + suggestedLocationRequestModel.getText()
                + suggestedLocationRequestModel.getCategoryTypeId()
                + suggestedLocationRequestModel.getLanguagId()
                + suggestedLocationRequestModel.getMaxItems()
                + suggestedLocationRequestModel.getPurchaseTypeId()
                + suggestedLocationRequestModel.getTransactionTypeId();

        // Observable.just takes a finished value, so the key is computed when a public method is
        // called, not when the Observable is subscribed.
        return Observable.just("SuggestedLocations_" + enc.md5(sig) + ".ser");
    }

    final Observable<Boolean> suggestedLocationIsCached(String keyCache) {
        return Observable.just(cacheHandler.isCached(keyCache, context));
    }

    final Observable<SuggestedLocationsDataModel> convert(String json) {
        Observable<SuggestedLocationsDataModel> result;
        try {
            SuggestedLocationsDataModel suggestedLocationsDataModel;
            // The substring test finds the envelope anywhere in the text. When it is found, the
            // "d" value is taken as a string and parsed on its own.
            if (json.contains("{\"d\":")) {
                JSONObject jsonObject = new JSONObject(json);
                json = jsonObject.getString("d");
                suggestedLocationsDataModel = new Gson().fromJson(json, SuggestedLocationsDataModel.class);
            } else {
                suggestedLocationsDataModel = new Gson().fromJson(json, SuggestedLocationsDataModel.class);
            }
            result = Observable.just(suggestedLocationsDataModel);
        } catch (JSONException e) {
            result = Observable.error(new Throwable());
        }
        return result;
    }

    final Observable<String> readSuggestedLocationFromCache(String keyCache) {
        String result = cacheHandler.readCache(keyCache, context);
        return Observable.just(result);
    }

}
