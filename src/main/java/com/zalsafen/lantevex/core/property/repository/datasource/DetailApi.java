/*
 * Builds and sends the requests for one property's detail and for recording a visit to that
 * property. Both calls go through a DetailApiService adapter that RetrofitBase creates per call.
 * The detail request draws its language from the user cache. The visit request also reads the
 * session and device ids from the system cache and the user id from the current user data, so
 * those caches must be filled before tracking is called.
 */
package com.zalsafen.lantevex.core.property.repository.datasource;

import android.content.Context;

import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.property.repository.datasource.api.DetailApiService;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyWS;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.request.DetailParams;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.request.TrackPropertyVisitParams;
import com.zalsafen.lantevex.core.system.repository.datasource.SystemCacheImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import rx.Observable;

public class DetailApi {

    private Context context;
    private RetrofitBase retrofitBase;
    private UserCacheImp userCache;
    private SystemCacheImp systemCache;

    public DetailApi(Context context, UserCacheImp userCache, SystemCacheImp systemCache, RetrofitBase retrofitBase) {
        this.context = context;
        this.retrofitBase = retrofitBase;
        this.userCache = userCache;
        this.systemCache = systemCache;
    }

    /**
     * The adapter is typed to PropertyWS and the call goes through retrofitBase.callApi, so this
     * Observable gets whatever handling callApi applies.
     */
    public Observable<PropertyWS> getDetail(long propertyId, double cameraCoordX, double cameraCoordY, int operation, int periodicity) {
        DetailParams recomenderParams = createDetailParams(propertyId, cameraCoordX, cameraCoordY, operation, periodicity);
        DetailApiService detailService = retrofitBase.createAdapter(DetailApiService.class, PropertyWS.class, context);
        return retrofitBase.callApi(detailService.detailCall(recomenderParams));
    }

    private DetailParams createDetailParams(long propertyId, double cameraCoordX, double cameraCoordY, int operation,
                                            int periodicity) {
        // Each number is turned into text with String.valueOf. For example, cameraCoordX 40.5
        // becomes "40.5", and a whole double such as 3.0 becomes "3.0", not "3".
        String lang = String.valueOf(userCache.getCurrentLanguageId());
        String idInternal = String.valueOf(propertyId);
        String coor_x = String.valueOf(cameraCoordX);
        String coor_y = String.valueOf(cameraCoordY);
        String ofr = String.valueOf(operation);
        String per = String.valueOf(periodicity);

        // The constructor expects signature, id, x, y, language, operation, periodicity, an order
        // that differs from the one the locals are built in.
        return new DetailParams(RetrofitBase.calculateSignature(), idInternal, coor_x, coor_y, lang, ofr, per);
    }

    public Observable<ObjBoolWS> trackPropertyVisit(long propertyId, int modal, String menuClickId, String recommAdId) {
        TrackPropertyVisitParams trackParams = createPropertyVisitParams(propertyId, modal, menuClickId, recommAdId);
        DetailApiService detailService = retrofitBase.createAdapter(DetailApiService.class, ObjBoolWS.class, context);
        // Unlike getDetail, the service Observable is returned as is, without going through
        // retrofitBase.callApi.
        return detailService.trackPropertyVisit(trackParams);
    }

    private TrackPropertyVisitParams createPropertyVisitParams(long propertyId, int modal, String menuClickId, String recommAdId) {
        // These tracking fields carry the same fixed values on every visit; only the property,
        // operation, click id, recommendation id and the cached session, device and user values
        // vary.
        String pageId = "0";
        String resultsGridPosition = "0";
        String resultsPage = "0";
        String originId = "1";
        String server = "";
        String propertyWasId = "0";
        String delegationId = "0";

        String sessionId = systemCache.getCurrentSessionId();
        String deviceId = systemCache.getCurrentDeviceId();
        // The user id comes from the cached current user data at call time, not from a parameter.
        String userId = String.valueOf(userCache.getCurrentUserData().getUserId());
        String idAdAsString = String.valueOf(propertyId);
        String ofrAsString = String.valueOf(modal);
        // recommAdId is already a String. String.valueOf turns a null into the text "null", so a
        // missing recommendation id is sent as "null".
        String recommIdAsString = String.valueOf(recommAdId);

        return new TrackPropertyVisitParams(RetrofitBase.calculateSignature(), idAdAsString, propertyWasId, menuClickId, delegationId,
                ofrAsString, pageId, resultsGridPosition, resultsPage, retrofitBase.getOlapOriginId(), originId, sessionId,
                retrofitBase.getPlatformId(), server, deviceId, userId, recommIdAsString);
    }
}
