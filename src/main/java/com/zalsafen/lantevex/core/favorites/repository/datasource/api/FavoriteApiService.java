/*
 * Declares the Retrofit endpoints for adding and removing a favorite. Each call POSTs its params
 * object as the request body and returns an RxJava Observable of the parsed response.
 */
package com.zalsafen.lantevex.core.favorites.repository.datasource.api;

import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjResponseWS;
import com.zalsafen.lantevex.core.favorites.repository.datasource.api.model.request.AddFavoriteParams;
import com.zalsafen.lantevex.core.favorites.repository.datasource.api.model.request.DeleteFavoriteParams;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface FavoriteApiService {

    @POST("/AddFavorite")
    Observable<ObjResponseWS> addFavorite(@Body AddFavoriteParams addFavoriteParams);

    /**
     * Removal returns ObjBoolWS, while adding returns ObjResponseWS, so callers handle the two
     * results differently.
     */
    @POST("/DeleteFavorite")
    Observable<ObjBoolWS> removeFavorite(@Body DeleteFavoriteParams deleteFavoriteParams);
}
