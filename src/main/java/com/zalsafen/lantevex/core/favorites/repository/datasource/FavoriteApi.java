/*
 * Sends add-favorite and remove-favorite requests to the remote service for a user. Each public
 * method first builds a request-parameter object. That object carries a freshly computed signature
 * and the user id passed through RetrofitBase.calculateEncryption. The method then asks the
 * injected RetrofitBase for a FavoriteApiService adapter typed to the expected response and hands
 * the service call to callApi. The only state kept between calls is the injected Context and
 * RetrofitBase.
 */
package com.zalsafen.lantevex.core.favorites.repository.datasource;

import android.content.Context;

import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjResponseWS;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.favorites.repository.datasource.api.FavoriteApiService;
import com.zalsafen.lantevex.core.favorites.repository.datasource.api.model.request.AddFavoriteParams;
import com.zalsafen.lantevex.core.favorites.repository.datasource.api.model.request.DeleteFavoriteParams;

import rx.Observable;

public class FavoriteApi {

    /**
     * Sent as the page-origin field of every add request, so the backend receives the same fixed
     * value from this client.
     */
    private static final String PAGE_ORIGIN = "Android";

    private RetrofitBase retrofitBase;
    private Context context;

    public FavoriteApi(Context context, RetrofitBase retrofitBase) {
        this.context = context;
        this.retrofitBase = retrofitBase;
    }

    /**
     * A new adapter is created on every call, with ObjResponseWS given as the response class, and
     * the Observable from callApi is returned without further mapping.
     */
    public Observable<ObjResponseWS> addFavorite(User user, long propertyId, int offerType, int promotionType, int periodicityId) {
        AddFavoriteParams addFavoriteParams = createFavoriteParams(user, propertyId, offerType, promotionType, periodicityId);

        FavoriteApiService favoriteApiService = retrofitBase.createAdapter(FavoriteApiService.class, ObjResponseWS.class, context);
        return retrofitBase.callApi(favoriteApiService.addFavorite(addFavoriteParams));
    }

    /**
     * Every numeric input is turned into its decimal string, so propertyId 1234 becomes "1234".
     * The constructor arguments are positional, so their order must match AddFavoriteParams:
     * signature, user, property, offer type, origin id, promotion, page origin, periodicity,
     * platform id.
     */
    private AddFavoriteParams createFavoriteParams(User user, long propertyId, int offerType, int promotionType, int periodicityId) {
        String signature = RetrofitBase.calculateSignature();
        String userIdEncrypted = RetrofitBase.calculateEncryption(String.valueOf(user.getUserId()));
        String offerTypeId = String.valueOf(offerType);
        String promotionId = String.valueOf(promotionType);
        String periodicity = String.valueOf(periodicityId);
        String idProperty = String.valueOf(propertyId);

        return new AddFavoriteParams(signature,
                userIdEncrypted,
                idProperty,
                offerTypeId,
                retrofitBase.getOlapOriginId(),
                promotionId,
                PAGE_ORIGIN,
                periodicity,
                retrofitBase.getPlatformId());
    }

    /**
     * Removal is keyed by the favorite's own id, not the property id, and the response is typed as
     * ObjBoolWS.
     */
    public Observable<ObjBoolWS> removeFavorite(User user, long favoriteId) {
        DeleteFavoriteParams deleteFavoriteParams = createDeleteFavoriteParams(user, favoriteId);

        FavoriteApiService favoriteApiService = retrofitBase.createAdapter(FavoriteApiService.class, ObjBoolWS.class, context);
        return retrofitBase.callApi(favoriteApiService.removeFavorite(deleteFavoriteParams));
    }

    private DeleteFavoriteParams createDeleteFavoriteParams(User user, long favoriteId) {
        String userIdEncrypted = RetrofitBase.calculateEncryption(String.valueOf(user.getUserId()));
        String favoriteIdStr = String.valueOf(favoriteId);
        return new DeleteFavoriteParams(RetrofitBase.calculateSignature(), userIdEncrypted, favoriteIdStr);
    }

}
