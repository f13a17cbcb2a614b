/*
 * Declares the favorites listing endpoint, which takes a raw TypedInput body instead of a params
 * model and emits FavoritesWS through an Observable.
 */
package com.zalsafen.lantevex.core.property.repository.datasource.api;

import com.zalsafen.lantevex.core.favorites.repository.datasource.api.model.FavoritesWS;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

import rx.Observable;

public interface ListFavoritesApiService {

    @POST("/GetFavorites")
    Observable<FavoritesWS> getFavorites(@Body TypedInput params);
}
