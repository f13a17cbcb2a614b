/*
 * Finds a property detail in the file cache and keeps the current detail in memory. A cache file
 * name is derived from the request values by joining them, encrypting the result and hashing it.
 * That name is then used to read or probe the file through CacheHandler, and the stored JSON is
 * parsed into a PropertyWS. Saving and getting the current detail touch only the shared in-memory
 * PropertyShared instance, never the file cache.
 */
package com.zalsafen.lantevex.core.property.repository.datasource;

import android.content.Context;

import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;
import com.zalsafen.lantevex.core.base.utils.crypt.Encryption;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyWS;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class DetailCache {

    private Context context;

    public DetailCache(Context context) {
        this.context = context;
    }

    /**
     * The key is computed, its file is read, and the text is parsed in that order. The same six
     * values always give the same file name.
     */
    public Observable<PropertyWS> getDetail(long idAd, int ofr, int per, double cameraCoordX, double cameraCoordY, int lang) {
        return calculateKeyCache(idAd, ofr, per, cameraCoordX,
                cameraCoordY, lang)
                .flatMap(this::readDetailFromCache)
                .flatMap(this::convertJSONToAdvertisement);
    }

    /**
     * Emits true or false from CacheHandler.isCached for the derived file name.
     */
    public Observable<Boolean> detailIsCached(long idAd, int ofr, int per, double cameraCoordX, double cameraCoordY, int lang) {
        return calculateKeyCache(idAd, ofr, per,
                cameraCoordX, cameraCoordY, lang)
                .filter(keyAccount -> !keyAccount.equals(""))
                .flatMap(this::detailIsCached);
    }


    private Observable<Boolean> detailIsCached(String keyAccount) {
        return Observable.just(CacheHandler.getInstance().isCached(keyAccount, context));
    }

    public Observable<String> getKeyCache(long idAd, int ofr, int per, double cameraCoordX, double cameraCoordY, int lang) {
        return calculateKeyCache(idAd, ofr, per, cameraCoordX, cameraCoordY, lang);
    }

    /**
     * Stores the detail only in the shared in-memory holder. Nothing is written to the file cache
     * here.
     */
    public void saveProperty(PropertyWS detailResponse) {
        PropertyShared.getInstance().setAdvertisement(detailResponse);
    }

    /**
     * Returns the last saved detail. If nothing has been saved yet, this is the empty PropertyWS
     * made when PropertyShared was first created.
     */
    public Observable<PropertyWS> getCurrentDetail() {
        return Observable.just(PropertyShared.getInstance().getAdvertisement());
    }

    /**
     * The doubles are joined in their Java text form, so 2.0 contributes "2.0". Callers must pass
     * exactly the same values to hit the same file.
     */
    private Observable<String> calculateKeyCache(long idAd, int ofr, int per, double cameraCoordX, double cameraCoordY, int lang) {
        Encryption enc = new Encryption(ConstantsWs.getPwdWS());
        // The six values are joined as text with a separator. For example, idAd 100, coordinates
        // 1.5 and 2.5, lang 1, ofr 2 and per 3 give "100_1.5_2.5_1_2_3".
        String keyString = idAd + "_" + cameraCoordX + "_" + cameraCoordY + "_" + lang + "_" + ofr + "_" + per;
        // The joined text is encrypted with the web service password, then passed through md5, and the
        // result is wrapped as Detail_<result>.ser.
        String sig = enc.encryptAsBase64(keyString);
        sig = enc.md5(sig);
        return Observable.just("Detail_" + sig + ".ser");
    }

    private Observable<String> readDetailFromCache(String keyCache) {
        return Observable.just(CacheHandler.getInstance().readCache(keyCache, context));
    }

    private Observable<PropertyWS> convertJSONToAdvertisement(String json) {
        Observable result;
        try {
            PropertyWS value;
            // A cached answer may be wrapped as {"d": ...}. In that case the "d" field is taken
            // out as text and parsed on its own; otherwise the whole text is parsed.
            if (json.contains("{\"d\":")) {
                JSONObject jsonObject = new JSONObject(json);
                String string = jsonObject.getString("d");
                Gson convert = new Gson();
                value = convert.fromJson(string, PropertyWS.class);
            } else {
                Gson convert = new Gson();
                value = convert.fromJson(json, PropertyWS.class);
            }

            result = Observable.just(value);
        } catch (JSONException e) {
            result = Observable.error(new Throwable());
        }
        return result;
    }
}
